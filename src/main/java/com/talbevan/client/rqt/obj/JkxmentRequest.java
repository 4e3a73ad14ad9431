/*
 * Holds package-private SHOP_ID and PCATE_PID strings for a JkxRequsetBase subtype. Other classes
 * in the package can reach them through the accessors or directly.
 */
package com.talbevan.client.rqt.obj;

public class JkxmentRequest  extends JkxRequsetBase{

    String SHOP_ID;
    String PCATE_PID;

    public String getSHOP_ID() {
        return SHOP_ID;
    }

    public void setSHOP_ID(String value) {
        this.SHOP_ID = value;
    }

    public String getPCATE_PID() {
        return PCATE_PID;
    }

    public void setPCATE_PID(String value) {
        this.PCATE_PID = value;
    }

}
