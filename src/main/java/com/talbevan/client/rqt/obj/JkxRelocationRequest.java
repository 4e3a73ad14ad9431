package com.talbevan.client.rqt.obj;

/**
 * 路线规划 请求体
 *
 */
public class JkxRelocationRequest extends JkxRequsetBase{
    /**
     * Member id is stored as text and kept as given, without checks.
     */
    private String MEMBER_ID;// (int, optional): 服务成员ID ,

    /**
     * (int, optional): 服务成员ID
     */
    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String mEMBER_ID) {
        this.MEMBER_ID = mEMBER_ID;
    }

}
