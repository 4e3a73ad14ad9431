/*
 * Collects nine strings for a JkxRequsetBase subtype, each behind a getter and setter that store
 * and return the value with no checks or conversion.
 */
package com.talbevan.client.rqt.obj;

public class JkxVertifyRequest  extends JkxRequsetBase {

    /**
     * NATION_CODE and NATION_NAME are separate fields. Nothing here keeps them consistent, so
     * setting one leaves the other unchanged.
     */
    private String NATION_CODE;
    private String NATION_NAME;
    private String AC_CODE;
    private String TYPE;
    /**
     * FILEDATA is a plain String, so any binary content must already be turned into text by the
     * caller. No size limit is applied here.
     */
    private String FILEDATA;
    private String NAME;
    private String SFCODE;
    private String DELTA;
    /**
     * MEGLIVEPHOTO, like FILEDATA, is held as a String with no length or format check.
     */
    private String MEGLIVEPHOTO;

    public String getNATION_CODE() {
        return NATION_CODE;
    }

    public void setNATION_CODE(String value) {
        this.NATION_CODE = value;
    }

    public String getNATION_NAME() {
        return NATION_NAME;
    }

    public void setNATION_NAME(String value) {
        this.NATION_NAME = value;
    }

    public String getAC_CODE() {
        return AC_CODE;
    }

    public void setAC_CODE(String value) {
        this.AC_CODE = value;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String value) {
        this.TYPE = value;
    }

    public String getFILEDATA() {
        return FILEDATA;
    }

    public void setFILEDATA(String value) {
        this.FILEDATA = value;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String value) {
        this.NAME = value;
    }

    public String getSFCODE() {
        return SFCODE;
    }

    public void setSFCODE(String value) {
        this.SFCODE = value;
    }

    public String getDELTA() {
        return DELTA;
    }

    public void setDELTA(String value) {
        this.DELTA = value;
    }

    public String getMEGLIVEPHOTO() {
        return MEGLIVEPHOTO;
    }

    public void setMEGLIVEPHOTO(String value) {
        this.MEGLIVEPHOTO = value;
    }

}
