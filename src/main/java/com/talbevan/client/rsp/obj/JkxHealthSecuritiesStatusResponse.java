package com.talbevan.client.rsp.obj;

/**
 * RESULT is a single raw string; interpreting it is left to the caller.
 */
public class JkxHealthSecuritiesStatusResponse {
    private String RESULT;

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String RESULT) {
        this.RESULT = RESULT;
    }
}
