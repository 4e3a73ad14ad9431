/*
 * Adds three string fields to JkxRequsetBase; each setter stores its value unchanged.
 */
package com.talbevan.client.rqt.obj;

/**
 * 类的详细说明：取消签约请求
 */

public class JkxCancelSignRequest extends JkxRequsetBase {
    private String SIGNED_ID;
    /**
     * Stored alongside SIGNED_ID with no check that the two belong together.
     */
    private String TERMINATION_ID;
    /**
     * May stay null; nothing here requires it.
     */
    private String REMARKS;

    public String getSIGNED_ID() {
        return SIGNED_ID;
    }

    public void setSIGNED_ID(String SIGNED_ID) {
        this.SIGNED_ID = SIGNED_ID;
    }

    public String getTERMINATION_ID() {
        return TERMINATION_ID;
    }

    public void setTERMINATION_ID(String TERMINATION_ID) {
        this.TERMINATION_ID = TERMINATION_ID;
    }

    public String getREMARKS() {
        return REMARKS;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }
}
