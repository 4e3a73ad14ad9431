/*
 * Serializable list of signing evaluations on top of JkxResponseBase, filled one entry per
 * setmList call.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 签约评价 列表
 */
public class JkxSignDoctorEvaluationResponseList extends JkxResponseBase
		implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<JkxSignDoctorEvaluationResponse> mList;

	public ArrayList<JkxSignDoctorEvaluationResponse> getmList() {
		return mList;
	}

	/**
	 * Adds one evaluation rather than replacing the list. Null is skipped, the list is created on
	 * the first non-null entry, and getmList returns null before that.
	 */
	public void setmList(JkxSignDoctorEvaluationResponse resp) {
		if (resp == null) {
			return;
		}
		if (mList == null) {
			mList = new ArrayList<JkxSignDoctorEvaluationResponse>();
		}
		mList.add(resp);
	}

}
