/*
 * Two string fields are added to JkxRequsetBase, each null until its setter stores a value
 * unchanged.
 */
package com.talbevan.client.rqt.obj;

/**
 * 类的详细说明：预约日期
 */

public class JkxBookDateRequest extends JkxRequsetBase {
	private String SHOP_ID;
	/**
	 * Independent of SHOP_ID; no pairing between the two is checked.
	 */
	private String PCATE_ID;
	
	
	public String getSHOP_ID() {
		return SHOP_ID;
	}
	public void setSHOP_ID(String sHOP_ID) {
		SHOP_ID = sHOP_ID;
	}
	public String getPCATE_ID() {
		return PCATE_ID;
	}
	public void setPCATE_ID(String pCATE_ID) {
		PCATE_ID = pCATE_ID;
	}
	
}
