/*
 * Wraps one notice-content String that starts as null.
 */
package com.talbevan.client.rqt.obj;

/**
 * @ClassName: JkxNoticeRequest
 */
public class JkxNoticeRequest extends JkxRequsetBase {
	private String mNoticeContent;

	public String getmNoticeContent() {
		return mNoticeContent;
	}

	/**
	 * this. is required because the parameter hides the field of the same name.
	 */
	public void setmNoticeContent(String mNoticeContent) {
		this.mNoticeContent = mNoticeContent;
	}

}
