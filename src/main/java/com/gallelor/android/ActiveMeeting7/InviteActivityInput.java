/*
 * Side panel for inviting attendees to the current room. It loads the user's phone groups from the
 * server into an expandable list, lets the user tick contacts or type extra numbers, and posts the
 * chosen numbers as an invite request. Every selection, ticked or typed, is stored in
 * selectedAttendees keyed by phone number, and the OK handler builds the request from that map
 * alone. The BaseActivity hooks build the views, window layout, data and listeners; setListener
 * needs the buttons that findViewById looks up. getContactsByGroupId separately fills a group's
 * contacts from the device contacts provider.
 */
package com.gallelor.android.ActiveMeeting7;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import cn.com.lanrator.adapter.AddPhoneListAdapter;
import cn.com.lanrator.adapter.PhoneGroupExpandableAdapter;
import cn.com.lanrator.parser.InviteAttendeesParser;
import cn.com.lanrator.parser.PhoneGroupParser;
import cn.com.lanrator.utils.MessageUtils;
import cn.com.lanrator.utils.SharedPrefs;
import cn.com.lanrator.vo.PhoneContact;
import cn.com.lanrator.vo.PhoneGroup;
import cn.com.lanrator.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class InviteActivityInput extends BaseActivity implements View.OnClickListener {

	public EditText m_phoneEmailEdit;
	public Button m_OK, m_cancel,m_add_phone_id;
	private SharedPreferences preferences;
	public Context m_context;
	public String m_strEditText = "";
	public ExpandableListView m_ExpandableListView;
	public List<PhoneGroup> m_ArrayListTelPhoneGroup;
	public AddPhoneListAdapter m_AddPhone_ListAdapter;

	/**
	 * Static handle that findViewById sets to the most recent instance.
	 */
	public static InviteActivityInput m_InviteActivityInput = null;

	/**
	 * Numbers typed by hand; shown by the phone list adapter and used for the duplicate check.
	 */
	ArrayList<String> phoneList = new ArrayList<String>();

	/**
	 * Each selected number is both key and value, so a number picked twice counts once.
	 */
	HashMap<String, String> selectedAttendees = new HashMap<String, String>();

	@Override
	protected void findViewById() {
		this.m_InviteActivityInput = this;
		m_context = this;
		m_ArrayListTelPhoneGroup = new ArrayList<PhoneGroup>();
		m_OK = (Button) findViewById(AppResources.IdRes.btn_ok);
		m_cancel = (Button) findViewById(AppResources.IdRes.btn_cancel);
		m_phoneEmailEdit = (EditText) findViewById(AppResources.IdRes.phone_email_edit);
		m_ExpandableListView = (ExpandableListView) findViewById(AppResources.IdRes.expandable_list);
		m_add_phone_id = (Button) findViewById(AppResources.IdRes.add_phone_id);
		m_AddPhone_ListAdapter = new AddPhoneListAdapter(this, phoneList);
		((ListView) findViewById(AppResources.IdRes.phone_list)).setAdapter(m_AddPhone_ListAdapter);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        // Half the display width at full display height, anchored right; for example, a
        // 1920-pixel-wide display gives a 960-pixel panel. These attributes replace the ones from
        // loadViewLayout whenever this hook runs after it.
        lp.width = getWindowManager().getDefaultDisplay().getWidth()/2;
        lp.height = getWindowManager().getDefaultDisplay().getHeight();
        lp.gravity= Gravity.RIGHT;
        getWindow().setAttributes(lp);

	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Any touch that reaches the activity hides the soft keyboard for the phone field before
		// normal handling.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(m_phoneEmailEdit.getWindowToken(), 0);

		return super.onTouchEvent(event);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(AppResources.LayoutRes.invite_activity_input);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        // A third of the display width at full height, docked right; setFinishOnTouchOutside lets
        // a tap beside the panel close it.
        lp.width = getWindowManager().getDefaultDisplay().getWidth()/3;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity= Gravity.RIGHT;
        getWindow().setAttributes(lp);

		getWindow().setWindowAnimations(AppResources.LayoutRes2.invite_window_animation);

		setFinishOnTouchOutside(true);
	}

	@Override
	protected void processLogic() {
		RequestVo param = new RequestVo();
		param.context = context;
		
		preferences = SharedPrefs.getPrefs(m_context);
		preferences.getInt("userId", 0);
		
		TreeMap<String, String> kv = new TreeMap<String, String>();
		// The group request carries only the current user id from MeetingState.
		kv.put("userId", MeetingState.currentUserId + "");
		
		param.requestDataMap = kv;
		param.jsonParser = new PhoneGroupParser();
		
		getDataFromServer(param, new BaseActivity.DataCallback<List<PhoneGroup>>() {

			@Override
			public void processData(final List<PhoneGroup> result, boolean isNetwork) {
				
				// A null result hides the list instead of showing an empty one.
				if(result != null){
					// Kept in the field so the click handler can map group and child positions
					// back to contacts.
					m_ArrayListTelPhoneGroup = result;  
					final PhoneGroupExpandableAdapter adapterExpandListView = new PhoneGroupExpandableAdapter(m_context);  
					adapterExpandListView.setGroupList(result);  
					InviteActivityInput.this.m_ExpandableListView.setAdapter(adapterExpandListView);  
					m_ExpandableListView.setCacheColorHint(0);  
					m_ExpandableListView.setGroupIndicator(null);  
					m_ExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){  
											  
						@Override  
						public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
							String multicodeid = "";
							PhoneContact user = null;
							try{
							    // A failed lookup is swallowed, leaving multicodeid empty and user
							    // null.
							    user = m_ArrayListTelPhoneGroup.get(groupPosition).contactList.get(childPosition);
							    if(null != user){
							    	multicodeid = user.phone;
							    }
							}
							catch(Exception ce){
								
							}
							
							// toggle the contact's selection
							if(user.checked){
								if(selectedAttendees.containsKey(multicodeid)){
									;
								}
								selectedAttendees.remove(multicodeid);
							}
							else{
								// Selection is keyed by the contact's phone, so two contacts with
								// the same number share one entry.
								selectedAttendees.put(multicodeid, multicodeid);
							}
							
							// The flag flips after the map is updated, so checked shows the new
							// state when the adapter redraws.
							user.checked = !user.checked;
							adapterExpandListView.notifyDataSetChanged();
							return true;  
						}

					});
					
					// Every group starts expanded.
					for(int i = 0; i < m_ArrayListTelPhoneGroup.size(); i++){
						m_ExpandableListView.expandGroup(i);
					}
					
				}
				else{
					m_ExpandableListView.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	protected void setListener() {
		m_OK.setOnClickListener(this);
		m_cancel.setOnClickListener(this);
		m_add_phone_id.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == AppResources.IdRes.btn_ok) {
			// An empty selection shows a dialog and sends nothing.
			if(selectedAttendees.size() == 0){
				MessageUtils.showDialog(this, getString(AppResources.StringIds.invite_select_none), AppResources.StringIds.dialog_title, AppResources.StringIds.dialog_confirm, null, false);
				return;
			}
			
			// Disabled so that repeated taps cannot send the invite again while the request is
			// pending; the activity finishes when the request returns.
			m_OK.setClickable(false);
			
			String respList = "";
			Iterator keys = selectedAttendees.keySet().iterator();
			while(keys.hasNext()){
				String key = (String)keys.next();
				// Numbers are joined with a trailing comma in HashMap iteration order; for
				// example, two selections give "111,222," or "222,111,".
				respList += selectedAttendees.get(key)+",";
			}
			
			RequestVo param = new RequestVo();
			param.jsonParser = new InviteAttendeesParser();
			param.context = this;
			TreeMap<String, String> kv = new TreeMap<String, String>();
			param.requestDataMap = kv;
			kv.put("attendees", respList);
			kv.put("roomId", ActiveMeeting7Activity.m_roomid);
			kv.put("userId", MeetingState.currentUserId + "");
			
			getDataFromServer(param, new BaseActivity.DataCallback<Integer>() {

				@Override
				public void processData(Integer result, boolean isNetwork) {
					// Only 200 and 400 show a toast, and any other code just closes the panel. The
					// toast goes to the meeting activity because this one finishes right after.
					if(result == 200){
						MessageUtils.showToast(ActiveMeeting7Activity.m_ActiveMeeting7Activity, getString(AppResources.StringIds.invite_success));
					}
					if(result == 400){
						MessageUtils.showToast(ActiveMeeting7Activity.m_ActiveMeeting7Activity, getString(AppResources.StringIds.invite_failed));
					}
					finish();
				}
			});
		} else if (v.getId() == AppResources.IdRes.btn_cancel) {
			finish();
		} else if (v.getId() == AppResources.IdRes.add_phone_id) {
			String s = m_phoneEmailEdit.getText().toString();
			// Only the length is checked: any input of 11 or more characters passes, and a
			// 10-character one is rejected.
			if(s.length() < 11){
				MessageUtils.showDialog(this, getResources().getString(AppResources.StringIds.phone_number_invalid), AppResources.StringIds.dialog_title, AppResources.StringIds.dialog_confirm, null, false);
				return;
			}
			boolean isExist = false;
			// Duplicates are checked against typed numbers only. A typed number equal to a ticked
			// contact's phone maps to the same key in selectedAttendees.
			for(int i=0; i< phoneList.size(); i++){
				String phone = phoneList.get(i);
				if(s.equals(phone)){
					isExist = true;
					break;
				}
			}
			if(isExist){
				MessageUtils.showDialog(this, getResources().getString(AppResources.StringIds.phone_number_exists), AppResources.StringIds.dialog_title, AppResources.StringIds.dialog_confirm, null, false);
				return;
			}else{
				// Typed numbers are listed and invited with the picked contacts.
				phoneList.add(s);
				selectedAttendees.put(s, s);
				// Invalidating and then notifying makes the list rebind to the updated phoneList.
				m_AddPhone_ListAdapter.setPhoneList(phoneList);
				m_AddPhone_ListAdapter.notifyDataSetInvalidated();
				m_AddPhone_ListAdapter.notifyDataSetChanged();
			}
			
		}
	}
	
	
	/**
	 * Rebuilds group.contactList from the contacts provider. It finds raw contact ids whose
	 * group-membership row has data1 equal to groupId, then runs a name query and a phone query
	 * for each one. Each inner loop keeps the last row, so a contact with several numbers gets the
	 * last in ascending data1 order, and a missing row leaves that field null.
	 */
	public void getContactsByGroupId(int groupId,PhoneGroup group){
		
		String[] projection = {ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID};
		//根据所选择的组进行查询联系人  -  传入查询的条件  所选择的组的id
		Cursor c=getContentResolver().query(ContactsContract.Data.CONTENT_URI,projection,"data1=? and mimetype='vnd.android.cursor.item/group_membership'",new String[]{groupId+""}, "data1 asc");
		
		// Replaces any existing list, so repeated calls do not append duplicates.
		group.contactList = new ArrayList<PhoneContact>();
		while(c.moveToNext()){  
		    int contactsID=c.getInt(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID));  
		    //根据联系人的ID查询名字   
		    String[] projection2={ContactsContract.Contacts.Data.DATA1};
		    Cursor nameC=getContentResolver().query(ContactsContract.Data.CONTENT_URI,projection2,"raw_contact_id=? and mimetype='vnd.android.cursor.item/name'",new String[]{contactsID+""}, "data1 asc");  
		    
		    PhoneContact user = new PhoneContact();
		    
		    String name = null;
		    while(nameC.moveToNext()){
		        name = nameC.getString(nameC.getColumnIndex(ContactsContract.Contacts.Data.DATA1));
		    }  
		    nameC.close();
		    user.name = name;
		    
		    String[] phonePro={ContactsContract.CommonDataKinds.Phone.NUMBER};
		    Cursor phoneC=getContentResolver().query(ContactsContract.Data.CONTENT_URI, phonePro, "raw_contact_id=? and mimetype='vnd.android.cursor.item/phone_v2'", new String[]{contactsID+""}, "data1 asc");
		    String telePhone = null;
		    while(phoneC.moveToNext()){
		        telePhone=phoneC.getString(phoneC.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
		    }
		    phoneC.close();
		    user.phone = telePhone;
		    
		    group.contactList.add(user);
		}  
		c.close();

	}
	
}
