/*
 * Request body holding one SIGNED_ID string for the renewal detail query.
 */
package com.talbevan.client.rqt.obj;

/**
 * 续签信息详情 接口
 */
public class JkxRenewalMessageDetailRequest extends JkxRequsetBase{
    private String SIGNED_ID;

    public String getSIGNED_ID() {
        return SIGNED_ID;
    }

    public void setSIGNED_ID(String SIGNED_ID) {
        this.SIGNED_ID = SIGNED_ID;
    }
}
