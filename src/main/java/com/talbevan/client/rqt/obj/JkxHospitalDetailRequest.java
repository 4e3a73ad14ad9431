/*
 * Holds three text values on top of JkxRequsetBase.
 */
package com.talbevan.client.rqt.obj;

public class JkxHospitalDetailRequest extends JkxRequsetBase {

    private String ID;
    /**
     * LONGITUDE and LATITUDE are Strings, so a value such as "120.15" is kept exactly as given,
     * with no range check or conversion to a number.
     */
    private String LONGITUDE;
    private String LATITUDE;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }
}
