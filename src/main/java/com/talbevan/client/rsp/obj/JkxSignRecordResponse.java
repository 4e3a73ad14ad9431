/*
 * Holds one signing record as plain strings: resident, doctor, team and agency details plus status
 * flags. Each getter returns its field as stored and each setter overwrites it without checks.
 * Flags such as IS_ONESELF and IS_CONTINUE may therefore hold any string, not only the codes noted
 * beside them. The class is Serializable with a fixed serialVersionUID and does not extend
 * JkxResponseBase; JkxSignRecordListResponse carries these records in its PAGE list.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxSignRecordResponse implements Serializable {

    /**
     * Fixed so that serialized records stay readable across field changes; changing it makes Java
     * reject earlier serialized forms.
     */
    private static final long serialVersionUID = 278975950140156028L;
    private String RESIDENT_NAME;//签约居民名称
    private String RESIDENT_ID;//签约居民ID
    private String IS_ONESELF;//1自己 0家人
    /**
     * No code-to-label mapping happens here, unlike getSTATUS in
     * JkxSignQueryHealthKindResultResponse; the raw value is returned as set.
     */
    private String STATUS;
    private String DOCTOR_TITLE;//医生职务
    private String TEAM_NAME;//团队名称
    private String DOCTOR_NAME;//医生名称
    private String CTIME;//签约时间
    private String SIGNED_ID;//签约id
    private String DOCTOR_ID;//医生id
    private String DOCTOR_IMG;//医生照片
    private String DESCRIBE;//医生擅长说明
    /**
     * TEAM_ID and TEAM_NAME are independent fields; setting one never updates the other.
     */
    private String TEAM_ID;//团队id
    private String BASEAGENCY_NAME;//医院名称
    private String IS_CONTINUE;//是否解约1:灰介面 0点击无反应

    public String getRESIDENT_NAME() {
        return RESIDENT_NAME;
    }

    public void setRESIDENT_NAME(String RESIDENT_NAME) {
        this.RESIDENT_NAME = RESIDENT_NAME;
    }

    public String getRESIDENT_ID() {
        return RESIDENT_ID;
    }

    public void setRESIDENT_ID(String RESIDENT_ID) {
        this.RESIDENT_ID = RESIDENT_ID;
    }

    public String getIS_ONESELF() {
        return IS_ONESELF;
    }

    public void setIS_ONESELF(String IS_ONESELF) {
        this.IS_ONESELF = IS_ONESELF;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getDOCTOR_TITLE() {
        return DOCTOR_TITLE;
    }

    public void setDOCTOR_TITLE(String DOCTOR_TITLE) {
        this.DOCTOR_TITLE = DOCTOR_TITLE;
    }

    public String getTEAM_NAME() {
        return TEAM_NAME;
    }

    public void setTEAM_NAME(String TEAM_NAME) {
        this.TEAM_NAME = TEAM_NAME;
    }

    public String getDOCTOR_NAME() {
        return DOCTOR_NAME;
    }

    public void setDOCTOR_NAME(String DOCTOR_NAME) {
        this.DOCTOR_NAME = DOCTOR_NAME;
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

    public String getDOCTOR_IMG() {
        return DOCTOR_IMG;
    }

    public void setDOCTOR_IMG(String DOCTOR_IMG) {
        this.DOCTOR_IMG = DOCTOR_IMG;
    }

    public String getDESCRIBE() {
        return DESCRIBE;
    }

    public void setDESCRIBE(String DESCRIBE) {
        this.DESCRIBE = DESCRIBE;
    }

    public String getTEAM_ID() {
        return TEAM_ID;
    }

    public void setTEAM_ID(String TEAM_ID) {
        this.TEAM_ID = TEAM_ID;
    }

    public String getBASEAGENCY_NAME() {
        return BASEAGENCY_NAME;
    }

    public void setBASEAGENCY_NAME(String BASEAGENCY_NAME) {
        this.BASEAGENCY_NAME = BASEAGENCY_NAME;
    }

    public String getIS_CONTINUE() {
        return IS_CONTINUE;
    }

    public void setIS_CONTINUE(String IS_CONTINUE) {
        this.IS_CONTINUE = IS_CONTINUE;
    }

}
