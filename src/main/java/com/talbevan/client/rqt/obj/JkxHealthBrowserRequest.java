/*
 * Holds thirteen text values for one request on top of whatever JkxRequsetBase carries, each
 * behind a plain getter and setter pair. Nothing here checks, trims or converts a value. Every
 * field starts as null, a setter overwrites it outright, and a getter returns whatever was last
 * set. Callers may set the fields they need in any order before the request is used, and any field
 * left unset stays null.
 */
package com.talbevan.client.rqt.obj;

public class JkxHealthBrowserRequest extends JkxRequsetBase {
    private String MOBILE;
    private String MEMBER_ID;
    private String AC_CODE;
    private String SFCODE;
    private String SERVICE_ID;
    private String SERVICE_TYPE;
    private String AGENCY_CODE;
    /**
     * Unlike its neighbours this field is lower case, so its accessors are named getKey_word and
     * setKey_word instead of following the upper-case pattern.
     */
    private String key_word;
    /**
     * Held as a String and never parsed here, so "7" and "seven" are stored alike; any checking
     * falls to whoever reads it.
     */
    private String DAY_NUMBER;
    private String DatePoint;
    private String DRUG_NAME;
    private String CATE_ID;
    private String TYPE;


    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String MEMBER_ID) {
        this.MEMBER_ID = MEMBER_ID;
    }

    public String getAC_CODE() {
        return AC_CODE;
    }

    public void setAC_CODE(String AC_CODE) {
        this.AC_CODE = AC_CODE;
    }

    public String getSFCODE() {
        return SFCODE;
    }

    public void setSFCODE(String SFCODE) {
        this.SFCODE = SFCODE;
    }

    public String getSERVICE_ID() {
        return SERVICE_ID;
    }

    public void setSERVICE_ID(String SERVICE_ID) {
        this.SERVICE_ID = SERVICE_ID;
    }

    public String getSERVICE_TYPE() {
        return SERVICE_TYPE;
    }

    public void setSERVICE_TYPE(String SERVICE_TYPE) {
        this.SERVICE_TYPE = SERVICE_TYPE;
    }

    public String getAGENCY_CODE() {
        return AGENCY_CODE;
    }

    public void setAGENCY_CODE(String AGENCY_CODE) {
        this.AGENCY_CODE = AGENCY_CODE;
    }

    public String getKey_word() {
        return key_word;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }

    public String getDAY_NUMBER() {
        return DAY_NUMBER;
    }

    public void setDAY_NUMBER(String DAY_NUMBER) {
        this.DAY_NUMBER = DAY_NUMBER;
    }

    public String getDatePoint() {
        return DatePoint;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare
     * assignment reaches the field; naming the parameter DatePoint would make this line assign the
     * parameter to itself.
     */
    public void setDatePoint(String datePoint) {
        DatePoint = datePoint;
    }

    public String getDRUG_NAME() {
        return DRUG_NAME;
    }

    public void setDRUG_NAME(String DRUG_NAME) {
        this.DRUG_NAME = DRUG_NAME;
    }

    public String getCATE_ID() {
        return CATE_ID;
    }

    public void setCATE_ID(String CATE_ID) {
        this.CATE_ID = CATE_ID;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
