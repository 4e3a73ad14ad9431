/*
 * Bundles the body-composition parts of one self-check record: fat record curve, obesity analysis,
 * shape record, body composition and physical examination. Each part is a separate response object
 * kept by reference through plain getters and setters, and the class only groups them. Any part
 * not supplied stays null, so readers must check each one before use.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxSelfHelpCOMPOSITIONResponse implements Serializable {

	/**
	 * 脂肪数据记录
	 */
	private FATCURVEResponse FATCURVE;

	/**
	 * 肥胖分析
	 */
	private OBESITYResponse OBESITY;

	/**
	 * 《加州形体记录表》
	 */
	private SHAPEResponse SHAPE;

	/**
	 * 身体成份
	 */
	private BODYCOMPOSITIONResponse BODYCOMPOSITION;

	/**
	 * 身体检查
	 */
	private PHYSICALEXAMINATIONResponse PHYSICALEXAMINATION;

	public FATCURVEResponse getFATCURVE() {
		return FATCURVE;
	}

	public void setFATCURVE(FATCURVEResponse fATCURVE) {
		FATCURVE = fATCURVE;
	}

	public OBESITYResponse getOBESITY() {
		return OBESITY;
	}

	public void setOBESITY(OBESITYResponse oBESITY) {
		OBESITY = oBESITY;
	}

	public SHAPEResponse getSHAPE() {
		return SHAPE;
	}

	public void setSHAPE(SHAPEResponse sHAPE) {
		SHAPE = sHAPE;
	}

	public BODYCOMPOSITIONResponse getBODYCOMPOSITION() {
		return BODYCOMPOSITION;
	}

	public void setBODYCOMPOSITION(BODYCOMPOSITIONResponse bODYCOMPOSITION) {
		BODYCOMPOSITION = bODYCOMPOSITION;
	}

	public PHYSICALEXAMINATIONResponse getPHYSICALEXAMINATION() {
		return PHYSICALEXAMINATION;
	}

	public void setPHYSICALEXAMINATION(
			PHYSICALEXAMINATIONResponse pHYSICALEXAMINATION) {
		PHYSICALEXAMINATION = pHYSICALEXAMINATION;
	}

}
