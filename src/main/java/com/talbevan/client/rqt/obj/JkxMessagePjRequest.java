/*
 * Pairs a DC_RATE string with a DC_CONTENT string; the rate is kept as text, so no numeric range
 * is checked here.
 */
package com.talbevan.client.rqt.obj;

/**
 * @ClassName: JkxMessagePjRequest
 */
public class JkxMessagePjRequest extends JkxRequsetBase {

	private String DC_RATE;
	private String DC_CONTENT;

	public String getDC_RATE() {
		return DC_RATE;
	}

	public void setDC_RATE(String dC_RATE) {
		DC_RATE = dC_RATE;
	}

	public String getDC_CONTENT() {
		return DC_CONTENT;
	}

	public void setDC_CONTENT(String dC_CONTENT) {
		DC_CONTENT = dC_CONTENT;
	}

}
