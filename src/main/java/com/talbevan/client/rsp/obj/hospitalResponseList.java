package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * PAGE is null until set, and the getter returns the same ArrayList, so changes a caller makes
 * show in this object.
 */
public class hospitalResponseList extends JkxResponseBase {
	private ArrayList<hospitalResponse> PAGE;

	public ArrayList<hospitalResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<hospitalResponse> PAGE) {
		this.PAGE = PAGE;
	}

}
