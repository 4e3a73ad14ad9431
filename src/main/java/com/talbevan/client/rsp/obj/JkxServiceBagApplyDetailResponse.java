/*
 * Holds the detail of one application: ten text fields, such as status, times and doctor details,
 * plus a list of SpsBean entries, each with a name and a price.
 */
package com.talbevan.client.rsp.obj;

import java.util.List;

public class JkxServiceBagApplyDetailResponse extends JkxResponseBase {
	/**
	 * The java.beans naming rule leaves names whose first two letters are capitals unchanged, so
	 * getAStatus yields the property AStatus, not aStatus.
	 */
	private String AStatus;
	/**
	 * applyTime, auditTime and dtime are independent text fields. Nothing orders them or checks
	 * that the audit time follows the apply time.
	 */
	private String applyTime;
	private String auditTime;
	private String docJobtitle;
	private String docName;
	private String docPhoto;
	private String dtime;
	private String orgName;
	private String reason;
	private List<SpsBean> sps;
	private String teamName;

	public String getAStatus() {
		return AStatus;
	}

	public void setAStatus(String AStatus) {
		this.AStatus = AStatus;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(String auditTime) {
		this.auditTime = auditTime;
	}

	public String getDocJobtitle() {
		return docJobtitle;
	}

	public void setDocJobtitle(String docJobtitle) {
		this.docJobtitle = docJobtitle;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getDocPhoto() {
		return docPhoto;
	}

	public void setDocPhoto(String docPhoto) {
		this.docPhoto = docPhoto;
	}

	public String getDtime() {
		return dtime;
	}

	public void setDtime(String dtime) {
		this.dtime = dtime;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public List<SpsBean> getSps() {
		return sps;
	}

	/**
	 * Stores the caller's list reference, so later edits through that reference change this
	 * response too; null clears the entries.
	 */
	public void setSps(List<SpsBean> sps) {
		this.sps = sps;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public static class SpsBean {
		/**
		 * price is text, so summing entries needs parsing: "10" + "5" as strings gives "105", not
		 * 15.
		 */
		private String price;
		private String spName;

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getSpName() {
			return spName;
		}

		public void setSpName(String spName) {
			this.spName = spName;
		}

	}

}
