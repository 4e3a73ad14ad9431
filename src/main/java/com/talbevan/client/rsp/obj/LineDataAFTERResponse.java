/*
 * One point of a series: a TIME and a VALUE, both strings, so ordering by time or plotting needs
 * parsing by the caller.
 */
package com.talbevan.client.rsp.obj;

public class LineDataAFTERResponse {

    private String TIME;
    private String VALUE;

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
