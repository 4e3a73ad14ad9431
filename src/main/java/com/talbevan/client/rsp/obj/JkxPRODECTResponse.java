/*
 * Holds a price, number, frequency and name as strings, and implements Serializable so instances
 * can be written and read through Java serialization.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxPRODECTResponse implements Serializable {
	/**
	 * The fixed serialVersionUID keeps earlier serialized instances readable after compatible
	 * changes; changing it makes them fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -7269001255455153628L;

	private String PRICE;
	private String NUM;
	private String FREQUENCY;
	private String NAME;

	public String getPRICE() {
		return PRICE;
	}

	public void setPRICE(String value) {
		this.PRICE = value;
	}

	public String getNUM() {
		return NUM;
	}

	public void setNUM(String value) {
		this.NUM = value;
	}

	public String getFREQUENCY() {
		return FREQUENCY;
	}

	public void setFREQUENCY(String value) {
		this.FREQUENCY = value;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String value) {
		this.NAME = value;
	}
}
