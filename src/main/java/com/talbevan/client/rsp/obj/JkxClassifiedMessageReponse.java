/*
 * Stores five string values, BRIEF, IMG, FLAG_NUM, ID and NAME, each through a plain getter and
 * setter. JkxClassifiedMessageReponseList holds these in its PAGE list.
 */
package com.talbevan.client.rsp.obj;

public class JkxClassifiedMessageReponse {

    public String getBRIEF() {
        return BRIEF;
    }

    public void setBRIEF(String BRIEF) {
        this.BRIEF = BRIEF;
    }

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }

    /**
     * FLAG_NUM is kept as a string. Parse it with Integer.parseInt before doing arithmetic; that
     * call throws on empty or non-numeric text.
     */
    public String getFLAG_NUM() {
        return FLAG_NUM;
    }

    public void setFLAG_NUM(String FLAG_NUM) {
        this.FLAG_NUM = FLAG_NUM;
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

    private String BRIEF;
    private String IMG;
    private String FLAG_NUM;
    private String ID;
    private String NAME;

}
