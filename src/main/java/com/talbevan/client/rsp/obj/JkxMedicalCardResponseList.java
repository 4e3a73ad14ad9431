/*
 * Wraps a list of medical cards under PAGE. The list is null until set and is kept by reference.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxMedicalCardResponseList {
	private ArrayList<JkxMedicalCardResponse> PAGE;

	public ArrayList<JkxMedicalCardResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxMedicalCardResponse> pAGE) {
		PAGE = pAGE;
	}
	
	
}
