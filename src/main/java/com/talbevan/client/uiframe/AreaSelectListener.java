/*
 * Callback interface through which a selected JkxAreaBean area is passed on.
 */
package com.talbevan.client.uiframe;

import com.talbevan.client.rqt.obj.JkxAreaBean;

public interface AreaSelectListener {
    /**
     * 地区选择
     * @param area 已选择的地区
     */
    void onAreaSelected(JkxAreaBean area);
}
