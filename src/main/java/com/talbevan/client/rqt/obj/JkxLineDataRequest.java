/*
 * Adds one text value, mDataMonth, to JkxRequsetBase; its accessors keep the lower-case m prefix.
 */
package com.talbevan.client.rqt.obj;

public class JkxLineDataRequest extends JkxRequsetBase{
    private String mDataMonth;

    public String getmDataMonth() {
        return mDataMonth;
    }

    public void setmDataMonth(String mDataMonth) {
        this.mDataMonth = mDataMonth;
    }
}
