/*
 * Holds a login result: several flag strings, the member, family and resident ids, a session id, a
 * name, ID card text and a list of card entries. Most members are plain getter and setter pairs.
 * The card list is the exception: setmList adds one entry per call and creates the list on first
 * use, so getmList returns null until a non-null card has been added.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxLoginAppResponse extends JkxResponseBase{
	
	private String IS_REGISTER_WDCHAT;
	private String IS_WDCHAT;
	private String MEMBER_ID;
	private String IS_MEMBER_PROTOCOL;
	private String IS_SUPPORTCHAT;
	private String IS_REGISTERIM;
	
	private String famlyId;
	
	private String residentId;
	
	/**
	 * The m-prefixed fields have accessors such as getmSessionId and setmSessionId, which keep the
	 * lower-case m after get or set. Anything that looks these accessors up by name must use that
	 * exact form.
	 */
	private String mSessionId;
	
	private String mName;
	
	private String mIDCard;
	
	/**
	 * The list is package-private, so classes in this package can reach it directly without going
	 * through setmList's null handling. Nothing in this class clears it, so each call to setmList
	 * makes it longer.
	 */
	ArrayList<JkxCardsInfoResponse> mList;

	


	public String getIS_REGISTER_WDCHAT() {
		return IS_REGISTER_WDCHAT;
	}



	public void setIS_REGISTER_WDCHAT(String iS_REGISTER_WDCHAT) {
		IS_REGISTER_WDCHAT = iS_REGISTER_WDCHAT;
	}



	public String getIS_WDCHAT() {
		return IS_WDCHAT;
	}



	public void setIS_WDCHAT(String iS_WDCHAT) {
		IS_WDCHAT = iS_WDCHAT;
	}



	public String getMEMBER_ID() {
		return MEMBER_ID;
	}



	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}



	public String getIS_MEMBER_PROTOCOL() {
		return IS_MEMBER_PROTOCOL;
	}



	public void setIS_MEMBER_PROTOCOL(String iS_MEMBER_PROTOCOL) {
		IS_MEMBER_PROTOCOL = iS_MEMBER_PROTOCOL;
	}



	public String getIS_SUPPORTCHAT() {
		return IS_SUPPORTCHAT;
	}



	public void setIS_SUPPORTCHAT(String iS_SUPPORTCHAT) {
		IS_SUPPORTCHAT = iS_SUPPORTCHAT;
	}



	public String getIS_REGISTERIM() {
		return IS_REGISTERIM;
	}



	public void setIS_REGISTERIM(String iS_REGISTERIM) {
		IS_REGISTERIM = iS_REGISTERIM;
	}



	public String getFamlyId() {
		return famlyId;
	}



	public void setFamlyId(String famlyId) {
		this.famlyId = famlyId;
	}



	public String getResidentId() {
		return residentId;
	}



	public void setResidentId(String residentId) {
		this.residentId = residentId;
	}



	public String getmSessionId() {
		return mSessionId;
	}



	public void setmSessionId(String mSessionId) {
		this.mSessionId = mSessionId;
	}



	public String getmName() {
		return mName;
	}



	public void setmName(String string) {
		this.mName = string;
	}



	public String getmIDCard() {
		return mIDCard;
	}



	public void setmIDCard(String string) {
		this.mIDCard = string;
	}



	/**
	 * Returns the live list, not a copy, so changes the caller makes to it show up in this object.
	 */
	public ArrayList<JkxCardsInfoResponse> getmList() {
		return mList;
	}



	// Appends a single card to the list rather than replacing it
	public void setmList(JkxCardsInfoResponse infoResponse) {
		// Null cards are dropped before the list is created, so if every call passes null,
		// getmList still returns null.
		if (infoResponse==null) {
			return;
		}
		if (mList==null) {
			mList = new ArrayList<JkxCardsInfoResponse>();
		}
		mList.add(infoResponse);
	}
	
	
	
}
