/*
 * A serializable system message with id, title, type, text, time and URL strings. It also holds
 * child entries in two forms, a single messageTwo and an appendable messageThreeList.
 * JkxSystemMessageResponseList collects these messages. The children are
 * JkxSystemMessageChildResponse instances.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class JkxSystemMessageResponse implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable while the class changes compatibly.
	 * Changing this number makes earlier serialized forms fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4886547799119871235L;
	private String MSG_ID;
	/**
	 * The field and its accessors are spelled titile, and code calling getTitile or setTitile
	 * depends on that spelling.
	 */
	private String titile;
	private String MSG_TYPE;
	private String MSG_TEXT;
	private String MSG_CTIME;
	private String MSG_URL;
	private JkxSystemMessageChildResponse messageTwo;
	private ArrayList<JkxSystemMessageChildResponse> messageThreeList;

	public String getMSG_ID() {
		return MSG_ID;
	}

	public void setMSG_ID(String mSG_ID) {
		MSG_ID = mSG_ID;
	}

	public String getTitile() {
		return titile;
	}

	public void setTitile(String titile) {
		this.titile = titile;
	}

	public String getMSG_TYPE() {
		return MSG_TYPE;
	}

	public void setMSG_TYPE(String mSG_TYPE) {
		MSG_TYPE = mSG_TYPE;
	}

	public String getMSG_TEXT() {
		return MSG_TEXT;
	}

	public void setMSG_TEXT(String mSG_TEXT) {
		MSG_TEXT = mSG_TEXT;
	}

	public String getMSG_CTIME() {
		return MSG_CTIME;
	}

	public void setMSG_CTIME(String mSG_CTIME) {
		MSG_CTIME = mSG_CTIME;
	}

	public String getMSG_URL() {
		return MSG_URL;
	}

	public void setMSG_URL(String mSG_URL) {
		MSG_URL = mSG_URL;
	}

	public JkxSystemMessageChildResponse getMessageTwo() {
		return messageTwo;
	}

	public void setMessageTwo(JkxSystemMessageChildResponse messageTwo) {
		this.messageTwo = messageTwo;
	}

	public ArrayList<JkxSystemMessageChildResponse> getMessageThreeList() {
		return messageThreeList;
	}

	/**
	 * Appends one child per call, creating the list on first use. Unlike the list setters in
	 * sibling classes it has no null check, so a null argument is added as an element.
	 */
	public void setMessageThreeList(JkxSystemMessageChildResponse response) {
		if (messageThreeList == null) {
			messageThreeList = new ArrayList<JkxSystemMessageChildResponse>();
		}
		messageThreeList.add(response);
	}

}
