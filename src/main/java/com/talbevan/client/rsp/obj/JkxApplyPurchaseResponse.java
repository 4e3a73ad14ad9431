package com.talbevan.client.rsp.obj;

/**
 * 用药签字列表对象
 *
 */
public class JkxApplyPurchaseResponse  extends JkxResponseBase{

	/**
	 * 用户不同等级id
	 */
	private String ID;
	
	/**
	 * 用户名
	 */
	private String PATIENT_NAME;
	
	/**
	 *  申请时间
	 */
	private String DTIME;
	
	/**
	 * 状态 
	 */
	private String STATUS;
	
	/**
	 * 医生是否操作
	 */
	private String DOCTOR_OPERATE;
	
	
	/**
	 * 有效报告的类型
	 */
	private String RECIPE_STATUS;
	
	/**
	 * 有效期
	 */
	private String VALID_TIME;
	
	/**
	 * 创建时间
	 */
	private String CTIME;
	
	/**
	 * 医生名字
	 */
	private String DOCTOR_NAME;
	
	/**
	 * 医生ID
	 */
	private String DOCTOR_ID;
	
	/**
	 * VTIME has no documented meaning here; it is stored and returned unchanged.
	 */
	private String VTIME;
	
	/**
	 * 处方号
	 */
	private String RECIPE_NUMBER;
	
	/**
	 * UTIME, like VTIME, is passed through without parsing or checks.
	 */
	private String UTIME;
	
	/**
	 * 0默认展示，1不显示加密
	 */
	private String IS_LOCK;
	
	/**
	 * 拒绝理由
	 */
	private String REASON;

	/**
	 * @return the iS_LOCK
	 */
	public String getIS_LOCK() {
		// IS_LOCK is text; per the field doc "0" means shown and "1" hidden, so compare as
		// strings, and null matches neither.
		return IS_LOCK;
	}

	/**
	 * @param iS_LOCK the iS_LOCK to set
	 */
	public void setIS_LOCK(String iS_LOCK) {
		IS_LOCK = iS_LOCK;
	}

	/**
	 * @return the rECIPE_NUMBER
	 */
	public String getRECIPE_NUMBER() {
		return RECIPE_NUMBER;
	}

	/**
	 * @param rECIPE_NUMBER the rECIPE_NUMBER to set
	 */
	public void setRECIPE_NUMBER(String rECIPE_NUMBER) {
		RECIPE_NUMBER = rECIPE_NUMBER;
	}

	/**
	 * @return the vTIME
	 */
	public String getVTIME() {
		return VTIME;
	}

	/**
	 * @param vTIME the vTIME to set
	 */
	public void setVTIME(String vTIME) {
		VTIME = vTIME;
	}

	/**
	 * @return the dOCTOR_ID
	 */
	public String getDOCTOR_ID() {
		return DOCTOR_ID;
	}

	/**
	 * @param dOCTOR_ID the dOCTOR_ID to set
	 */
	public void setDOCTOR_ID(String dOCTOR_ID) {
		DOCTOR_ID = dOCTOR_ID;
	}

	/**
	 * @return the dOCTOR_NAME
	 */
	public String getDOCTOR_NAME() {
		return DOCTOR_NAME;
	}

	/**
	 * @param dOCTOR_NAME the dOCTOR_NAME to set
	 */
	public void setDOCTOR_NAME(String dOCTOR_NAME) {
		DOCTOR_NAME = dOCTOR_NAME;
	}

	/**
	 * @return the cTIME
	 */
	public String getCTIME() {
		return CTIME;
	}

	/**
	 * @param cTIME the cTIME to set
	 */
	public void setCTIME(String cTIME) {
		CTIME = cTIME;
	}

	/**
	 * @return the vALID_TIME
	 */
	public String getVALID_TIME() {
		return VALID_TIME;
	}

	/**
	 * @param vALID_TIME the vALID_TIME to set
	 */
	public void setVALID_TIME(String vALID_TIME) {
		VALID_TIME = vALID_TIME;
	}

	/**
	 * @return the rECIPE_STATUS
	 */
	public String getRECIPE_STATUS() {
		return RECIPE_STATUS;
	}

	/**
	 * @param rECIPE_STATUS the rECIPE_STATUS to set
	 */
	public void setRECIPE_STATUS(String rECIPE_STATUS) {
		RECIPE_STATUS = rECIPE_STATUS;
	}

	/**
	 * @return the dOCTOR_OPERATE
	 */
	public String getDOCTOR_OPERATE() {
		// DOCTOR_OPERATE is a string flag, not a boolean, so callers decide which text means true.
		return DOCTOR_OPERATE;
	}

	/**
	 * @param dOCTOR_OPERATE the dOCTOR_OPERATE to set
	 */
	public void setDOCTOR_OPERATE(String dOCTOR_OPERATE) {
		DOCTOR_OPERATE = dOCTOR_OPERATE;
	}

	/**
	 * @return the sTATUS
	 */
	public String getSTATUS() {
		// STATUS is returned as raw text; no set of allowed values is enforced, so callers must
		// handle unknown codes and null.
		return STATUS;
	}

	/**
	 * @param sTATUS the sTATUS to set
	 */
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	/**
	 * @return the dTIME
	 */
	public String getDTIME() {
		// DTIME and CTIME are separate fields with no link between them; setting one never updates
		// the other.
		return DTIME;
	}

	/**
	 * @param dTIME the dTIME to set
	 */
	public void setDTIME(String dTIME) {
		DTIME = dTIME;
	}

	/**
	 * @return the uTIME
	 */
	public String getUTIME() {
		return UTIME;
	}

	/**
	 * @param uTIME the uTIME to set
	 */
	public void setUTIME(String uTIME) {
		UTIME = uTIME;
	}

	/**
	 * @return the pATIENT_NAME
	 */
	public String getPATIENT_NAME() {
		return PATIENT_NAME;
	}

	/**
	 * @param pATIENT_NAME the pATIENT_NAME to set
	 */
	public void setPATIENT_NAME(String pATIENT_NAME) {
		PATIENT_NAME = pATIENT_NAME;
	}

	/**
	 * @return the iD
	 */
	public String getID() {
		return ID;
	}

	/**
	 * @param iD the iD to set
	 */
	public void setID(String iD) {
		ID = iD;
	}

	/**
	 * @return the rEASON
	 */
	public String getREASON() {
		// REASON stays null until set; nothing here ties it to STATUS.
		return REASON;
	}

	/**
	 * @param rEASON the rEASON to set
	 */
	public void setREASON(String rEASON) {
		REASON = rEASON;
	}
	
	
	
	
	
	
	
	
	
}
