package com.talbevan.client.view.pickerview;

/**
 * getPickerViewID and getPickerViewId are separate methods that differ only in case; implementers
 * must provide both.
 */
public interface IPickerViewData {
	/** 
     * 返回PickerView要显示的数据
     * 
     * Returns in order to display the data PickerView
     */  
	String getPickerViewText();
	/**
	 * 返回唯一id
	 * @return peid
	 */
	String getPickerViewID();
	/**
	 * 返回唯一Uid
	 * @return peuid
	 */
	String getPickerViewId();
}
