/*
 * Forwards contact saves, loads and deletes to a ContactStore. Each call builds a new ContactStore
 * from the context given to the constructor.
 */
package com.talbevan.client.event;

import android.content.Context;

import com.talbevan.client.rsp.obj.JkxDoctorContact;

import java.util.List;
import java.util.Map;

public class ContactRepository {

	ContactStore dao = null;
	
    protected Context context = null; //上下文
   
    public ContactRepository(Context context) {
    	
        super();
        this.context = context;
    }
    
	/**
	 * Returns true whenever saveContacts returns, whatever it did.
	 */
	public boolean saveAll(List<JkxDoctorContact> contacts) {
		
		new ContactStore(this.context).saveContacts(contacts);
		
		return true;
	}
	
	public Map<String, JkxDoctorContact> loadAll() {
		
		return new ContactStore(this.context).getContacts();
	}
	
	public void save(JkxDoctorContact contact) {
		
		new ContactStore(this.context).addContact(contact);
	}
	
	public void delete(String id) {
		
		new ContactStore(this.context).deleteContact(id);
	}
}
