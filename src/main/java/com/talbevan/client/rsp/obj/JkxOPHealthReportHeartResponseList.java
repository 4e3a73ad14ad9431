/*
 * Wraps a page of heart-rate readings; setPAGE stores the supplied list reference, replacing any
 * earlier one.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 心率数据报表实体类
 * 
 */
public class JkxOPHealthReportHeartResponseList extends JkxResponseBase{
	private ArrayList<JkxOPHealthReportHeartResponse> PAGE;

	public ArrayList<JkxOPHealthReportHeartResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxOPHealthReportHeartResponse> value) {
		this.PAGE = value;
	}
}
