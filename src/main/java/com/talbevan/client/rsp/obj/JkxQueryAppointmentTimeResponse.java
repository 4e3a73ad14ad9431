/*
 * Holds one product entry as thirteen strings, with no base class, and is grouped into lists by
 * JkxQueryAppointmentTimeResponseList. Every getter returns what its setter stored, or null if
 * unset, and nothing is parsed or validated.
 */
package com.talbevan.client.rsp.obj;

/**
 * 查询预约时间返回实体
 *
 */
public class JkxQueryAppointmentTimeResponse {
	//商品ID
	private String mDoctorProductId;
	/**
	 * Kept apart from the product ID and never cross-checked against it.
	 */
	private String mDoctorShopId;
	//商品状态
	private String mDoctorProductIN_STATUS;
	//商品分类ID
	private String  mDoctorPcateId;
	//商品分类名称
	private String  mDoctorProductName;	
	//名称(显示项)
	private String mDoctorInCty;
	//剩余(显示项)
	private String mDoctorInSurplus;
	
	/**
	 * Like the fields above, these hold unparsed text, so a price or time arrives exactly as it
	 * was set.
	 */
	private String  mDoctorPcateName;
	private String  mDoctorProductDesc;
	/**
	 * Price stays a string, so callers doing arithmetic must parse it and handle null or malformed
	 * text themselves.
	 */
	private String  mDoctorProductPrice;
	private String  mDoctorProductExt;
	/**
	 * Separate from mDoctorProductPeriod below; this class derives neither value from the other.
	 */
	private String  mDoctorProductTime;
	//有效时长(显示项) time
	private String  mDoctorProductPeriod;
	
	/**
	 * The IN_STATUS suffix is part of the method name, so renaming it breaks any caller that uses
	 * it.
	 */
	public String getmDoctorProductIN_STATUS() {
		return mDoctorProductIN_STATUS;
	}
	public void setmDoctorProductIN_STATUS(String mDoctorProductIN_STATUS) {
		this.mDoctorProductIN_STATUS = mDoctorProductIN_STATUS;
	}
	public String getmDoctorProductId() {
		return mDoctorProductId;
	}
	public void setmDoctorProductId(String mDoctorProductId) {
		this.mDoctorProductId = mDoctorProductId;
	}
	public String getmDoctorShopId() {
		return mDoctorShopId;
	}
	public void setmDoctorShopId(String mDoctorShopId) {
		this.mDoctorShopId = mDoctorShopId;
	}
	public String getmDoctorPcateId() {
		return mDoctorPcateId;
	}
	public void setmDoctorPcateId(String mDoctorPcateId) {
		this.mDoctorPcateId = mDoctorPcateId;
	}
	public String getmDoctorProductName() {
		return mDoctorProductName;
	}
	public void setmDoctorProductName(String mDoctorProductName) {
		this.mDoctorProductName = mDoctorProductName;
	}
	public String getmDoctorInCty() {
		return mDoctorInCty;
	}
	public void setmDoctorInCty(String mDoctorInCty) {
		this.mDoctorInCty = mDoctorInCty;
	}
	/**
	 * The remaining amount is text, so compare it numerically only after parsing; null means it
	 * was never set.
	 */
	public String getmDoctorInSurplus() {
		return mDoctorInSurplus;
	}
	public void setmDoctorInSurplus(String mDoctorInSurplus) {
		this.mDoctorInSurplus = mDoctorInSurplus;
	}
	public String getmDoctorPcateName() {
		return mDoctorPcateName;
	}
	public void setmDoctorPcateName(String mDoctorPcateName) {
		this.mDoctorPcateName = mDoctorPcateName;
	}
	public String getmDoctorProductDesc() {
		return mDoctorProductDesc;
	}
	public void setmDoctorProductDesc(String mDoctorProductDesc) {
		this.mDoctorProductDesc = mDoctorProductDesc;
	}
	public String getmDoctorProductPrice() {
		return mDoctorProductPrice;
	}
	public void setmDoctorProductPrice(String mDoctorProductPrice) {
		this.mDoctorProductPrice = mDoctorProductPrice;
	}
	public String getmDoctorProductExt() {
		return mDoctorProductExt;
	}
	public void setmDoctorProductExt(String mDoctorProductExt) {
		this.mDoctorProductExt = mDoctorProductExt;
	}
	public String getmDoctorProductTime() {
		return mDoctorProductTime;
	}
	public void setmDoctorProductTime(String mDoctorProductTime) {
		this.mDoctorProductTime = mDoctorProductTime;
	}
	/**
	 * Returned as stored; no unit or duration conversion is done here.
	 */
	public String getmDoctorProductPeriod() {
		return mDoctorProductPeriod;
	}
	public void setmDoctorProductPeriod(String mDoctorProductPeriod) {
		this.mDoctorProductPeriod = mDoctorProductPeriod;
	}
	
}
