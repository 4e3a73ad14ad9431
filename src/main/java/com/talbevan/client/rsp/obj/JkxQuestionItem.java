/*
 * One question with its text, an ask flag that starts false and a score that starts as the text
 * "0". An untouched item therefore reads as not asked, with a zero score.
 */
package com.talbevan.client.rsp.obj;

public class JkxQuestionItem extends JkxResponseBase {
	private boolean isAsk;
	private String question;
	private String score = "0";

	public boolean getIsAsk() {
		return isAsk;
	}

	public void setIsAsk(boolean isAsk) {
		this.isAsk = isAsk;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

}
