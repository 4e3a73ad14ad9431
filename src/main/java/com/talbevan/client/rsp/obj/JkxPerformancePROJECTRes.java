/*
 * One project within a performance detail, carrying target counts, fulfilment fields, a service
 * amount and a list of target entries that in turn hold values and options. Alongside the response
 * fields it keeps a client-side visibility flag that starts true. Counts such as TARGET_NUM and
 * FULFILL_TARGET_NUM are strings, so progress from "2" and "5" means parsing both to get 2 of 5.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class JkxPerformancePROJECTRes implements Serializable {

	private String FULFILL_TARGET_NUM;
	private String FULFILL_OBJECT;
	private String TARGET_NUM;
	private String TARGET_TYPE_ID;
	private String SPI_NAME;
	private String SSPI_SPI_ID;
	private String GESTATIONAL_WEEKS;
	private String SERVICE_AMOUNT;
	/**
	 * The IDs are stored as one string, and the class never splits or checks it.
	 */
	private String FULFILL_OBJECT_IDS;
	public String getFULFILL_TARGET_NUM() {
		return FULFILL_TARGET_NUM;
	}
	public void setFULFILL_TARGET_NUM(String fULFILL_TARGET_NUM) {
		FULFILL_TARGET_NUM = fULFILL_TARGET_NUM;
	}
	public String getFULFILL_OBJECT() {
		return FULFILL_OBJECT;
	}
	public void setFULFILL_OBJECT(String fULFILL_OBJECT) {
		FULFILL_OBJECT = fULFILL_OBJECT;
	}
	public String getTARGET_NUM() {
		return TARGET_NUM;
	}
	public void setTARGET_NUM(String tARGET) {
		TARGET_NUM = tARGET;
	}
	
	/**
	 * Defaults to true on construction, so a new entry is visible until setVisible(false) is
	 * called. It is not one of the upper-case response fields.
	 */
	private boolean isVisible = true;
	public boolean isVisible() {
		return isVisible;
	}
	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}
	/**
	 * Nested targets stay null until set, and the getter hands back the same list instance.
	 */
	private ArrayList<JkxPerformanceTARGETRes> TARGET;
	public String getTARGET_TYPE_ID() {
		return TARGET_TYPE_ID;
	}
	public void setTARGET_TYPE_ID(String tARGET_TYPE_ID) {
		TARGET_TYPE_ID = tARGET_TYPE_ID;
	}
	public String getSPI_NAME() {
		return SPI_NAME;
	}
	public void setSPI_NAME(String sPI_NAME) {
		SPI_NAME = sPI_NAME;
	}
	public String getSSPI_SPI_ID() {
		return SSPI_SPI_ID;
	}
	public void setSSPI_SPI_ID(String sSPI_SPI_ID) {
		SSPI_SPI_ID = sSPI_SPI_ID;
	}
	public String getGESTATIONAL_WEEKS() {
		return GESTATIONAL_WEEKS;
	}
	public void setGESTATIONAL_WEEKS(String gESTATIONAL_WEEKS) {
		GESTATIONAL_WEEKS = gESTATIONAL_WEEKS;
	}
	public String getSERVICE_AMOUNT() {
		return SERVICE_AMOUNT;
	}
	public void setSERVICE_AMOUNT(String sERVICE_AMOUNT) {
		SERVICE_AMOUNT = sERVICE_AMOUNT;
	}
	public ArrayList<JkxPerformanceTARGETRes> getTARGET() {
		return TARGET;
	}
	public void setTARGET(ArrayList<JkxPerformanceTARGETRes> tARGET) {
		TARGET = tARGET;
	}
	public String getFULFILL_OBJECT_IDS() {
		return FULFILL_OBJECT_IDS;
	}
	public void setFULFILL_OBJECT_IDS(String fULFILL_OBJECT_IDS) {
		FULFILL_OBJECT_IDS = fULFILL_OBJECT_IDS;
	}
	
}
