/*
 * Holds a NUMBER and a STEP_OBJECTIVE as strings for the SPORT section of
 * JkxHealthReportHomePageResponse.
 */
package com.talbevan.client.rsp.obj;

public class JkxHealthReportSPORTResponse {
    private String NUMBER;
    /**
     * No comparison is made between NUMBER and STEP_OBJECTIVE. Working out progress, such as 6000
     * of 8000 giving 75%, requires the caller to parse both strings.
     */
    private String STEP_OBJECTIVE;

    public String getNUMBER() {
        return NUMBER;
    }

    public void setNUMBER(String NUMBER) {
        this.NUMBER = NUMBER;
    }

    public String getSTEP_OBJECTIVE() {
        return STEP_OBJECTIVE;
    }

    public void setSTEP_OBJECTIVE(String STEP_OBJECTIVE) {
        this.STEP_OBJECTIVE = STEP_OBJECTIVE;
    }
}
