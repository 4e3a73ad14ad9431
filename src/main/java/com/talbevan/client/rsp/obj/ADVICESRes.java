/*
 * Serializable holder of five String values with plain getters and setters. It has the same shape
 * as ADVICEResponse except that an ID field replaces D_IMG. All values pass through unchanged.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class ADVICESRes implements Serializable {
	private String ADVICE;
	private String D_ID;
	private String D_NAME;
	private String E_STATUS;
	private String ID;

	public String getADVICE() {
		return ADVICE;
	}

	public void setADVICE(String ADVICE) {
		this.ADVICE = ADVICE;
	}

	public String getD_ID() {
		return D_ID;
	}

	public void setD_ID(String D_ID) {
		this.D_ID = D_ID;
	}

	public String getD_NAME() {
		return D_NAME;
	}

	public void setD_NAME(String D_NAME) {
		this.D_NAME = D_NAME;
	}

	public String getE_STATUS() {
		return E_STATUS;
	}

	public void setE_STATUS(String E_STATUS) {
		this.E_STATUS = E_STATUS;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

}
