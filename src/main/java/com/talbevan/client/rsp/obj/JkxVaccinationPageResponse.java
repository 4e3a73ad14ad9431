/*
 * Describes one child with String fields and collects that child's vaccine entries in mList, which
 * grows by one entry per non-null setmList call.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 儿童基本信息和疫苗列表
 *
 *
 */
public class JkxVaccinationPageResponse extends JkxResponseBase {



	private String CHILD_ID;//儿童id
	private String CHILD_GENDER;//儿童性别 0：女，1：男，2：未知
	private String CHILD_NAME;//儿童姓名
	private String CHILD_BIRTHDAY;//儿童出生日期
	private String CHILD_IMG;//用户头像
	private String CHILD_AGE;//儿童年龄
	/**疫苗列表*/
	private ArrayList<JkxVaccinationResponse> mList;


	public String getCHILD_ID() {
		return CHILD_ID;
	}

	public void setCHILD_ID(String cHILD_ID) {
		CHILD_ID = cHILD_ID;
	}

	public String getCHILD_GENDER() {
		return CHILD_GENDER;
	}

	public void setCHILD_GENDER(String cHILD_GENDER) {
		CHILD_GENDER = cHILD_GENDER;
	}

	public String getCHILD_NAME() {
		return CHILD_NAME;
	}

	public void setCHILD_NAME(String cHILD_NAME) {
		CHILD_NAME = cHILD_NAME;
	}

	public String getCHILD_BIRTHDAY() {
		return CHILD_BIRTHDAY;
	}

	public void setCHILD_BIRTHDAY(String cHILD_BIRTHDAY) {
		CHILD_BIRTHDAY = cHILD_BIRTHDAY;
	}


	public String getCHILD_IMG() {
		return CHILD_IMG;
	}

	public void setCHILD_IMG(String cHILD_IMG) {
		CHILD_IMG = cHILD_IMG;
	}

	public String getCHILD_AGE() {
		return CHILD_AGE;
	}

	public void setCHILD_AGE(String cHILD_AGE) {
		CHILD_AGE = cHILD_AGE;
	}

	/**
	 * Returns null until the first non-null setmList call, and after that returns the live list
	 * itself, so changes made by a caller show up here.
	 */
	public ArrayList<JkxVaccinationResponse> getmList() {
		return mList;
	}

	// 追加单个疫苗到列表，null 忽略
	public void setmList(JkxVaccinationResponse mList) {
		if(mList == null){
			return;
		}
		// The list is created on the first add, so calling with A and then B yields [A, B], while
		// a null argument neither adds nor creates the list. No method replaces or clears it.
		if(this.mList == null){
			this.mList = new ArrayList<>();
		}
		this.mList.add(mList);
	}
}
