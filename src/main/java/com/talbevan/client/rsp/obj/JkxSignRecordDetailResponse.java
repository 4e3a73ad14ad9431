/*
 * Holds one entry of a record's detail page as plain strings, with no defaults or checks. It does
 * not extend JkxResponseBase, and JkxSignRecordDetailResponseList carries these entries in its
 * PAGE list.
 */
package com.talbevan.client.rsp.obj;

public class JkxSignRecordDetailResponse {

    /**
     * Stored verbatim without being checked against the listed values, so any other string is kept
     * exactly as it arrives.
     */
    private String BTN_STATUS;//FOLLOWING(跟进中,编辑按钮),终结（无按钮）,APPLY（点击后申请：提交按钮,APPROVE(点击后同意:提交按钮、 APPROVED(点击后拒绝:无按钮))
    private String CTIME;//提交时间
    private String SIGNED_ID;//签约id
    private String DOCTOR_ID;//医生id
    private String REMARKS;//备注
    private String REASON;//申请理由
    private String TYPE;//签约类型

    public String getBTN_STATUS() {
        return BTN_STATUS;
    }

    public void setBTN_STATUS(String BTN_STATUS) {
        this.BTN_STATUS = BTN_STATUS;
    }

    public String getCTIME() {
        return CTIME;
    }

    public void setCTIME(String CTIME) {
        this.CTIME = CTIME;
    }

    public String getSIGNED_ID() {
        return SIGNED_ID;
    }

    public void setSIGNED_ID(String SIGNED_ID) {
        this.SIGNED_ID = SIGNED_ID;
    }

    public String getDOCTOR_ID() {
        return DOCTOR_ID;
    }

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    public String getREMARKS() {
        return REMARKS;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }

    public String getREASON() {
        return REASON;
    }

    public void setREASON(String REASON) {
        this.REASON = REASON;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
