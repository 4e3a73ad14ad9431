/*
 * Adds a single QR_CODE_STR text value to JkxRequsetBase, stored and returned unchanged and null
 * until set.
 */
package com.talbevan.client.rqt.obj;

public class JkxHealthCardSignRequest extends JkxRequsetBase{

    private String QR_CODE_STR;

    public String getQR_CODE_STR() {
        return QR_CODE_STR;
    }

    public void setQR_CODE_STR(String QR_CODE_STR) {
        this.QR_CODE_STR = QR_CODE_STR;
    }
}
