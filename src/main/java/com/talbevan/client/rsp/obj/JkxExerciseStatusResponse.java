/*
 * Response of five string fields, three upper-case and two camel-case, each with a plain getter
 * and setter.
 */
package com.talbevan.client.rsp.obj;

public class JkxExerciseStatusResponse extends JkxResponseBase {
	/**
	 * IS_SIGNATURE and SIGNATURE_IMG are set independently, and nothing here ties SIGNATURE_IMG to
	 * the value of IS_SIGNATURE.
	 */
	private String IS_SIGNATURE;
	private String RESULT;
	private String SIGNATURE_IMG;
	/**
	 * is24H and isDispose are strings, not booleans. Their accessors are getIs24H and getIsDispose
	 * rather than is-style getters, and any test on them must compare text.
	 */
	private String is24H;
	private String isDispose;

	public String getIS_SIGNATURE() {
		return IS_SIGNATURE;
	}

	public void setIS_SIGNATURE(String IS_SIGNATURE) {
		this.IS_SIGNATURE = IS_SIGNATURE;
	}

	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String RESULT) {
		this.RESULT = RESULT;
	}

	public String getSIGNATURE_IMG() {
		return SIGNATURE_IMG;
	}

	public void setSIGNATURE_IMG(String SIGNATURE_IMG) {
		this.SIGNATURE_IMG = SIGNATURE_IMG;
	}

	public String getIs24H() {
		return is24H;
	}

	public void setIs24H(String is24H) {
		this.is24H = is24H;
	}

	public String getIsDispose() {
		return isDispose;
	}

	public void setIsDispose(String isDispose) {
		this.isDispose = isDispose;
	}

}
