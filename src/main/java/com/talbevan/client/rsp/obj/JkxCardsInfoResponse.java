/*
 * Holds six string values, MAKEDATE, EXPDATE and four fields with a lower-case m prefix, on top of
 * whatever JkxResponseBase carries. Each is read and written through a plain getter and setter,
 * with no checks or conversion.
 */
package com.talbevan.client.rsp.obj;

public class JkxCardsInfoResponse extends JkxResponseBase {
    private String MAKEDATE;
    private String EXPDATE;
    private String mCODE;

    public String getMAKEDATE() {
        return MAKEDATE;
    }

    public void setMAKEDATE(String MAKEDATE) {
        this.MAKEDATE = MAKEDATE;
    }

    public String getEXPDATE() {
        return EXPDATE;
    }

    public void setEXPDATE(String EXPDATE) {
        this.EXPDATE = EXPDATE;
    }

    /**
     * The accessor names keep the field's lower-case m prefix (getmCODE, not getMCODE), so callers
     * must use this exact spelling.
     */
    public String getmCODE() {
        return mCODE;
    }

    public void setmCODE(String mCODE) {
        this.mCODE = mCODE;
    }

    public String getmTYPE() {
        return mTYPE;
    }

    public void setmTYPE(String mTYPE) {
        this.mTYPE = mTYPE;
    }

    public String getmSTATUS() {
        return mSTATUS;
    }

    public void setmSTATUS(String mSTATUS) {
        this.mSTATUS = mSTATUS;
    }

    public String getmSTATUS_NAME() {
        return mSTATUS_NAME;
    }

    public void setmSTATUS_NAME(String mSTATUS_NAME) {
        this.mSTATUS_NAME = mSTATUS_NAME;
    }

    /**
     * These three fields are declared after their accessors. Declaration order has no effect on
     * the accessors above.
     */
    private String mTYPE;
    private String mSTATUS;
    private String mSTATUS_NAME;
}
