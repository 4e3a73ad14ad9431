/*
 * Wraps a page of JkxOPPlayResponse entries; setPAGE swaps in the given list reference instead of
 * appending to the current one.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 返回的OPPlayResponse
 * 
 */
public class JkxOPPlayResponseList extends JkxResponseBase{
	private ArrayList<JkxOPPlayResponse> PAGE;

	public ArrayList<JkxOPPlayResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxOPPlayResponse> value) {
		this.PAGE = value;
	}
}
