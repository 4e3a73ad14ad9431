/*
 * Stores four lung examination entries as strings. RALE_OTHER sits beside RALE as a separate
 * field, and nothing links or checks the two.
 */
package com.talbevan.client.rsp.obj;

public class LUNGRes {
	private String RALE_OTHER;

	public String getRALE_OTHER() {
		return RALE_OTHER;
	}

	public void setRALE_OTHER(String RALE_OTHER) {
		this.RALE_OTHER = RALE_OTHER;
	}

	/**
	 * BSOUND and BARRELCHEST are likewise unvalidated text, set independently.
	 */
	private String BSOUND;

	public String getBSOUND() {
		return BSOUND;
	}

	public void setBSOUND(String BSOUND) {
		this.BSOUND = BSOUND;
	}

	private String BARRELCHEST;

	public String getBARRELCHEST() {
		return BARRELCHEST;
	}

	public void setBARRELCHEST(String BARRELCHEST) {
		this.BARRELCHEST = BARRELCHEST;
	}

	private String RALE;

	public String getRALE() {
		return RALE;
	}

	public void setRALE(String RALE) {
		this.RALE = RALE;
	}
}
