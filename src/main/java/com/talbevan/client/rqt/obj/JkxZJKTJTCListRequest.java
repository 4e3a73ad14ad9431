/*
 * Carries two date strings and a shopId string plus the inherited base fields. Nothing here checks
 * the date format or that startDate precedes endDate.
 */
package com.talbevan.client.rqt.obj;

public class JkxZJKTJTCListRequest extends JkxRequsetBase {
	private String endDate;
	private String shopId;
	private String startDate;

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

}
