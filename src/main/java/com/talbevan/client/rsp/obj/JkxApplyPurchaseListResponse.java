package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 签字列表响应数据集合
 *
 */
public class JkxApplyPurchaseListResponse extends JkxResponseBase {
	
	private ArrayList<JkxApplyPurchaseResponse> PAGE;

	/**
	 * @return the pAGE
	 */
	public ArrayList<JkxApplyPurchaseResponse> getPAGE() {
		// Returns the live list, or null if never set; changes to it reach this object.
		return PAGE;
	}

	/**
	 * @param pAGE the pAGE to set
	 */
	public void setPAGE(ArrayList<JkxApplyPurchaseResponse> pAGE) {
		PAGE = pAGE;
	}

}
