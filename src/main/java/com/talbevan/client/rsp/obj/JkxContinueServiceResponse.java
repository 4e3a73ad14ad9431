/*
 * Holds one record with doctor, team and resident fields: fourteen strings plus a MEMBERS list of
 * JkxCSMemberResponse, each with a plain getter and setter. No field is derived from another.
 * setMEMBERS replaces the list whole rather than appending, unlike the append-style setters of the
 * list classes in this package. Every value stays as given, so parsing and validation are left to
 * callers.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxContinueServiceResponse extends JkxResponseBase {

    public String getDOCTOR_ID() {
        return DOCTOR_ID;
    }

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    public String getRESIDENT_NAME() {
        return RESIDENT_NAME;
    }

    public void setRESIDENT_NAME(String RESIDENT_NAME) {
        this.RESIDENT_NAME = RESIDENT_NAME;
    }

    /**
     * RESIDENT_AGE is a string. Parse it before comparing, since "9" sorts after "10" as text.
     */
    public String getRESIDENT_AGE() {
        return RESIDENT_AGE;
    }

    public void setRESIDENT_AGE(String RESIDENT_AGE) {
        this.RESIDENT_AGE = RESIDENT_AGE;
    }

    public String getTEAM_NAME() {
        return TEAM_NAME;
    }

    public void setTEAM_NAME(String TEAM_NAME) {
        this.TEAM_NAME = TEAM_NAME;
    }

    public String getDOCTOR_NAME() {
        return DOCTOR_NAME;
    }

    public void setDOCTOR_NAME(String DOCTOR_NAME) {
        this.DOCTOR_NAME = DOCTOR_NAME;
    }

    public String getRESIDENT_ADDRESS() {
        return RESIDENT_ADDRESS;
    }

    public void setRESIDENT_ADDRESS(String RESIDENT_ADDRESS) {
        this.RESIDENT_ADDRESS = RESIDENT_ADDRESS;
    }

    public String getRESIDENT_SFCODE() {
        return RESIDENT_SFCODE;
    }

    public void setRESIDENT_SFCODE(String RESIDENT_SFCODE) {
        this.RESIDENT_SFCODE = RESIDENT_SFCODE;
    }

    public String getRESIDENT_MOBILE() {
        return RESIDENT_MOBILE;
    }

    public void setRESIDENT_MOBILE(String RESIDENT_MOBILE) {
        this.RESIDENT_MOBILE = RESIDENT_MOBILE;
    }

    public String getDOCTOR_IMG() {
        return DOCTOR_IMG;
    }

    public void setDOCTOR_IMG(String DOCTOR_IMG) {
        this.DOCTOR_IMG = DOCTOR_IMG;
    }

    public String getDOCTOR_GENDER() {
        return DOCTOR_GENDER;
    }

    public void setDOCTOR_GENDER(String DOCTOR_GENDER) {
        this.DOCTOR_GENDER = DOCTOR_GENDER;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFAMILY_ID() {
        return FAMILY_ID;
    }

    public void setFAMILY_ID(String FAMILY_ID) {
        this.FAMILY_ID = FAMILY_ID;
    }

    public String getTEAM_ID() {
        return TEAM_ID;
    }

    public void setTEAM_ID(String TEAM_ID) {
        this.TEAM_ID = TEAM_ID;
    }

    public String getBASEAGENCY_NAME() {
        return BASEAGENCY_NAME;
    }

    public void setBASEAGENCY_NAME(String BASEAGENCY_NAME) {
        this.BASEAGENCY_NAME = BASEAGENCY_NAME;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this object's MEMBERS.
     */
    public ArrayList<JkxCSMemberResponse> getMEMBERS() {
        return MEMBERS;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through getMEMBERS. Passing null clears the list.
     */
    public void setMEMBERS(ArrayList<JkxCSMemberResponse> MEMBERS) {
        this.MEMBERS = MEMBERS;
    }

    private String DOCTOR_ID;
    private String RESIDENT_NAME;
    private String RESIDENT_AGE;
    private String TEAM_NAME;
    private String DOCTOR_NAME;
    private String RESIDENT_ADDRESS;
    private String RESIDENT_SFCODE;
    private String RESIDENT_MOBILE;
    private String DOCTOR_IMG;
    private String DOCTOR_GENDER;
    private String ID;
    private String FAMILY_ID;
    private String TEAM_ID;
    private String BASEAGENCY_NAME;
    /**
     * MEMBERS starts as null until setMEMBERS is called, so check it before iterating.
     */
    private ArrayList<JkxCSMemberResponse> MEMBERS;
}
