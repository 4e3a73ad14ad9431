/*
 * Serializable wrapper around a list of JkxServiceBagResponse entries; the setter keeps the
 * caller's list and the getter returns that same list, or null if it was never set.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class JkxServiceBagResponseList implements Serializable{

	private static final long serialVersionUID = 1L;
	private ArrayList<JkxServiceBagResponse> PAGE;

	public ArrayList<JkxServiceBagResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxServiceBagResponse> pAGE) {
		PAGE = pAGE;
	}

}
