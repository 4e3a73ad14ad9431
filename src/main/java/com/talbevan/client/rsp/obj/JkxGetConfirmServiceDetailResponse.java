/*
 * Holds two independent String values, SPI_NAME and SP_NAME, and implements Serializable so it can
 * sit in the DETAILED list of a serialized JkxGetConfirmServiceListResponse.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxGetConfirmServiceDetailResponse extends JkxResponseBase implements Serializable {
	private String SPI_NAME;
	private String SP_NAME;

	public String getSPI_NAME() {
		return SPI_NAME;
	}

	public void setSPI_NAME(String SPI_NAME) {
		this.SPI_NAME = SPI_NAME;
	}

	public String getSP_NAME() {
		return SP_NAME;
	}

	public void setSP_NAME(String SP_NAME) {
		this.SP_NAME = SP_NAME;
	}

}
