/*
 * Carries one full self-check record. It links the blood-pressure, body, comprehensive and
 * composition groups with the details of the person and unit that took the measurement. It is
 * Serializable so a record can be handed on whole, and each group class shown beside it is
 * Serializable too.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxSelfHelpDetailResponse implements Serializable{
	/**
	 * A fixed serialVersionUID keeps previously serialized records readable after compatible
	 * changes to this class.
	 */
	private static final long serialVersionUID = -9108025795633596126L;
	/**
	 * 血压辅助检测
	 */
	private JkxSelfHelpBPResponse BP;
	/**
	 * 身体辅助检测
	 */
	private JkxSelfHelpBOResponse BO;

	/**
	 * 综合辅助检测
	 */
	private JkxSelfHelpCOMPREHENSIVEResponse COMPREHENSIVE;

	/**
	 * 身体辅助检测
	 */
	private JkxSelfHelpCOMPOSITIONResponse COMPOSITION;

	/**
	 * 测量机构
	 */
	private JkxSelfHelpMemberResponse MEMBER;

	public JkxSelfHelpBPResponse getBP() {
		return BP;
	}

	public void setBP(JkxSelfHelpBPResponse bP) {
		BP = bP;
	}

	public JkxSelfHelpBOResponse getBO() {
		return BO;
	}

	public void setBO(JkxSelfHelpBOResponse bO) {
		BO = bO;
	}

	public JkxSelfHelpCOMPREHENSIVEResponse getCOMPREHENSIVE() {
		return COMPREHENSIVE;
	}

	public void setCOMPREHENSIVE(
			JkxSelfHelpCOMPREHENSIVEResponse cOMPREHENSIVE) {
		COMPREHENSIVE = cOMPREHENSIVE;
	}

	public JkxSelfHelpCOMPOSITIONResponse getCOMPOSITION() {
		return COMPOSITION;
	}

	public void setCOMPOSITION(
			JkxSelfHelpCOMPOSITIONResponse cOMPOSITION) {
		COMPOSITION = cOMPOSITION;
	}

	public JkxSelfHelpMemberResponse getMEMBER() {
		return MEMBER;
	}

	public void setMEMBER(JkxSelfHelpMemberResponse mEMBER) {
		MEMBER = mEMBER;
	}

}
