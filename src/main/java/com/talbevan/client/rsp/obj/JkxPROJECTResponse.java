/*
 * Holds one project entry from a response: string fields for name, price, counts and status flags,
 * plus a nested list of plan entries. Values are stored and returned unchanged by plain getters
 * and setters, with no parsing or validation, so numeric fields such as price and counts must be
 * parsed by the caller.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxPROJECTResponse {
	private String IS_LIMITE;
	private String RESIDUE_NUM;
	private String STRETCH_STATUS;
	private String FREQUENCY;
	private String PRICE;
	private String NAME;
	/**
	 * Nested plan entries stay null until setPLAN is called, and the getter returns the same list
	 * instance, so changes made through it are visible here.
	 */
	private ArrayList<JkxPLANResponse> PLAN;
	private String ID;
	private String NUM;
	
	public String getIS_LIMITE() {
		return IS_LIMITE;
	}
	public void setIS_LIMITE(String iS_LIMITE) {
		IS_LIMITE = iS_LIMITE;
	}
	public String getRESIDUE_NUM() {
		return RESIDUE_NUM;
	}
	public void setRESIDUE_NUM(String rESIDUE_NUM) {
		RESIDUE_NUM = rESIDUE_NUM;
	}
	public String getSTRETCH_STATUS() {
		return STRETCH_STATUS;
	}
	public void setSTRETCH_STATUS(String sTRETCH_STATUS) {
		STRETCH_STATUS = sTRETCH_STATUS;
	}
	public String getFREQUENCY() {
		return FREQUENCY;
	}
	public void setFREQUENCY(String fREQUENCY) {
		FREQUENCY = fREQUENCY;
	}
	public String getPRICE() {
		return PRICE;
	}
	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public ArrayList<JkxPLANResponse> getPLAN() {
		return PLAN;
	}
	public void setPLAN(ArrayList<JkxPLANResponse> pLAN) {
		PLAN = pLAN;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getNUM() {
		return NUM;
	}
	public void setNUM(String nUM) {
		NUM = nUM;
	}

	
}
