/*
 * Adds twelve string fields, all prefixed mChange, to JkxRequsetBase. Each setter stores its
 * argument unchanged and each getter returns it, so any field never set stays null. The accessor
 * names keep the lowercase m after get and set, and callers must use those exact names.
 */
package com.talbevan.client.rqt.obj;

public class JkxChangeInfoRequest extends JkxRequsetBase {

    /**
     * Every field is a String with no validation, so empty or malformed values pass straight
     * through.
     */
    private String mChangeName;
    private String mChangeSex;
    /**
     * Held as text rather than a number, so no range or parsing check applies.
     */
    private String mChangeAge;
    private String mChangeMarriage;
    /**
     * Stored as given; no length or format rule is applied here.
     */
    private String mChangeSfcard;
    private String mChangeEducation;
    private String mChangeProfession;
    /**
     * Not checked against any address format in this class.
     */
    private String mChangeMail;
    private String mChangeMedicalCard;
    /**
     * Kept as a plain string; this class does nothing else with it.
     */
    private String mChangePhoto;
    /**
     * Set independently of mChangeCity; nothing here checks that the two are consistent.
     */
    private String mChangeProvince;
    private String mChangeCity;

    public String getmChangeName() {
        return mChangeName;
    }

    public void setmChangeName(String mChangeName) {
        this.mChangeName = mChangeName;
    }

    public String getmChangeSex() {
        return mChangeSex;
    }

    public void setmChangeSex(String mChangeSex) {
        this.mChangeSex = mChangeSex;
    }

    public String getmChangeAge() {
        return mChangeAge;
    }

    public void setmChangeAge(String mChangeAge) {
        this.mChangeAge = mChangeAge;
    }

    public String getmChangeMarriage() {
        return mChangeMarriage;
    }

    public void setmChangeMarriage(String mChangeMarriage) {
        this.mChangeMarriage = mChangeMarriage;
    }

    public String getmChangeSfcard() {
        return mChangeSfcard;
    }

    public void setmChangeSfcard(String mChangeSfcard) {
        this.mChangeSfcard = mChangeSfcard;
    }

    public String getmChangeEducation() {
        return mChangeEducation;
    }

    public void setmChangeEducation(String mChangeEducation) {
        this.mChangeEducation = mChangeEducation;
    }

    public String getmChangeProfession() {
        return mChangeProfession;
    }

    public void setmChangeProfession(String mChangeProfession) {
        this.mChangeProfession = mChangeProfession;
    }

    public String getmChangeMail() {
        return mChangeMail;
    }

    public void setmChangeMail(String mChangeMail) {
        this.mChangeMail = mChangeMail;
    }


    public String getmChangeMedicalCard() {
        return mChangeMedicalCard;
    }

    public void setmChangeMedicalCard(String mChangeMedicalCard) {
        this.mChangeMedicalCard = mChangeMedicalCard;
    }

    public String getmChangePhoto() {
        return mChangePhoto;
    }

    public void setmChangePhoto(String mChangePhoto) {
        this.mChangePhoto = mChangePhoto;
    }

    public String getmChangeProvince() {
        return mChangeProvince;
    }

    public void setmChangeProvince(String mChangeProvince) {
        this.mChangeProvince = mChangeProvince;
    }

    public String getmChangeCity() {
        return mChangeCity;
    }

    public void setmChangeCity(String mChangeCity) {
        this.mChangeCity = mChangeCity;
    }
}
