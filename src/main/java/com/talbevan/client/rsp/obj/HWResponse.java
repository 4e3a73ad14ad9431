/*
 * Serializable holder of three String values with plain accessors. HEIGHT_BMI is stored as given
 * rather than computed from HEIGHT_HEIGHT and HEIGHT_WEIGHT, so nothing keeps the three
 * consistent.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class HWResponse implements Serializable {
	private String HEIGHT_BMI;
	private String HEIGHT_HEIGHT;
	private String HEIGHT_WEIGHT;

	public String getHEIGHT_BMI() {
		return HEIGHT_BMI;
	}

	public void setHEIGHT_BMI(String HEIGHT_BMI) {
		this.HEIGHT_BMI = HEIGHT_BMI;
	}

	public String getHEIGHT_HEIGHT() {
		return HEIGHT_HEIGHT;
	}

	public void setHEIGHT_HEIGHT(String HEIGHT_HEIGHT) {
		this.HEIGHT_HEIGHT = HEIGHT_HEIGHT;
	}

	public String getHEIGHT_WEIGHT() {
		return HEIGHT_WEIGHT;
	}

	public void setHEIGHT_WEIGHT(String HEIGHT_WEIGHT) {
		this.HEIGHT_WEIGHT = HEIGHT_WEIGHT;
	}

}
