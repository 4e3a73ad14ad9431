/*
 * Response with three string fields, name, num and resId; num is kept as text, so any count it
 * holds must be parsed by the caller.
 */
package com.talbevan.client.rsp.obj;

public class JkxCertificateReceivedNumResponse extends JkxResponseBase {
	private String name;
	private String num;
	private String resId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

}
