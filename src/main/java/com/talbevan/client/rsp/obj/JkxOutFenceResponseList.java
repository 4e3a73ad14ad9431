/*
 * Wraps a page of JkxOutFenceResponse entries; setPAGE replaces the stored list reference rather
 * than adding to it.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 出栏信息返回的包转类
 * 
 */
public class JkxOutFenceResponseList extends JkxResponseBase{
	private ArrayList<JkxOutFenceResponse> PAGE;

	public ArrayList<JkxOutFenceResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxOutFenceResponse> value) {
		this.PAGE = value;
	}
}
