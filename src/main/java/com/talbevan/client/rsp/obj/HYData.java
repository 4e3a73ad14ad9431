/*
 * Holds four String values with plain accessors. COUNT and TIME stay text, so callers must parse
 * them before using them as numbers or times.
 */
package com.talbevan.client.rsp.obj;

public class HYData {
	private String COUNT;
	private String ID;
	private String PERIOD;
	private String TIME;

	public String getCOUNT() {
		return COUNT;
	}

	public void setCOUNT(String COUNT) {
		this.COUNT = COUNT;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getPERIOD() {
		return PERIOD;
	}

	public void setPERIOD(String PERIOD) {
		this.PERIOD = PERIOD;
	}

	public String getTIME() {
		return TIME;
	}

	public void setTIME(String TIME) {
		this.TIME = TIME;
	}

}
