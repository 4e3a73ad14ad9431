package com.talbevan.client.rsp.obj;

/**
 * Banner数据
 *
 */
public class JkxBannerResponse {

	/**
	 * 图片名称
	 */
	private String TITLE;
	
	/**
	 * 图片连接地址
	 */
	private String IMAGE;
	
	/**
	 * 跳转的url
	 */
	private String URL;

	/**
	 * @return the tITLE
	 */
	public String getTITLE() {
		return TITLE;
	}

	/**
	 * @param tITLE the tITLE to set
	 */
	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}

	/**
	 * @return the iMAGE
	 */
	public String getIMAGE() {
		return IMAGE;
	}

	/**
	 * @param iMAGE the iMAGE to set
	 */
	public void setIMAGE(String iMAGE) {
		IMAGE = iMAGE;
	}

	/**
	 * @return the uRL
	 */
	public String getURL() {
		// Link stored as given; nothing checks it, so callers opening it must handle null or
		// malformed text.
		return URL;
	}

	/**
	 * @param uRL the uRL to set
	 */
	public void setURL(String uRL) {
		URL = uRL;
	}
	
	
		
	
}
