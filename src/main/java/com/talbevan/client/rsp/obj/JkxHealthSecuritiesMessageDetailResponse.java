/*
 * Holds a set of independent strings for one JkxHealthSecuritiesMessageDetail record. Each setter
 * stores its value unchanged and each getter returns it, with null for anything never set. It does
 * not extend JkxResponseBase.
 */
package com.talbevan.client.rsp.obj;

public class JkxHealthSecuritiesMessageDetailResponse {
    /**
     * IS_SUPPORT_LKZ, IS_SUPPORT_JKK, IS_ONESELF, IS_ZCLQ and IS_UNCLAIMED are Strings rather than
     * booleans. Every test of them is a string comparison by the caller, and null is a separate
     * state from any stored value.
     */
    private String IS_SUPPORT_LKZ;
    private String IS_SUPPORT_JKK;
    private String HEALTH_CODE;
    private String NAME;
    /**
     * LKZ_AC_CODE, LKZ_URL and LKZ_ORG_CODE are stored separately, with no format check and no
     * check that they are set together.
     */
    private String LKZ_AC_CODE;
    private String IS_ONESELF;
    /**
     * SFCODE and MOBILE are kept as text exactly as set. No masking or validation happens here.
     */
    private String SFCODE;
    private String LKZ_URL;
    private String LKZ_ORG_CODE;
    private String MOBILE;
    private String IS_ZCLQ;
    private String IS_UNCLAIMED;
    /**
     * UNCLAIMED_NUM is text and is not kept in step with IS_UNCLAIMED. A count of "0" can sit
     * beside any IS_UNCLAIMED value.
     */
    private String UNCLAIMED_NUM;

    public String getUNCLAIMED_NUM() {
        return UNCLAIMED_NUM;
    }

    public void setUNCLAIMED_NUM(String UNCLAIMED_NUM) {
        this.UNCLAIMED_NUM = UNCLAIMED_NUM;
    }

    public String getIS_SUPPORT_LKZ() {
        return IS_SUPPORT_LKZ;
    }

    public void setIS_SUPPORT_LKZ(String IS_SUPPORT_LKZ) {
        this.IS_SUPPORT_LKZ = IS_SUPPORT_LKZ;
    }

    public String getIS_UNCLAIMED() {
        return IS_UNCLAIMED;
    }

    public void setIS_UNCLAIMED(String IS_UNCLAIMED) {
        this.IS_UNCLAIMED = IS_UNCLAIMED;
    }

    public String getHEALTH_CODE() {
        return HEALTH_CODE;
    }

    public void setHEALTH_CODE(String HEALTH_CODE) {
        this.HEALTH_CODE = HEALTH_CODE;
    }

    public String getLKZ_AC_CODE() {
        return LKZ_AC_CODE;
    }

    public void setLKZ_AC_CODE(String LKZ_AC_CODE) {
        this.LKZ_AC_CODE = LKZ_AC_CODE;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getIS_SUPPORT_JKK() {
        return IS_SUPPORT_JKK;
    }

    public void setIS_SUPPORT_JKK(String IS_SUPPORT_JKK) {
        this.IS_SUPPORT_JKK = IS_SUPPORT_JKK;
    }

    public String getIS_ONESELF() {
        return IS_ONESELF;
    }

    public void setIS_ONESELF(String IS_ONESELF) {
        this.IS_ONESELF = IS_ONESELF;
    }

    public String getSFCODE() {
        return SFCODE;
    }

    public void setSFCODE(String SFCODE) {
        this.SFCODE = SFCODE;
    }

    public String getLKZ_URL() {
        return LKZ_URL;
    }

    public void setLKZ_URL(String LKZ_URL) {
        this.LKZ_URL = LKZ_URL;
    }

    public String getLKZ_ORG_CODE() {
        return LKZ_ORG_CODE;
    }

    public void setLKZ_ORG_CODE(String LKZ_ORG_CODE) {
        this.LKZ_ORG_CODE = LKZ_ORG_CODE;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getIS_ZCLQ() {
        return IS_ZCLQ;
    }

    public void setIS_ZCLQ(String IS_ZCLQ) {
        this.IS_ZCLQ = IS_ZCLQ;
    }
}
