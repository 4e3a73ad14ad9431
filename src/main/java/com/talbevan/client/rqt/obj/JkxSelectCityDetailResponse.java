/*
 * Response holder, not a request, that receives an area's id, code, level and name plus a set of
 * feature switches, all as strings behind plain accessors. The switch fields carry values such as
 * "0" and "1" as text, so callers must compare strings, for example "1".equals(getIS_RECORD()),
 * rather than numbers. An absent value stays null.
 */
package com.talbevan.client.rqt.obj;

/**
 * 选择城市可执行功能 返回值
 *
 */
public class JkxSelectCityDetailResponse {
    //AREA_ID:
    // (int, optional): 区域id ,
    private String AREA_ID;
    //AREA_CODE:
    // (int, optional): 区域编码 ,
    private String AREA_CODE;
    //AREA_LEVEL:
    // (int, optional): 区域等级 ,
    private String AREA_LEVEL;
    //AREA_NAME:
    // (string, optional): 区域名称 ,
    private String AREA_NAME;
    //IS_REGISTRATION:
    // (int, optional): 是否可挂号 0无 1有 ,
    private String IS_REGISTRATION;
    //IS_RECORD:
    // (int, optional): 是否可以建档 0无 1有 ,
    private String IS_RECORD;
    //IS_DRUG_CIRCULATION:
    // (int, optional): 是否可以开通药物流通 0无 1有
    private String IS_DRUG_CIRCULATION;
    //    (int, optional): 是否显示 0隐藏 1显示
    private String IS_SHOW;
    //    IS_USING_WITHNURSE   0：否  1：是
    private String IS_USING_WITHNURSE;
    //  IS_USING_ZNDZ  是否智能导诊 0：否 1：是
    private String IS_USING_ZNDZ;
    //   FACE_MFRS   人脸识别供应商    1：阿拉丁
    private String FACE_MFRS;
    /**
     * Unlike the switches above, this one has no value note; like them, it is only stored and
     * returned.
     */
    private String IS_OPEN_DCWJ;

    /**
     * None of the getters converts or supplies a default, so a null from a missing value reaches
     * the caller unchanged.
     */
    public String getAREA_ID() {
        return AREA_ID;
    }

    public void setAREA_ID(String AREA_ID) {
        this.AREA_ID = AREA_ID;
    }

    public String getAREA_CODE() {
        return AREA_CODE;
    }

    public void setAREA_CODE(String AREA_CODE) {
        this.AREA_CODE = AREA_CODE;
    }

    public String getAREA_LEVEL() {
        return AREA_LEVEL;
    }

    public void setAREA_LEVEL(String AREA_LEVEL) {
        this.AREA_LEVEL = AREA_LEVEL;
    }

    public String getAREA_NAME() {
        return AREA_NAME;
    }

    public void setAREA_NAME(String AREA_NAME) {
        this.AREA_NAME = AREA_NAME;
    }

    /**
     * Each IS_ getter returns the raw text, so a caller that wants a boolean has to map it itself
     * and decide how to treat null.
     */
    public String getIS_REGISTRATION() {
        return IS_REGISTRATION;
    }

    public void setIS_REGISTRATION(String IS_REGISTRATION) {
        this.IS_REGISTRATION = IS_REGISTRATION;
    }

    public String getIS_RECORD() {
        return IS_RECORD;
    }

    public void setIS_RECORD(String IS_RECORD) {
        this.IS_RECORD = IS_RECORD;
    }

    public String getIS_DRUG_CIRCULATION() {
        return IS_DRUG_CIRCULATION;
    }

    public void setIS_DRUG_CIRCULATION(String IS_DRUG_CIRCULATION) {
        this.IS_DRUG_CIRCULATION = IS_DRUG_CIRCULATION;
    }

    public String getIS_SHOW() {
        return IS_SHOW;
    }

    public void setIS_SHOW(String IS_SHOW) {
        this.IS_SHOW = IS_SHOW;
    }

    public String getIS_USING_WITHNURSE() {
        return IS_USING_WITHNURSE;
    }

    public void setIS_USING_WITHNURSE(String IS_USING_WITHNURSE) {
        this.IS_USING_WITHNURSE = IS_USING_WITHNURSE;
    }

    public String getIS_USING_ZNDZ() {
        return IS_USING_ZNDZ;
    }

    public void setIS_USING_ZNDZ(String IS_USING_ZNDZ) {
        this.IS_USING_ZNDZ = IS_USING_ZNDZ;
    }

    /**
     * FACE_MFRS holds a code rather than a yes-or-no switch, so it should not be read with the
     * same "1" test as the IS_ fields.
     */
    public String getFACE_MFRS() {
        return FACE_MFRS;
    }

    public void setFACE_MFRS(String FACE_MFRS) {
        this.FACE_MFRS = FACE_MFRS;
    }

    public String getIS_OPEN_DCWJ() {
        return IS_OPEN_DCWJ;
    }

    public void setIS_OPEN_DCWJ(String IS_OPEN_DCWJ) {
        this.IS_OPEN_DCWJ = IS_OPEN_DCWJ;
    }
}
