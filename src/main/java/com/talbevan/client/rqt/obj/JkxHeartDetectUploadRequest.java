/*
 * Holds seven text values on top of JkxRequsetBase behind plain getters and setters.
 */
package com.talbevan.client.rqt.obj;

public class JkxHeartDetectUploadRequest extends JkxRequsetBase {

    private String MEMBER_ID;
    /**
     * MONITORING_STR is one String of any length. Whatever it carries must already be encoded as
     * text, and the class neither splits nor validates it.
     */
    private String MONITORING_STR;
    private String TYPE;
    /**
     * MONITORING_DURATION, FETALMOVEMENT_NUM and GESTATIONAL_WEEKS are Strings, so "30" and
     * "thirty" are both accepted; any arithmetic needs the reader to parse them first.
     */
    private String MONITORING_DURATION;
    private String FETALMOVEMENT_NUM;
    private String GESTATIONAL_WEEKS;
    /**
     * MONITORING_TIME is text with no enforced format and is independent of MONITORING_DURATION.
     */
    private String MONITORING_TIME;

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String MEMBER_ID) {
        this.MEMBER_ID = MEMBER_ID;
    }

    public String getMONITORING_STR() {
        return MONITORING_STR;
    }

    public void setMONITORING_STR(String MONITORING_STR) {
        this.MONITORING_STR = MONITORING_STR;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getMONITORING_DURATION() {
        return MONITORING_DURATION;
    }

    public void setMONITORING_DURATION(String MONITORING_DURATION) {
        this.MONITORING_DURATION = MONITORING_DURATION;
    }

    public String getFETALMOVEMENT_NUM() {
        return FETALMOVEMENT_NUM;
    }

    public void setFETALMOVEMENT_NUM(String FETALMOVEMENT_NUM) {
        this.FETALMOVEMENT_NUM = FETALMOVEMENT_NUM;
    }

    public String getGESTATIONAL_WEEKS() {
        return GESTATIONAL_WEEKS;
    }

    public void setGESTATIONAL_WEEKS(String GESTATIONAL_WEEKS) {
        this.GESTATIONAL_WEEKS = GESTATIONAL_WEEKS;
    }

    public String getMONITORING_TIME() {
        return MONITORING_TIME;
    }

    public void setMONITORING_TIME(String MONITORING_TIME) {
        this.MONITORING_TIME = MONITORING_TIME;
    }
}
