/*
 * Holds one page of order entries in PAGE, a list of the nested PAGEBean type, each made of ten
 * text fields. setPAGE replaces the list whole with the caller's reference.
 */
package com.talbevan.client.rsp.obj;

import java.util.List;

public class JkxZJKOrderListResponse extends JkxResponseBase {
	/**
	 * With the field named PAGE, the accessors are getPAGE and setPAGE. The java.beans rule leaves
	 * all-capital names unchanged, so the derived property is PAGE.
	 */
	private List<PAGEBean> PAGE;

	public List<PAGEBean> getPAGE() {
		return PAGE;
	}

	public void setPAGE(List<PAGEBean> PAGE) {
		this.PAGE = PAGE;
	}

	/**
	 * Static nested, so a PAGEBean can be created without an outer JkxZJKOrderListResponse, and it
	 * carries no link back to the page that holds it.
	 */
	public static class PAGEBean {
		private String ctime;
		private String id;
		/**
		 * odStatus, payStatus and orderFlow are independent texts, and nothing here keeps them in
		 * step with each other.
		 */
		private String odStatus;
		private String orderFlow;
		private String payStatus;
		/**
		 * price is text, so totals across entries must parse each value and handle null.
		 */
		private String price;
		private String receiveDate;
		private String receiveName;
		private String shopId;
		private String shopName;

		public String getCtime() {
			return ctime;
		}

		public void setCtime(String ctime) {
			this.ctime = ctime;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getOdStatus() {
			return odStatus;
		}

		public void setOdStatus(String odStatus) {
			this.odStatus = odStatus;
		}

		public String getOrderFlow() {
			return orderFlow;
		}

		public void setOrderFlow(String orderFlow) {
			this.orderFlow = orderFlow;
		}

		public String getPayStatus() {
			return payStatus;
		}

		public void setPayStatus(String payStatus) {
			this.payStatus = payStatus;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getReceiveDate() {
			return receiveDate;
		}

		public void setReceiveDate(String receiveDate) {
			this.receiveDate = receiveDate;
		}

		public String getReceiveName() {
			return receiveName;
		}

		public void setReceiveName(String receiveName) {
			this.receiveName = receiveName;
		}

		public String getShopId() {
			return shopId;
		}

		public void setShopId(String shopId) {
			this.shopId = shopId;
		}

		public String getShopName() {
			return shopName;
		}

		public void setShopName(String shopName) {
			this.shopName = shopName;
		}

	}

}
