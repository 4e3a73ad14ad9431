/*
 * Six ARTICLE_ text fields describing one article entry, each with a plain getter and setter. It
 * is the element type that JkxQueryNewInfoResponseList gathers.
 */
package com.talbevan.client.rsp.obj;

public class JkxQueryNewInfoResponse extends JkxResponseBase {
	/**
	 * ARTICLE_CTIME is held as raw text, so sorting or comparing entries by it depends on its
	 * format and is left to the caller.
	 */
	private String ARTICLE_CTIME;
	private String ARTICLE_DESC;
	private String ARTICLE_ID;
	private String ARTICLE_IMG;
	private String ARTICLE_TITLE;
	/**
	 * ARTICLE_URL and ARTICLE_IMG are stored without any check, so an empty or null value reaches
	 * the caller as it is.
	 */
	private String ARTICLE_URL;

	public String getARTICLE_CTIME() {
		return ARTICLE_CTIME;
	}

	public void setARTICLE_CTIME(String ARTICLE_CTIME) {
		this.ARTICLE_CTIME = ARTICLE_CTIME;
	}

	public String getARTICLE_DESC() {
		return ARTICLE_DESC;
	}

	public void setARTICLE_DESC(String ARTICLE_DESC) {
		this.ARTICLE_DESC = ARTICLE_DESC;
	}

	public String getARTICLE_ID() {
		return ARTICLE_ID;
	}

	public void setARTICLE_ID(String ARTICLE_ID) {
		this.ARTICLE_ID = ARTICLE_ID;
	}

	public String getARTICLE_IMG() {
		return ARTICLE_IMG;
	}

	public void setARTICLE_IMG(String ARTICLE_IMG) {
		this.ARTICLE_IMG = ARTICLE_IMG;
	}

	public String getARTICLE_TITLE() {
		return ARTICLE_TITLE;
	}

	public void setARTICLE_TITLE(String ARTICLE_TITLE) {
		this.ARTICLE_TITLE = ARTICLE_TITLE;
	}

	public String getARTICLE_URL() {
		return ARTICLE_URL;
	}

	public void setARTICLE_URL(String ARTICLE_URL) {
		this.ARTICLE_URL = ARTICLE_URL;
	}

}
