/*
 * Wraps the PAGE list of JkxGetOrderDetailResponse items; the list is stored and returned by
 * reference and is null until set.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxGetOrderDetailResponseList extends JkxResponseBase {
	private ArrayList<JkxGetOrderDetailResponse> PAGE;

	public ArrayList<JkxGetOrderDetailResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxGetOrderDetailResponse> PAGE) {
		this.PAGE = PAGE;
	}

}
