/*
 * Pairs a DATE with a NUMBER, both as strings, for one entry in
 * JkxHealthReportSportStatisticResponseList. Nothing is parsed or checked.
 */
package com.talbevan.client.rsp.obj;

public class JkxHealthReportSportStatisticResponse {
    private String DATE;
    private String NUMBER;

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getNUMBER() {
        return NUMBER;
    }

    public void setNUMBER(String NUMBER) {
        this.NUMBER = NUMBER;
    }
}
