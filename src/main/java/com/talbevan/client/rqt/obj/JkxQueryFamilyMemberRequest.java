package com.talbevan.client.rqt.obj;

/**
 * 全民健康 家庭成员列表 bean
 *
 */
public class JkxQueryFamilyMemberRequest extends JkxRequsetBase{
    /**
     * Member id is text; null unless set, and never validated here.
     */
    private String MEMBER_ID;//(int, optional): 成员ID ,

    /**
     * (int, optional): 成员ID
     */
    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String mEMBER_ID) {
        this.MEMBER_ID = mEMBER_ID;
    }

}
