package com.talbevan.client.rsp.obj;

/**
 * 签字的购药申请详情
 * 
 */
public class JkxApplyPurchaseDetailResponse extends JkxResponseBase {

	/**
	 * 社区网格员姓名
	 */
	private String RESIDENT_NAME;
	
	/**
	 * 社区网格员电话
	 */
	private String RESIDENT_MOBILE;

	/**
	 * 医生姓名
	 */
	private String DOCTOR_NAME;

	/**
	 * 药店名称
	 */
	private String DRUGSTORE_NAME;

	/**
	 * 申请时间
	 */
	private String CTIME;

	/**
	 * 家庭住址
	 */
	private String PATIENT_ADDRESS;

	/**
	 * 用户名
	 */
	private String PATIENT_NAME;

	/**
	 * 性别
	 */
	private String PATIENT_GENDER;

	/**
	 * 年龄
	 */
	private String PATIENT_AGE;

	/**
	 * 手机号
	 */
	private String PATIENT_MOBILE;

	/**
	 * 身份证号
	 */
	private String PATIENT_SFCODE;

	/**
	 * 人员类型
	 */
	private String PATIENT_TYPE;

	/**
	 * 备注
	 */
	private String COMMENT;

	/**
	 * 药物过敏史
	 */
	private String HISTORY_DRUG_USE;

	/**
	 * 过往诊疗信息
	 */
	private String PREVIOUS_HISTORY;

	/**
	 * ID
	 */
	private String ID;

	/**
	 * Has no doc of its own; like every other field it is held as plain text, and nothing here
	 * checks or trims it.
	 */
	private String BASEAGENCY_NAME;
	
	/**
	 * 家属电话
	 */
	private String YDBM;

	/**
	 * @return the yDBM
	 */
	public String getYDBM() {
		// The field doc calls YDBM a family phone, but the value is kept exactly as received and
		// no format is checked.
		return YDBM;
	}

	/**
	 * @param yDBM the yDBM to set
	 */
	public void setYDBM(String yDBM) {
		// Stores the argument as is, so null or an empty string replaces any earlier value.
		YDBM = yDBM;
	}

	/**
	 * @return the rESIDENT_NAME
	 */
	public String getRESIDENT_NAME() {
		// RESIDENT_NAME and RESIDENT_MOBILE are set independently, so one may be filled while the
		// other stays null.
		return RESIDENT_NAME;
	}

	/**
	 * @param rESIDENT_NAME the rESIDENT_NAME to set
	 */
	public void setRESIDENT_NAME(String rESIDENT_NAME) {
		RESIDENT_NAME = rESIDENT_NAME;
	}

	/**
	 * @return the dOCTOR_NAME
	 */
	public String getDOCTOR_NAME() {
		return DOCTOR_NAME;
	}

	/**
	 * @param dOCTOR_NAME
	 *            the dOCTOR_NAME to set
	 */
	public void setDOCTOR_NAME(String dOCTOR_NAME) {
		this.DOCTOR_NAME = dOCTOR_NAME;
	}

	/**
	 * @return the dRUGSTORE_NAME
	 */
	public String getDRUGSTORE_NAME() {
		return DRUGSTORE_NAME;
	}

	/**
	 * @param dRUGSTORE_NAME
	 *            the dRUGSTORE_NAME to set
	 */
	public void setDRUGSTORE_NAME(String dRUGSTORE_NAME) {
		this.DRUGSTORE_NAME = dRUGSTORE_NAME;
	}

	/**
	 * @return the cTIME
	 */
	public String getCTIME() {
		// CTIME is a string and is not parsed here; any date format comes from the sender, and
		// callers must parse it themselves.
		return CTIME;
	}

	/**
	 * @param cTIME
	 *            the cTIME to set
	 */
	public void setCTIME(String cTIME) {
		this.CTIME = cTIME;
	}

	/**
	 * @return the pATIENT_ADDRESS
	 */
	public String getPATIENT_ADDRESS() {
		return PATIENT_ADDRESS;
	}

	/**
	 * @param pATIENT_ADDRESS
	 *            the pATIENT_ADDRESS to set
	 */
	public void setPATIENT_ADDRESS(String pATIENT_ADDRESS) {
		this.PATIENT_ADDRESS = pATIENT_ADDRESS;
	}

	/**
	 * @return the pATIENT_NAME
	 */
	public String getPATIENT_NAME() {
		return PATIENT_NAME;
	}

	/**
	 * @param pATIENT_NAME
	 *            the pATIENT_NAME to set
	 */
	public void setPATIENT_NAME(String pATIENT_NAME) {
		this.PATIENT_NAME = pATIENT_NAME;
	}

