/*
 * Holds a resident's id, name and mobile, plus a score, a time, content and type as strings and an
 * int totalItems, all through plain getters and setters. It neither extends JkxResponseBase nor
 * implements Serializable. JkxContractSigningResponseList keeps these objects in its PAGE list.
 */
package com.talbevan.client.rsp.obj;

public class JkxContractSigningResponse {

    public String getRESIDENT_ID() {
        return RESIDENT_ID;
    }

    public void setRESIDENT_ID(String RESIDENT_ID) {
        this.RESIDENT_ID = RESIDENT_ID;
    }

    public String getRESIDENT_NAME() {
        return RESIDENT_NAME;
    }

    public void setRESIDENT_NAME(String RESIDENT_NAME) {
        this.RESIDENT_NAME = RESIDENT_NAME;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    /**
     * SCORE is text, so parse it before any numeric comparison.
     */
    public String getSCORE() {
        return SCORE;
    }

    public void setSCORE(String SCORE) {
        this.SCORE = SCORE;
    }

    public String getRESIDENT_MOBILE() {
        return RESIDENT_MOBILE;
    }

    public void setRESIDENT_MOBILE(String RESIDENT_MOBILE) {
        this.RESIDENT_MOBILE = RESIDENT_MOBILE;
    }

    public String getCTIME() {
        return CTIME;
    }

    public void setCTIME(String CTIME) {
        this.CTIME = CTIME;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    private String RESIDENT_ID;
    private String RESIDENT_NAME;



    /**
     * totalItems is the only primitive here, so it defaults to 0 rather than null when never set.
     * A value that was never set cannot be told apart from an explicit zero.
     */
    private int    totalItems;
    private String SCORE;
    private String RESIDENT_MOBILE;
    private String CTIME;
    private String CONTENT;
    private String TYPE;

}
