/*
 * Pairs two text values, AC_ID and QR_CODE_STR, on top of JkxRequsetBase; each setter stores its
 * argument as is and each getter returns it, null until set.
 */
package com.talbevan.client.rqt.obj;

public class JkxHealthCardQRCodeRequest extends JkxRequsetBase{

    private String AC_ID;
    private String QR_CODE_STR;

    public String getAC_ID() {
        return AC_ID;
    }

    public void setAC_ID(String AC_ID) {
        this.AC_ID = AC_ID;
    }

    public String getQR_CODE_STR() {
        return QR_CODE_STR;
    }

    public void setQR_CODE_STR(String QR_CODE_STR) {
        this.QR_CODE_STR = QR_CODE_STR;
    }
}
