/*
 * Holds one SLEEP section of JkxHealthReportHomePageResponse as five strings. The getters and
 * setters are listed in a different order from the fields, but each one reads or writes only its
 * own field.
 */
package com.talbevan.client.rsp.obj;

public class JkxHealthReportSLEEPResponse {
    private String CTIME;
    /**
     * DEPTHSLEEP and SHALLOWSLEEP are separate strings, and no total is derived from them here.
     */
    private String DEPTHSLEEP;
    private String SHALLOWSLEEP;
    /**
     * SLEEP_STIME and SLEEP_ETIME are not parsed or compared, so an end earlier than the start is
     * stored as given.
     */
    private String SLEEP_ETIME;
    private String SLEEP_STIME;

    public String getSHALLOWSLEEP() {
        return SHALLOWSLEEP;
    }

    public void setSHALLOWSLEEP(String SHALLOWSLEEP) {
        this.SHALLOWSLEEP = SHALLOWSLEEP;
    }

    public String getSLEEP_ETIME() {
        return SLEEP_ETIME;
    }

    public void setSLEEP_ETIME(String SLEEP_ETIME) {
        this.SLEEP_ETIME = SLEEP_ETIME;
    }

    public String getSLEEP_STIME() {
        return SLEEP_STIME;
    }

    public void setSLEEP_STIME(String SLEEP_STIME) {
        this.SLEEP_STIME = SLEEP_STIME;
    }

    public String getCTIME() {
        return CTIME;
    }

    public void setCTIME(String CTIME) {
        this.CTIME = CTIME;
    }

    public String getDEPTHSLEEP() {
        return DEPTHSLEEP;
    }

    public void setDEPTHSLEEP(String DEPTHSLEEP) {
        this.DEPTHSLEEP = DEPTHSLEEP;
    }
}
