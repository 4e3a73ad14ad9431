/*
 * Holds three text values, MEMBER_ID, MSG_ID and TP_ID, on top of JkxRequsetBase; each is stored
 * unchanged and is null until its setter runs.
 */
package com.talbevan.client.rqt.obj;

public class JkxHealthSecuritiesMessageDetailRequest extends JkxRequsetBase {
    private String MEMBER_ID;
    private String MSG_ID;
    private String TP_ID;

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String MEMBER_ID) {
        this.MEMBER_ID = MEMBER_ID;
    }

    public String getMSG_ID() {
        return MSG_ID;
    }

    public void setMSG_ID(String MSG_ID) {
        this.MSG_ID = MSG_ID;
    }

    public String getTP_ID() {
        return TP_ID;
    }

    public void setTP_ID(String TP_ID) {
        this.TP_ID = TP_ID;
    }
}
