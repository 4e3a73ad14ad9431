/*
 * Holds DOCTOR_ID and TYPE strings for a JkxRequsetBase subtype, each behind a getter and setter
 * that do no validation.
 */
package com.talbevan.client.rqt.obj;

public class JkxUserEvaluationRequest extends JkxRequsetBase {

    private String DOCTOR_ID;
    private String TYPE;

    public String getDOCTOR_ID() {
        return DOCTOR_ID;
    }

    public void setDOCTOR_ID(String value) {
        this.DOCTOR_ID = value;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String value) {
        this.TYPE = value;
    }

}
