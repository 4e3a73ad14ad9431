/*
 * Serializable holder for a payment order's details: status, detail address, order number,
 * service, department, doctor and three amount fields, all kept as strings. Getters and setters
 * pass values through unchanged, so formatting and arithmetic on amounts are left to callers.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxPaymentSlipResponse implements Serializable {
	private String ORDER_STATUS;// 订单状态
	private String DETAIL_URL;// 统一订单查询详情地址，直接显示到app上
	private String PAY_ORDER_NO;// 支付订单号
	private String NAME;// 服务名称
	private String DEPARTMENT;// 科室
	private String DOCTOR_NAME;
	/**
	 * The three amounts are strings, so a caller must parse them before comparing or subtracting.
	 * Nothing here ties REAL_COUNT to PAY_COUNT minus FREE_COUNT.
	 */
	private String PAY_COUNT;// 支付金额
	private String FREE_COUNT;// 优惠金额
	private String REAL_COUNT;// 实际支付
	/**
	 * Order time has no fixed format in this class; it is stored as received.
	 */
	private String ORDER_TIME;

	
	public String getORDER_STATUS() {
		return ORDER_STATUS;
	}


	public void setORDER_STATUS(String oRDER_STATUS) {
		ORDER_STATUS = oRDER_STATUS;
	}


	public String getDETAIL_URL() {
		return DETAIL_URL;
	}


	public void setDETAIL_URL(String dETAIL_URL) {
		DETAIL_URL = dETAIL_URL;
	}


	public String getPAY_ORDER_NO() {
		return PAY_ORDER_NO;
	}


	public void setPAY_ORDER_NO(String pAY_ORDER_NO) {
		PAY_ORDER_NO = pAY_ORDER_NO;
	}


	public String getNAME() {
		return NAME;
	}


	public void setNAME(String nAME) {
		NAME = nAME;
	}


	public String getDEPARTMENT() {
		return DEPARTMENT;
	}


	public void setDEPARTMENT(String dEPARTMENT) {
		DEPARTMENT = dEPARTMENT;
	}


	public String getDOCTOR_NAME() {
		return DOCTOR_NAME;
	}


	/**
	 * Unlike the other setters this one qualifies the field with this, but the effect is the same
	 * plain assignment.
	 */
	public void setDOCTOR_NAME(String doctor_name) {
		this.DOCTOR_NAME = doctor_name;
	}


	public String getPAY_COUNT() {
		return PAY_COUNT;
	}


	public void setPAY_COUNT(String pAY_COUNT) {
		PAY_COUNT = pAY_COUNT;
	}


	public String getFREE_COUNT() {
		return FREE_COUNT;
	}


	public void setFREE_COUNT(String fREE_COUNT) {
		FREE_COUNT = fREE_COUNT;
	}


	public String getREAL_COUNT() {
		return REAL_COUNT;
	}


	public void setREAL_COUNT(String rEAL_COUNT) {
		REAL_COUNT = rEAL_COUNT;
	}


	public String getORDER_TIME() {
		return ORDER_TIME;
	}


	public void setORDER_TIME(String oRDER_TIME) {
		ORDER_TIME = oRDER_TIME;
	}
}
