/*
 * Wraps one page of self-check records as a list set whole through setPAGE. The list is null until
 * set.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 自助检测记录:response list
 * 
 */
public class JkxSelfHelpDetailResponselist {

	/**
	 * 数据集合
	 */
	private ArrayList<JkxSelfHelpDetailResponse> PAGE;

	public ArrayList<JkxSelfHelpDetailResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxSelfHelpDetailResponse> pAGE) {
		PAGE = pAGE;
	}

}
