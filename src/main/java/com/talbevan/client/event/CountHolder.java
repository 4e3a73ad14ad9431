/*
 * Mutable holder for one int count, which is zero until set.
 */
package com.talbevan.client.event;

public class CountHolder {
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
