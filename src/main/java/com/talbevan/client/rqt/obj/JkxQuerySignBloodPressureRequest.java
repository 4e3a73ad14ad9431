/*
 * Request body holding one MEMBER_ID string, stored and returned unchanged by its two accessors.
 */
package com.talbevan.client.rqt.obj;

/**
 * 血压趋势 bean
 *
 */
public class JkxQuerySignBloodPressureRequest extends JkxRequsetBase{
    private String MEMBER_ID;
    /**
     * (int, optional): 查询血压的成员id
     */
    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String mEMBER_ID) {
        this.MEMBER_ID = mEMBER_ID;
    }

}
