/*
 * Holds seven strings for a JkxRequsetBase subtype, each behind a getter and setter that store and
 * return the value with no checks or conversion. Every field reads null until its setter runs, and
 * after that it returns the last value set.
 */
package com.talbevan.client.rqt.obj;

public class JkxSignSendRecordResultRequest  extends JkxRequsetBase {

    /**
     * LONGITUDE and LATITUDE are kept as strings. Nothing here parses them, checks their range or
     * ties them together, so setting one leaves the other as it was.
     */
    private String LONGITUDE;
    private String LATITUDE;
    private String COMMENTS;
    private String MEMBER_ID;
    private String TYPE;
    private String D_ID;
    private String ID;

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String value) {
        this.LONGITUDE = value;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String value) {
        this.LATITUDE = value;
    }

    public String getCOMMENTS() {
        return COMMENTS;
    }

    public void setCOMMENTS(String value) {
        this.COMMENTS = value;
    }

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String value) {
        this.MEMBER_ID = value;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String value) {
        this.TYPE = value;
    }

    public String getD_ID() {
        return D_ID;
    }

    public void setD_ID(String value) {
        this.D_ID = value;
    }

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

}
