/*
 * Holds EVALUATE and four numbered EVALUATE_A strings with plain accessors. The numbered fields
 * are separate members, not a collection, so adding a fifth requires a new field with its own
 * accessors.
 */
package com.talbevan.client.rsp.obj;

public class ASSESSMENTRes {
	private String EVALUATE;
	private String EVALUATE_A1;
	private String EVALUATE_A2;
	private String EVALUATE_A3;
	private String EVALUATE_A4;

	public String getEVALUATE() {
		return EVALUATE;
	}

	public void setEVALUATE(String EVALUATE) {
		this.EVALUATE = EVALUATE;
	}

	public String getEVALUATE_A1() {
		return EVALUATE_A1;
	}

	public void setEVALUATE_A1(String EVALUATE_A1) {
		this.EVALUATE_A1 = EVALUATE_A1;
	}

	public String getEVALUATE_A2() {
		return EVALUATE_A2;
	}

	public void setEVALUATE_A2(String EVALUATE_A2) {
		this.EVALUATE_A2 = EVALUATE_A2;
	}

	public String getEVALUATE_A3() {
		return EVALUATE_A3;
	}

	public void setEVALUATE_A3(String EVALUATE_A3) {
		this.EVALUATE_A3 = EVALUATE_A3;
	}

	public String getEVALUATE_A4() {
		return EVALUATE_A4;
	}

	public void setEVALUATE_A4(String EVALUATE_A4) {
		this.EVALUATE_A4 = EVALUATE_A4;
	}

}