	/**
	 * @return the pATIENT_GENDER
	 */
	public String getPATIENT_GENDER() {
		return PATIENT_GENDER;
	}

	/**
	 * @param pATIENT_GENDER
	 *            the pATIENT_GENDER to set
	 */
	public void setPATIENT_GENDER(String pATIENT_GENDER) {
		this.PATIENT_GENDER = pATIENT_GENDER;
	}

	/**
	 * @return the pATIENT_AGE
	 */
	public String getPATIENT_AGE() {
		// PATIENT_AGE is text, not a number, so arithmetic needs a parse that can fail on empty or
		// non-numeric input.
		return PATIENT_AGE;
	}

	/**
	 * @param pATIENT_AGE
	 *            the pATIENT_AGE to set
	 */
	public void setPATIENT_AGE(String pATIENT_AGE) {
		this.PATIENT_AGE = pATIENT_AGE;
	}

	/**
	 * @return the pATIENT_MOBILE
	 */
	public String getPATIENT_MOBILE() {
		return PATIENT_MOBILE;
	}

	/**
	 * @param pATIENT_MOBILE
	 *            the pATIENT_MOBILE to set
	 */
	public void setPATIENT_MOBILE(String pATIENT_MOBILE) {
		this.PATIENT_MOBILE = pATIENT_MOBILE;
	}

	/**
	 * @return the pATIENT_SFCODE
	 */
	public String getPATIENT_SFCODE() {
		// The identity number, mobile and address are held unmasked in plain strings; any masking
		// has to happen where they are shown.
		return PATIENT_SFCODE;
	}

	/**
	 * @param pATIENT_SFCODE
	 *            the pATIENT_SFCODE to set
	 */
	public void setPATIENT_SFCODE(String pATIENT_SFCODE) {
		this.PATIENT_SFCODE = pATIENT_SFCODE;
	}

	/**
	 * @return the pATIENT_TYPE
	 */
	public String getPATIENT_TYPE() {
		return PATIENT_TYPE;
	}

	/**
	 * @param pATIENT_TYPE
	 *            the pATIENT_TYPE to set
	 */
	public void setPATIENT_TYPE(String pATIENT_TYPE) {
		this.PATIENT_TYPE = pATIENT_TYPE;
	}

	/**
	 * @return the cOMMENT
	 */
	public String getCOMMENT() {
		return COMMENT;
	}

	/**
	 * @param cOMMENT
	 *            the cOMMENT to set
	 */
	public void setCOMMENT(String cOMMENT) {
		this.COMMENT = cOMMENT;
	}

	/**
	 * @return the hISTORY_DRUG_USE
	 */
	public String getHISTORY_DRUG_USE() {
		return HISTORY_DRUG_USE;
	}

	/**
	 * @param hISTORY_DRUG_USE
	 *            the hISTORY_DRUG_USE to set
	 */
	public void setHISTORY_DRUG_USE(String hISTORY_DRUG_USE) {
		this.HISTORY_DRUG_USE = hISTORY_DRUG_USE;
	}

	/**
	 * @return the pREVIOUS_HISTORY
	 */
	public String getPREVIOUS_HISTORY() {
		return PREVIOUS_HISTORY;
	}

	/**
	 * @param pREVIOUS_HISTORY
	 *            the pREVIOUS_HISTORY to set
	 */
	public void setPREVIOUS_HISTORY(String pREVIOUS_HISTORY) {
		this.PREVIOUS_HISTORY = pREVIOUS_HISTORY;
	}

	/**
	 * @return the iD
	 */
	public String getID() {
		// ID is a string key; compare it with equals, not ==.
		return ID;
	}

	/**
	 * @param iD
	 *            the iD to set
	 */
	public void setID(String iD) {
		this.ID = iD;
	}

	/**
	 * @return the rESIDENT_MOBILE
	 */
	public String getRESIDENT_MOBILE() {
		return RESIDENT_MOBILE;
	}

	/**
	 * @param rESIDENT_MOBILE the rESIDENT_MOBILE to set
	 */
	public void setRESIDENT_MOBILE(String rESIDENT_MOBILE) {
		RESIDENT_MOBILE = rESIDENT_MOBILE;
	}

	/**
	 * @return the bASEAGENCY_NAME
	 */
	public String getBASEAGENCY_NAME() {
		return BASEAGENCY_NAME;
	}

	/**
	 * @param bASEAGENCY_NAME
	 *            the bASEAGENCY_NAME to set
	 */
	public void setBASEAGENCY_NAME(String bASEAGENCY_NAME) {
		BASEAGENCY_NAME = bASEAGENCY_NAME;
	}

}
