/*
 * Wraps a single package-private ID string for a JkxRequsetBase subtype, with a plain getter and
 * setter.
 */
package com.talbevan.client.rqt.obj;

public class JkxUnbindRequest     extends JkxRequsetBase {

    String ID;

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

}
