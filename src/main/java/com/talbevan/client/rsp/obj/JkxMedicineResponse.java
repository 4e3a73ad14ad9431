/*
 * Describes one medicine: id, name, origin, image, usage text, a BOPOMOFO string and a standard,
 * plus a boolean isChecked flag. The string fields use plain accessors, except that
 * getDRUG_STANDARD supplies a default value.
 */
package com.talbevan.client.rsp.obj;

public class JkxMedicineResponse {
	
	private String ID;// ID
	private String DRUG_NAME;// 药品名称
	private String PLACE;// 产地
	private String DRUG_IMG;// 药品照片
	private String TREATMNENT;// 使用说明
	private String BOPOMOFO;
	private String DRUG_STANDARD;
	/**
	 * As a primitive boolean, this flag starts false and can never be null. Its accessors are
	 * named isChecked and setChecked rather than get and set.
	 */
	private boolean isChecked;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getDRUG_NAME() {
		return DRUG_NAME;
	}
	public void setDRUG_NAME(String dRUG_NAME) {
		DRUG_NAME = dRUG_NAME;
	}
	public String getPLACE() {
		return PLACE;
	}
	public void setPLACE(String pLACE) {
		PLACE = pLACE;
	}
	public String getDRUG_IMG() {
		return DRUG_IMG;
	}
	public void setDRUG_IMG(String dRUG_IMG) {
		DRUG_IMG = dRUG_IMG;
	}
	public String getTREATMNENT() {
		return TREATMNENT;
	}
	public void setTREATMNENT(String tREATMNENT) {
		TREATMNENT = tREATMNENT;
	}
	public String getBOPOMOFO() {
		return BOPOMOFO;
	}
	public void setBOPOMOFO(String bOPOMOFO) {
		BOPOMOFO = bOPOMOFO;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public String getDRUG_STANDARD() {
		// Reading a null standard writes the fixed text "无" into the field and then returns it, so
		// a getter call changes the object's state. A later setDRUG_STANDARD(null) is replaced
		// again on the next read.
		if(DRUG_STANDARD == null){
			DRUG_STANDARD = "无";
		}
		return DRUG_STANDARD;
	}
	public void setDRUG_STANDARD(String dRUG_STANDARD) {
		DRUG_STANDARD = dRUG_STANDARD;
	}
	
	
}
