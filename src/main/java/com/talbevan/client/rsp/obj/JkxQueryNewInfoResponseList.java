/*
 * Pairs a list of JkxQueryNewInfoResponse entries with its own COUNT, PAGE_NO, PAGE_SIZE and
 * TOTAL_PAGE text fields. These are separate from the mCount, mPageNo, mPageSize and mTotalPage
 * fields inherited from JkxResponseBase, so setting one set does not fill the other.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxQueryNewInfoResponseList extends JkxResponseBase {
	private String COUNT;
	private String PAGE_NO;
	private String PAGE_SIZE;
	private String TOTAL_PAGE;
	/**
	 * Created at construction, so getmList returns an empty list rather than null before the first
	 * add. setmList appends to it and skips null.
	 */
	private ArrayList<JkxQueryNewInfoResponse> mList = new ArrayList<JkxQueryNewInfoResponse>();

	public String getCOUNT() {
		return COUNT;
	}

	public void setCOUNT(String COUNT) {
		this.COUNT = COUNT;
	}

	public String getPAGE_NO() {
		return PAGE_NO;
	}

	public void setPAGE_NO(String PAGE_NO) {
		this.PAGE_NO = PAGE_NO;
	}

	public String getPAGE_SIZE() {
		return PAGE_SIZE;
	}

	public void setPAGE_SIZE(String PAGE_SIZE) {
		this.PAGE_SIZE = PAGE_SIZE;
	}

	public String getTOTAL_PAGE() {
		return TOTAL_PAGE;
	}

	public void setTOTAL_PAGE(String TOTAL_PAGE) {
		this.TOTAL_PAGE = TOTAL_PAGE;
	}

	public ArrayList<JkxQueryNewInfoResponse> getmList() {
		return mList;
	}

	public void setmList(JkxQueryNewInfoResponse tmp) {
		if (null == tmp) {
			return;
		}
		if (null == mList) {
			mList = new ArrayList<JkxQueryNewInfoResponse>();
		}
		mList.add(tmp);
	}

}
