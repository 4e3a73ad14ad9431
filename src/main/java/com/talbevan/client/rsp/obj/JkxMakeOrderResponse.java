/*
 * Plain holder for an order result: order id, receiver name and time, effective time, institution,
 * product category and a person's name. Both times are strings with no format enforced here, so
 * callers must parse them before any date arithmetic or ordering. It does not extend
 * JkxResponseBase, so it carries none of those shared response fields.
 */
package com.talbevan.client.rsp.obj;

public class JkxMakeOrderResponse {
	private String ORDER_ID;// 订单id
	private String RECEIVE_NAME;// 接单人
	private String RECEIVE_TIME;// 接单时间
	private String TIME_POINT;// 签约生效时间
	private String HOS_NAME;// 机构名称
	private String PCATE_NAME;// 产品名称
	private String NS_NAME;// 姓名
	
	public String getORDER_ID() {
		return ORDER_ID;
	}
	public void setORDER_ID(String oRDER_ID) {
		ORDER_ID = oRDER_ID;
	}
	public String getRECEIVE_NAME() {
		return RECEIVE_NAME;
	}
	public void setRECEIVE_NAME(String rECEIVE_NAME) {
		RECEIVE_NAME = rECEIVE_NAME;
	}
	public String getRECEIVE_TIME() {
		return RECEIVE_TIME;
	}
	public void setRECEIVE_TIME(String rECEIVE_TIME) {
		RECEIVE_TIME = rECEIVE_TIME;
	}
	public String getTIME_POINT() {
		return TIME_POINT;
	}
	public void setTIME_POINT(String tIME_POINT) {
		TIME_POINT = tIME_POINT;
	}
	public String getHOS_NAME() {
		return HOS_NAME;
	}
	public void setHOS_NAME(String hOS_NAME) {
		HOS_NAME = hOS_NAME;
	}
	public String getPCATE_NAME() {
		return PCATE_NAME;
	}
	public void setPCATE_NAME(String pCATE_NAME) {
		PCATE_NAME = pCATE_NAME;
	}
	public String getNS_NAME() {
		return NS_NAME;
	}
	public void setNS_NAME(String nS_NAME) {
		NS_NAME = nS_NAME;
	}
	
	

}
