/*
 * Carries comboCode and shopId strings plus the inherited base fields, both stored unchanged.
 */
package com.talbevan.client.rqt.obj;

public class JkxZJKTJTCDetailRequest extends JkxRequsetBase {
	private String comboCode;
	private String shopId;

	public String getComboCode() {
		return comboCode;
	}

	public void setComboCode(String comboCode) {
		this.comboCode = comboCode;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

}
