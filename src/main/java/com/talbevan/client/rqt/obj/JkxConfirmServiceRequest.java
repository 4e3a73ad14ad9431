/*
 * Adds five string fields to JkxRequsetBase: an ID, a status, a reason and a coordinate pair, all
 * stored unchanged and null until set.
 */
package com.talbevan.client.rqt.obj;

/**
 * 类的详细说明：确认取消服务请求实体
 */

public class JkxConfirmServiceRequest extends JkxRequsetBase {
    private String ID;
    /**
     * Any string is accepted; no status values are enforced here.
     */
    private String STATUS;
    private String REASON;
    /**
     * Kept as text, so no numeric parsing or range check happens.
     */
    private String LONGITUDE;
    private String LATITUDE;


    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public String getID() {

        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getREASON() {
        return REASON;
    }

    public void setREASON(String REASON) {
        this.REASON = REASON;
    }
}
