/*
 * Single-method callback that receives the index of the selected item.
 */
package com.talbevan.client.view.pickerview;

public interface OnItemSelectedListener {

    /**
     * item被选中
     * @param index
     */
    void onItemSelected(int index);
}
