/*
 * Two enums of picker display modes. TypeW is passed to MesureTimePickerView, where TIME_DAY turns
 * on the range row and the four-index callback.
 */
package com.talbevan.client.view.pickerview;

/**
 * Constant，一些静态的常量参数
 *
 */

public class Constant {

    /**
     * 控件的显示样式
     */
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YUN_ZHOU
    }

    /**
     * 控件的显示样式
     */
    public enum TypeW {
        All, TIME_INTERVAL, TIME_DAY
    }
}
