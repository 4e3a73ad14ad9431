/*
 * Holds one HEARTRATE value with its ADD_TIME as text. It is used as the HEARTRATE section of
 * JkxHealthReportHomePageResponse, and both fields are stored and returned unchanged.
 */
package com.talbevan.client.rsp.obj;

public class JkxHealthReportHEARTRATEResponse {
    private String ADD_TIME;
    private String HEARTRATE;

    public String getADD_TIME() {
        return ADD_TIME;
    }

    public void setADD_TIME(String ADD_TIME) {
        this.ADD_TIME = ADD_TIME;
    }

    public String getHEARTRATE() {
        return HEARTRATE;
    }

    public void setHEARTRATE(String HEARTRATE) {
        this.HEARTRATE = HEARTRATE;
    }
}
