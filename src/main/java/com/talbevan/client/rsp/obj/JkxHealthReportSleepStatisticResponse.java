/*
 * Holds one dated sleep summary as strings, collected in the PAGE list of
 * JkxHealthReportSleepStatisticResponseList. Each value passes through its setter and getter
 * unchanged.
 */
package com.talbevan.client.rsp.obj;

public class JkxHealthReportSleepStatisticResponse {
    /**
     * WAKESLEEP, SHALLOWSLEEP and DEPTHSLEEP are independent strings.
     */
    private String WAKESLEEP;
    private String SHALLOWSLEEP;
    private String DATE;
    /**
     * SLEEP_STIME and SLEEP_ETIME are kept as given, with no check that one precedes the other.
     */
    private String SLEEP_ETIME;
    private String SLEEP_STIME;
    private String DEPTHSLEEP;
    /**
     * TOTALTIME is stored, not computed. Nothing makes it equal the sum of DEPTHSLEEP,
     * SHALLOWSLEEP and WAKESLEEP, so a caller that needs them to agree must check it.
     */
    private String TOTALTIME;

    public String getWAKESLEEP() {
        return WAKESLEEP;
    }

    public void setWAKESLEEP(String WAKESLEEP) {
        this.WAKESLEEP = WAKESLEEP;
    }

    public String getSHALLOWSLEEP() {
        return SHALLOWSLEEP;
    }

    public void setSHALLOWSLEEP(String SHALLOWSLEEP) {
        this.SHALLOWSLEEP = SHALLOWSLEEP;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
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

    public String getDEPTHSLEEP() {
        return DEPTHSLEEP;
    }

    public void setDEPTHSLEEP(String DEPTHSLEEP) {
        this.DEPTHSLEEP = DEPTHSLEEP;
    }

    public String getTOTALTIME() {
        return TOTALTIME;
    }

    public void setTOTALTIME(String TOTALTIME) {
        this.TOTALTIME = TOTALTIME;
    }
}
