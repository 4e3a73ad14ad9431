/*
 * Carries four strings for a JkxRequsetBase subtype, each with a bare getter and setter that pass
 * the value in and out unchanged, null included.
 */
package com.talbevan.client.rqt.obj;

public class JkxSubmitBindDeviceRequest  extends JkxRequsetBase {

    private String DEVICE_ID;
    private String MEMBER_ID;
    /**
     * The accessors follow the field name REECEIVE_MEMBER_ID exactly, so callers must use that
     * same name.
     */
    private String REECEIVE_MEMBER_ID;
    private String TYPE;

    public String getDEVICE_ID() {
        return DEVICE_ID;
    }

    public void setDEVICE_ID(String value) {
        this.DEVICE_ID = value;
    }

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String value) {
        this.MEMBER_ID = value;
    }

    public String getREECEIVE_MEMBER_ID() {
        return REECEIVE_MEMBER_ID;
    }

    public void setREECEIVE_MEMBER_ID(String value) {
        this.REECEIVE_MEMBER_ID = value;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String value) {
        this.TYPE = value;
    }

}
