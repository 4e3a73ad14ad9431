/*
 * Holds a List of JkxFindDoctorResponse records; setPAGE swaps in the given list reference, null
 * included.
 */
package com.talbevan.client.rsp.obj;

import java.util.List;

public class JkxFindDoctorResponseList extends JkxResponseBase {
	private List<JkxFindDoctorResponse> PAGE;

	public List<JkxFindDoctorResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(List<JkxFindDoctorResponse> PAGE) {
		this.PAGE = PAGE;
	}

}
