/*
 * Holds evaluation counts as Strings on top of JkxResponseBase: a total, a diagnosis item, good,
 * middle and bad counts, and a recommendation count. Nothing here checks that the three counts add
 * up to the total or that any of them is numeric.
 */
package com.talbevan.client.rsp.obj;

/**
 * 约诊评价
 *
 */
public class JkxUserEvaluationNumberResponse extends JkxResponseBase {
	/**
	 * 总项
	 */
	private String TOTAL_ITME;
	/**
	 * 约诊项目
	 */
	private String DIAGNOSIS_ITEM;
	/**
	 * 好评项数
	 */
	private String GOOD_COMMENT_ITEMS;
	/**
	 * 中评项数
	 */
	private String MIDDLE_COMMENT_ITEM;
	/**
	 * 差评项数
	 */
	private String BAD_COMMENT_ITEM;
	/**
	 * 推荐次数
	 */
	private String RECOMMENDATION;

	/**
	 * The accessors follow a different order from the field declarations, which has no effect on
	 * behaviour.
	 */
	public String getRECOMMENDATION() {
		return RECOMMENDATION;
	}

	public void setRECOMMENDATION(String RECOMMENDATION) {
		this.RECOMMENDATION = RECOMMENDATION;
	}

	public String getTOTAL_ITME() {
		return TOTAL_ITME;
	}

	public void setTOTAL_ITME(String TOTAL_ITME) {
		this.TOTAL_ITME = TOTAL_ITME;
	}

	public String getDIAGNOSIS_ITEM() {
		return DIAGNOSIS_ITEM;
	}

	public void setDIAGNOSIS_ITEM(String DIAGNOSIS_ITEM) {
		this.DIAGNOSIS_ITEM = DIAGNOSIS_ITEM;
	}

	/**
	 * The good count's name ends in ITEMS, while the middle and bad counts end in ITEM. Each
	 * accessor follows its own field's spelling.
	 */
	public String getGOOD_COMMENT_ITEMS() {
		return GOOD_COMMENT_ITEMS;
	}

	public void setGOOD_COMMENT_ITEMS(String GOOD_COMMENT_ITEMS) {
		this.GOOD_COMMENT_ITEMS = GOOD_COMMENT_ITEMS;
	}

	public String getMIDDLE_COMMENT_ITEM() {
		return MIDDLE_COMMENT_ITEM;
	}

	public void setMIDDLE_COMMENT_ITEM(String MIDDLE_COMMENT_ITEM) {
		this.MIDDLE_COMMENT_ITEM = MIDDLE_COMMENT_ITEM;
	}

	public String getBAD_COMMENT_ITEM() {
		return BAD_COMMENT_ITEM;
	}

	public void setBAD_COMMENT_ITEM(String BAD_COMMENT_ITEM) {
		this.BAD_COMMENT_ITEM = BAD_COMMENT_ITEM;
	}
}
