/*
 * Wraps PAGE, declared as List rather than ArrayList, so any List implementation can be stored.
 */
package com.talbevan.client.rsp.obj;

import java.util.List;

public class JkxGetOrbitResponseList extends JkxResponseBase {
	private List<JkxGetOrbitResponse> PAGE;

	public List<JkxGetOrbitResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(List<JkxGetOrbitResponse> PAGE) {
		this.PAGE = PAGE;
	}

}
