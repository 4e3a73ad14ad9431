package com.talbevan.client.rqt.obj;

/**
 * Holds seven text values on top of JkxRequsetBase, each behind a getter and setter that store and
 * return it unchanged, with no check of format or length.
 */
public class JkxHealthInputRequest extends JkxRequsetBase {

    private String MEMBER_ID;
    private String WCH_CONTENT;
    private String WCH_NAME;
    private String HOS_NAME;
    private String DEPT_NAME;
    /**
     * WCH_TIME is plain text with no date format imposed, so whatever string the caller sets is
     * exactly what a reader gets back.
     */
    private String WCH_TIME;
    /**
     * WCH_IMG holds one String, not a list, so whatever it carries must already be text before
     * setWCH_IMG is called.
     */
    private String WCH_IMG;

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String MEMBER_ID) {
        this.MEMBER_ID = MEMBER_ID;
    }

    public String getWCH_CONTENT() {
        return WCH_CONTENT;
    }

    public void setWCH_CONTENT(String WCH_CONTENT) {
        this.WCH_CONTENT = WCH_CONTENT;
    }

    public String getWCH_NAME() {
        return WCH_NAME;
    }

    public void setWCH_NAME(String WCH_NAME) {
        this.WCH_NAME = WCH_NAME;
    }

    public String getHOS_NAME() {
        return HOS_NAME;
    }

    public void setHOS_NAME(String HOS_NAME) {
        this.HOS_NAME = HOS_NAME;
    }

    public String getDEPT_NAME() {
        return DEPT_NAME;
    }

    public void setDEPT_NAME(String DEPT_NAME) {
        this.DEPT_NAME = DEPT_NAME;
    }

    public String getWCH_TIME() {
        return WCH_TIME;
    }

    public void setWCH_TIME(String WCH_TIME) {
        this.WCH_TIME = WCH_TIME;
    }

    public String getWCH_IMG() {
        return WCH_IMG;
    }

    public void setWCH_IMG(String WCH_IMG) {
        this.WCH_IMG = WCH_IMG;
    }
}
