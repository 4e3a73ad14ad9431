/*
 * Carries ID, MSG_TYPE and MSG_STIME, plus its own PAGE_SIZE, for a JkxRequsetBase subtype, each
 * with a plain getter and setter.
 */
package com.talbevan.client.rqt.obj;

public class JkxSystemMessageRequest  extends JkxRequsetBase {

    private String ID;
    private String MSG_TYPE;
    private String MSG_STIME;
    private String PAGE_SIZE;

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getMSG_TYPE() {
        return MSG_TYPE;
    }

    public void setMSG_TYPE(String value) {
        this.MSG_TYPE = value;
    }

    public String getMSG_STIME() {
        return MSG_STIME;
    }

    public void setMSG_STIME(String value) {
        this.MSG_STIME = value;
    }

    /**
     * Overrides the base accessor. Through dynamic dispatch, any caller holding this object, even
     * through a JkxRequsetBase reference, reads and writes this class's private PAGE_SIZE field.
     */
    @Override
    public String getPAGE_SIZE() {
        return PAGE_SIZE;
    }

    @Override
    public void setPAGE_SIZE(String value) {
        this.PAGE_SIZE = value;
    }

}
