/*
 * Holds area, paging, keyword and type values as Strings, each with a direct getter and setter and
 * no validation.
 */
package com.talbevan.client.rqt.obj;

/**
 * @ClassName: JkxNotificationBroadRequest
 */
public class JkxNotificationBroadRequest extends JkxRequsetBase {

	private String AREA_ID;
	private String AREA_LEVEL;
	/**
	 * Paging values are text: "2" and "20" come back exactly as stored, and no offset or limit is
	 * computed from them here.
	 */
	private String PAGE_NO;
	private String PAGE_SIZE;
	private String KEYWORD;
	private String TYPE;

	public String getAREA_ID() {
		return AREA_ID;
	}

	public void setAREA_ID(String aREA_ID) {
		AREA_ID = aREA_ID;
	}

	public String getAREA_LEVEL() {
		return AREA_LEVEL;
	}

	public void setAREA_LEVEL(String aREA_LEVEL) {
		AREA_LEVEL = aREA_LEVEL;
	}

	/**
	 * These four methods override inherited accessors and use this class's own PAGE_NO and
	 * PAGE_SIZE fields without calling super, so any state the inherited versions keep is neither
	 * read nor updated through them.
	 */
	@Override
	public String getPAGE_NO() {
		return PAGE_NO;
	}

	@Override
	public void setPAGE_NO(String pAGE_NO) {
		PAGE_NO = pAGE_NO;
	}

	@Override
	public String getPAGE_SIZE() {
		return PAGE_SIZE;
	}

	@Override
	public void setPAGE_SIZE(String pAGE_SIZE) {
		PAGE_SIZE = pAGE_SIZE;
	}

	public String getKEYWORD() {
		return KEYWORD;
	}

	public void setKEYWORD(String kEYWORD) {
		KEYWORD = kEYWORD;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

}
