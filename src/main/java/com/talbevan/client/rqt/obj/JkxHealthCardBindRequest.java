/*
 * Carries six text values on top of JkxRequsetBase, each with a getter and setter that store and
 * return the value unchanged. No field is checked or defaulted, so any field not set before use is
 * null.
 */
package com.talbevan.client.rqt.obj;

public class JkxHealthCardBindRequest extends JkxRequsetBase {
    private String NAME;
    private String MOBILE;
    /**
     * Stored as given and returned as is by getSECURITY_CODE; the class neither masks it nor
     * clears it after use.
     */
    private String SECURITY_CODE;
    private String TYPE;
    private String CODE;
    private String AC_CODE;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getSECURITY_CODE() {
        return SECURITY_CODE;
    }

    public void setSECURITY_CODE(String SECURITY_CODE) {
        this.SECURITY_CODE = SECURITY_CODE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getAC_CODE() {
        return AC_CODE;
    }

    public void setAC_CODE(String AC_CODE) {
        this.AC_CODE = AC_CODE;
    }
}
