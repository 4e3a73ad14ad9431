/*
 * Serializable holder for a protocol record: creation time, ID, text content and a list of image
 * entries, each kept as given through getters and setters.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 签约服务协议包
 *
 */
public class JkxPROTOCALResponse implements Serializable {

	/**
	 * A fixed serial version means Java serialization uses this number rather than computing one
	 * from the class layout.
	 */
	private static final long serialVersionUID = 5616446463151391192L;
	private String CTIME;
	private String ID;
	private String CONTENT;
	private ArrayList<JkxIMAGEResponse> IMGS;
	
	public String getCTIME() {
		return CTIME;
	}
	public void setCTIME(String cTIME) {
		CTIME = cTIME;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getCONTENT() {
		return CONTENT;
	}
	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}
	public ArrayList<JkxIMAGEResponse> getIMGS() {
		return IMGS;
	}
	public void setIMGS(ArrayList<JkxIMAGEResponse> iMGS) {
		IMGS = iMGS;
	}

}
