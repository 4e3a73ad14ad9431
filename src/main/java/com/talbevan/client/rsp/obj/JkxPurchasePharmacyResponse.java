/*
 * Holds one pharmacy entry as strings beside the base response fields; only getDISTANCE does work,
 * formatting the stored metre value for display.
 */
package com.talbevan.client.rsp.obj;

import java.text.DecimalFormat;

/**
 * 购药-药店信息
 */
public class JkxPurchasePharmacyResponse extends JkxResponseBase {

	/** 药店编码 */
	private String YDBM;
	/** 药店ID */
	private String ID;
	/** 药店距离 */
	private String DISTANCE;
	/** 药店地址 */
	private String ADDRESS;
	/** 药店名称 */
	private String NAME;
	/** 药店联系电话 */
	private String MOBILE;

	public String getYDBM() {
		return YDBM;
	}

	public void setYDBM(String value) {
		this.YDBM = value;
	}

	public String getID() {
		return ID;
	}

	public void setID(String value) {
		this.ID = value;
	}

	public String getDISTANCE() {
		// Missing, empty or literal "null" text is overwritten with "0" in the field itself, so
		// this getter changes state and later reads see "0".
		if (DISTANCE == null || DISTANCE.equals("null")
				|| DISTANCE.length() == 0) {
			DISTANCE = "0";
		}
		String distance = "";
		// Values above 1000 give kilometres to two decimals, e.g. "2500" becomes "2.50km";
		// anything else keeps the raw text plus "m", e.g. "1000m". Non-numeric text throws
		// NumberFormatException.
		if (Double.parseDouble(DISTANCE) > 1000) {
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			Double double1 = Double.parseDouble(DISTANCE) / 1000;
			String dd = decimalFormat.format(double1);
			distance = distance + dd + "km";
		} else {
			distance = distance + DISTANCE + "m";
		}
		return distance;
	}

	public void setDISTANCE(String value) {
		this.DISTANCE = value;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String value) {
		this.ADDRESS = value;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String value) {
		this.NAME = value;
	}

	public String getMOBILE() {
		return MOBILE;
	}

	public void setMOBILE(String value) {
		this.MOBILE = value;
	}

}
