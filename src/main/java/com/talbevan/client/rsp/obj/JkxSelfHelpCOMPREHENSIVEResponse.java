/*
 * Bundles the comprehensive-check results of one self-check record. These are the overall comments
 * and the readings for blood oxygen, blood sugar, blood pressure, waist-hip ratio, body-fat rate
 * and height-to-standard-weight ratio. Each reading is its own response object held by reference
 * with plain accessors. The class does no calculation or checking, so a missing reading is simply
 * null and callers must guard for it.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxSelfHelpCOMPREHENSIVEResponse implements Serializable {

	/**
	 * 综合评语
	 */
	private COMMENTSResponse COMMENTS;

	/**
	 * 血氧
	 */
	private OXYGENResponse OXYGEN;

	/**
	 * 血糖
	 */
	private BLOODSUGARResponse BLOODSUGAR;

	/**
	 * 血压
	 */
	private BLOODPRESSUREResponse BLOODPRESSURE;

	/**
	 * 腰臀比
	 */
	private WHRResponse WHR;

	/**
	 * 体脂率
	 */
	private FATResponse FAT;

	/**
	 * 身高标准体重的比值
	 */
	private HWResponse HW;

	public COMMENTSResponse getCOMMENTS() {
		return COMMENTS;
	}

	public void setCOMMENTS(COMMENTSResponse cOMMENTS) {
		COMMENTS = cOMMENTS;
	}

	public OXYGENResponse getOXYGEN() {
		return OXYGEN;
	}

	public void setOXYGEN(OXYGENResponse oXYGEN) {
		OXYGEN = oXYGEN;
	}

	public BLOODSUGARResponse getBLOODSUGAR() {
		return BLOODSUGAR;
	}

	public void setBLOODSUGAR(BLOODSUGARResponse bLOODSUGAR) {
		BLOODSUGAR = bLOODSUGAR;
	}

	public BLOODPRESSUREResponse getBLOODPRESSURE() {
		return BLOODPRESSURE;
	}

	public void setBLOODPRESSURE(BLOODPRESSUREResponse bLOODPRESSURE) {
		BLOODPRESSURE = bLOODPRESSURE;
	}

	public WHRResponse getWHR() {
		return WHR;
	}

	public void setWHR(WHRResponse wHR) {
		WHR = wHR;
	}

	public FATResponse getFAT() {
		return FAT;
	}

	public void setFAT(FATResponse fAT) {
		FAT = fAT;
	}

	public HWResponse getHW() {
		return HW;
	}

	public void setHW(HWResponse hW) {
		HW = hW;
	}

}
