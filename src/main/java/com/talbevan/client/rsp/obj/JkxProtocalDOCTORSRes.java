/*
 * One doctor listed in an agreement, with job title, name and mobile as strings. It extends the
 * shared response base, so it also carries the base's fields.
 */
package com.talbevan.client.rsp.obj;

public class JkxProtocalDOCTORSRes extends JkxResponseBase {
	private String JOBTITLE;
	private String NAME;
	private String MOBILE;
	public String getJOBTITLE() {
		return JOBTITLE;
	}
	public void setJOBTITLE(String jOBTITLE) {
		JOBTITLE = jOBTITLE;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getMOBILE() {
		return MOBILE;
	}
	public void setMOBILE(String mOBILE) {
		MOBILE = mOBILE;
	}
}
