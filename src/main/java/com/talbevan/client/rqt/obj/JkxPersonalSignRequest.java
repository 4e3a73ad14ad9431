/*
 * Request body for the personal signing contract call, holding SIGNED_ID, MEMBER_ID and
 * PROTOCOL_TYPE as strings on top of what JkxRequsetBase supplies; each accessor only stores or
 * returns its field.
 */
package com.talbevan.client.rqt.obj;

/**
 * 个人签约合同 接口
 */
public class JkxPersonalSignRequest extends JkxRequsetBase{
    private String SIGNED_ID;
    private String MEMBER_ID;
    private String PROTOCOL_TYPE;

    public String getSIGNED_ID() {
        return SIGNED_ID;
    }

    public void setSIGNED_ID(String SIGNED_ID) {
        this.SIGNED_ID = SIGNED_ID;
    }

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String MEMBER_ID) {
        this.MEMBER_ID = MEMBER_ID;
    }

    public String getPROTOCOL_TYPE() {
        return PROTOCOL_TYPE;
    }

    public void setPROTOCOL_TYPE(String PROTOCOL_TYPE) {
        this.PROTOCOL_TYPE = PROTOCOL_TYPE;
    }
}
