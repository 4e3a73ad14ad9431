/*
 * Holds one picker entry as a code and its display text; getID and both picker ID getters return
 * the code, and the text is the picker label.
 */
package com.talbevan.client.bean;

import com.talbevan.client.view.pickerview.IPickerViewData;

/**
 * 选择器的一项: 编码和显示文字
 */
public class Interval implements IPickerViewData {

	private String ID;

	private String text;

	public Interval(String ID, String text) {
		this.ID = ID;
		this.text = text;
	}

	public Interval(long ID, String text) {
		// A numeric code is stored as its decimal string, so 42 becomes "42".
		this(String.valueOf(ID), text);
	}

	public String getID() {
		return ID;
	}

	@Override
	public String getPickerViewText() {
		return text;
	}

	@Override
	public String getPickerViewID() {
		return ID;
	}

	@Override
	public String getPickerViewId() {
		return ID;
	}
}
