/*
 * Wraps a list of child vaccination pages in PAGE, which stays null until setPAGE stores one.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxVaccinationPageListResponse extends JkxResponseBase {
    private ArrayList<JkxVaccinationPageResponse> PAGE;

	public ArrayList<JkxVaccinationPageResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxVaccinationPageResponse> pAGE) {
		PAGE = pAGE;
	}
}
