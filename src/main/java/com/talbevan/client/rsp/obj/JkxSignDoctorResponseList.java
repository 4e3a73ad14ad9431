/*
 * Doctor list plus an overall SIGNED_STATUS string, on top of JkxResponseBase.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxSignDoctorResponseList extends JkxResponseBase {

	public void setSIGNED_STATUS(String sIGNEDSTATUS) {
		SIGNED_STATUS = sIGNEDSTATUS;
	}

	public String getSIGNED_STATUS() {
		return SIGNED_STATUS;
	}

	private String SIGNED_STATUS;

	private ArrayList<JkxSignDoctorResponse> mList;

	public ArrayList<JkxSignDoctorResponse> getmList() {
		return mList;
	}

	/**
	 * Appends one doctor per call, skipping null and creating the list lazily, so getmList returns
	 * null until a non-null entry is added.
	 */
	public void setmList(JkxSignDoctorResponse resp) {
		if (resp == null) {
			return;
		}
		if (mList == null) {
			mList = new ArrayList<JkxSignDoctorResponse>();
		}
		mList.add(resp);
	}

}
