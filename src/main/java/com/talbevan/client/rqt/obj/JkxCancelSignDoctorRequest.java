/*
 * Adds six string fields to JkxRequsetBase, covering a reason, an ID, a coordinate pair and doctor
 * and team IDs; every setter stores its argument unchanged and every getter returns it, null until
 * set.
 */
package com.talbevan.client.rqt.obj;

/**
 * 类的详细说明：取消签约医生请求实体
 */

public class JkxCancelSignDoctorRequest extends JkxRequsetBase {
    /**
     * Free text; no length limit applies in this class.
     */
    private String CANCEL_REASON;
    private String ID;
    /**
     * Coordinates are strings, so no numeric parsing or range check takes place here.
     */
    private String LATITUDE;
    private String LONGITUDE;
    private String DOCTOR_ID;
    private String TEAM_ID;


    public String getTEAM_ID() {
        return TEAM_ID;
    }

    public void setTEAM_ID(String TEAM_ID) {
        this.TEAM_ID = TEAM_ID;
    }

    public String getDOCTOR_ID() {
        return DOCTOR_ID;
    }

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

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

    public String getCANCEL_REASON() {
        return CANCEL_REASON;
    }

    public void setCANCEL_REASON(String CANCEL_REASON) {
        this.CANCEL_REASON = CANCEL_REASON;
    }


}
