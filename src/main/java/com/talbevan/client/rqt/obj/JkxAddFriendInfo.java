/*
 * Holds fifteen String fields for a request, each with a getter and setter that store and return
 * the value unchanged; unset fields stay null. Fourteen fields use an m prefix that the accessor
 * names keep, as in getmFriendName, while IS_ADULT is upper case with getIS_ADULT.
 */
package com.talbevan.client.rqt.obj;

/**
 * 添加或者编辑亲友的类
 * 
 */
public class JkxAddFriendInfo extends JkxRequsetBase {

	// 成员类型
	private String mFriendType;
	// 亲友id
	private String mFriendId;
	// 姓名
	private String mFriendName;
	// 身份证号
	private String mFriendSfCode;
	// 手机号
	private String mFriendMobile;
	// 卡号
	private String mFriendCardNum;
	// 成员年龄
	private String mFriendAge;
	// 住址
	private String mFriendAddr;
	// 性别
	private String mFriendGender;
	// 婚姻状况
	private String mFriendMaritalStatus;
	// 监护人姓名
	private String mGuardianName;
	// 监护人身份证
	private String mGuardianSfCode;
	// 监护人电话
	private String mGuardianMobile;
	// 出生日期
	private String mBirthDay;

	/**
	 * Kept apart from mFriendAge and mBirthDay; nothing here derives one from another, so callers
	 * must keep them consistent.
	 */
	private String IS_ADULT;

	public String getIS_ADULT() {
		return IS_ADULT;
	}

	public void setIS_ADULT(String iS_ADULT) {
		IS_ADULT = iS_ADULT;
	}

	public String getmBirthDay() {
		return mBirthDay;
	}

	public void setmBirthDay(String mBirthDay) {
		this.mBirthDay = mBirthDay;
	}

	public String getmFriendId() {
		return mFriendId;
	}

	public void setmFriendId(String mFriendId) {
		this.mFriendId = mFriendId;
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

	public String getmFriendMobile() {
		return mFriendMobile;
	}

	public void setmFriendMobile(String mFriendMobile) {
		this.mFriendMobile = mFriendMobile;
	}

	public String getmFriendCardNum() {
		return mFriendCardNum;
	}

	public void setmFriendCardNum(String mFriendCardNum) {
		this.mFriendCardNum = mFriendCardNum;
	}

	/**
	 * The age is a String, not a number, so no range is enforced and any text is accepted.
	 */
	public String getmFriendAge() {
		return mFriendAge;
	}

	public void setmFriendAge(String mFriendAge) {
		this.mFriendAge = mFriendAge;
	}

	public String getmFriendAddr() {
		return mFriendAddr;
	}

	public void setmFriendAddr(String mFriendAddr) {
		this.mFriendAddr = mFriendAddr;
	}

	public String getmFriendGender() {
		return mFriendGender;
	}

	public void setmFriendGender(String mFriendGender) {
		this.mFriendGender = mFriendGender;
	}

	public String getmFriendMaritalStatus() {
		return mFriendMaritalStatus;
	}

	public void setmFriendMaritalStatus(String mFriendMaritalStatus) {
		this.mFriendMaritalStatus = mFriendMaritalStatus;
	}

	public String getmGuardianName() {
		return mGuardianName;
	}

	public void setmGuardianName(String mGuardianName) {
		this.mGuardianName = mGuardianName;
	}

	public String getmGuardianMobile() {
		return mGuardianMobile;
	}

	public void setmGuardianMobile(String mGuardianMobile) {
		this.mGuardianMobile = mGuardianMobile;
	}

	public String getmGuardianSfCode() {
		return mGuardianSfCode;
	}

	public void setmGuardianSfCode(String mGuardianSfCode) {
		this.mGuardianSfCode = mGuardianSfCode;
	}

	public String getmFriendType() {
		return mFriendType;
	}

	/**
	 * mFriendType is free text; this class defines no allowed values.
	 */
	public void setmFriendType(String mFriendType) {
		this.mFriendType = mFriendType;
	}

}
