/*
 * Holds the result of a sensitive-request check: the SFCODE value, a head portrait and a name. All
 * three are Strings, set and read through plain accessors with no validation, on top of the common
 * response fields.
 */
package com.talbevan.client.rsp.obj;

/**
 * 
 * @Description:[敏感请求验证返回数据类]
 * 
 * 
 */
public class JkxSFCardVertifyResponse extends JkxResponseBase {

	/**
	 * SFCODE
	 */
	private String SFCODE;
	/**
	 * 头像
	 */
	private String HEAD_PORTRAIT;

	/**
	 * name
	 */
	private String NAME;

	public String getHEAD_PORTRAIT() {
		return HEAD_PORTRAIT;
	}

	public void setHEAD_PORTRAIT(String hEAD_PORTRAIT) {
		HEAD_PORTRAIT = hEAD_PORTRAIT;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getSFCODE() {
		return SFCODE;
	}

	public void setSFCODE(String sFCODE) {
		SFCODE = sFCODE;
	}

}
