package com.talbevan.client.rsp.obj;

import java.io.Serializable;

/**
 * Implements Serializable, so every field must stay serializable. All of them are String.
 */
public class DoctorAdviceResponse implements Serializable {
	/**
	 * Fields have package access, so classes in this package can read or write them directly and
	 * bypass the setters.
	 */
	String TIME;
	String D_ID;
	String ID;
	String D_NAME;
	String D_IMG;
	String ADVICE;
	String D_SFCODE;

	String E_STATUS;
	/**
	 * @return the tIME
	 */
	public String getTIME() {
		return TIME;
	}
	/**
	 * @param tIME the tIME to set
	 */
	public void setTIME(String tIME) {
		// Setter parameters differ from the fields only in case, so the bare name on the left is
		// the field.
		TIME = tIME;
	}
	/**
	 * @return the d_ID
	 */
	public String getD_ID() {
		return D_ID;
	}
	/**
	 * @param d_ID the d_ID to set
	 */
	public void setD_ID(String d_ID) {
		D_ID = d_ID;
	}
	/**
	 * @return the iD
	 */
	public String getID() {
		return ID;
	}
	/**
	 * @param iD the iD to set
	 */
	public void setID(String iD) {
		ID = iD;
	}
	/**
	 * @return the d_NAME
	 */
	public String getD_NAME() {
		return D_NAME;
	}
	/**
	 * @param d_NAME the d_NAME to set
	 */
	public void setD_NAME(String d_NAME) {
		D_NAME = d_NAME;
	}
	/**
	 * @return the d_IMG
	 */
	public String getD_IMG() {
		return D_IMG;
	}
	/**
	 * @param d_IMG the d_IMG to set
	 */
	public void setD_IMG(String d_IMG) {
		D_IMG = d_IMG;
	}
	/**
	 * @return the aDVICE
	 */
	public String getADVICE() {
		return ADVICE;
	}
	/**
	 * @param aDVICE the aDVICE to set
	 */
	public void setADVICE(String aDVICE) {
		ADVICE = aDVICE;
	}
	/**
	 * @return the e_STATUS
	 */
	public String getE_STATUS() {
		return E_STATUS;
	}
	/**
	 * @param e_STATUS the e_STATUS to set
	 */
	public void setE_STATUS(String e_STATUS) {
		E_STATUS = e_STATUS;
	}
	/**
	 * @return the d_SFCODE
	 */
	public String getD_SFCODE() {
		return D_SFCODE;
	}
	/**
	 * @param d_SFCODE the d_SFCODE to set
	 */
	public void setD_SFCODE(String d_SFCODE) {
		D_SFCODE = d_SFCODE;
	}

	
}
