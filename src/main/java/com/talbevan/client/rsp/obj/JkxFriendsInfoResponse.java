/*
 * Serializable friend record of 18 string fields and one boolean, mSelect. The strings pass
 * through plain accessors with no conversion. mSelect is a primitive flag that defaults to false
 * and uses the is-style getter ismSelect.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxFriendsInfoResponse extends JkxResponseBase implements Serializable {
	/**
	 * IS_ADULT and IS_ALLOW_INSERT are strings rather than booleans, so a caller must compare
	 * their exact text, and a null value is distinct from any text.
	 */
	private String IS_ADULT;
	private String IS_ALLOW_INSERT;
	private String SOUCE;
	private String mFriendAddr;
	/**
	 * mFriendAge and mFriendBirthDay are kept separately and never reconciled here, so they can
	 * disagree.
	 */
	private String mFriendAge;
	private String mFriendBirthDay;
	private String mFriendCardNum;
	private String mFriendGender;
	private String mFriendId;
	private String mFriendMaritalStatus;
	private String mFriendMobile;
	private String mFriendName;
	private String mFriendSfCode;
	private String mFriendType;
	/**
	 * These guardian fields mirror those in JkxAllOrderResponse, but the spelling differs: this
	 * class uses mGuardianSfCode with a capital C, while JkxAllOrderResponse uses mGuardianSfcode.
	 * Code copying between the two must map the names by hand.
	 */
	private String mGuardianMobile;
	private String mGuardianName;
	private String mGuardianSfCode;
	private String mNH_CODE;
	/**
	 * mSelect is the only field with a non-String type; as a primitive it starts false and can
	 * never be null.
	 */
	private boolean mSelect;

	public String getIS_ADULT() {
		return IS_ADULT;
	}

	public void setIS_ADULT(String IS_ADULT) {
		this.IS_ADULT = IS_ADULT;
	}

	public String getIS_ALLOW_INSERT() {
		return IS_ALLOW_INSERT;
	}

	public void setIS_ALLOW_INSERT(String IS_ALLOW_INSERT) {
		this.IS_ALLOW_INSERT = IS_ALLOW_INSERT;
	}

	public String getSOUCE() {
		return SOUCE;
	}

	public void setSOUCE(String SOUCE) {
		this.SOUCE = SOUCE;
	}

	public String getmFriendAddr() {
		return mFriendAddr;
	}

	public void setmFriendAddr(String mFriendAddr) {
		this.mFriendAddr = mFriendAddr;
	}

	public String getmFriendAge() {
		return mFriendAge;
	}

	public void setmFriendAge(String mFriendAge) {
		this.mFriendAge = mFriendAge;
	}

	public String getmFriendBirthDay() {
		return mFriendBirthDay;
	}

	public void setmFriendBirthDay(String mFriendBirthDay) {
		this.mFriendBirthDay = mFriendBirthDay;
	}

	public String getmFriendCardNum() {
		return mFriendCardNum;
	}

	public void setmFriendCardNum(String mFriendCardNum) {
		this.mFriendCardNum = mFriendCardNum;
	}

	public String getmFriendGender() {
		return mFriendGender;
	}

	public void setmFriendGender(String mFriendGender) {
		this.mFriendGender = mFriendGender;
	}

	public String getmFriendId() {
		return mFriendId;
	}

	public void setmFriendId(String mFriendId) {
		this.mFriendId = mFriendId;
	}

	public String getmFriendMaritalStatus() {
		return mFriendMaritalStatus;
	}

	public void setmFriendMaritalStatus(String mFriendMaritalStatus) {
		this.mFriendMaritalStatus = mFriendMaritalStatus;
	}

	public String getmFriendMobile() {
		return mFriendMobile;
	}

	public void setmFriendMobile(String mFriendMobile) {
		this.mFriendMobile = mFriendMobile;
	}

	public String getmFriendName() {
		return mFriendName;
	}

	public void setmFriendName(String mFriendName) {
		this.mFriendName = mFriendName;
	}

	public String getmFriendSfCode() {
		return mFriendSfCode;
	}

	public void setmFriendSfCode(String mFriendSfCode) {
		this.mFriendSfCode = mFriendSfCode;
	}

	public String getmFriendType() {
		return mFriendType;
	}

	public void setmFriendType(String mFriendType) {
		this.mFriendType = mFriendType;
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

	public String getmGuardianSfCode() {
		return mGuardianSfCode;
	}

	public void setmGuardianSfCode(String mGuardianSfCode) {
		this.mGuardianSfCode = mGuardianSfCode;
	}

	public String getmNH_CODE() {
		return mNH_CODE;
	}

	public void setmNH_CODE(String mNH_CODE) {
		this.mNH_CODE = mNH_CODE;
	}

	/**
	 * Returns false unless setmSelect(true) has been called, since the primitive field defaults to
	 * false.
	 */
	public boolean ismSelect() {
		return mSelect;
	}

	public void setmSelect(boolean mSelect) {
		this.mSelect = mSelect;
	}

}
