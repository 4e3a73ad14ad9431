/*
 * Adds two string fields to JkxRequsetBase, each null until set.
 */
package com.talbevan.client.rqt.obj;

/**
 * 类的详细说明：家签审核提交请求
 */
public class JkxCSSubmitRequest extends JkxRequsetBase {
    private String SIGNED_ID;
    /**
     * Held as a single string; no structure inside it is parsed by this class.
     */
    private String MEMBER;

    public String getSIGNED_ID() {
        return SIGNED_ID;
    }

    public void setSIGNED_ID(String SIGNED_ID) {
        this.SIGNED_ID = SIGNED_ID;
    }

    public String getMEMBER() {
        return MEMBER;
    }

    public void setMEMBER(String MEMBER) {
        this.MEMBER = MEMBER;
    }
}
