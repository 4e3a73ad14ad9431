/*
 * Mutable holder for one int code, set at construction and changeable later.
 */
package com.talbevan.client.bus;

public class CodeHolder {
	private int code;

	public CodeHolder(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
