/*
 * Forms one entry of JkxGetConfirmServiceResponseList's PAGE, with four String values plus a
 * DETAILED list of JkxGetConfirmServiceDetailResponse items.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class JkxGetConfirmServiceListResponse extends JkxResponseBase implements Serializable {
	/**
	 * The element type also implements Serializable, which Java serialization of this list
	 * requires. setDETAILED keeps the caller's list itself, so later changes to that list show
	 * through here, and a null list stays null.
	 */
	private ArrayList<JkxGetConfirmServiceDetailResponse> DETAILED;
	private String DOCTOR_NAME;
	private String MEMBER_NAME;
	private String PUSH_TIME;
	private String SC_ID;

	public ArrayList<JkxGetConfirmServiceDetailResponse> getDETAILED() {
		return DETAILED;
	}

	public void setDETAILED(ArrayList<JkxGetConfirmServiceDetailResponse> DETAILED) {
		this.DETAILED = DETAILED;
	}

	public String getDOCTOR_NAME() {
		return DOCTOR_NAME;
	}

	public void setDOCTOR_NAME(String DOCTOR_NAME) {
		this.DOCTOR_NAME = DOCTOR_NAME;
	}

	public String getMEMBER_NAME() {
		return MEMBER_NAME;
	}

	public void setMEMBER_NAME(String MEMBER_NAME) {
		this.MEMBER_NAME = MEMBER_NAME;
	}

	public String getPUSH_TIME() {
		return PUSH_TIME;
	}

	public void setPUSH_TIME(String PUSH_TIME) {
		this.PUSH_TIME = PUSH_TIME;
	}

	public String getSC_ID() {
		return SC_ID;
	}

	public void setSC_ID(String SC_ID) {
		this.SC_ID = SC_ID;
	}

}
