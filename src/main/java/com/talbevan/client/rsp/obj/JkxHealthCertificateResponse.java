/*
 * Describes one element of the PAGE list held by JkxHealthCertificateListResponse. It is a set of
 * String fields passed through unchanged by the setters and getters.
 */
package com.talbevan.client.rsp.obj;

/**
 * This class does not extend JkxResponseBase, so it carries none of that type's members and is
 * meant to sit inside the list wrapper.
 */
public class JkxHealthCertificateResponse {
    /**
     * VALID_TIME is plain text, so no date parsing or comparison happens here. Any check that a
     * certificate is still within its time must be done by the caller.
     */
    private String VALID_TIME;
    /**
     * IS_INVALIDATION and STATUS are set separately, and nothing keeps the two consistent with
     * each other.
     */
    private String IS_INVALIDATION;
    private String STATUS;
    /**
     * PRICE is held as text, so adding or comparing prices needs a parse first, and a value such
     * as "12.50" keeps its exact formatting.
     */
    private String PRICE;
    private String ID;
    private String BAG_NAME;
    private String NAME;

    public String getVALID_TIME() {
        return VALID_TIME;
    }

    public void setVALID_TIME(String VALID_TIME) {
        this.VALID_TIME = VALID_TIME;
    }

    public String getIS_INVALIDATION() {
        return IS_INVALIDATION;
    }

    public void setIS_INVALIDATION(String IS_INVALIDATION) {
        this.IS_INVALIDATION = IS_INVALIDATION;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getBAG_NAME() {
        return BAG_NAME;
    }

    public void setBAG_NAME(String BAG_NAME) {
        this.BAG_NAME = BAG_NAME;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
}
