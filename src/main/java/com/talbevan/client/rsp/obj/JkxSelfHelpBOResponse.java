/*
 * Groups the body-test results of one self-check record: an assessment, a record curve and a
 * body-indicator curve. Each is its own response object, passed through unchanged by plain getters
 * and setters, and any of them is null when not supplied.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxSelfHelpBOResponse implements Serializable {

	/**
	 * 体测评估
	 */
	private BOANALYSISResponse BOANALYSIS;

	/**
	 * 体测记录
	 */
	private BOCURVEResponse BOCURVE;

	/**
	 * 身体指标
	 */
	private BOCHANGECURVEResponse BOCHANGECURVE;

	public BOCURVEResponse getBOCURVE() {
		return BOCURVE;
	}

	public void setBOCURVE(BOCURVEResponse bOCURVE) {
		BOCURVE = bOCURVE;
	}

	public BOANALYSISResponse getBOANALYSIS() {
		return BOANALYSIS;
	}

	public void setBOANALYSIS(BOANALYSISResponse bOANALYSIS) {
		BOANALYSIS = bOANALYSIS;
	}

	public BOCHANGECURVEResponse getBOCHANGECURVE() {
		return BOCHANGECURVE;
	}

	public void setBOCHANGECURVE(BOCHANGECURVEResponse bOCHANGECURVE) {
		BOCHANGECURVE = bOCHANGECURVE;
	}

}
