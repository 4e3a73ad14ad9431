package com.talbevan.client.rqt.obj;

/**
 * 全民健康体检详情 bean
 *
 */
public class JkxQuanMinExaminationDetailRequest extends JkxRequsetBase{
    /**
     * The only field in this request; null unless set, and kept as given.
     */
    private String SERVICE_ID;// (string, optional): 服务ID ,

    /**
     * (string, optional): 服务ID
     */
    public String getSERVICE_ID() {
        return SERVICE_ID;
    }

    public void setSERVICE_ID(String sERVICE_ID) {
        this.SERVICE_ID = sERVICE_ID;
    }

}
