/*
 * Holds four text values on top of JkxRequsetBase behind plain getters and setters that do no
 * checking or conversion.
 */
package com.talbevan.client.rqt.obj;

public class JkxHealthCertificatePjCommitRequest extends JkxRequsetBase {

    private String ID;
    private String DOCTOR_ID;
    private String REPLY_CONTENT;
    /**
     * SCORE is a String, not a number, so "5", "4.5" and "" are all stored alike; range checks
     * must happen before setSCORE or wherever the value is read.
     */
    private String SCORE;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDOCTOR_ID() {
        return DOCTOR_ID;
    }

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    public String getREPLY_CONTENT() {
        return REPLY_CONTENT;
    }

    public void setREPLY_CONTENT(String REPLY_CONTENT) {
        this.REPLY_CONTENT = REPLY_CONTENT;
    }

    public String getSCORE() {
        return SCORE;
    }

    public void setSCORE(String SCORE) {
        this.SCORE = SCORE;
    }
}
