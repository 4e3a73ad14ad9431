/*
 * Holds ORDER_ID, SHOP_ID and PRODUCT_ID together with three numbered SRATING scores and two
 * numbered SRATING texts, each a String behind a direct getter and setter with no checks.
 */
package com.talbevan.client.rqt.obj;

/**
 * @ClassName: JkxOrderPjRequest
 */
public class JkxOrderPjRequest extends JkxRequsetBase {

	private String ORDER_ID;
	private String SHOP_ID;
	private String PRODUCT_ID;
	/**
	 * Scores are text, so "5" and "five" are stored alike with no range or numeric check. The
	 * scores are numbered 1 to 3 and the texts 1 to 2, and the class does not link any score to
	 * any text.
	 */
	private String SRATING_SCORE1;
	private String SRATING_SCORE2;
	private String SRATING_SCORE3;
	private String SRATING_TEXT1;
	private String SRATING_TEXT2;

	public String getSHOP_ID() {
		return SHOP_ID;
	}

	public void setSHOP_ID(String sHOP_ID) {
		SHOP_ID = sHOP_ID;
	}

	public String getPRODUCT_ID() {
		return PRODUCT_ID;
	}

	public void setPRODUCT_ID(String pRODUCT_ID) {
		PRODUCT_ID = pRODUCT_ID;
	}

	public String getSRATING_SCORE1() {
		return SRATING_SCORE1;
	}

	public void setSRATING_SCORE1(String sRATING_SCORE1) {
		SRATING_SCORE1 = sRATING_SCORE1;
	}

	public String getSRATING_SCORE2() {
		return SRATING_SCORE2;
	}

	public void setSRATING_SCORE2(String sRATING_SCORE2) {
		SRATING_SCORE2 = sRATING_SCORE2;
	}

	public String getSRATING_SCORE3() {
		return SRATING_SCORE3;
	}

	public void setSRATING_SCORE3(String sRATING_SCORE3) {
		SRATING_SCORE3 = sRATING_SCORE3;
	}

	public String getSRATING_TEXT1() {
		return SRATING_TEXT1;
	}

	public void setSRATING_TEXT1(String sRATING_TEXT1) {
		SRATING_TEXT1 = sRATING_TEXT1;
	}

	public String getSRATING_TEXT2() {
		return SRATING_TEXT2;
	}

	public void setSRATING_TEXT2(String sRATING_TEXT2) {
		SRATING_TEXT2 = sRATING_TEXT2;
	}

	/**
	 * ORDER_ID's accessors come last although its field is declared first; the placement changes
	 * nothing.
	 */
	public String getORDER_ID() {
		return ORDER_ID;
	}

	public void setORDER_ID(String oRDER_ID) {
		ORDER_ID = oRDER_ID;
	}

	

}
