/*
 * Holds a keyword, a code and a latitude/longitude pair as Strings, each with a direct getter and
 * setter.
 */
package com.talbevan.client.rqt.obj;

/**
 * @ClassName: JkxNetPointRequest
 * @Description: 服务点
 */
public class JkxNetPointRequest extends JkxRequsetBase {
	private String KEYWORD;
	private String CODE;
	/**
	 * Coordinates are text, so no parsing, range check (such as -90 to 90 for latitude) or pairing
	 * rule is applied; one may be set without the other.
	 */
	private String LATITUDE;
	private String LONGITUDE;

	public String getLONGITUDE() {
		return LONGITUDE;
	}

	public void setLONGITUDE(String lONGITUDE) {
		LONGITUDE = lONGITUDE;
	}

	public String getLATITUDE() {
		return LATITUDE;
	}

	public void setLATITUDE(String lATITUDE) {
		LATITUDE = lATITUDE;
	}

	public String getCODE() {
		return CODE;
	}

	public void setCODE(String cODE) {
		CODE = cODE;
	}

	public String getKEYWORD() {
		return KEYWORD;
	}

	public void setKEYWORD(String kEYWORD) {
		KEYWORD = kEYWORD;
	}

}
