package com.talbevan.client.rsp.obj;

/**
 * 用药申请
 *
 */
public class JkxApplyPurchaseResultReponse extends JkxResponseBase {

	/**
	 * Raw result text; null until set, and never interpreted here.
	 */
	private String RESULT;

	/**
	 * @return the rESULT
	 */
	public String getRESULT() {
		return RESULT;
	}

	/**
	 * @param rESULT the rESULT to set
	 */
	public void setRESULT(String rESULT) {
		RESULT = rESULT;
	}
	
	
	
}
