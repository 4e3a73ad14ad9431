/*
 * Holds six text values on top of JkxRequsetBase, with the same names as several fields of
 * JkxHealthBrowserRequest. It shares no type with that class beyond the base, so a change to one
 * does not reach the other. Each accessor stores or returns its value unchanged, and unset fields
 * are null.
 */
package com.talbevan.client.rqt.obj;

public class JkxHealthFileRequest extends JkxRequsetBase {
    private String MOBILE;
    private String AC_CODE;
    private String SFCODE;
    private String MEMBER_ID;
    private String TYPE;
    /**
     * Lower case like its counterpart in JkxHealthBrowserRequest, which gives the accessors
     * getKey_word and setKey_word.
     */
    private String key_word;

    public String getKey_word() {
        return key_word;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }

    public String getAC_CODE() {
        return AC_CODE;
    }

    public void setAC_CODE(String AC_CODE) {
        this.AC_CODE = AC_CODE;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getSFCODE() {
        return SFCODE;
    }

    public void setSFCODE(String SFCODE) {
        this.SFCODE = SFCODE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String MEMBER_ID) {
        this.MEMBER_ID = MEMBER_ID;
    }
}
