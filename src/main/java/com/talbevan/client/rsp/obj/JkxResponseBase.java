/*
 * Every response type shown here except PHYSICALEXAMINATIONResponse extends this class and
 * inherits its four fields.
 */
package com.talbevan.client.rsp.obj;

/**
 * 响应数据基类：列表响应的分页信息
 */
public class JkxResponseBase {

	/**
	 * All four values are text, so paging arithmetic needs parsing. With mPageNo "2" and
	 * mTotalPage "2", the caller must parse both to tell that the last page is reached, since
	 * nothing here compares them.
	 */
	private String mCount;
	private String mPageNo;
	private String mPageSize;
	private String mTotalPage;

	public String getmCount() {
		return mCount;
	}

	public void setmCount(String mCount) {
		this.mCount = mCount;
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

	public String getmTotalPage() {
		return mTotalPage;
	}

	public void setmTotalPage(String mTotalPage) {
		this.mTotalPage = mTotalPage;
	}

}
