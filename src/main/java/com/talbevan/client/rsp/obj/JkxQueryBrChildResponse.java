/*
 * Holds twenty-three text fields for one entry, each with a plain getter and setter and no logic
 * between them, plus the paging fields inherited from JkxResponseBase. Field names mix upper-case
 * keys, fourteen of them in the ARCHIVES_ and HT_ groups, with lower-case ones. Each accessor name
 * is built by putting get or set in front of the field name as written, so getHT_FDATE reads
 * HT_FDATE. Dates and codes are held as raw text, so a caller must parse them and expect null for
 * any field never set.
 */
package com.talbevan.client.rsp.obj;

public class JkxQueryBrChildResponse extends JkxResponseBase {
	private String ARCHIVES_DATE;
	private String ARCHIVES_NAME;
	private String HT_FDATE;
	private String HT_FDOCTOR;
	private String HT_FTYPE;
	private String HT_GUIDE;
	private String HT_MD;
	private String HT_MUE;
	/**
	 * HT_NFDATE and HT_FDATE are separate fields with no link in code, so updating one leaves the
	 * other as it was.
	 */
	private String HT_NFDATE;
	private String HT_PS;
	private String HT_SIGNS;
	private String HT_SYMPTOM;
	private String HT_TT;
	private String HT_VW;
	private String ONAME;
	private String SERVICE_ID;
	private String SOURCE;
	/**
	 * The getter for this field is getURL, while name and hospital use the usual capitalised form
	 * such as getName. Changing a field's case changes its accessor names too, so any code that
	 * calls them by name must follow.
	 */
	private String URL;
	private String department;
	private String hospital;
	private String name;
	/**
	 * sfcode here is lower case, while other responses in this package use SFCODE. The two
	 * spellings are distinct fields with distinct accessors, getSfcode and getSFCODE.
	 */
	private String sfcode;
	private String type;

	public String getARCHIVES_DATE() {
		return ARCHIVES_DATE;
	}

	public void setARCHIVES_DATE(String ARCHIVES_DATE) {
		this.ARCHIVES_DATE = ARCHIVES_DATE;
	}

	public String getARCHIVES_NAME() {
		return ARCHIVES_NAME;
	}

	public void setARCHIVES_NAME(String ARCHIVES_NAME) {
		this.ARCHIVES_NAME = ARCHIVES_NAME;
	}

	public String getHT_FDATE() {
		return HT_FDATE;
	}

	public void setHT_FDATE(String HT_FDATE) {
		this.HT_FDATE = HT_FDATE;
	}

	public String getHT_FDOCTOR() {
		return HT_FDOCTOR;
	}

	public void setHT_FDOCTOR(String HT_FDOCTOR) {
		this.HT_FDOCTOR = HT_FDOCTOR;
	}

	public String getHT_FTYPE() {
		return HT_FTYPE;
	}

	public void setHT_FTYPE(String HT_FTYPE) {
		this.HT_FTYPE = HT_FTYPE;
	}

	public String getHT_GUIDE() {
		return HT_GUIDE;
	}

	public void setHT_GUIDE(String HT_GUIDE) {
		this.HT_GUIDE = HT_GUIDE;
	}

	public String getHT_MD() {
		return HT_MD;
	}

	public void setHT_MD(String HT_MD) {
		this.HT_MD = HT_MD;
	}

	public String getHT_MUE() {
		return HT_MUE;
	}

	public void setHT_MUE(String HT_MUE) {
		this.HT_MUE = HT_MUE;
	}

	public String getHT_NFDATE() {
		return HT_NFDATE;
	}

	public void setHT_NFDATE(String HT_NFDATE) {
		this.HT_NFDATE = HT_NFDATE;
	}

	public String getHT_PS() {
		return HT_PS;
	}

	public void setHT_PS(String HT_PS) {
		this.HT_PS = HT_PS;
	}

	public String getHT_SIGNS() {
		return HT_SIGNS;
	}

	public void setHT_SIGNS(String HT_SIGNS) {
		this.HT_SIGNS = HT_SIGNS;
	}

	public String getHT_SYMPTOM() {
		return HT_SYMPTOM;
	}

	public void setHT_SYMPTOM(String HT_SYMPTOM) {
		this.HT_SYMPTOM = HT_SYMPTOM;
	}

	public String getHT_TT() {
		return HT_TT;
	}

	public void setHT_TT(String HT_TT) {
		this.HT_TT = HT_TT;
	}

	public String getHT_VW() {
		return HT_VW;
	}

	public void setHT_VW(String HT_VW) {
		this.HT_VW = HT_VW;
	}

	public String getONAME() {
		return ONAME;
	}

	public void setONAME(String ONAME) {
		this.ONAME = ONAME;
	}

	public String getSERVICE_ID() {
		return SERVICE_ID;
	}

	public void setSERVICE_ID(String SERVICE_ID) {
		this.SERVICE_ID = SERVICE_ID;
	}

	public String getSOURCE() {
		return SOURCE;
	}

	public void setSOURCE(String SOURCE) {
		this.SOURCE = SOURCE;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSfcode() {
		return sfcode;
	}

	public void setSfcode(String sfcode) {
		this.sfcode = sfcode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
