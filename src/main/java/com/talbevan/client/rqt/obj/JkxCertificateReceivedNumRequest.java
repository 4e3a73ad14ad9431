/*
 * Adds three camel-case string fields to JkxRequsetBase; values are stored and returned unchanged.
 */
package com.talbevan.client.rqt.obj;

public class JkxCertificateReceivedNumRequest extends JkxRequsetBase{
    /**
     * Held as a single string; this class does no splitting or parsing of it.
     */
    private String spCodes;
    private String resId;
    private String type;

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getSpCodes() {
        return spCodes;
    }

    public void setSpCodes(String spCodes) {
        this.spCodes = spCodes;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
