/*
 * Serializable device-settings record of 20 string fields, each with a plain getter and setter.
 * Fields such as FALL_ENABLE, HEARTRATE_ENABLE and TRACK_ENABLE, and THESHOLD_HEARTRATE_H and
 * THESHOLD_HEARTRATE_L, are all stored as text. The class neither interprets nor validates them,
 * and a null simply means the field was never set.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxDeviceManagementResponse extends JkxResponseBase implements Serializable {
	private String DEVICE_TYPE;
	/**
	 * The _ENABLE fields are strings, not booleans, so a caller must match their exact text and
	 * must handle a null field before calling methods on it.
	 */
	private String FALL_ENABLE;
	/**
	 * FREQUENCY_HEARTRATE carries no unit or range check here; any conversion to a number happens
	 * outside this class.
	 */
	private String FREQUENCY_HEARTRATE;
	private String HEARTRATE_ENABLE;
	private String ID;
	/**
	 * Keeping IMEI as a string preserves any leading zeros that a numeric type would drop.
	 */
	private String IMEI;
	private String INCOMING_RESTRICTION;
	private String PEDOMETER_ENABLE;
	private String POWER_DOWN_ENABLE;
	private String PROFILE;
	private String SIM_PHONE;
	private String SLEEP_ENABLE;
	/**
	 * SLEEP_PERIOD_BEGIN and SLEEP_PERIOD_END are independent strings; nothing compares them, so a
	 * reversed pair is stored as given.
	 */
	private String SLEEP_PERIOD_BEGIN;
	private String SLEEP_PERIOD_END;
	private String SOFTWARE_VERSION;
	/**
	 * SOS_DIAL_CYCLE_TIMES and STEP_OBJECTIVE hold text only. If a caller treats them as numbers,
	 * "08" and "8" compare unequal as strings yet parse to the same value.
	 */
	private String SOS_DIAL_CYCLE_TIMES;
	private String STEP_OBJECTIVE;
	/**
	 * THESHOLD_HEARTRATE_H and THESHOLD_HEARTRATE_L are set independently, and no check compares
	 * them, so either order is stored as given.
	 */
	private String THESHOLD_HEARTRATE_H;
	private String THESHOLD_HEARTRATE_L;
	private String TRACK_ENABLE;

	public String getDEVICE_TYPE() {
		return DEVICE_TYPE;
	}

	public void setDEVICE_TYPE(String DEVICE_TYPE) {
		this.DEVICE_TYPE = DEVICE_TYPE;
	}

	public String getFALL_ENABLE() {
		return FALL_ENABLE;
	}

	public void setFALL_ENABLE(String FALL_ENABLE) {
		this.FALL_ENABLE = FALL_ENABLE;
	}

	public String getFREQUENCY_HEARTRATE() {
		return FREQUENCY_HEARTRATE;
	}

	public void setFREQUENCY_HEARTRATE(String FREQUENCY_HEARTRATE) {
		this.FREQUENCY_HEARTRATE = FREQUENCY_HEARTRATE;
	}

	public String getHEARTRATE_ENABLE() {
		return HEARTRATE_ENABLE;
	}

	public void setHEARTRATE_ENABLE(String HEARTRATE_ENABLE) {
		this.HEARTRATE_ENABLE = HEARTRATE_ENABLE;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getIMEI() {
		return IMEI;
	}

	public void setIMEI(String IMEI) {
		this.IMEI = IMEI;
	}

	public String getINCOMING_RESTRICTION() {
		return INCOMING_RESTRICTION;
	}

	public void setINCOMING_RESTRICTION(String INCOMING_RESTRICTION) {
		this.INCOMING_RESTRICTION = INCOMING_RESTRICTION;
	}

	public String getPEDOMETER_ENABLE() {
		return PEDOMETER_ENABLE;
	}

	public void setPEDOMETER_ENABLE(String PEDOMETER_ENABLE) {
		this.PEDOMETER_ENABLE = PEDOMETER_ENABLE;
	}

	public String getPOWER_DOWN_ENABLE() {
		return POWER_DOWN_ENABLE;
	}

	public void setPOWER_DOWN_ENABLE(String POWER_DOWN_ENABLE) {
		this.POWER_DOWN_ENABLE = POWER_DOWN_ENABLE;
	}

	public String getPROFILE() {
		return PROFILE;
	}

	public void setPROFILE(String PROFILE) {
		this.PROFILE = PROFILE;
	}

	public String getSIM_PHONE() {
		return SIM_PHONE;
	}

	public void setSIM_PHONE(String SIM_PHONE) {
		this.SIM_PHONE = SIM_PHONE;
	}

	public String getSLEEP_ENABLE() {
		return SLEEP_ENABLE;
	}

	public void setSLEEP_ENABLE(String SLEEP_ENABLE) {
		this.SLEEP_ENABLE = SLEEP_ENABLE;
	}

	public String getSLEEP_PERIOD_BEGIN() {
		return SLEEP_PERIOD_BEGIN;
	}

	public void setSLEEP_PERIOD_BEGIN(String SLEEP_PERIOD_BEGIN) {
		this.SLEEP_PERIOD_BEGIN = SLEEP_PERIOD_BEGIN;
	}

	public String getSLEEP_PERIOD_END() {
		return SLEEP_PERIOD_END;
	}

	public void setSLEEP_PERIOD_END(String SLEEP_PERIOD_END) {
		this.SLEEP_PERIOD_END = SLEEP_PERIOD_END;
	}

	public String getSOFTWARE_VERSION() {
		return SOFTWARE_VERSION;
	}

	public void setSOFTWARE_VERSION(String SOFTWARE_VERSION) {
		this.SOFTWARE_VERSION = SOFTWARE_VERSION;
	}

	public String getSOS_DIAL_CYCLE_TIMES() {
		return SOS_DIAL_CYCLE_TIMES;
	}

	public void setSOS_DIAL_CYCLE_TIMES(String SOS_DIAL_CYCLE_TIMES) {
		this.SOS_DIAL_CYCLE_TIMES = SOS_DIAL_CYCLE_TIMES;
	}

	public String getSTEP_OBJECTIVE() {
		return STEP_OBJECTIVE;
	}

	public void setSTEP_OBJECTIVE(String STEP_OBJECTIVE) {
		this.STEP_OBJECTIVE = STEP_OBJECTIVE;
	}

	public String getTHESHOLD_HEARTRATE_H() {
		return THESHOLD_HEARTRATE_H;
	}

	public void setTHESHOLD_HEARTRATE_H(String THESHOLD_HEARTRATE_H) {
		this.THESHOLD_HEARTRATE_H = THESHOLD_HEARTRATE_H;
	}

	public String getTHESHOLD_HEARTRATE_L() {
		return THESHOLD_HEARTRATE_L;
	}

	public void setTHESHOLD_HEARTRATE_L(String THESHOLD_HEARTRATE_L) {
		this.THESHOLD_HEARTRATE_L = THESHOLD_HEARTRATE_L;
	}

	public String getTRACK_ENABLE() {
		return TRACK_ENABLE;
	}

	/**
	 * Like every setter here, setTRACK_ENABLE replaces the previous value outright, and passing
	 * null clears it.
	 */
	public void setTRACK_ENABLE(String TRACK_ENABLE) {
		this.TRACK_ENABLE = TRACK_ENABLE;
	}

}
