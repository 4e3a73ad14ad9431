/*
 * Carries id and shopId strings plus the inherited base fields, both stored unchanged.
 */
package com.talbevan.client.rqt.obj;

public class JkxZJKOrderDetailRequest extends JkxRequsetBase {
	private String id;
	private String shopId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

}
