/*
 * Groups the blood-pressure parts of one self-check record, namely an assessment, a measurement
 * and a record curve. Each is its own response object with plain accessors, and a part not
 * supplied stays null.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxSelfHelpBPResponse implements Serializable {

	/**
	 * 血压数据评估
	 */
	private BPASSESSMENTResponse BPASSESSMENT;

	/**
	 * 血压数据测量
	 */
	private BPMEASUREResponse BPMEASURE;

	/**
	 * 血压记录
	 */
	private BPCURVEResponse BPCURVE;

	public BPASSESSMENTResponse getBPASSESSMENT() {
		return BPASSESSMENT;
	}

	public void setBPASSESSMENT(BPASSESSMENTResponse bPASSESSMENT) {
		BPASSESSMENT = bPASSESSMENT;
	}

	public BPCURVEResponse getBPCURVE() {
		return BPCURVE;
	}

	public void setBPCURVE(BPCURVEResponse bPCURVE) {
		BPCURVE = bPCURVE;
	}

	public BPMEASUREResponse getBPMEASURE() {
		return BPMEASURE;
	}

	public void setBPMEASURE(BPMEASUREResponse bPMEASURE) {
		BPMEASURE = bPMEASURE;
	}
}
