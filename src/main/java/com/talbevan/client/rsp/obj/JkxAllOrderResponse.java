/*
 * Serializable order record made of 28 string fields covering agent, doctor, guardian, hospital,
 * timing, product and receiver details. Every accessor is a plain get or set on one field with no
 * conversion, so values such as mOrderLat, mOrderLng and mProductPrice stay as received text, and
 * a null means the field was never set. JkxAllOrderResponseList collects these records one at a
 * time through its appending setter.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxAllOrderResponse extends JkxResponseBase implements Serializable {
	/**
	 * Accessor names keep the m prefix, so mAgentName is reached through getmAgentName and
	 * setmAgentName; any code that looks accessors up by name must use these exact spellings.
	 */
	private String mAgentName;
	/**
	 * mDOCTOR_NAME mixes the prefix with an upper-case name, and its accessors keep that spelling:
	 * getmDOCTOR_NAME and setmDOCTOR_NAME.
	 */
	private String mDOCTOR_NAME;
	/**
	 * The three guardian fields are independent, so setting one leaves the others untouched and a
	 * partly filled guardian is possible.
	 */
	private String mGuardianMobile;
	private String mGuardianName;
	private String mGuardianSfcode;
	private String mHospitalId;
	private String mHospitalName;
	/**
	 * mInEtime and mInStime are plain strings with no ordering check between them; comparing them
	 * needs parsing by the caller.
	 */
	private String mInEtime;
	private String mInStime;
	private String mOrderFlow;
	private String mOrderId;
	/**
	 * mOrderLat and mOrderLng are stored as text, so a caller needing numbers must parse them; a
	 * null or non-numeric value is not rejected here.
	 */
	private String mOrderLat;
	private String mOrderLng;
	/**
	 * mOrderStatus is opaque text; the class defines no set of allowed values.
	 */
	private String mOrderStatus;
	private String mPcateName;
	private String mPiNum;
	private String mProductId;
	private String mProductName;
	/**
	 * mProductPrice is text, so no rounding or currency handling happens here: "12.50" comes back
	 * exactly as "12.50".
	 */
	private String mProductPrice;
	private String mProductTime;
	private String mProductType;
	private String mReceiveAddr;
	/**
	 * mReceiveAge is held as a string rather than a number, so an empty string and null stay
	 * distinct and neither fails here.
	 */
	private String mReceiveAge;
	private String mReceiveCradNum;
	private String mReceiveGender;
	private String mReceiveMobile;
	private String mReceiveName;
	private String mReceiveSfcode;

	/**
	 * Returns the stored reference directly, which is null until setmAgentName is called.
	 */
	public String getmAgentName() {
		return mAgentName;
	}

	public void setmAgentName(String mAgentName) {
		this.mAgentName = mAgentName;
	}

	public String getmDOCTOR_NAME() {
		return mDOCTOR_NAME;
	}

	public void setmDOCTOR_NAME(String mDOCTOR_NAME) {
		this.mDOCTOR_NAME = mDOCTOR_NAME;
	}

	public String getmGuardianMobile() {
		return mGuardianMobile;
	}

	public void setmGuardianMobile(String mGuardianMobile) {
		this.mGuardianMobile = mGuardianMobile;
	}

	public String getmGuardianName() {
		return mGuardianName;
	}

	public void setmGuardianName(String mGuardianName) {
		this.mGuardianName = mGuardianName;
	}

	public String getmGuardianSfcode() {
		return mGuardianSfcode;
	}

	public void setmGuardianSfcode(String mGuardianSfcode) {
		this.mGuardianSfcode = mGuardianSfcode;
	}

	public String getmHospitalId() {
		return mHospitalId;
	}

	public void setmHospitalId(String mHospitalId) {
		this.mHospitalId = mHospitalId;
	}

	public String getmHospitalName() {
		return mHospitalName;
	}

	public void setmHospitalName(String mHospitalName) {
		this.mHospitalName = mHospitalName;
	}

	public String getmInEtime() {
		return mInEtime;
	}

	public void setmInEtime(String mInEtime) {
		this.mInEtime = mInEtime;
	}

	public String getmInStime() {
		return mInStime;
	}

	public void setmInStime(String mInStime) {
		this.mInStime = mInStime;
	}

	public String getmOrderFlow() {
		return mOrderFlow;
	}

	public void setmOrderFlow(String mOrderFlow) {
		this.mOrderFlow = mOrderFlow;
	}

	public String getmOrderId() {
		return mOrderId;
	}

	public void setmOrderId(String mOrderId) {
		this.mOrderId = mOrderId;
	}

	public String getmOrderLat() {
		return mOrderLat;
	}

	public void setmOrderLat(String mOrderLat) {
		this.mOrderLat = mOrderLat;
	}

	public String getmOrderLng() {
		return mOrderLng;
	}

	public void setmOrderLng(String mOrderLng) {
		this.mOrderLng = mOrderLng;
	}

	public String getmOrderStatus() {
		return mOrderStatus;
	}

	public void setmOrderStatus(String mOrderStatus) {
		this.mOrderStatus = mOrderStatus;
	}

	public String getmPcateName() {
		return mPcateName;
	}

	public void setmPcateName(String mPcateName) {
		this.mPcateName = mPcateName;
	}

	public String getmPiNum() {
		return mPiNum;
	}

	public void setmPiNum(String mPiNum) {
		this.mPiNum = mPiNum;
	}

	public String getmProductId() {
		return mProductId;
	}

	public void setmProductId(String mProductId) {
		this.mProductId = mProductId;
	}

	public String getmProductName() {
		return mProductName;
	}

	public void setmProductName(String mProductName) {
		this.mProductName = mProductName;
	}

	public String getmProductPrice() {
		return mProductPrice;
	}

	public void setmProductPrice(String mProductPrice) {
		this.mProductPrice = mProductPrice;
	}

	public String getmProductTime() {
		return mProductTime;
	}

	public void setmProductTime(String mProductTime) {
		this.mProductTime = mProductTime;
	}

	public String getmProductType() {
		return mProductType;
	}

	public void setmProductType(String mProductType) {
		this.mProductType = mProductType;
	}

	public String getmReceiveAddr() {
		return mReceiveAddr;
	}

	public void setmReceiveAddr(String mReceiveAddr) {
		this.mReceiveAddr = mReceiveAddr;
	}

	public String getmReceiveAge() {
		return mReceiveAge;
	}

	public void setmReceiveAge(String mReceiveAge) {
		this.mReceiveAge = mReceiveAge;
	}

	public String getmReceiveCradNum() {
		return mReceiveCradNum;
	}

	public void setmReceiveCradNum(String mReceiveCradNum) {
		this.mReceiveCradNum = mReceiveCradNum;
	}

	public String getmReceiveGender() {
		return mReceiveGender;
	}

	public void setmReceiveGender(String mReceiveGender) {
		this.mReceiveGender = mReceiveGender;
	}

	public String getmReceiveMobile() {
		return mReceiveMobile;
	}

	public void setmReceiveMobile(String mReceiveMobile) {
		this.mReceiveMobile = mReceiveMobile;
	}

	public String getmReceiveName() {
		return mReceiveName;
	}

	public void setmReceiveName(String mReceiveName) {
		this.mReceiveName = mReceiveName;
	}

	public String getmReceiveSfcode() {
		return mReceiveSfcode;
	}

	/**
	 * Like every setter here, this one overwrites without validation, so passing null clears the
	 * value.
	 */
	public void setmReceiveSfcode(String mReceiveSfcode) {
		this.mReceiveSfcode = mReceiveSfcode;
	}

}
