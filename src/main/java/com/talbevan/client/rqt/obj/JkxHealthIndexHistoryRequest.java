/*
 * Adds one text value, IND_CODE, to JkxRequsetBase, kept unchanged and null until set.
 */
package com.talbevan.client.rqt.obj;

public class JkxHealthIndexHistoryRequest extends JkxRequsetBase{

    private String IND_CODE;

    public String getIND_CODE() {
        return IND_CODE;
    }

    public void setIND_CODE(String IND_CODE) {
        this.IND_CODE = IND_CODE;
    }
}
