/*
 * Collects seventeen text values on top of JkxRequsetBase and declares the class Serializable.
 * Every field declared here is a String, so standard Java serialization can write each one. The
 * accessors store and return values unchanged. Nothing ties related fields together, so keeping
 * them consistent with one another is up to the caller.
 */
package com.talbevan.client.rqt.obj;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's structure. Adding,
 * removing or renaming a field or method changes that value, and instances stored under the old
 * shape then fail to deserialize with InvalidClassException.
 */
public class JkxHealthyImmediatelyOpenedRequest extends JkxRequsetBase implements Serializable {

    private String MEMBER_ID;
    private String PERSONNEL_TYPE;
    private String M_NAME;
    /**
     * M_SFCODE and SFCODE, like M_NAME and NAME, are independent fields; setting one of a pair
     * leaves the other untouched.
     */
    private String M_SFCODE;
    private String MULTIFETAL_MARK;
    /**
     * The accessors repeat this exact name, so renaming the field alone would leave
     * getMULTPRIPLE_BIRTHS and setMULTPRIPLE_BIRTHS unchanged.
     */
    private String MULTPRIPLE_BIRTHS;
    private String GENDER;
    /**
     * BIRTHDAY is free text; no date format or range is checked.
     */
    private String BIRTHDAY;
    private String IS_SELF;
    private String AC_ID;
    private String SOURCE;
    private String MOBILE;
    private String SFCODE;
    private String NAME;
    private String FACE_MFRS;
    /**
     * NATION_NAME and NATION_CODE are stored separately and never cross-checked, so a name and a
     * code that disagree are both kept as given.
     */
    private String NATION_NAME;
    private String NATION_CODE;

    public String getNATION_CODE() {
        return NATION_CODE;
    }

    public void setNATION_CODE(String NATION_CODE) {
        this.NATION_CODE = NATION_CODE;
    }

    public String getNATION_NAME() {
        return NATION_NAME;
    }

    public void setNATION_NAME(String NATION_NAME) {
        this.NATION_NAME = NATION_NAME;
    }

    public String getFACE_MFRS() {
        return FACE_MFRS;
    }

    public void setFACE_MFRS(String FACE_MFRS) {
        this.FACE_MFRS = FACE_MFRS;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getSFCODE() {
        return SFCODE;
    }

    public void setSFCODE(String SFCODE) {
        this.SFCODE = SFCODE;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }



    public String getAC_ID() {
        return AC_ID;
    }

    public void setAC_ID(String AC_ID) {
        this.AC_ID = AC_ID;
    }

    public String getSOURCE() {
        return SOURCE;
    }

    public void setSOURCE(String SOURCE) {
        this.SOURCE = SOURCE;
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

    public String getPERSONNEL_TYPE() {
        return PERSONNEL_TYPE;
    }

    public void setPERSONNEL_TYPE(String PERSONNEL_TYPE) {
        this.PERSONNEL_TYPE = PERSONNEL_TYPE;
    }

    public String getM_NAME() {
        return M_NAME;
    }

    public void setM_NAME(String M_NAME) {
        this.M_NAME = M_NAME;
    }

    public String getM_SFCODE() {
        return M_SFCODE;
    }

    public void setM_SFCODE(String M_SFCODE) {
        this.M_SFCODE = M_SFCODE;
    }

    public String getMULTIFETAL_MARK() {
        return MULTIFETAL_MARK;
    }

    public void setMULTIFETAL_MARK(String MULTIFETAL_MARK) {
        this.MULTIFETAL_MARK = MULTIFETAL_MARK;
    }

    public String getMULTPRIPLE_BIRTHS() {
        return MULTPRIPLE_BIRTHS;
    }

    public void setMULTPRIPLE_BIRTHS(String MULTPRIPLE_BIRTHS) {
        this.MULTPRIPLE_BIRTHS = MULTPRIPLE_BIRTHS;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }

    public String getBIRTHDAY() {
        return BIRTHDAY;
    }

    public void setBIRTHDAY(String BIRTHDAY) {
        this.BIRTHDAY = BIRTHDAY;
    }
}
