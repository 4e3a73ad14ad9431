package com.talbevan.client.rsp.obj;

public class XRAYFILMRes {
	private String XRAYFILM;

	public String getXRAYFILM() {
		return XRAYFILM;
	}

	public void setXRAYFILM(String XRAYFILM) {
		this.XRAYFILM = XRAYFILM;
	}

}
