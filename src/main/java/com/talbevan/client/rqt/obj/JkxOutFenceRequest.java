/*
 * Request body holding a single MEMBER_ID string, set and read through plain accessors.
 */
package com.talbevan.client.rqt.obj;

/**
 * 围栏出入记录 请求体
 */
public class JkxOutFenceRequest extends JkxRequsetBase{

    private String MEMBER_ID;

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String mEMBER_ID) {
        this.MEMBER_ID = mEMBER_ID;
    }

}
