package com.hyphenate.easeui.request;

import com.talbevan.client.rqt.obj.JkxRequsetBase;

/**
 * Evaluation request. Content, doctor id, coordinates and score are all held as strings, with no
 * range or format checks.
 */
public class JkxEvaluateRequest extends JkxRequsetBase {

    private String CONTENT;//评价内容

    private String DOCTOR_ID;//医生ID

    private String LONGITUDE;//经度

    private String LATITUDE;//纬度

    private String SCORE;//评分

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getDOCTOR_ID() {
        return DOCTOR_ID;
    }

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public String getSCORE() {
        return SCORE;
    }

    public void setSCORE(String SCORE) {
        this.SCORE = SCORE;
    }
}
