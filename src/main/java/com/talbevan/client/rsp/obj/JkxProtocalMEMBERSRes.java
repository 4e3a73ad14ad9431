/*
 * One member listed in an agreement, with an ID, relationship, name and a nested list of service
 * package entries. It extends the shared response base.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxProtocalMEMBERSRes extends JkxResponseBase {
	private String ID;
	private String RELATIONSHIP;
	private String NAME;
	/**
	 * Null until setSP is called; the getter returns the same list instance.
	 */
	private ArrayList<JkxProtocalSPRes> SP;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getRELATIONSHIP() {
		return RELATIONSHIP;
	}
	public void setRELATIONSHIP(String rELATIONSHIP) {
		RELATIONSHIP = rELATIONSHIP;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public ArrayList<JkxProtocalSPRes> getSP() {
		return SP;
	}
	public void setSP(ArrayList<JkxProtocalSPRes> sP) {
		SP = sP;
	}

}
