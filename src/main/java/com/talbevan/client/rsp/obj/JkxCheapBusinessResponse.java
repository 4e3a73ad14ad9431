/*
 * Describes one entry as seventeen string fields, covering name, contact, picture, location,
 * rating, time and offer values, each with a matching getter and setter.
 * JkxCheapBusinessResponseList collects these entries one by one through its appending setter.
 * Every value, coordinates and distance included, is kept as text, so any numeric use needs
 * parsing by the caller.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxCheapBusinessResponse implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after field changes. Altering it makes data
     * serialized under the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4696925593186261074L;
    private String FETIME;
    /**
     * DISTANCE is text, not a number. Sorting by it as a string puts "10" before "9", so parse it
     * before comparing.
     */
    private String DISTANCE;
    private String FAVORABLE;
    private String MOBILE;
    private String NAME;
    private String SCORE;
    private String PIC;
    private String DESC;
    private String TYPE;
    /**
     * Longitude and latitude are strings, so convert them with Double.parseDouble before any map
     * or distance math. That call throws NumberFormatException on empty or malformed text and
     * NullPointerException on null.
     */
    private String LONGITUDE;
    private String LATITUDE;
    private String FAVORABLE_DETAILS;
    private String FSTIME;
    /**
     * IS_WIFI and IS_DEPOT are strings rather than booleans, and this class does not define which
     * values mean yes.
     */
    private String IS_WIFI;
    private String IS_DEPOT;
    private String WTIME;
    private String ID;

    public String getSCORE() {
        return SCORE;
    }

    /**
     * Setter parameters use a lower-case-first spelling such as sCORE. They assign to the
     * upper-case field without this., which works because the two names differ in case.
     */
    public void setSCORE(String sCORE) {
        SCORE = sCORE;
    }

    public String getDESC() {
        return DESC;
    }

    public void setDESC(String dESC) {
        DESC = dESC;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String lONGITUDE) {
        LONGITUDE = lONGITUDE;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String lATITUDE) {
        LATITUDE = lATITUDE;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String mOBILE) {
        MOBILE = mOBILE;
    }

    public String getFAVORABLE() {
        return FAVORABLE;
    }

    public void setFAVORABLE(String fAVORABLE) {
        FAVORABLE = fAVORABLE;
    }

    public String getFAVORABLE_DETAILS() {
        return FAVORABLE_DETAILS;
    }

    public void setFAVORABLE_DETAILS(String fAVORABLE_DETAILS) {
        FAVORABLE_DETAILS = fAVORABLE_DETAILS;
    }

    public String getFSTIME() {
        return FSTIME;
    }

    public void setFSTIME(String fSTIME) {
        FSTIME = fSTIME;
    }

    public String getFETIME() {
        return FETIME;
    }

    public void setFETIME(String fETIME) {
        FETIME = fETIME;
    }

    public String getIS_WIFI() {
        return IS_WIFI;
    }

    public void setIS_WIFI(String iS_WIFI) {
        IS_WIFI = iS_WIFI;
    }

    public String getIS_DEPOT() {
        return IS_DEPOT;
    }

    public void setIS_DEPOT(String iS_DEPOT) {
        IS_DEPOT = iS_DEPOT;
    }

    public String getWTIME() {
        return WTIME;
    }

    public void setWTIME(String wTIME) {
        WTIME = wTIME;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String nAME) {
        NAME = nAME;
    }

    public String getPIC() {
        return PIC;
    }

    public void setPIC(String pIC) {
        PIC = pIC;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String tYPE) {
        TYPE = tYPE;
    }

    public String getDISTANCE() {
        return DISTANCE;
    }

    public void setDISTANCE(String dISTANCE) {
        DISTANCE = dISTANCE;
    }

}
