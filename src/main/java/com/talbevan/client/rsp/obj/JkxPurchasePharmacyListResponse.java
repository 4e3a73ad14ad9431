/*
 * Holds a page of pharmacy entries beside the base response fields; the setter stores the caller's
 * list itself, uncopied.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 购药-药店列表信息
 */
public class JkxPurchasePharmacyListResponse extends JkxResponseBase {

	/** 购药-药店列表信息 */
	private ArrayList<JkxPurchasePharmacyResponse> PAGE;

	public ArrayList<JkxPurchasePharmacyResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxPurchasePharmacyResponse> value) {
		this.PAGE = value;
	}

}
