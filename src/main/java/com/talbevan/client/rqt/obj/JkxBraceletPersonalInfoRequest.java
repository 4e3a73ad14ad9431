/*
 * Adds two string fields to JkxRequsetBase; both values are kept as text.
 */
package com.talbevan.client.rqt.obj;

/*
 * 类的详细说明：手环个人信息设置请求
 */
public class JkxBraceletPersonalInfoRequest extends JkxRequsetBase {
	/**
	 * Strings, so no numeric parsing or range check happens here.
	 */
	private String WEIGHT;
	private String HEIGHT;

	public String getWEIGHT() {
		return WEIGHT;
	}

	public void setWEIGHT(String WEIGHT) {
		this.WEIGHT = WEIGHT;
	}

	public String getHEIGHT() {
		return HEIGHT;
	}

	public void setHEIGHT(String HEIGHT) {
		this.HEIGHT = HEIGHT;
	}
}
