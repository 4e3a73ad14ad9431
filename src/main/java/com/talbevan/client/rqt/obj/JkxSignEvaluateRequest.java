/*
 * Carries an evaluation as seven String fields: content, score, type, ID, D_ID and coordinates,
 * each with a direct getter and setter. Nothing links or checks the fields, so unset ones stay
 * null.
 */
package com.talbevan.client.rqt.obj;

public class JkxSignEvaluateRequest extends JkxRequsetBase {
	private String CONTENT;
	private String D_ID;
	private String ID;
	private String LATITUDE;
	private String LONGITUDE;
	/**
	 * A String, so a score such as "5" is kept as text and no range is enforced here.
	 */
	private String SCORE;
	private String TYPE;
	

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String value) {
		this.TYPE = value;
	}

	public String getID() {
		return ID;
	}

	public void setID(String value) {
		this.ID = value;
	}

	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String value) {
		this.CONTENT = value;
	}

	public String getSCORE() {
		return SCORE;
	}

	public void setSCORE(String value) {
		this.SCORE = value;
	}

	public String getD_ID() {
		return D_ID;
	}

	public void setD_ID(String value) {
		this.D_ID = value;
	}

	public String getLONGITUDE() {
		return LONGITUDE;
	}

	public void setLONGITUDE(String value) {
		this.LONGITUDE = value;
	}

	public String getLATITUDE() {
		return LATITUDE;
	}

	public void setLATITUDE(String value) {
		this.LATITUDE = value;
	}
}
