/*
 * One value entry under a performance target: target name and value, fulfilment and auth fields,
 * service number, time and write mode, doctor name and a list of options. All scalars are strings
 * handed back exactly as stored. TARGET_VALUE_CLICK starts as an empty string, while every other
 * field stays null until set.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class JkxPerformanceValueRes implements Serializable {
	private String IS_FULFILL;
	private String TARGET_VALUE;
	private String FULFILL_OBJECT;
	private String FULFILL_OBJECT_ID;
	private ArrayList<JkxPerformanceOPTIONRes> OPTION;
	private String TARGET_NAME;
	private String SERVICE_NUM;
	private String WRITE_MODE;
	private String TARGET_EXPLAIN;
	private String SERVICE_TIME;
	private String ID;
	public String getIS_FULFILL() {
		return IS_FULFILL;
	}
	public void setIS_FULFILL(String iS_FULFILL) {
		IS_FULFILL = iS_FULFILL;
	}

	public String getTARGET_VALUE() {
		return TARGET_VALUE;
	}
	/**
	 * Only TARGET_VALUE is written; the parameter's name has no effect.
	 */
	public void setTARGET_VALUE(String vALUE) {
		TARGET_VALUE = vALUE;
	}
	/**
	 * Reads DOCTOR_NAME, which is declared further down. Java resolves fields regardless of
	 * declaration order, so this behaves like any other getter.
	 */
	public String getDOCTOR_NAME() {
		return DOCTOR_NAME;
	}
	public void setDOCTOR_NAME(String dOCTOR_NAME) {
		DOCTOR_NAME = dOCTOR_NAME;
	}
	/**
	 * Initialised to an empty string, so getTARGET_VALUE_CLICK returns "" rather than null on a
	 * fresh object, and a null check will never see an unset state.
	 */
	private String TARGET_VALUE_CLICK = "";
	private String DOCTOR_NAME;
	public String getFULFILL_OBJECT() {
		return FULFILL_OBJECT;
	}
	public void setFULFILL_OBJECT(String fULFILL_OBJECT) {
		FULFILL_OBJECT = fULFILL_OBJECT;
	}
	public String getFULFILL_OBJECT_ID() {
		return FULFILL_OBJECT_ID;
	}
	/**
	 * Writes FULFILL_OBJECT_ID only; the FULFILL_OBJECT field is left unchanged whatever the
	 * parameter is called.
	 */
	public void setFULFILL_OBJECT_ID(String fULFILL_OBJECT) {
		FULFILL_OBJECT_ID = fULFILL_OBJECT;
	}
	public ArrayList<JkxPerformanceOPTIONRes> getOPTION() {
		return OPTION;
	}
	public void setOPTION(ArrayList<JkxPerformanceOPTIONRes> oPTION) {
		OPTION = oPTION;
	}
	public String getTARGET_NAME() {
		return TARGET_NAME;
	}
	public void setTARGET_NAME(String tARGET_NAME) {
		TARGET_NAME = tARGET_NAME;
	}
	public String getSERVICE_NUM() {
		return SERVICE_NUM;
	}
	public void setSERVICE_NUM(String sERVICE_NUM) {
		SERVICE_NUM = sERVICE_NUM;
	}
	public String getWRITE_MODE() {
		return WRITE_MODE;
	}
	public void setWRITE_MODE(String wRITE_MODE) {
		WRITE_MODE = wRITE_MODE;
	}
	public String getTARGET_EXPLAIN() {
		return TARGET_EXPLAIN;
	}
	public void setTARGET_EXPLAIN(String tARGET_EXPLAIN) {
		TARGET_EXPLAIN = tARGET_EXPLAIN;
	}
	public String getSERVICE_TIME() {
		return SERVICE_TIME;
	}
	public void setSERVICE_TIME(String sERVICE_TIME) {
		SERVICE_TIME = sERVICE_TIME;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getTARGET_VALUE_CLICK() {
		return TARGET_VALUE_CLICK;
	}
	public void setTARGET_VALUE_CLICK(String tARGET_VALUE_CLICK) {
		TARGET_VALUE_CLICK = tARGET_VALUE_CLICK;
	}
	
	private String IS_AUTH;
	private String AUTH_WAY;
	
	public String getIS_AUTH() {
		return IS_AUTH;
	}
	public void setIS_AUTH(String iS_AUTH) {
		IS_AUTH = iS_AUTH;
	}
	public String getAUTH_WAY() {
		return AUTH_WAY;
	}
	/**
	 * Only AUTH_WAY is assigned; TARGET_VALUE is untouched, and the parameter's name has no
	 * effect.
	 */
	public void setAUTH_WAY(String tARGET_VALUE) {
		AUTH_WAY = tARGET_VALUE;
	}

}
