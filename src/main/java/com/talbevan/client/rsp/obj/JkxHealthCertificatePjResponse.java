/*
 * Carries a set of text fields for one JkxHealthCertificatePj entry, with each getter returning
 * exactly what its setter stored. Nothing is parsed, trimmed or checked. A field that was never
 * set reads back as null, so callers must test for null before using any value.
 */
package com.talbevan.client.rsp.obj;

/**
 * Unlike JkxHealthCertificateResponse, this type extends JkxResponseBase, so one instance stands
 * as a whole response rather than as an element of a list.
 */
public class JkxHealthCertificatePjResponse extends JkxResponseBase {
    private String IMG;
    /**
     * SCORE is kept as a String, so any numeric use needs a parse by the caller, and text such as
     * "4.5" or "" passes through untouched.
     */
    private String SCORE;
    private String COUPON_NAME;
    private String DOCTOR_NAME;
    private String GENDER;
    /**
     * IS_EVALUATE is a String rather than a boolean, so testing it means a string comparison by
     * the caller, and null is a third state separate from any stored value.
     */
    private String IS_EVALUATE;
    private String REPLY_CONTENT;
    private String DOCTOR_ID;
    private String ID;
    private String JOBTITLE;
    /**
     * Setting one name field never changes another. DOCTOR_NAME, BASEAGENCY_NAME and JOBTITLE are
     * stored independently, with no link checked between them or DOCTOR_ID.
     */
    private String BASEAGENCY_NAME;

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }

    public String getSCORE() {
        return SCORE;
    }

    public void setSCORE(String SCORE) {
        this.SCORE = SCORE;
    }

    public String getCOUPON_NAME() {
        return COUPON_NAME;
    }

    public void setCOUPON_NAME(String COUPON_NAME) {
        this.COUPON_NAME = COUPON_NAME;
    }

    public String getDOCTOR_NAME() {
        return DOCTOR_NAME;
    }

    public void setDOCTOR_NAME(String DOCTOR_NAME) {
        this.DOCTOR_NAME = DOCTOR_NAME;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }

    public String getIS_EVALUATE() {
        return IS_EVALUATE;
    }

    public void setIS_EVALUATE(String IS_EVALUATE) {
        this.IS_EVALUATE = IS_EVALUATE;
    }

    public String getREPLY_CONTENT() {
        return REPLY_CONTENT;
    }

    public void setREPLY_CONTENT(String REPLY_CONTENT) {
        this.REPLY_CONTENT = REPLY_CONTENT;
    }

    public String getDOCTOR_ID() {
        return DOCTOR_ID;
    }

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getJOBTITLE() {
        return JOBTITLE;
    }

    public void setJOBTITLE(String JOBTITLE) {
        this.JOBTITLE = JOBTITLE;
    }

    public String getBASEAGENCY_NAME() {
        return BASEAGENCY_NAME;
    }

    public void setBASEAGENCY_NAME(String BASEAGENCY_NAME) {
        this.BASEAGENCY_NAME = BASEAGENCY_NAME;
    }
}
