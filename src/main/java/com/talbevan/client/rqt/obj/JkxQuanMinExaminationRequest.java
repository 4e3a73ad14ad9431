package com.talbevan.client.rqt.obj;

/**
 * 体检记录 bean
 *
 */
public class JkxQuanMinExaminationRequest extends JkxRequsetBase{
    private String MEMBER_ID;// (int, optional): 成员ID ,

    /**
     * Time code is text, e.g. "5" from the note; no parsing or range check is done here.
     */
    private String SFCODE;// (int, optional): 查询的时间，如：5 ,

    /**
     * (int, optional): 成员ID
     */
    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String mEMBER_ID) {
        this.MEMBER_ID = mEMBER_ID;
    }

    /**
     * (int, optional): 查询的时间，如：5
     */
    public String getSFCODE() {
        return SFCODE;
    }

    public void setSFCODE(String sFCODE) {
        this.SFCODE = sFCODE;
    }

}
