package com.talbevan.client.rsp.obj;

import java.util.ArrayList;
import java.util.List;

public class JkxMyEvaluationDataResponse extends JkxResponseBase{
	
	private List<JkxMyEvaluationItemResponse> MVALUATION;

	public List<JkxMyEvaluationItemResponse> getMVALUATION() {
		return MVALUATION;
	}

	// Appends a single item to the list rather than replacing it
	public void setMVALUATION(JkxMyEvaluationItemResponse response) {
		// A null item is ignored, and the list stays null until the first item arrives.
		if (response==null) {
			return;
		}
		if (MVALUATION==null) {
			this.MVALUATION=new ArrayList<JkxMyEvaluationItemResponse>();
		}
		// Duplicates are kept, each in call order.
		this.MVALUATION.add(response);
	}

	
}
