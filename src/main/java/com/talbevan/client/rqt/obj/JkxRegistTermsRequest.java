/*
 * Request body holding one AREA_ID string with plain accessors.
 */
package com.talbevan.client.rqt.obj;

public class JkxRegistTermsRequest extends JkxRequsetBase {
    private String AREA_ID;

    public String getAREA_ID() {
        return AREA_ID;
    }

    public void setAREA_ID(String AREA_ID) {
        this.AREA_ID = AREA_ID;
    }
}
