package com.talbevan.client.rqt.obj;

/**
 * 心率趋势 bean
 *
 */
public class JkxQueryHeartDetectRequest  extends JkxRequsetBase{
    //MEMBER_ID:
    // (int, optional): 查询心率的成员id ,
    private String MEMBER_ID;

    /**
     * (int, optional): 查询心率的成员id
     */
    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    /**
     * Stores the value as given; no check that it is numeric.
     */
    public void setMEMBER_ID(String mEMBER_ID) {
        this.MEMBER_ID = mEMBER_ID;
    }

}
