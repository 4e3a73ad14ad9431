/*
 * Holds five text values on top of JkxRequsetBase. The accessors are declared in the reverse of
 * field order, but each simply stores or returns its own field.
 */
package com.talbevan.client.rqt.obj;

public class JkxHealthyCardRequest extends JkxRequsetBase{
    private String MEMBER_ID;
    /**
     * IS_SELF is text rather than boolean, so "1", "true" or null are all possible, and no default
     * is applied.
     */
    private String IS_SELF;
    private String AC_ID;
    private String TYPE;
    private String ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getAC_ID() {
        return AC_ID;
    }

    public void setAC_ID(String AC_ID) {
        this.AC_ID = AC_ID;
    }

    public String getIS_SELF() {
        return IS_SELF;
    }

    public void setIS_SELF(String IS_SELF) {
        this.IS_SELF = IS_SELF;
    }

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String MEMBER_ID) {
        this.MEMBER_ID = MEMBER_ID;
    }
}
