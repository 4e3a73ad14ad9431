/*
 * Adds two string fields to JkxRequsetBase, each null until its setter stores a value.
 */
package com.talbevan.client.rqt.obj;

/**
 * 类的详细说明：撤销签约请求
 */
public class JkxCancelSigningRequest extends JkxRequsetBase {
    private String SIGNED_ID;
    /**
     * Any string is accepted; no set of allowed values is enforced here.
     */
    private String TYPE;

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getSIGNED_ID() {
        return SIGNED_ID;
    }

    public void setSIGNED_ID(String SIGNED_ID) {
        this.SIGNED_ID = SIGNED_ID;
    }
}
