/*
 * Mutable generic pair of a value of type T and an int index, which is zero until set.
 */
package com.talbevan.client.bus;

public class TaggedResult<T> {
	private T value;
	private int index;

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
