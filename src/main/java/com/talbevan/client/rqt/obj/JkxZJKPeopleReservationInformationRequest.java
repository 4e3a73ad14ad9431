/*
 * Carries fourteen String values for one request, plus the inherited paging fields and flags.
 * Every setter stores its argument unchanged, and no field is required, parsed or cross-checked. A
 * caller can therefore send values that disagree with each other, and must build them consistently
 * before sending.
 */
package com.talbevan.client.rqt.obj;

public class JkxZJKPeopleReservationInformationRequest extends JkxRequsetBase {
	private String comboCode;
	private String comboName;
	/**
	 * comboPrice is text, so no numeric parsing, rounding or formatting happens here. A value such
	 * as "199.00" travels exactly as written.
	 */
	private String comboPrice;
	/**
	 * The g-prefixed name, mobile and sfcode fields form a set parallel to the receive-prefixed
	 * ones. Both sets are independent, and setting one never fills the other.
	 */
	private String gMobile;
	private String gName;
	private String gSfcode;
	/**
	 * physicalDate is stored as given; its format is not checked.
	 */
	private String physicalDate;
	/**
	 * receiveAge and receiveBirthday are set separately, and nothing recomputes one from the
	 * other. Keeping them consistent is up to the caller.
	 */
	private String receiveAge;
	private String receiveBirthday;
	private String receiveGender;
	private String receiveMobile;
	private String receiveName;
	private String receiveSfcode;
	private String shopId;

	public String getComboCode() {
		return comboCode;
	}

	public void setComboCode(String comboCode) {
		this.comboCode = comboCode;
	}

	public String getComboName() {
		return comboName;
	}

	public void setComboName(String comboName) {
		this.comboName = comboName;
	}

	public String getComboPrice() {
		return comboPrice;
	}

	public void setComboPrice(String comboPrice) {
		this.comboPrice = comboPrice;
	}

	public String getgMobile() {
		return gMobile;
	}

	public void setgMobile(String gMobile) {
		this.gMobile = gMobile;
	}

	public String getgName() {
		return gName;
	}

	public void setgName(String gName) {
		this.gName = gName;
	}

	public String getgSfcode() {
		return gSfcode;
	}

	public void setgSfcode(String gSfcode) {
		this.gSfcode = gSfcode;
	}

	public String getPhysicalDate() {
		return physicalDate;
	}

	public void setPhysicalDate(String physicalDate) {
		this.physicalDate = physicalDate;
	}

	public String getReceiveAge() {
		return receiveAge;
	}

	public void setReceiveAge(String receiveAge) {
		this.receiveAge = receiveAge;
	}

	public String getReceiveBirthday() {
		return receiveBirthday;
	}

	public void setReceiveBirthday(String receiveBirthday) {
		this.receiveBirthday = receiveBirthday;
	}

	public String getReceiveGender() {
		return receiveGender;
	}

	public void setReceiveGender(String receiveGender) {
		this.receiveGender = receiveGender;
	}

	public String getReceiveMobile() {
		return receiveMobile;
	}

	public void setReceiveMobile(String receiveMobile) {
		this.receiveMobile = receiveMobile;
	}

	public String getReceiveName() {
		return receiveName;
	}

	public void setReceiveName(String receiveName) {
		this.receiveName = receiveName;
	}

	public String getReceiveSfcode() {
		return receiveSfcode;
	}

	public void setReceiveSfcode(String receiveSfcode) {
		this.receiveSfcode = receiveSfcode;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

}
