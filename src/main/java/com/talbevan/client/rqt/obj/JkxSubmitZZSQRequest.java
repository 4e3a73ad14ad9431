/*
 * Bundles eleven strings for a JkxRequsetBase subtype. Each is paired with a getter and setter
 * that pass the reference straight in and out with no checks or conversion, and any field not yet
 * set reads null.
 */
package com.talbevan.client.rqt.obj;

public class JkxSubmitZZSQRequest  extends JkxRequsetBase {

    /**
     * These fields have package access, so any class in com.talbevan.client.rqt.obj can read or
     * write them directly, bypassing the accessors below.
     */
    String LONGITUDE;
    /**
     * LATITUDE and LONGITUDE are separate strings. Nothing here keeps them consistent or checks
     * them as coordinates, so setting one leaves the other unchanged.
     */
    String LATITUDE;
    String DESC;
    String RATT;
    /**
     * DOCTOR_ID, SHOP_ID and PCATE_ID are strings, so a caller holding numeric identifiers must
     * convert them before calling the setters.
     */
    String DOCTOR_ID;
    String SHOP_ID;
    String PCATE_ID;
    /**
     * TIME_PERIOD is one string with no format or ordering check, so any text passed in is stored
     * as given.
     */
    String TIME_PERIOD;
    /**
     * The three RECEIVE_ fields are independent. Setting RECEIVE_NAME neither requires nor fills
     * RECEIVE_SFCODE or RECEIVE_MOBILE.
     */
    String RECEIVE_NAME;
    String RECEIVE_SFCODE;
    String RECEIVE_MOBILE;

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String value) {
        this.LONGITUDE = value;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String value) {
        this.LATITUDE = value;
    }

    public String getDESC() {
        return DESC;
    }

    public void setDESC(String value) {
        this.DESC = value;
    }

    public String getRATT() {
        return RATT;
    }

    public void setRATT(String value) {
        this.RATT = value;
    }

    public String getDOCTOR_ID() {
        return DOCTOR_ID;
    }

    public void setDOCTOR_ID(String value) {
        this.DOCTOR_ID = value;
    }

    public String getSHOP_ID() {
        return SHOP_ID;
    }

    public void setSHOP_ID(String value) {
        this.SHOP_ID = value;
    }

    public String getPCATE_ID() {
        return PCATE_ID;
    }

    public void setPCATE_ID(String value) {
        this.PCATE_ID = value;
    }

    public String getTIME_PERIOD() {
        return TIME_PERIOD;
    }

    public void setTIME_PERIOD(String value) {
        this.TIME_PERIOD = value;
    }

    public String getRECEIVE_NAME() {
        return RECEIVE_NAME;
    }

    public void setRECEIVE_NAME(String value) {
        this.RECEIVE_NAME = value;
    }

    public String getRECEIVE_SFCODE() {
        return RECEIVE_SFCODE;
    }

    public void setRECEIVE_SFCODE(String value) {
        this.RECEIVE_SFCODE = value;
    }

    public String getRECEIVE_MOBILE() {
        return RECEIVE_MOBILE;
    }

    public void setRECEIVE_MOBILE(String value) {
        this.RECEIVE_MOBILE = value;
    }

}
