/*
 * Groups four separate sections (PRESSURE, SLEEP, SPORT and HEARTRATE) into one response. Each
 * section is its own object, and each getter returns the exact instance given to its setter.
 */
package com.talbevan.client.rsp.obj;

public class JkxHealthReportHomePageResponse extends JkxResponseBase {
    /**
     * Any of the four sections can be null on its own, for example when only SLEEP was set.
     * Callers must check each getter before reading its fields.
     */
    private JkxHealthReportPRESSUREResponse PRESSURE;
    private JkxHealthReportSLEEPResponse SLEEP;
    private JkxHealthReportSPORTResponse SPORT;
    private JkxHealthReportHEARTRATEResponse HEARTRATE;

    public JkxHealthReportPRESSUREResponse getPRESSURE() {
        return PRESSURE;
    }

    public void setPRESSURE(JkxHealthReportPRESSUREResponse PRESSURE) {
        this.PRESSURE = PRESSURE;
    }

    public JkxHealthReportSLEEPResponse getSLEEP() {
        return SLEEP;
    }

    public void setSLEEP(JkxHealthReportSLEEPResponse SLEEP) {
        this.SLEEP = SLEEP;
    }

    public JkxHealthReportSPORTResponse getSPORT() {
        return SPORT;
    }

    public void setSPORT(JkxHealthReportSPORTResponse SPORT) {
        this.SPORT = SPORT;
    }

    public JkxHealthReportHEARTRATEResponse getHEARTRATE() {
        return HEARTRATE;
    }

    public void setHEARTRATE(JkxHealthReportHEARTRATEResponse HEARTRATE) {
        this.HEARTRATE = HEARTRATE;
    }
}
