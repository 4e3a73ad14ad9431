/*
 * Serves list elements to a wheel by index, reporting the list's size and indexOf as the count and
 * lookup; an index outside the list yields null rather than an exception.
 */
package com.talbevan.client.view.pickerview;

import java.util.List;

/**
 * Wheel items taken from a list.
 */
class ListWheelAdapter<T> implements WheelAdapter<T> {

	private final List<T> items;

	ListWheelAdapter(List<T> items) {
		this.items = items;
	}

	@Override
	public T getItem(int index) {
		return index >= 0 && index < items.size() ? items.get(index) : null;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public int indexOf(T o) {
		return items.indexOf(o);
	}
}
