package com.talbevan.client.rsp.obj;

/**
 * Wraps one ASSESSMENTRes reference, stored as passed. It is null until set.
 */
public class EVALUATERes {

	private ASSESSMENTRes ASSESSMENT;

	/**
	 * @return the aSSESSMENT
	 */
	public ASSESSMENTRes getASSESSMENT() {
		return ASSESSMENT;
	}

	/**
	 * @param aSSESSMENT
	 *            the aSSESSMENT to set
	 */
	public void setASSESSMENT(ASSESSMENTRes aSSESSMENT) {
		ASSESSMENT = aSSESSMENT;
	}

}
