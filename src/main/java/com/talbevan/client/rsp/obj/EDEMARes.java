package com.talbevan.client.rsp.obj;

/**
 * Holds one string value. It is null until the setter is called.
 */
public class EDEMARes {

	private String TENDERNESS;

	/**
	 * @return the TENDERNESS
	 */
	public String getTENDERNESS() {
		return TENDERNESS;
	}

	/**
	 * @param TENDERNESS
	 *            the TENDERNESS to set
	 */
	public void setTENDERNESS(String TENDERNESS) {
		this.TENDERNESS = TENDERNESS;
	}

}
