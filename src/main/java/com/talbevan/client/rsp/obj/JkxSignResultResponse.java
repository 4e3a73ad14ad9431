/*
 * Holds the outcome of a signing request: result, message and id strings plus the agreement image
 * and preview locations. Every accessor passes its field through unchanged with no defaults, so
 * any field left unset reads as null.
 */
package com.talbevan.client.rsp.obj;

public class JkxSignResultResponse extends JkxResponseBase {
    /**
     * SIGN_ARIMG and SIGN_ARIMG_URL are set separately, and neither is derived from the other.
     */
    private String SIGN_ARIMG;//同意签约电子协议的URL
    private String SIGN_ARIMG_URL;//同意签约电子协议的预览图URL
    private String ID;
    private String RESULT;
    private String MSG;
    private String IS_MRIMG;

    public String getSIGN_ARIMG() {
        return SIGN_ARIMG;
    }

    public void setSIGN_ARIMG(String SIGN_ARIMG) {
        this.SIGN_ARIMG = SIGN_ARIMG;
    }

    public String getSIGN_ARIMG_URL() {
        return SIGN_ARIMG_URL;
    }

    public void setSIGN_ARIMG_URL(String SIGN_ARIMG_URL) {
        this.SIGN_ARIMG_URL = SIGN_ARIMG_URL;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String RESULT) {
        this.RESULT = RESULT;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getIS_MRIMG() {
        return IS_MRIMG;
    }

    public void setIS_MRIMG(String IS_MRIMG) {
        this.IS_MRIMG = IS_MRIMG;
    }
}
