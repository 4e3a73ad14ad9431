/*
 * Carries one RESULT string, stored and returned unchanged.
 */
package com.talbevan.client.rsp.obj;

public class JkxConfirmServiceResponse {
    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String RESULT) {
        this.RESULT = RESULT;
    }

    private String RESULT;
}
