/*
 * Collects JkxUserEvaluationNewResponse entries under the MVALUATION list, on top of
 * JkxResponseBase.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询评价数据
 * 
 */

public class JkxUserEvaluationDataResponse extends JkxResponseBase {

	private List<JkxUserEvaluationNewResponse> MVALUATION;

	public List<JkxUserEvaluationNewResponse> getMVALUATION() {
		return MVALUATION;
	}

	/**
	 * Adds one entry per non-null call instead of replacing the list. The list stays null until
	 * the first such call.
	 */
	public void setMVALUATION(JkxUserEvaluationNewResponse mResponse) {
		if (mResponse == null) {
			return;
		}
		if (MVALUATION == null) {
			MVALUATION = new ArrayList<JkxUserEvaluationNewResponse>();
		}
		MVALUATION.add(mResponse);
	}

}
