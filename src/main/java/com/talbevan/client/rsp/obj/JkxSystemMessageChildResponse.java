/*
 * Holds the fields of one article-like child entry: an id, a title, three image strings, a URL, an
 * int type and content. JkxSystemMessageResponse keeps one of these as messageTwo and a list of
 * them as messageThreeList. Each field is a String or an int, both serializable. That lets an
 * enclosing JkxSystemMessageResponse be serialized with its children.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

/**
 * 系统消息第二级返回对象
 * 
 */
public class JkxSystemMessageChildResponse implements Serializable {
	private String ARTICLE_ID;
	private String ARTICLE_TITLE;
	private String ARTICLE_IMAGE;
	/**
	 * ARTICLE_IMAGE, ARTICLE_IMAGE1 and ARTICLE_IMAGE2 are three independent fields, and nothing
	 * here links or orders them.
	 */
	private String ARTICLE_IMAGE1;
	private String ARTICLE_IMAGE2;
	private String URL;
	/**
	 * An int, unlike the other fields, so an unset TYPE reads as 0 rather than null.
	 */
	private int TYPE;
	private String ARTICLE_CONTENT;

	public String getARTICLE_ID() {
		return ARTICLE_ID;
	}

	public void setARTICLE_ID(String aRTICLE_ID) {
		ARTICLE_ID = aRTICLE_ID;
	}

	public String getARTICLE_TITLE() {
		return ARTICLE_TITLE;
	}

	public void setARTICLE_TITLE(String aRTICLE_TITLE) {
		ARTICLE_TITLE = aRTICLE_TITLE;
	}

	public String getARTICLE_IMAGE() {
		return ARTICLE_IMAGE;
	}

	public void setARTICLE_IMAGE(String aRTICLE_IMAGE) {
		ARTICLE_IMAGE = aRTICLE_IMAGE;
	}

	public String getARTICLE_IMAGE1() {
		return ARTICLE_IMAGE1;
	}

	public void setARTICLE_IMAGE1(String aRTICLE_IMAGE1) {
		ARTICLE_IMAGE1 = aRTICLE_IMAGE1;
	}

	public String getARTICLE_IMAGE2() {
		return ARTICLE_IMAGE2;
	}

	public void setARTICLE_IMAGE2(String aRTICLE_IMAGE2) {
		ARTICLE_IMAGE2 = aRTICLE_IMAGE2;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public int getTYPE() {
		return TYPE;
	}

	public void setTYPE(int tYPE) {
		TYPE = tYPE;
	}

	public String getARTICLE_CONTENT() {
		return ARTICLE_CONTENT;
	}

	public void setARTICLE_CONTENT(String aRTICLE_CONTENT) {
		ARTICLE_CONTENT = aRTICLE_CONTENT;
	}

}
