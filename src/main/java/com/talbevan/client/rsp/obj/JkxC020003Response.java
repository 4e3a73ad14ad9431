/*
 * Carries seven string values through plain getters and setters on top of JkxResponseBase, and
 * declares itself serializable.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxC020003Response extends JkxResponseBase implements
		Serializable {

	/**
	 * Fixed at 1. Changing it makes previously serialized instances fail to load with
	 * InvalidClassException, while keeping it lets layout-compatible changes still read old data.
	 */
	private static final long serialVersionUID = 1L;
	
	private String D504_01;
	private String D504_09;
	private String D504_02;
	private String D504_03;
	private String D504_05;
	private String D504_11;
	private String D101_02;

	public String getD504_01() {
		return D504_01;
	}

	public void setD504_01(String value) {
		this.D504_01 = value;
	}

	public String getD504_09() {
		return D504_09;
	}

	public void setD504_09(String value) {
		this.D504_09 = value;
	}

	public String getD504_02() {
		return D504_02;
	}

	public void setD504_02(String value) {
		this.D504_02 = value;
	}

	public String getD504_03() {
		return D504_03;
	}

	public void setD504_03(String value) {
		this.D504_03 = value;
	}

	public String getD504_05() {
		return D504_05;
	}

	public void setD504_05(String value) {
		this.D504_05 = value;
	}

	public String getD504_11() {
		return D504_11;
	}

	public void setD504_11(String value) {
		this.D504_11 = value;
	}
	
	public String getD101_02() {
		return D101_02;
	}

	public void setD101_02(String value) {
		this.D101_02 = value;
	}
	
}
