/*
 * Adds one private string field, ID, to JkxRequsetBase, null until set.
 */
package com.talbevan.client.rqt.obj;

public class JkxDeleteFenceRequest extends JkxRequsetBase {
    private String ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
