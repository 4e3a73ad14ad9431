/*
 * Holds SBP, DBP, TEST_VALUE and ADD_TIME as unparsed strings, used as the PRESSURE section of
 * JkxHealthReportHomePageResponse.
 */
package com.talbevan.client.rsp.obj;

public class JkxHealthReportPRESSUREResponse {
    /**
     * SBP, DBP and TEST_VALUE are set independently, and nothing keeps TEST_VALUE consistent with
     * the other two or checks that SBP is at least DBP.
     */
    private String SBP;
    private String DBP;
    private String ADD_TIME;
    private String TEST_VALUE;

    public String getSBP() {
        return SBP;
    }

    public void setSBP(String SBP) {
        this.SBP = SBP;
    }

    public String getDBP() {
        return DBP;
    }

    public void setDBP(String DBP) {
        this.DBP = DBP;
    }

    public String getADD_TIME() {
        return ADD_TIME;
    }

    public void setADD_TIME(String ADD_TIME) {
        this.ADD_TIME = ADD_TIME;
    }

    public String getTEST_VALUE() {
        return TEST_VALUE;
    }

    public void setTEST_VALUE(String TEST_VALUE) {
        this.TEST_VALUE = TEST_VALUE;
    }
}
