/*
 * Holds one signing evaluation: resident name, time, content, score and evaluation type, each as a
 * plain string.
 */
package com.talbevan.client.rsp.obj;

/**
 * 签约评价
 */
public class JkxSignDoctorEvaluationResponse extends JkxResponseBase {
	/**
	 * 居民姓名
	 */
	private String RESIDENT_NAME;
	/**
	 * 时间
	 */
	private String TIME;
	/**
	 * 签约内容
	 */
	private String CONTENT;
	/**
	 * 分数 0-10
	 */
	private String SCORE;
	/**
	 * 评价类型 1,健康管理，2.服务提供团队
	 */
	private String TYPE;

	public String getRESIDENT_NAME() {
		return RESIDENT_NAME;
	}

	public void setRESIDENT_NAME(String rESIDENTNAME) {
		RESIDENT_NAME = rESIDENTNAME;
	}

	public String getTIME() {
		return TIME;
	}

	public void setTIME(String tIME) {
		TIME = tIME;
	}

	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}

	public String getSCORE() {
		return SCORE;
	}

	/**
	 * Stores the score as given; neither the 0-10 range nor its numeric form is checked here.
	 */
	public void setSCORE(String sCORE) {
		SCORE = sCORE;
	}

	public String getTYPE() {
		return TYPE;
	}

	/**
	 * TYPE is kept as the raw code string, and no mapping to a label happens in this class.
	 */
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

}
