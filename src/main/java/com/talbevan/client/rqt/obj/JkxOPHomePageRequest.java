/*
 * Holds MEMBER_ID, DEVICE_ID and ACTION strings behind direct getters and setters.
 */
package com.talbevan.client.rqt.obj;

/**
 * @ClassName: JkxOPHomePageRequest
 * @Description: 进入主页面
 */
public class JkxOPHomePageRequest extends JkxRequsetBase {

	private String MEMBER_ID;
	private String DEVICE_ID;
	/**
	 * ACTION is free text here; no list of allowed values is enforced, so any string, null
	 * included, is kept.
	 */
	private String ACTION;

	public String getDEVICE_ID() {
		return DEVICE_ID;
	}

	public void setDEVICE_ID(String dEVICE_ID) {
		DEVICE_ID = dEVICE_ID;
	}

	public String getACTION() {
		return ACTION;
	}

	public void setACTION(String aCTION) {
		ACTION = aCTION;
	}

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}

}
