package com.talbevan.client.bus;

/**
 * Event telling a page to refresh: source names the page that asked, value is the refresh flag.
 */
public class ItemEvent {
	private String source;
	private String value;

	public ItemEvent(String source, String value) {
		this.source = source;
		this.value = value;
	}

	public String getSource() {
		return source;
	}
}
