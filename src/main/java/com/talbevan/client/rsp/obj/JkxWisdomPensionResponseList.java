/*
 * Wraps carer contacts as a list in PAGE under JkxResponseBase; PAGE stays null until setPAGE
 * stores one.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxWisdomPensionResponseList extends JkxResponseBase {
	private ArrayList<JkxWisdomPensionResponse> PAGE;

	public ArrayList<JkxWisdomPensionResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxWisdomPensionResponse> pAGE) {
		PAGE = pAGE;
	}
}
