/*
 * Holds MEMBER_ID and TYPE strings for a JkxRequsetBase subtype. The two fields are independent,
 * and each reads null until set.
 */
package com.talbevan.client.rqt.obj;

public class JkxVaccinationRequest extends JkxRequsetBase {

    private String MEMBER_ID;
    private String TYPE;

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String value) {
        this.MEMBER_ID = value;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String value) {
        this.TYPE = value;
    }

}
