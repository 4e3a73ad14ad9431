/*
 * Holds a message count, an open-state string and a new-message flag. PreferenceStore writes all
 * three in one editor commit and reads 0, "0" and false when they were never set.
 */
package com.talbevan.client.event;

public class MessageInfo {

	private int size;
	
	private String openState;
	
	private boolean isNewMessage;

	public boolean isNewMessage() {
		return isNewMessage;
	}

	public void setNewMessage(boolean isNewMessage) {
		this.isNewMessage = isNewMessage;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getOpenState() {
		return openState;
	}

	public void setOpenState(String openState) {
		this.openState = openState;
	}
}
