/*
 * Eight text fields for one payment record, each with a plain accessor: department, hospital,
 * order and pay times, two pay order identifiers, an amount and a status.
 */
package com.talbevan.client.rsp.obj;

public class JkxZJKOutpatientPaymentReponse extends JkxResponseBase {
	private String department;
	private String hospital;
	/**
	 * orderTime and payTime are independent raw text, and nothing checks that one comes before the
	 * other.
	 */
	private String orderTime;
	/**
	 * payOrderId and payOrderNo are separate fields and neither is derived from the other, so
	 * setting one leaves the other null.
	 */
	private String payOrderId;
	private String payOrderNo;
	private String payTime;
	/**
	 * realCount is text, so parse it before any arithmetic, because comparing "9" with "10" as
	 * strings puts 10 first.
	 */
	private String realCount;
	private String recordStatus;

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getPayOrderId() {
		return payOrderId;
	}

	public void setPayOrderId(String payOrderId) {
		this.payOrderId = payOrderId;
	}

	public String getPayOrderNo() {
		return payOrderNo;
	}

	public void setPayOrderNo(String payOrderNo) {
		this.payOrderNo = payOrderNo;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getRealCount() {
		return realCount;
	}

	public void setRealCount(String realCount) {
		this.realCount = realCount;
	}

	public String getRecordStatus() {
		return recordStatus;
	}

	public void setRecordStatus(String recordStatus) {
		this.recordStatus = recordStatus;
	}

}
