package com.talbevan.client.view.pickerview;

/**
 * Supplies a wheel's items by index; indexOf maps an item back to its index.
 */
public interface WheelAdapter<T> {
	/**
	 * 获取某一条目
	 *
	 * @param index
	 * @return
	 */
	T getItem(int index);

	/**
	 * 获取条目COUNT
	 *
	 * @return
	 */
	int getItemsCount();

	/**
	 * 获取某一对象的index
	 *
	 * @param o
	 * @return
	 */
	int indexOf(T o);
}
