/*
 * Holds twenty-three String settings on top of JkxRequsetBase, each in a private field with one
 * getter and one setter. There is no constructor, default or validation. Every field is null until
 * set, a setter stores the given reference as is (null, empty or repeated values included), and
 * the getter returns it unchanged. Setters can run in any order and any number of times, and the
 * last value set is the one read back. Flag-like *_ENABLE values, thresholds and frequencies all
 * stay text, so their format is fixed only by whoever reads them.
 */
package com.talbevan.client.rqt.obj;

public class JkxDeviceManagementRequest extends JkxRequsetBase{
	/**
	 * DEVICE_ID, IMEI, ID and MEMBER_ID are separate fields and none is filled from another, so
	 * setting one leaves the rest as they were.
	 */
	private String DEVICE_ID;
	private String SOFTWARE_VERSION;
	private String PROFILE;
	private String TRACK_ENABLE;
	private String HEARTRATE_ENABLE;
	private String PEDOMETER_ENABLE;
	private String ID;
	/**
	 * Low heart-rate threshold kept as text; nothing here parses it or compares it with
	 * THESHOLD_HEARTRATE_H, so the pair is kept exactly as given.
	 */
	private String THESHOLD_HEARTRATE_L;
	private String SLEEP_ENABLE;
	private String MEMBER_ID;
	/**
	 * SLEEP_PERIOD_END and SLEEP_PERIOD_BEGIN are independent Strings, with no time parsing and no
	 * check on their order.
	 */
	private String SLEEP_PERIOD_END;
	private String FREQUENCY_HEARTRATE;
	private String INCOMING_RESTRICTION;
	private String SIM_PHONE;
	private String POWER_DOWN_ENABLE;
	private String IMEI;
	/**
	 * FALL_ENABLE, like the other *_ENABLE fields, is a String rather than a boolean, so "1",
	 * "true" and "" are all stored and read back exactly as set.
	 */
	private String FALL_ENABLE; 
	private String THESHOLD_HEARTRATE_H;
	private String STEP_OBJECTIVE;
	private String SLEEP_PERIOD_BEGIN;
	private String FREQUENCY_STEP;
	private String DEVICE_TYPE;
	/**
	 * A count held as text: setting "3" returns the same String "3", so callers parse it
	 * themselves if they need a number.
	 */
	private String SOS_DIAL_CYCLE_TIMES;
	public String getMEMBER_ID() {
		return MEMBER_ID;
	}
	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}
	public String getSOS_DIAL_CYCLE_TIMES() {
		return SOS_DIAL_CYCLE_TIMES;
	}
	public void setSOS_DIAL_CYCLE_TIMES(String sOS_DIAL_CYCLE_TIMES) {
		SOS_DIAL_CYCLE_TIMES = sOS_DIAL_CYCLE_TIMES;
	}
	public String getFREQUENCY_STEP() {
		return FREQUENCY_STEP;
	}
	public void setFREQUENCY_STEP(String fREQUENCY_STEP) {
		FREQUENCY_STEP = fREQUENCY_STEP;
	}
	public String getSLEEP_PERIOD_BEGIN() {
		return SLEEP_PERIOD_BEGIN;
	}
	public void setSLEEP_PERIOD_BEGIN(String sLEEP_PERIOD_BEGIN) {
		SLEEP_PERIOD_BEGIN = sLEEP_PERIOD_BEGIN;
	}
	public String getDEVICE_TYPE() {
		return DEVICE_TYPE;
	}
	public void setDEVICE_TYPE(String dEVICE_TYPE) {
		DEVICE_TYPE = dEVICE_TYPE;
	}
	public String getSTEP_OBJECTIVE() {
		return STEP_OBJECTIVE;
	}
	public void setSTEP_OBJECTIVE(String sTEP_OBJECTIVE) {
		STEP_OBJECTIVE = sTEP_OBJECTIVE;
	}
	public String getIMEI() {
		return IMEI;
	}
	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}
	public String getSLEEP_PERIOD_END() {
		return SLEEP_PERIOD_END;
	}
	public void setSLEEP_PERIOD_END(String sLEEP_PERIOD_END) {
		SLEEP_PERIOD_END = sLEEP_PERIOD_END;
	}
	public String getFREQUENCY_HEARTRATE() {
		return FREQUENCY_HEARTRATE;
	}
	public void setFREQUENCY_HEARTRATE(String fREQUENCY_HEARTRATE) {
		FREQUENCY_HEARTRATE = fREQUENCY_HEARTRATE;
	}
	public String getINCOMING_RESTRICTION() {
		return INCOMING_RESTRICTION;
	}
	public void setINCOMING_RESTRICTION(String iNCOMING_RESTRICTION) {
		INCOMING_RESTRICTION = iNCOMING_RESTRICTION;
	}
	public String getSIM_PHONE() {
		return SIM_PHONE;
	}
	public void setSIM_PHONE(String sIM_PHONE) {
		SIM_PHONE = sIM_PHONE;
	}
	public String getPOWER_DOWN_ENABLE() {
		return POWER_DOWN_ENABLE;
	}
	public void setPOWER_DOWN_ENABLE(String pOWER_DOWN_ENABLE) {
		POWER_DOWN_ENABLE = pOWER_DOWN_ENABLE;
	}
	public String getFALL_ENABLE() {
		return FALL_ENABLE;
	}
	public void setFALL_ENABLE(String fALL_ENABLE) {
		FALL_ENABLE = fALL_ENABLE;
	}
	public String getSLEEP_ENABLE() {
		return SLEEP_ENABLE;
	}
	public void setSLEEP_ENABLE(String sLEEP_ENABLE) {
		SLEEP_ENABLE = sLEEP_ENABLE;
	}
	public String getTHESHOLD_HEARTRATE_H() {
		return THESHOLD_HEARTRATE_H;
	}
	public void setTHESHOLD_HEARTRATE_H(String tHESHOLD_HEARTRATE_H) {
		THESHOLD_HEARTRATE_H = tHESHOLD_HEARTRATE_H;
	}
	public String getDEVICE_ID() {
		return DEVICE_ID;
	}
	public void setDEVICE_ID(String dEVICE_ID) {
		DEVICE_ID = dEVICE_ID;
	}
	public String getSOFTWARE_VERSION() {
		return SOFTWARE_VERSION;
	}
	public void setSOFTWARE_VERSION(String sOFTWARE_VERSION) {
		SOFTWARE_VERSION = sOFTWARE_VERSION;
	}
	public String getTRACK_ENABLE() {
		return TRACK_ENABLE;
	}
	public void setTRACK_ENABLE(String tRACK_ENABLE) {
		TRACK_ENABLE = tRACK_ENABLE;
	}
	public String getHEARTRATE_ENABLE() {
		return HEARTRATE_ENABLE;
	}
	public void setHEARTRATE_ENABLE(String hEARTRATE_ENABLE) {
		HEARTRATE_ENABLE = hEARTRATE_ENABLE;
	}
	public String getPEDOMETER_ENABLE() {
		return PEDOMETER_ENABLE;
	}
	public void setPEDOMETER_ENABLE(String pEDOMETER_ENABLE) {
		PEDOMETER_ENABLE = pEDOMETER_ENABLE;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getTHESHOLD_HEARTRATE_L() {
		return THESHOLD_HEARTRATE_L;
	}
	public void setTHESHOLD_HEARTRATE_L(String tHESHOLD_HEARTRATE_L) {
		THESHOLD_HEARTRATE_L = tHESHOLD_HEARTRATE_L;
	}
	public String getPROFILE() {
		return PROFILE;
	}
	public void setPROFILE(String pROFILE) {
		PROFILE = pROFILE;
	}
	
}
