/*
 * Holds the detail of one record: ten text fields plus a list of nested ServiceBean entries, on
 * top of the paging fields inherited from JkxResponseBase. Every value, including dates and
 * quantities, is kept as an unparsed String and stays null until its setter is called. No method
 * here checks or converts anything.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxPerformanceRecordDetailResponse extends JkxResponseBase {
	private String chargeType;
	private String content;
	private String docSignImg;
	private String orgName;
	private String resName;
	private String resSignImg;
	private String result;
	/**
	 * Declared as the concrete ArrayList rather than List, so setService only accepts an
	 * ArrayList. A caller holding any other List type must copy it into one first.
	 */
	private ArrayList<ServiceBean> service;
	private String serviceDate;
	private String serviceNo;
	private String serviceType;

	public String getChargeType() {
		return chargeType;
	}

	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDocSignImg() {
		return docSignImg;
	}

	public void setDocSignImg(String docSignImg) {
		this.docSignImg = docSignImg;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	public String getResSignImg() {
		return resSignImg;
	}

	public void setResSignImg(String resSignImg) {
		this.resSignImg = resSignImg;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public ArrayList<ServiceBean> getService() {
		return service;
	}

	/**
	 * Stores the caller's list reference as it is, so later changes made through either reference
	 * show up in the other. Passing null clears the entries.
	 */
	public void setService(ArrayList<ServiceBean> service) {
		this.service = service;
	}

	public String getServiceDate() {
		return serviceDate;
	}

	public void setServiceDate(String serviceDate) {
		this.serviceDate = serviceDate;
	}

	public String getServiceNo() {
		return serviceNo;
	}

	public void setServiceNo(String serviceNo) {
		this.serviceNo = serviceNo;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	/**
	 * Static nested, so entries are created without an enclosing response object. Each entry is
	 * nine independent text fields and carries no link back to the record that lists it.
	 */
	public static class ServiceBean {
		private String itemDosage;
		private String itemDosageUnit;
		private String itemName;
		/**
		 * Quantity, dosage and day count all arrive as text, so any arithmetic on them needs
		 * parsing by the caller. The caller must also handle null and non-numeric values.
		 */
		private String itemQuantity;
		private String itemUsage;
		private String orderDays;
		private String targetName;
		private String targetValue;
		private String writeMode;

		public String getItemDosage() {
			return itemDosage;
		}

		public void setItemDosage(String itemDosage) {
			this.itemDosage = itemDosage;
		}

		public String getItemDosageUnit() {
			return itemDosageUnit;
		}

		public void setItemDosageUnit(String itemDosageUnit) {
			this.itemDosageUnit = itemDosageUnit;
		}

		public String getItemName() {
			return itemName;
		}

		public void setItemName(String itemName) {
			this.itemName = itemName;
		}

		public String getItemQuantity() {
			return itemQuantity;
		}

		public void setItemQuantity(String itemQuantity) {
			this.itemQuantity = itemQuantity;
		}

		public String getItemUsage() {
			return itemUsage;
		}

		public void setItemUsage(String itemUsage) {
			this.itemUsage = itemUsage;
		}

		public String getOrderDays() {
			return orderDays;
		}

		public void setOrderDays(String orderDays) {
			this.orderDays = orderDays;
		}

		public String getTargetName() {
			return targetName;
		}

		public void setTargetName(String targetName) {
			this.targetName = targetName;
		}

		public String getTargetValue() {
			return targetValue;
		}

		public void setTargetValue(String targetValue) {
			this.targetValue = targetValue;
		}

		public String getWriteMode() {
			return writeMode;
		}

		public void setWriteMode(String writeMode) {
			this.writeMode = writeMode;
		}

	}

}
