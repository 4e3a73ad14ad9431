/*
 * Adds five string fields to JkxRequsetBase, including both an ID and a MSG_ID; each getter
 * returns what its setter stored, or null.
 */
package com.talbevan.client.rqt.obj;

public class JkxClassifiedMessageDetailRequest extends JkxRequsetBase {
    private String TYPE_ID;
    /**
     * Plain string; no set of allowed scopes is checked here.
     */
    private String SCOPE;
    /**
     * Separate from MSG_ID and TYPE_ID; the class does not relate or check them against each
     * other.
     */
    private String ID;
    private String MSG_ID;
    private String  TEMPLATE_CODE;//消息模块编码

    public String getTEMPLATE_CODE() {
        return TEMPLATE_CODE;
    }

    public void setTEMPLATE_CODE(String TEMPLATE_CODE) {
        this.TEMPLATE_CODE = TEMPLATE_CODE;
    }

    public String getMSG_ID() {
        return MSG_ID;
    }

    public void setMSG_ID(String MSG_ID) {
        this.MSG_ID = MSG_ID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTYPE_ID() {
        return TYPE_ID;
    }

    public void setTYPE_ID(String TYPE_ID) {
        this.TYPE_ID = TYPE_ID;
    }

    public String getSCOPE() {
        return SCOPE;
    }

    public void setSCOPE(String SCOPE) {
        this.SCOPE = SCOPE;
    }
}
