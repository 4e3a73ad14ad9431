/*
 * Holds HOS_ID and DEPT_ID strings for a JkxRequsetBase subtype. Each setter stores its value
 * unchecked, and each getter returns it, or null until set.
 */
package com.talbevan.client.rqt.obj;

public class JkxUpdateHYRequest   extends JkxRequsetBase {

    private String HOS_ID;
    private String DEPT_ID;

    public String getHOS_ID() {
        return HOS_ID;
    }

    public void setHOS_ID(String value) {
        this.HOS_ID = value;
    }

    public String getDEPT_ID() {
        return DEPT_ID;
    }

    public void setDEPT_ID(String value) {
        this.DEPT_ID = value;
    }

}
