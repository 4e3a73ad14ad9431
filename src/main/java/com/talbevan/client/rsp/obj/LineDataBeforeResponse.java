/*
 * Same two-string point shape as LineDataAFTERResponse but kept as its own type, so the two are
 * not interchangeable without copying fields.
 */
package com.talbevan.client.rsp.obj;

public class LineDataBeforeResponse {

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
