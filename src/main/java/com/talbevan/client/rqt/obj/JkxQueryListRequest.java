/*
 * Carries two upper-case type strings and a second pair of paging strings, plus the inherited base
 * fields.
 */
package com.talbevan.client.rqt.obj;

public class JkxQueryListRequest extends JkxRequsetBase {
	private String ORDER_TYPE;
	private String RESIDENT_TYPE;
	/**
	 * mPageNo and mPageSize are distinct from the inherited PAGE_NO and PAGE_SIZE. Setting either
	 * pair does not change the other, so a caller must fill whichever pair is read.
	 */
	private String mPageNo;
	private String mPageSize;

	public String getORDER_TYPE() {
		return ORDER_TYPE;
	}

	public void setORDER_TYPE(String ORDER_TYPE) {
		this.ORDER_TYPE = ORDER_TYPE;
	}

	public String getRESIDENT_TYPE() {
		return RESIDENT_TYPE;
	}

	public void setRESIDENT_TYPE(String RESIDENT_TYPE) {
		this.RESIDENT_TYPE = RESIDENT_TYPE;
	}

	public String getmPageNo() {
		return mPageNo;
	}

	public void setmPageNo(String mPageNo) {
		this.mPageNo = mPageNo;
	}

	public String getmPageSize() {
		return mPageSize;
	}

	public void setmPageSize(String mPageSize) {
		this.mPageSize = mPageSize;
	}

}
