/*
 * Pairs one detailed doctor record with a list of JkxEvaluationResponse items, on top of the
 * fields inherited from JkxResponseBase. The list is filled one item at a time.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 已签约医生详细返回对象
 * 
 */
public class JkxSignedDoctorDetailedResponseList extends JkxResponseBase {
	private JkxSignedDoctorDetailedResponse mDetailedResponse;

	private ArrayList<JkxEvaluationResponse> mList;

	public ArrayList<JkxEvaluationResponse> getmList() {
		return mList;
	}

	/**
	 * Appends rather than replaces: each non-null call adds one item and a null argument is
	 * ignored. Until the first non-null call, getmList returns null rather than an empty list.
	 */
	public void setmList(JkxEvaluationResponse mResponse) {
		if (mResponse == null) {
			return;
		}
		if (mList == null) {
			mList = new ArrayList<JkxEvaluationResponse>();
		}
		mList.add(mResponse);
	}

	public JkxSignedDoctorDetailedResponse getmDetailedResponse() {
		return mDetailedResponse;
	}

	public void setmDetailedResponse(
			JkxSignedDoctorDetailedResponse mDetailedResponse) {
		this.mDetailedResponse = mDetailedResponse;
	}

}
