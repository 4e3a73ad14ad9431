/*
 * Adds one text value, MEMBER_ID, to JkxRequsetBase, stored and returned as given and null until
 * set.
 */
package com.talbevan.client.rqt.obj;

public class JkxHealthReportHomePageRequest extends JkxRequsetBase {
    private String MEMBER_ID;

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String MEMBER_ID) {
        this.MEMBER_ID = MEMBER_ID;
    }
}
