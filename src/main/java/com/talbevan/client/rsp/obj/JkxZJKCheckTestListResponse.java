/*
 * Four text fields for one list entry, id, departmentName, planName and reportDate, each with a
 * plain accessor.
 */
package com.talbevan.client.rsp.obj;

public class JkxZJKCheckTestListResponse extends JkxResponseBase {
	private String id;
	private String departmentName;
	private String planName;
	/**
	 * reportDate is raw text, so sorting entries by it as a string gives date order only if the
	 * format is fixed-width.
	 */
	private String reportDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getReportDate() {
		return reportDate;
	}

	public void setReportDate(String reportDate) {
		this.reportDate = reportDate;
	}

}
