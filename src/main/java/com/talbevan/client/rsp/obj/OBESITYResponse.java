/*
 * Carries five body-composition readings as strings and implements Serializable so instances can
 * go through Java serialization.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and changing
 * the fields breaks reading of older serialized data.
 */
public class OBESITYResponse implements Serializable {

    /**
     * Fields are declared in one order and their accessors in another. Neither order matters to
     * default Java serialization, which matches fields by name.
     */
    private String FAT_FAT;
    private String FAT_MUSCLE;
    private String FAT_WATER;
    private String FAT_WEIGHTADJUST;
    private String MINFAT_FATRATE;

    public String getFAT_WATER() {
        return FAT_WATER;
    }

    public void setFAT_WATER(String FAT_WATER) {
        this.FAT_WATER = FAT_WATER;
    }

    public String getFAT_WEIGHTADJUST() {
        return FAT_WEIGHTADJUST;
    }

    public void setFAT_WEIGHTADJUST(String FAT_WEIGHTADJUST) {
        this.FAT_WEIGHTADJUST = FAT_WEIGHTADJUST;
    }

    public String getFAT_MUSCLE() {
        return FAT_MUSCLE;
    }

    public void setFAT_MUSCLE(String FAT_MUSCLE) {
        this.FAT_MUSCLE = FAT_MUSCLE;
    }

    public String getFAT_FAT() {
        return FAT_FAT;
    }

    public void setFAT_FAT(String FAT_FAT) {
        this.FAT_FAT = FAT_FAT;
    }

    public String getMINFAT_FATRATE() {
        return MINFAT_FATRATE;
    }

    public void setMINFAT_FATRATE(String MINFAT_FATRATE) {
        this.MINFAT_FATRATE = MINFAT_FATRATE;
    }
}
