/*
 * Holds one evaluation entry as Strings: a mobile number, a count-like field, a rate, a score, a
 * comment time, comment content and a total. It extends JkxResponseBase, and
 * JkxUserEvaluationDataResponse keeps a list of these. None of the values is parsed or checked.
 */
package com.talbevan.client.rsp.obj;

/**
 * 免费医生评分，评论
 *
 */
public class JkxUserEvaluationNewResponse extends JkxResponseBase {

    /**
     * 手机号码
     */
    private String RESIDENT_MOBILE;

    /**
     * The accessors for RESIDENT_MOBILE come before the remaining field declarations. In Java the
     * order of declarations does not affect access, so moving them is harmless.
     */
    public String getRESIDENT_MOBILE() {
        return RESIDENT_MOBILE;
    }

    public void setRESIDENT_MOBILE(String RESIDENT_MOBILE) {
        this.RESIDENT_MOBILE = RESIDENT_MOBILE;
    }

    /**
     * 免费咨询次数
     */
    private String ISDIAGNOSIS;
    /**
     * 求助满意度
     */
    private String RATE;
    /**
     * 综合服务分数
     */
    private String SYNTHETICAL_SCORE;
    /**
     * 评价时间
     */
    private String COMMENT_TIME;
    /**
     * 评价内容
     */
    private String COMMENT_COTENT;
    /**
     * The spelling TOTAL_ITME matches the field of the same name in
     * JkxUserEvaluationNumberResponse and is repeated in its accessors.
     */
    private String TOTAL_ITME;

    public String getISDIAGNOSIS() {
        return ISDIAGNOSIS;
    }

    public void setISDIAGNOSIS(String ISDIAGNOSIS) {
        this.ISDIAGNOSIS = ISDIAGNOSIS;
    }

    public String getRATE() {
        return RATE;
    }

    public void setRATE(String RATE) {
        this.RATE = RATE;
    }

    public String getSYNTHETICAL_SCORE() {
        return SYNTHETICAL_SCORE;
    }

    public void setSYNTHETICAL_SCORE(String SYNTHETICAL_SCORE) {
        this.SYNTHETICAL_SCORE = SYNTHETICAL_SCORE;
    }

    public String getCOMMENT_TIME() {
        return COMMENT_TIME;
    }

    public void setCOMMENT_TIME(String COMMENT_TIME) {
        this.COMMENT_TIME = COMMENT_TIME;
    }

    /**
     * The accessors keep the field's COMMENT_COTENT spelling, so a rename must touch the field and
     * both methods together.
     */
    public String getCOMMENT_COTENT() {
        return COMMENT_COTENT;
    }

    public void setCOMMENT_COTENT(String COMMENT_COTENT) {
        this.COMMENT_COTENT = COMMENT_COTENT;
    }

    public String getTOTAL_ITME() {
        return TOTAL_ITME;
    }

    public void setTOTAL_ITME(String TOTAL_ITME) {
        this.TOTAL_ITME = TOTAL_ITME;
    }
}
