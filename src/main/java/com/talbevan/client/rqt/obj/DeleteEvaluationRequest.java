/*
 * A request with one String field, DC_ID, stored and returned unchanged.
 */
package com.talbevan.client.rqt.obj;

public class DeleteEvaluationRequest extends JkxRequsetBase {

	private String DC_ID;

	public String getDC_ID() {
		return DC_ID;
	}

	public void setDC_ID(String dC_ID) {
		DC_ID = dC_ID;
	}

}
