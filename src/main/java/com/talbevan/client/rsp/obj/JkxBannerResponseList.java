package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * banner列表数据
 *
 */
public class JkxBannerResponseList  extends JkxResponseBase{

	private ArrayList<JkxBannerResponse> PAGE;

	/**
	 * @return the pAGE
	 */
	public ArrayList<JkxBannerResponse> getPAGE() {
		// Returns the live list, or null when never set.
		return PAGE;
	}

	/**
	 * @param pAGE the pAGE to set
	 */
	public void setPAGE(ArrayList<JkxBannerResponse> pAGE) {
		PAGE = pAGE;
	}
	
	
	
}
