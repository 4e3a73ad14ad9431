/*
 * Carries nine strings for a JkxRequsetBase subtype, each with a bare getter and setter. Every
 * field reads null until it is set, and after that it returns the last value stored.
 */
package com.talbevan.client.rqt.obj;

public class JkxWisdomVoiceReminderRequest  extends JkxRequsetBase {

    private String MEMBER_ID;
    private String ID;
    /**
     * TYPE_ID and TYPE_NAME are stored separately and are never checked against each other here.
     */
    private String TYPE_ID;
    private String TYPE_NAME;
    /**
     * TIME is a plain string. No time format is parsed or checked, so any text is kept as given.
     */
    private String TIME;
    private String ALERT_TYPE;
    /**
     * IS_USING is a String rather than a boolean, so callers must agree on its text values;
     * nothing here restricts them.
     */
    private String IS_USING;
    private String NAME;
    /**
     * AMR is held as a String with no length or format check.
     */
    private String AMR;

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String value) {
        this.MEMBER_ID = value;
    }

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getTYPE_ID() {
        return TYPE_ID;
    }

    public void setTYPE_ID(String value) {
        this.TYPE_ID = value;
    }

    public String getTYPE_NAME() {
        return TYPE_NAME;
    }

    public void setTYPE_NAME(String value) {
        this.TYPE_NAME = value;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String value) {
        this.TIME = value;
    }

    public String getALERT_TYPE() {
        return ALERT_TYPE;
    }

    public void setALERT_TYPE(String value) {
        this.ALERT_TYPE = value;
    }

    public String getIS_USING() {
        return IS_USING;
    }

    public void setIS_USING(String value) {
        this.IS_USING = value;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String value) {
        this.NAME = value;
    }

    public String getAMR() {
        return AMR;
    }

    public void setAMR(String value) {
        this.AMR = value;
    }

}
