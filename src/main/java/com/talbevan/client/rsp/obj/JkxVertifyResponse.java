/*
 * Carries the outcome of a verification as five String fields: a result value, a name, an SFCODE,
 * a member id and a message. Each has a plain getter and setter with no checks, so a field is null
 * until set and the class attaches no meaning to RESULT.
 */
package com.talbevan.client.rsp.obj;

/**
 * 验证结果信息
 * 
 * 
 */
public class JkxVertifyResponse extends JkxResponseBase {
	private String RESULT;
	private String NAME;
	private String SFCODE;
	private String MEMBER_ID;
	private String MSG;

	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String rESULT) {
		RESULT = rESULT;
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

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}

	public String getMSG() {
		return MSG;
	}

	public void setMSG(String mSG) {
		MSG = mSG;
	}

}
