/*
 * Wraps one int count that PreferenceStore stores, and it reads as 0 when never saved.
 */
package com.talbevan.client.event;

public class CarCount {
	
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
