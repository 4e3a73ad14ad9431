/*
 * Holds eight String values plus a nested ServiceBean with five more, all with plain accessors;
 * the field names here are camelCase. The nested object is reached through getService and stays
 * null until setService is called. Callers must check it before reading its fields.
 */
package com.talbevan.client.rsp.obj;

public class JkxMenZhenDetailResponse extends JkxResponseBase {
	/**
	 * chargeType and serviceType are strings, so callers compare their text; no allowed values are
	 * enforced here.
	 */
	private String chargeType;
	/**
	 * docSignImg and resSignImg are plain strings, stored without any decoding or check.
	 */
	private String docSignImg;
	private String resName;
	private String resSignImg;
	private String result;
	private ServiceBean service;
	/**
	 * serviceDate is kept as received; no date format is parsed.
	 */
	private String serviceDate;
	private String serviceNo;
	private String serviceType;

	public String getChargeType() {
		return chargeType;
	}

	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}

	public String getDocSignImg() {
		return docSignImg;
	}

	public void setDocSignImg(String docSignImg) {
		this.docSignImg = docSignImg;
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

	public ServiceBean getService() {
		return service;
	}

	public void setService(ServiceBean service) {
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
	 * Declared static, so it needs no enclosing JkxMenZhenDetailResponse and can be created on its
	 * own. Unlike DATASBean in JkxPayOrderStateResponse, it does not implement Serializable.
	 */
	public static class ServiceBean {
		/**
		 * Each of the five values is an independent string that stays null until its setter runs.
		 */
		private String illnessHistory;
		private String mainHistory;
		private String mainInfo;
		private String physical;
		private String supplementary;

		public String getIllnessHistory() {
			return illnessHistory;
		}

		public void setIllnessHistory(String illnessHistory) {
			this.illnessHistory = illnessHistory;
		}

		public String getMainHistory() {
			return mainHistory;
		}

		public void setMainHistory(String mainHistory) {
			this.mainHistory = mainHistory;
		}

		public String getMainInfo() {
			return mainInfo;
		}

		public void setMainInfo(String mainInfo) {
			this.mainInfo = mainInfo;
		}

		public String getPhysical() {
			return physical;
		}

		public void setPhysical(String physical) {
			this.physical = physical;
		}

		public String getSupplementary() {
			return supplementary;
		}

		public void setSupplementary(String supplementary) {
			this.supplementary = supplementary;
		}

	}

}
