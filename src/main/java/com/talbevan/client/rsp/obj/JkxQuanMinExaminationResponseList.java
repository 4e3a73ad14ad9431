/*
 * Collects examination rows into PAGE, appending one per setmList call.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 全民检查列表信息
 */
public class JkxQuanMinExaminationResponseList {
	
	/** 返回信息 */
	private ArrayList<JkxQuanMinExaminationResponse> PAGE;
	
	public ArrayList<JkxQuanMinExaminationResponse> getPAGE() {
		return PAGE;
	}

	public void setmList(JkxQuanMinExaminationResponse response) {
		// Null rows are skipped and the list is made on the first add, so getPAGE is null until
		// then.
		if (response == null)
			return;
		if (PAGE == null) {
			PAGE = new ArrayList<JkxQuanMinExaminationResponse>();
		}
		PAGE.add(response);
	}

}
