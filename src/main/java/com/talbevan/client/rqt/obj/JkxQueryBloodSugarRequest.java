package com.talbevan.client.rqt.obj;

/**
 * 血糖趋势 bean
 *
 */
public class JkxQueryBloodSugarRequest extends JkxRequsetBase{
    /**
     * Package-private, so classes in this package can bypass the accessors.
     */
    String MEMBER_ID;// (int, optional): 查询血糖的成员id

    /**
     * (int, optional): 查询血糖的成员id
     */
    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String mEMBER_ID) {
        this.MEMBER_ID = mEMBER_ID;
    }


}
