/*
 * Holds a resident id alongside a growing list of JkxSignedDoctorResponse records, on top of the
 * JkxResponseBase fields.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 信箱 已签约医生
 * 
 */
public class JkxSignedDoctorResponseList extends JkxResponseBase {
	private String RESIDENT_ID;
	private ArrayList<JkxSignedDoctorResponse> mList;

	public String getRESIDENT_ID() {
		return RESIDENT_ID;
	}

	public void setRESIDENT_ID(String rESIDENT_ID) {
		RESIDENT_ID = rESIDENT_ID;
	}

	public ArrayList<JkxSignedDoctorResponse> getmList() {
		return mList;
	}

	/**
	 * Adds one record per call and skips null. The list is created on the first add, so getmList
	 * is null when nothing was added.
	 */
	public void setmList(JkxSignedDoctorResponse mResponse) {
		if (mResponse == null) {
			return;
		}
		if (mList == null) {
			mList = new ArrayList<JkxSignedDoctorResponse>();
		}
		mList.add(mResponse);
	}

}
