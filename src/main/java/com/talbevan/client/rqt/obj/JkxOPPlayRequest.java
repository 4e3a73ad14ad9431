/*
 * Holds only a MEMBER_ID string, exposed by a direct getter and setter and null until set.
 */
package com.talbevan.client.rqt.obj;

/**
 * @ClassName: JkxOPPlayRequest
 * @Description: 进入主页面无状态提示（健康检查，默认天气等）
 */
public class JkxOPPlayRequest extends JkxRequsetBase {

	private String MEMBER_ID;

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}

}
