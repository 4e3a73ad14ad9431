/*
 * One target under a performance project: a service count, fulfilment and auth flags, and a list
 * of value entries that each carry options. All scalars are strings passed through unchanged.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class JkxPerformanceTARGETRes implements Serializable {
	private String SERVICE_NUM;
	private String IS_FULFILL;
	private String AUTH_WAY;
	private String IS_AUTH;
	
	
	public String getSERVICE_NUM() {
		return SERVICE_NUM;
	}
	public void setSERVICE_NUM(String sERVICE_NUM) {
		SERVICE_NUM = sERVICE_NUM;
	}
	public String getIS_FULFILL() {
		return IS_FULFILL;
	}
	public void setIS_FULFILL(String iS_FULFILL) {
		IS_FULFILL = iS_FULFILL;
	}
	/**
	 * Nested value entries are declared here in mid-class, which has no effect on behaviour. The
	 * list is null until setVALUE is called.
	 */
	private ArrayList<JkxPerformanceValueRes> VALUE;
	public ArrayList<JkxPerformanceValueRes> getVALUE() {
		return VALUE;
	}
	public void setVALUE(ArrayList<JkxPerformanceValueRes> vALUE) {
		VALUE = vALUE;
	}
	public String getIS_AUTH() {
		return IS_AUTH;
	}
	public void setIS_AUTH(String iS_AUTH) {
		IS_AUTH = iS_AUTH;
	}
	public String getAUTH_WAY() {
		return AUTH_WAY;
	}
	public void setAUTH_WAY(String aUTH_WAY) {
		AUTH_WAY = aUTH_WAY;
	}
	
}
