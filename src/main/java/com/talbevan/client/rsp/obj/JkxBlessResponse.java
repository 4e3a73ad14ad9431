package com.talbevan.client.rsp.obj;

/**
 * 祝福语
 *
 */
public class JkxBlessResponse extends JkxResponseBase{

	/**
	 * 祝福描述
	 */
	private String WEB_TITLE;
	
	/**
	 * 图片
	 */
	private String IMG;

	/**
	 * 连接
	 */
	private String URL;
	
	/**
	 * 是否显示网页
	 * 1显示，0不显示
	 */
	private String IS_DIALOG;
	
	/**
	 * 是否跳转
	 * 1、跳转，0 不跳转 
	 */
	private String IS_JUMP;

	/**
	 * @return the wEB_TITLE
	 */
	public String getWEB_TITLE() {
		return WEB_TITLE;
	}

	/**
	 * @param wEB_TITLE the wEB_TITLE to set
	 */
	public void setWEB_TITLE(String wEB_TITLE) {
		WEB_TITLE = wEB_TITLE;
	}

	/**
	 * @return the iMG
	 */
	public String getIMG() {
		return IMG;
	}

	/**
	 * @param iMG the iMG to set
	 */
	public void setIMG(String iMG) {
		IMG = iMG;
	}

	/**
	 * @return the uRL
	 */
	public String getURL() {
		return URL;
	}

	/**
	 * @param uRL the uRL to set
	 */
	public void setURL(String uRL) {
		URL = uRL;
	}

	/**
	 * @return the iS_DIALOG
	 */
	public String getIS_DIALOG() {
		// Per the field doc "1" shows the page and "0" does not; compared as text, null or any
		// other value matches neither.
		return IS_DIALOG;
	}

	/**
	 * @param iS_DIALOG the iS_DIALOG to set
	 */
	public void setIS_DIALOG(String iS_DIALOG) {
		IS_DIALOG = iS_DIALOG;
	}

	/**
	 * @return the iS_JUMP
	 */
	public String getIS_JUMP() {
		// Same "1"/"0" rule as IS_DIALOG; compare with equals, not as numbers.
		return IS_JUMP;
	}

	/**
	 * @param iS_JUMP the iS_JUMP to set
	 */
	public void setIS_JUMP(String iS_JUMP) {
		IS_JUMP = iS_JUMP;
	}
	
	
}
