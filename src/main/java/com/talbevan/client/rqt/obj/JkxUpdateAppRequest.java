/*
 * Carries three strings, AV_VERSION, AV_CHANNEL and mType, for a JkxRequsetBase subtype, each
 * stored and returned as given.
 */
package com.talbevan.client.rqt.obj;

public class JkxUpdateAppRequest  extends JkxRequsetBase {

    /**
     * AV_VERSION is a plain string, so any ordering or comparison of versions is left to code
     * outside this class.
     */
    private String AV_VERSION;
    private String AV_CHANNEL;
    private String mType;

    public String getAV_VERSION() {
        return AV_VERSION;
    }

    public void setAV_VERSION(String value) {
        this.AV_VERSION = value;
    }

    public String getAV_CHANNEL() {
        return AV_CHANNEL;
    }

    public void setAV_CHANNEL(String value) {
        this.AV_CHANNEL = value;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

}
