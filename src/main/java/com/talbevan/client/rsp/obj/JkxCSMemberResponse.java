/*
 * Holds five string values and a list of JkxCSBagsResponse entries, each through plain accessors.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxCSMemberResponse extends JkxResponseBase {

	private String IMG;
	private String GENDER;
	private String ID;
	private String NAME;
	private String CONTINUE_TYPE;
	private ArrayList<JkxCSBagsResponse> BAGS;

	public String getIMG() {
		return IMG;
	}

	public void setIMG(String value) {
		this.IMG = value;
	}

	public String getGENDER() {
		return GENDER;
	}

	public void setGENDER(String value) {
		this.GENDER = value;
	}

	public String getID() {
		return ID;
	}

	public void setID(String value) {
		this.ID = value;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String value) {
		this.NAME = value;
	}

	public ArrayList<JkxCSBagsResponse> getBAGS() {
		return BAGS;
	}

	/**
	 * Unlike the append-style list setters in the sibling classes, this replaces the whole list
	 * with the one passed in and keeps that same reference. Later changes the caller makes to that
	 * list show up here, and passing null clears it.
	 */
	public void setBAGS(ArrayList<JkxCSBagsResponse> _bAGS) {
		BAGS = _bAGS;
	}

	public String getCONTINUE_TYPE() {
		return CONTINUE_TYPE;
	}

	public void setCONTINUE_TYPE(String value) {
		this.CONTINUE_TYPE = value;
	}
}
