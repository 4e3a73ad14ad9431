/*
 * Holds one LATITUDE/LONGITUDE pair as strings, both null until set; JkxGetOrbitResponseList
 * collects these in its PAGE list.
 */
package com.talbevan.client.rsp.obj;

public class JkxGetOrbitResponse extends JkxResponseBase {
	private String LATITUDE;
	private String LONGITUDE;

	public String getLATITUDE() {
		return LATITUDE;
	}

	public void setLATITUDE(String LATITUDE) {
		this.LATITUDE = LATITUDE;
	}

	public String getLONGITUDE() {
		return LONGITUDE;
	}

	public void setLONGITUDE(String LONGITUDE) {
		this.LONGITUDE = LONGITUDE;
	}

}
