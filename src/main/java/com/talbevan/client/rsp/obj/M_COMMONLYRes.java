/*
 * Carries general vital-sign readings (BMI, height, weight, pulse, temperature, breathing rate,
 * and left and right blood pressure), all as strings.
 */
package com.talbevan.client.rsp.obj;

public class M_COMMONLYRes {
	/**
	 * BMI is stored as given, not derived here from HEIGHT and WEIGHT, so the three values can
	 * disagree if set separately.
	 */
	private String BMI;

	public String getBMI() {
		return BMI;
	}

	public void setBMI(String bMI) {
		BMI = bMI;
	}

	private String BREATHINGRATE;

	public String getBREATHINGRATE() {
		return BREATHINGRATE;
	}

	public void setBREATHINGRATE(String BREATHINGRATE) {
		this.BREATHINGRATE = BREATHINGRATE;
	}

	private String TEMPERATURE;

	public String getTEMPERATURE() {
		return TEMPERATURE;
	}

	public void setTEMPERATURE(String TEMPERATURE) {
		this.TEMPERATURE = TEMPERATURE;
	}

	/**
	 * Blood pressure for each arm is a single string, so any split into two numbers happens
	 * outside this class.
	 */
	private String BP_LEFT;

	public String getBP_LEFT() {
		return BP_LEFT;
	}

	public void setBP_LEFT(String BP_LEFT) {
		this.BP_LEFT = BP_LEFT;
	}

	private String PULSE;

	public String getPULSE() {
		return PULSE;
	}

	public void setPULSE(String PULSE) {
		this.PULSE = PULSE;
	}

	private String BP_RIGHT;

	public String getBP_RIGHT() {
		return BP_RIGHT;
	}

	public void setBP_RIGHT(String BP_RIGHT) {
		this.BP_RIGHT = BP_RIGHT;
	}

	private String HEIGHT;

	public String getHEIGHT() {
		return HEIGHT;
	}

	public void setHEIGHT(String HEIGHT) {
		this.HEIGHT = HEIGHT;
	}

	private String WEIGHT;

	public String getWEIGHT() {
		return WEIGHT;
	}

	public void setWEIGHT(String WEIGHT) {
		this.WEIGHT = WEIGHT;
	}
}
