/*
 * Carries one URL string on top of JkxResponseBase, set and returned unchanged.
 */
package com.talbevan.client.rsp.obj;

/**
 * 上传居民头像 返回
 * 
 */
public class JkxUploadHeadimageRes extends JkxResponseBase {
	private String URL;

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

}
