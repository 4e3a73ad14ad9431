/*
 * Holds one JkxHealthyCard record as strings, extending JkxResponseBase and marked Serializable.
 * Each getter returns exactly what its setter stored, and null for anything never set.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

/**
 * Fields inherited from JkxResponseBase are serialized only if that class is itself Serializable.
 * If it is not, they are reset on read by its no-argument constructor. No serialVersionUID is
 * declared, so changing the fields here changes the derived one and breaks reading older
 * serialized forms.
 */
public class JkxHealthyCardResponse extends JkxResponseBase implements Serializable {
    private String ID;
    private String NAME;
    private String SFCODE;
    private String MOBILE;
    /**
     * QR_CODE_STR is held as a plain string, and no encoding or decoding of it is done here.
     */
    private String QR_CODE_STR;
    /**
     * SFCODE_FRONT_IMG, SFCODE_CONTRARY_IMG and BANK_CARD_FRONT_IMG are strings passed through
     * unchanged, with no check of their content or format.
     */
    private String SFCODE_FRONT_IMG;
    private String SFCODE_CONTRARY_IMG;
    private String BANK_CARD_FRONT_IMG;
    /**
     * IS_EXIST and IS_DREDGE_WALLET are Strings, not booleans, so callers compare text and must
     * handle null separately.
     */
    private String IS_EXIST;
    private String PROVINCE;
    private String CHILD_NO;
    /**
     * PERSONNEL_TYPE and GENDER are free text here, and no set of allowed values is enforced.
     */
    private String PERSONNEL_TYPE;
    private String GENDER;
    private String IS_DREDGE_WALLET;

    public String getIS_DREDGE_WALLET() {
        return IS_DREDGE_WALLET;
    }

    public void setIS_DREDGE_WALLET(String IS_DREDGE_WALLET) {
        this.IS_DREDGE_WALLET = IS_DREDGE_WALLET;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    public String getQR_CODE_STR() {
        return QR_CODE_STR;
    }

    public void setQR_CODE_STR(String QR_CODE_STR) {
        this.QR_CODE_STR = QR_CODE_STR;
    }

    public String getSFCODE_FRONT_IMG() {
        return SFCODE_FRONT_IMG;
    }

    public void setSFCODE_FRONT_IMG(String SFCODE_FRONT_IMG) {
        this.SFCODE_FRONT_IMG = SFCODE_FRONT_IMG;
    }

    public String getSFCODE_CONTRARY_IMG() {
        return SFCODE_CONTRARY_IMG;
    }

    public void setSFCODE_CONTRARY_IMG(String SFCODE_CONTRARY_IMG) {
        this.SFCODE_CONTRARY_IMG = SFCODE_CONTRARY_IMG;
    }

    public String getBANK_CARD_FRONT_IMG() {
        return BANK_CARD_FRONT_IMG;
    }

    public void setBANK_CARD_FRONT_IMG(String BANK_CARD_FRONT_IMG) {
        this.BANK_CARD_FRONT_IMG = BANK_CARD_FRONT_IMG;
    }

    public String getIS_EXIST() {
        return IS_EXIST;
    }

    public void setIS_EXIST(String IS_EXIST) {
        this.IS_EXIST = IS_EXIST;
    }

    public String getPROVINCE() {
        return PROVINCE;
    }

    public void setPROVINCE(String PROVINCE) {
        this.PROVINCE = PROVINCE;
    }

    public String getCHILD_NO() {
        return CHILD_NO;
    }

    public void setCHILD_NO(String CHILD_NO) {
        this.CHILD_NO = CHILD_NO;
    }

    public String getPERSONNEL_TYPE() {
        return PERSONNEL_TYPE;
    }

    public void setPERSONNEL_TYPE(String PERSONNEL_TYPE) {
        this.PERSONNEL_TYPE = PERSONNEL_TYPE;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }
}
