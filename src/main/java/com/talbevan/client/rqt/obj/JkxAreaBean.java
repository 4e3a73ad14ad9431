/*
 * Plain holder for thirteen String fields describing one area, each with a getter and setter;
 * unlike the request classes, it does not extend JkxRequsetBase. Eight fields named IS_ read like
 * flags yet are stored as strings with no conversion, so their meaning rests on the values callers
 * store.
 */
package com.talbevan.client.rqt.obj;

public class JkxAreaBean {
	private String AREA_ID;
	private String AREA_CODE;
	/**
	 * AREA_LEVEL is a string, so no numeric ordering or range is enforced.
	 */
	private String AREA_LEVEL;
	private String AREA_NAME;
	private String IS_XNH;

	private String IS_REGISTRATION;

	private String IS_RECORD;

	private String IS_SHOW;

	private String IS_OPEN_DCWJ;
	private String IS_DRUG_CIRCULATION;
	private String IS_USING_ZNDZ;
	private String IS_USING_WITHNURSE;
	/**
	 * FACE_MFRS and the IS_ fields come back exactly as set and are null until a setter runs.
	 */
	private String FACE_MFRS;
	
	
	public String getFACE_MFRS() {
		return FACE_MFRS;
	}

	public void setFACE_MFRS(String fACE_MFRS) {
		FACE_MFRS = fACE_MFRS;
	}
	public String getIS_USING_WITHNURSE() {
		return IS_USING_WITHNURSE;
	}

	public void setIS_USING_WITHNURSE(String iS_USING_WITHNURSE) {
		IS_USING_WITHNURSE = iS_USING_WITHNURSE;
	}

	public String getIS_USING_ZNDZ() {
		return IS_USING_ZNDZ;
	}

	public void setIS_USING_ZNDZ(String iS_USING_ZNDZ) {
		IS_USING_ZNDZ = iS_USING_ZNDZ;
	}

	public String getIS_DRUG_CIRCULATION() {
		return IS_DRUG_CIRCULATION;
	}

	public void setIS_DRUG_CIRCULATION(String iS_DRUG_CIRCULATION) {
		IS_DRUG_CIRCULATION = iS_DRUG_CIRCULATION;
	}

	public String getAREA_ID() {
		return AREA_ID;
	}

	public void setAREA_ID(String aREA_ID) {
		AREA_ID = aREA_ID;
	}

	public String getAREA_CODE() {
		return AREA_CODE;
	}

	public void setAREA_CODE(String aREA_CODE) {
		AREA_CODE = aREA_CODE;
	}

	public String getAREA_LEVEL() {
		return AREA_LEVEL;
	}

	public void setAREA_LEVEL(String aREA_LEVEL) {
		AREA_LEVEL = aREA_LEVEL;
	}

	public String getAREA_NAME() {
		return AREA_NAME;
	}

	public void setAREA_NAME(String aREA_NAME) {
		AREA_NAME = aREA_NAME;
	}

	/**
	 * IS_XNH, IS_REGISTRATION and IS_RECORD also exist on JkxAreaRequest; the two classes share no
	 * type besides Object, so values move between them field by field.
	 */
	public String getIS_XNH() {
		return IS_XNH;
	}

	public void setIS_XNH(String iS_XNH) {
		IS_XNH = iS_XNH;
	}

	public String getIS_REGISTRATION() {
		return IS_REGISTRATION;
	}

	public void setIS_REGISTRATION(String iS_REGISTRATION) {
		IS_REGISTRATION = iS_REGISTRATION;
	}

	public String getIS_RECORD() {
		return IS_RECORD;
	}

	public void setIS_RECORD(String iS_RECORD) {
		IS_RECORD = iS_RECORD;
	}

	public String getIS_SHOW() {
		return IS_SHOW;
	}

	public void setIS_SHOW(String iS_SHOW) {
		IS_SHOW = iS_SHOW;
	}

	public String getIS_OPEN_DCWJ() {
		return IS_OPEN_DCWJ;
	}

	public void setIS_OPEN_DCWJ(String iS_OPEN_DCWJ) {
		IS_OPEN_DCWJ = iS_OPEN_DCWJ;
	}

}
