/*
 * Holds ID and MEMBER_ID strings for a JkxRequsetBase subtype, each set and read through plain
 * accessors with no validation.
 */
package com.talbevan.client.rqt.obj;

public class JkxWisdomPensionRequest  extends JkxRequsetBase{

    private String ID;
    private String MEMBER_ID;

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String value) {
        this.MEMBER_ID = value;
    }

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

}
