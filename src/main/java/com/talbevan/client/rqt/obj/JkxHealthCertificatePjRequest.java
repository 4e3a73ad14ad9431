/*
 * Adds one text value, MSG_ID, to JkxRequsetBase; it is null until setMSG_ID stores it.
 */
package com.talbevan.client.rqt.obj;

public class JkxHealthCertificatePjRequest extends JkxRequsetBase{

    private String MSG_ID;

    public String getMSG_ID() {
        return MSG_ID;
    }

    public void setMSG_ID(String MSG_ID) {
        this.MSG_ID = MSG_ID;
    }
}
