/*
 * Gathers JkxSignDoctorResponse items into two independent lists, each built up one entry at a
 * time through its setter.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxMySignDoctorResponseList extends JkxResponseBase {
	private ArrayList<JkxSignDoctorResponse> mList;
	private ArrayList<JkxSignDoctorResponse> mNearList;

	public ArrayList<JkxSignDoctorResponse> getmList() {
		return mList;
	}

	/**
	 * Appends rather than replaces: null is skipped and the list is created lazily, so getmList
	 * returns null until the first non-null add.
	 */
	public void setmList(JkxSignDoctorResponse entity) {
		if (entity == null) return;
		if (mList == null) {
			mList = new ArrayList<JkxSignDoctorResponse>();
		}
		mList.add(entity);
	}

	public ArrayList<JkxSignDoctorResponse> getmNearList() {
		return mNearList;
	}

	public void setmNearList(JkxSignDoctorResponse entity) {
		if (entity == null) return;
		if (mNearList == null) {
			mNearList = new ArrayList<JkxSignDoctorResponse>();
		}
		mNearList.add(entity);
	}
}
