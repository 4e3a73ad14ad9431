/*
 * Holds six string values with plain accessors. Instances are the element type of the BAGS list in
 * JkxCSMemberResponse.
 */
package com.talbevan.client.rsp.obj;

public class JkxCSBagsResponse extends JkxResponseBase {

	private String SSPI_ID;
	/**
	 * PRICE is kept as a string, so any arithmetic needs the caller to parse it and to handle null
	 * or non-numeric text.
	 */
	private String PRICE;
	private String SP_NAME;
	private String SP_ID;
	/**
	 * IS_DEFAULT is also a string. Nothing here compares it to a value, so callers decide how to
	 * read it.
	 */
	private String IS_DEFAULT;
	private String baseagency_id;

	public String getSSPI_ID() {
		return SSPI_ID;
	}

	public void setSSPI_ID(String value) {
		this.SSPI_ID = value;
	}

	public String getPRICE() {
		return PRICE;
	}

	public void setPRICE(String value) {
		this.PRICE = value;
	}

	public String getSP_NAME() {
		return SP_NAME;
	}

	public void setSP_NAME(String value) {
		this.SP_NAME = value;
	}

	public String getSP_ID() {
		return SP_ID;
	}

	public void setSP_ID(String value) {
		this.SP_ID = value;
	}

	public String getIS_DEFAULT() {
		return IS_DEFAULT;
	}

	public void setIS_DEFAULT(String value) {
		this.IS_DEFAULT = value;
	}

	public String getBaseagency_id() {
		return baseagency_id;
	}

	/**
	 * The parameter shares the field's name, so the this. prefix is what makes the assignment
	 * reach the field.
	 */
	public void setBaseagency_id(String baseagency_id) {
		this.baseagency_id = baseagency_id;
	}
}
