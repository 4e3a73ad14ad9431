/*
 * Carries DATE, WEEK and STATUS as three strings on top of JkxResponseBase, each with a plain
 * getter and setter. Nothing is parsed here, so any date checks are left to callers.
 */
package com.talbevan.client.rsp.obj;

public class JkxDateResponse extends JkxResponseBase{

    private String DATE;
    private String WEEK;
    private String STATUS;

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getWEEK() {
        return WEEK;
    }

    public void setWEEK(String WEEK) {
        this.WEEK = WEEK;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }
}
