/*
 * Response holding one BASE64 string; this class does no encoding or decoding.
 */
package com.talbevan.client.rsp.obj;

public class JkxFaceRecognitionResponse extends JkxResponseBase {
	private String BASE64;

	public String getBASE64() {
		return BASE64;
	}

	public void setBASE64(String BASE64) {
		this.BASE64 = BASE64;
	}

}
