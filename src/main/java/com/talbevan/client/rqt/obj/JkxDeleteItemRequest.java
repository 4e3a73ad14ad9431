/*
 * Adds one string field to JkxRequsetBase; its accessors keep the m prefix, as getmItemId and
 * setmItemId.
 */
package com.talbevan.client.rqt.obj;

/**
 * 类的详细说明：删除孕/育儿信息请求
 */
public class JkxDeleteItemRequest extends JkxRequsetBase {

    private String mItemId;

    public String getmItemId() {
        return mItemId;
    }

    public void setmItemId(String mItemId) {
        this.mItemId = mItemId;
    }
}
