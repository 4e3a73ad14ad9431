/*
 * Holds three Strings, a name, an address and a code, on top of JkxResponseBase, each read and set
 * unchanged.
 */
package com.talbevan.client.rsp.obj;

/**
 * 二维码对象
 */

public class JkxTwoDimenResponse  extends JkxResponseBase {

	private String NAME;//姓名

	private String ADDRESS;//家庭住址

	private String CODING;//编码

	public String getNAME() {
		return NAME;
	}

	/**
	 * The parameter shadows the field, so this. is needed here. Without it the assignment would
	 * only write the parameter back to itself.
	 */
	public void setNAME(String NAME) {
		this.NAME = NAME;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String ADDRESS) {
		this.ADDRESS = ADDRESS;
	}

	public String getCODING() {
		return CODING;
	}

	public void setCODING(String CODING) {
		this.CODING = CODING;
	}
}
