/*
 * Keeps doctor contacts in the uers table of the database opened through UserDbHelper, with one
 * row per doctor id. A single shared manager runs reads and writes through synchronized methods.
 * replaceAll rebuilds the whole table, save and deleteById change one row, and queryAll and
 * queryById turn rows back into JkxDoctorContact objects. release closes the helper and clears the
 * shared instance, and after that getInstance builds a fresh manager and helper.
 */
package com.talbevan.client.event;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talbevan.client.JkxApp;
import com.talbevan.client.rsp.obj.JkxDoctorContact;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactDbManager {

	/**
	 * Created when the class loads. Only release sets it to null, and getInstance then recreates
	 * it.
	 */
	private static ContactDbManager instance = new ContactDbManager();
	
	// 用户数据库
	private UserDbHelper dbHelper;	
	
	public static synchronized ContactDbManager getInstance() {
		
		if(instance == null) {
			instance = new ContactDbManager();
		}
		
		return instance;
	}

	/**
	 * Private, so instances come only from getInstance. The helper is the shared one from
	 * UserDbHelper, built from the application context.
	 */
	private ContactDbManager() {

		dbHelper = UserDbHelper.getInstance(JkxApp.getInstance().getApplicationContext()); 
	}
	
	/**
	 * Deletes every row first and then inserts each contact, so the table ends up holding only the
	 * given list. With ids a, b, a the later a replaces the earlier one and two rows remain. Null
	 * fields are left out, so their columns stay NULL.
	 */
	public synchronized void replaceAll(List<JkxDoctorContact> contacts) {
		
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		
		// Nothing is deleted or written when the database reports it is not open.
		if(db.isOpen()) {			
			
			db.delete("uers", null, null);
	
			for(JkxDoctorContact doctor : contacts) {
			
				ContentValues values = new ContentValues();
				
				values.put("id", doctor.getDoctorId());
				
				if(doctor.getDoctorName() != null)
					values.put("name", doctor.getDoctorName());
				
				if(doctor.getDoctorMobile() != null)
					values.put("mobile", doctor.getDoctorMobile());
				
				if(doctor.getDoctorImg() != null)	
					values.put("avatar", doctor.getDoctorImg());
				
				if(doctor.getDoctorLabelImg() != null)
					values.put("label", doctor.getDoctorLabelImg());
				
				if(doctor.getSFcode() != null)
					values.put("code", doctor.getSFcode());
				
				db.replace("uers", null, values);
			}
		}			
	}
	
	public synchronized Map<String, JkxDoctorContact> queryAll() {
		
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		
		// Keyed by id. The map comes back empty when the table has no rows or the database is not
		// open.
		Map<String, JkxDoctorContact> contacts = new HashMap<String, JkxDoctorContact>();	
		
		if(db.isOpen()) {
			
			Cursor cursor = db.rawQuery("select * from uers", null);
			
			while(cursor.moveToNext()) {
				
				String id = cursor.getString(cursor.getColumnIndex("id"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
				String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
				String label = cursor.getString(cursor.getColumnIndex("label"));
				String code = cursor.getString(cursor.getColumnIndex("code"));
				
				JkxDoctorContact doctor = new JkxDoctorContact();
				
				doctor.setDoctorId(id);
				doctor.setDoctorName(name);
				doctor.setDoctorMobile(mobile);
				doctor.setDoctorImg(avatar);
				doctor.setDoctorLabelImg(label);
				doctor.setSFcode(code);
				
				contacts.put(id, doctor);
			}
			
			cursor.close();
		}
		
		return contacts;
	}
	
	public synchronized void deleteById(String id) {
		
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		
		if(db.isOpen()) { 
			
			db.delete("uers", "id = ?", new String[]{id});
		}			
	}
	
	/**
	 * Because id is the primary key, at most one row matches. When none does, the result is a new
	 * object on which no setter ran, never null.
	 */
	public synchronized JkxDoctorContact queryById(String id) {
	
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		
		JkxDoctorContact doctor = new JkxDoctorContact();	
		
		if(db.isOpen()) {
			
			Cursor cursor = db.rawQuery("select * from uers where id= ?",new String[]{id});
			
			while(cursor.moveToNext()) {
				
				String doctorId = cursor.getString(cursor.getColumnIndex("id"));
				String doctorName = cursor.getString(cursor.getColumnIndex("name"));
				String doctorMobile = cursor.getString(cursor.getColumnIndex("mobile"));
				String doctorImg = cursor.getString(cursor.getColumnIndex("avatar"));
				String doctorLabelImg = cursor.getString(cursor.getColumnIndex("label"));	
				String sFcode = cursor.getString(cursor.getColumnIndex("code"));
				
			    doctor.setDoctorId(doctorId);
			    doctor.setDoctorName(doctorName);
			    doctor.setDoctorMobile(doctorMobile);
			    doctor.setDoctorImg(doctorImg);
			    doctor.setDoctorLabelImg(doctorLabelImg);	
			    doctor.setSFcode(sFcode);
			}
			
			cursor.close();
		}
		
		return doctor;
	}

	/**
	 * Uses REPLACE, so an existing row with the same id is removed and inserted again. A field
	 * that is null here is left out and becomes NULL instead of keeping its old value.
	 */
	public synchronized void save(JkxDoctorContact doctor) {
	
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();		
			
		ContentValues values = new ContentValues();
				
		values.put("id", doctor.getDoctorId());
		
		if(doctor.getDoctorName() != null)
			values.put("name", doctor.getDoctorName());
		
		if(doctor.getDoctorMobile() != null)
			values.put("mobile", doctor.getDoctorMobile());
		
		if(doctor.getDoctorImg() != null)	
			values.put("avatar", doctor.getDoctorImg());
		
		if(doctor.getDoctorLabelImg() != null)
			values.put("label", doctor.getDoctorLabelImg());
		
		if(doctor.getSFcode() != null)
			values.put("code", doctor.getSFcode());
		
		if(db.isOpen()) { 
			
			db.replace("uers", null, values);
		}
	}
	
	/**
	 * Closes the shared UserDbHelper database and drops both shared instances, so the next
	 * getInstance call opens everything again.
	 */
	public synchronized void release() {
		
		if(this.dbHelper != null) {
			
			this.dbHelper.closeDb();
		}
		
		instance = null;
	}	
}
