/*
 * One selectable option under a performance value: an ID, a code, a display value and an explain
 * flag, all strings passed through by getters and setters.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxPerformanceOPTIONRes implements Serializable {
	private String ID;
	private String CODE;
	private String VALUE;
	/**
	 * This is a raw flag string, and its values are not checked here.
	 */
	private String IS_EXPLAIN;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getCODE() {
		return CODE;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public String getVALUE() {
		return VALUE;
	}
	public void setVALUE(String vALUE) {
		VALUE = vALUE;
	}
	public String getIS_EXPLAIN() {
		return IS_EXPLAIN;
	}
	public void setIS_EXPLAIN(String iS_EXPLAIN) {
		IS_EXPLAIN = iS_EXPLAIN;
	}


}
