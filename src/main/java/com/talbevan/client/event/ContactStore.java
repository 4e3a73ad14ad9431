/*
 * Contact storage facade: every method passes straight through to the ContactDbManager singleton,
 * and the table and column names are kept as public constants.
 */
package com.talbevan.client.event;

import android.content.Context;

import com.talbevan.client.rsp.obj.JkxDoctorContact;

import java.util.List;
import java.util.Map;

public class ContactStore {
	public static final String CONTACTS_TABLE ="uers";
	public static final String FIELD_ID = "id";
	public static final String FIELD_NAME = "name";
	public static final String FIELD_MOBILE = "mobile";
	public static final String FIELD_AVATAR = "avatar";
	public static final String FIELD_LABEL = "label";
	public static final String FIELD_CODE = "code";
	public static final String FIELD_ATTENTION = "attention";
	/**
	 * The context argument is ignored.
	 */
	public ContactStore(Context context){
	}

	/**
	 * Uses replaceAll, so the given list replaces what is stored rather than adding to it.
	 */
	public void saveContacts(List<JkxDoctorContact> contacts){
		ContactDbManager.getInstance().replaceAll(contacts);
	}

	public Map<String, JkxDoctorContact> getContacts(){
		return ContactDbManager.getInstance().queryAll();
	}

	public void deleteContact(String id){
		ContactDbManager.getInstance().deleteById(id);
	}

	public void addContact(JkxDoctorContact contact){
		ContactDbManager.getInstance().save(contact);
	}
}
