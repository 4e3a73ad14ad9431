/*
 * Carries one banner's name, url, title, count and sha1Value string. PreferenceStore.saveBanner
 * writes every field, and loadBanner refills them with defaults such as "NO" for the name and 0
 * for the count when nothing was saved.
 */
package com.talbevan.client.event;

public class BannerInfo {

	private String name;
	
	private String url;
	
	private String title;

	private int count;
	
	private String sha1Value;
	
	public String getSha1Value() {
		return sha1Value;
	}

	public void setSha1Value(String sha1Value) {
		this.sha1Value = sha1Value;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
