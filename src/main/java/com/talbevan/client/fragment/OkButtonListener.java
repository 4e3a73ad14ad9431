package com.talbevan.client.fragment;

/**
 * 弹出框中确定按钮的回调接口
 */
public interface OkButtonListener {
    /**
     * 确定按钮回调
     */
    void onOKButtonPressed(Object obj, String str);
}
