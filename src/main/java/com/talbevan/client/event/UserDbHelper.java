/*
 * Opens the SQLite database that ContactDbManager uses and creates the uers table, with id as
 * primary key, on first open. One helper instance is shared until closeDb clears it.
 */
package com.talbevan.client.event;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserDbHelper extends SQLiteOpenHelper {
	
	private static UserDbHelper instance;
	
	private static final int DATABASE_VERSION = 1;
	
	private static final String CREATE_TABLE_SQL = "CREATE TABLE uers " + 
			"(attention TEXT," +//关注
			"code TEXT," +//编码
			"label TEXT," +//标签
			"avatar TEXT, " +//头像
			"mobile TEXT, " +//手机号
			"name TEXT, " +//名称
			"id TEXT PRIMARY KEY);";
	
	private UserDbHelper(Context context) {
		
		super(context, databaseFileName(), null, DATABASE_VERSION);
	}
	
	/**
	 * Keeps the application context rather than the caller's. Later calls return the same helper
	 * whatever context they pass.
	 */
	public static UserDbHelper getInstance(Context context) {
		
		if(instance == null) {
			instance = new UserDbHelper(context.getApplicationContext());
		}

		return instance;
	}	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		db.execSQL(CREATE_TABLE_SQL);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	/**
	 * Closes the database of the shared instance and sets it to null, so the next getInstance
	 * builds a new helper. An exception while closing is printed, and the reset still happens.
	 */
	public void closeDb() {
		
		if(instance != null) { 
			
			try {
				instance.getWritableDatabase().close();
			} catch (Exception e) {
				e.printStackTrace();
			} 
			
			instance = null;
		}
	}
	
	private static String databaseFileName() {
		
		return "jkx4rh_user"+ ".db";
	}	
}
