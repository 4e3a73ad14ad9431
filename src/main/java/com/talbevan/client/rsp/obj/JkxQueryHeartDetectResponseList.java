/*
 * Holds detection records in PAGE. setPAGE swaps in the caller's list whole, unlike the appending
 * setmList methods elsewhere.
 */
package com.talbevan.client.rsp.obj;

import java.util.List;

public class JkxQueryHeartDetectResponseList extends JkxResponseBase {
	private List<JkxQueryHeartDetectResponse> PAGE;

	public List<JkxQueryHeartDetectResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(List<JkxQueryHeartDetectResponse> PAGE) {
		this.PAGE = PAGE;
	}

}
