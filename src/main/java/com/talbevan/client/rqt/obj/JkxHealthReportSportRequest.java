/*
 * Holds six text values on top of JkxRequsetBase, with plain accessors and no checks between the
 * values.
 */
package com.talbevan.client.rqt.obj;

public class JkxHealthReportSportRequest extends JkxRequsetBase {

    private String MEMBER_ID;
    private String TYPE;
    private String DATE;
    /**
     * STIME and ETIME are separate strings with no ordering rule, so an end before a start, or
     * both left null, is accepted here exactly as set.
     */
    private String STIME;
    private String ETIME;
    private String MONTH;

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String MEMBER_ID) {
        this.MEMBER_ID = MEMBER_ID;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getSTIME() {
        return STIME;
    }

    public void setSTIME(String STIME) {
        this.STIME = STIME;
    }

    public String getETIME() {
        return ETIME;
    }

    public void setETIME(String ETIME) {
        this.ETIME = ETIME;
    }

    public String getMONTH() {
        return MONTH;
    }

    public void setMONTH(String MONTH) {
        this.MONTH = MONTH;
    }
}
