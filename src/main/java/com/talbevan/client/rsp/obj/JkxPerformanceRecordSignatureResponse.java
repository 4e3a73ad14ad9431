/*
 * Carries one text field, signatureUrl, beside the inherited paging fields; it is stored and
 * returned without any check.
 */
package com.talbevan.client.rsp.obj;

public class JkxPerformanceRecordSignatureResponse extends JkxResponseBase {
	private String signatureUrl;

	public String getSignatureUrl() {
		return signatureUrl;
	}

	public void setSignatureUrl(String signatureUrl) {
		this.signatureUrl = signatureUrl;
	}

}
