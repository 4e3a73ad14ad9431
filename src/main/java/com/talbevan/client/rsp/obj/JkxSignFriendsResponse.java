/*
 * Holds the fields of one member entry: identity and contact strings, signing state, a list of
 * service-bag entries and a selection flag. Each field is read and written through a getter and
 * setter pair with no checks, so any value, including null, is stored as given. Instances are
 * Serializable with a fixed serialVersionUID and extend JkxResponseBase.
 * JkxSignFriendsResponseList gathers these entries one at a time.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class JkxSignFriendsResponse extends JkxResponseBase implements Serializable {
    /**
     * Pinned so that serialized instances stay readable after fields change; changing it makes
     * Java reject previously serialized forms with InvalidClassException.
     */
    private static final long serialVersionUID = -2752541807210132293L;
    private String MEMBER_NAME;
    /**
     * ID, RESIDENT_ID and SIGN_ID are independent fields, each with its own accessor pair, and
     * none is derived from another.
     */
    private String ID;
    private String SALUATION_ID;
    private String SALUATION_NAME;
    private String IMG;
    /**
     * setBAG stores the caller's list reference, so later changes the caller makes to that list
     * show through getBAG.
     */
    private ArrayList<JkxServiceBagResponse> BAG;
    /**
     * Starts as false rather than null, but setIsSelected accepts null, after which getIsSelected
     * returns null; callers that unbox the value must allow for that.
     */
    private Boolean isSelected = false;
    private String AGE;
    private String SEX;
    private String TYPE;//1本人  2配偶 3子女 4父母 5祖父（母） 6 兄弟姐妹 7朋友 8同事
    private String ADDRESS;//签约地址
    private String M_SFCODE;//签约人身份证号
    private String SFCODE;//家庭成员身份证号
    private String MOBILE;//家庭成员手机号
    private String SIGNATURE;//签名
    /**
     * RESIDENT_SIGNATURE and RES_SIGNATURE are separate fields with separate accessors; setting
     * one leaves the other untouched.
     */
    private String RESIDENT_SIGNATURE;
    private String SIGN_ID;//签约ID
    private String BIRTHDAY;//生日
    private String SIGN_STATUS;//0未签约  1签约
    private String RESIDENT_ID;//居民id
    private String MEMBER_TYPE;//1 本人 2家庭成员
    private String TEAM_ID;//团队ID
    private String IS_LOGIN_USER;//0不是登录用户 1是
    private String isDeath;
    private String RES_SIGNATURE;
    private String fulfillWay;//履行签约方式  1:线上签约,2:线下签约

    public String getIsDeath() {
        return isDeath;
    }

    public void setIsDeath(String isDeath) {
        this.isDeath = isDeath;
    }

    public String getMEMBER_TYPE() {
        return MEMBER_TYPE;
    }

    public void setMEMBER_TYPE(String MEMBER_TYPE) {
        this.MEMBER_TYPE = MEMBER_TYPE;
    }

    public String getSIGN_ID() {
        return SIGN_ID;
    }

    public void setSIGN_ID(String SIGN_ID) {
        this.SIGN_ID = SIGN_ID;
    }

    public String getRES_SIGNATURE() {
        return RES_SIGNATURE;
    }

    public void setRES_SIGNATURE(String RES_SIGNATURE) {
        this.RES_SIGNATURE = RES_SIGNATURE;
    }

    public String getRESIDENT_ID() {
        return RESIDENT_ID;
    }

    public void setRESIDENT_ID(String RESIDENT_ID) {
        this.RESIDENT_ID = RESIDENT_ID;
    }

    public String getIS_LOGIN_USER() {
        return IS_LOGIN_USER;
    }

    public void setIS_LOGIN_USER(String IS_LOGIN_USER) {
        this.IS_LOGIN_USER = IS_LOGIN_USER;
    }

    public String getRESIDENT_SIGNATURE() {
        return RESIDENT_SIGNATURE;
    }

    public void setRESIDENT_SIGNATURE(String RESIDENT_SIGNATURE) {
        this.RESIDENT_SIGNATURE = RESIDENT_SIGNATURE;
    }

    public String getSIGNATURE() {
        return SIGNATURE;
    }

    public void setSIGNATURE(String SIGNATURE) {
        this.SIGNATURE = SIGNATURE;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public ArrayList<JkxServiceBagResponse> getBAG() {
        return BAG;
    }

    /**
     * Stores the given list itself, not a copy; passing null clears the entries.
     */
    public void setBAG(ArrayList<JkxServiceBagResponse> BAG) {
        this.BAG = BAG;

    }

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSALUATION_ID() {
        return SALUATION_ID;
    }

    public void setSALUATION_ID(String SALUATION_ID) {
        this.SALUATION_ID = SALUATION_ID;
    }

    public String getSALUATION_NAME() {
        return SALUATION_NAME;
    }

    public void setSALUATION_NAME(String SALUATION_NAME) {
        this.SALUATION_NAME = SALUATION_NAME;
    }

    public String getMEMBER_NAME() {
        return MEMBER_NAME;
    }

    public void setMEMBER_NAME(String MEMBER_NAME) {
        this.MEMBER_NAME = MEMBER_NAME;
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

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getAGE() {
        return AGE;
    }

    public void setAGE(String AGE) {
        this.AGE = AGE;
    }

    public String getSEX() {
        return SEX;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getBIRTHDAY() {
        return BIRTHDAY;
    }

    public void setBIRTHDAY(String BIRTHDAY) {
        this.BIRTHDAY = BIRTHDAY;
    }

    public String getM_SFCODE() {
        return M_SFCODE;
    }

    public void setM_SFCODE(String M_SFCODE) {
        this.M_SFCODE = M_SFCODE;
    }

    public String getSIGN_STATUS() {
        return SIGN_STATUS;
    }

    public void setSIGN_STATUS(String SIGN_STATUS) {
        this.SIGN_STATUS = SIGN_STATUS;
    }

    public String getTEAM_ID() {
        return TEAM_ID;
    }

    public void setTEAM_ID(String TEAM_ID) {
        this.TEAM_ID = TEAM_ID;
    }

    public String getFulfillWay() {
        return fulfillWay;
    }

    public void setFulfillWay(String fulfillWay) {
        this.fulfillWay = fulfillWay;
    }

    /**
     * Static accessor for the class constant, so it needs no instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
