/*
 * Holds four text values on top of JkxRequsetBase, with plain accessors.
 */
package com.talbevan.client.rqt.obj;

public class JkxLookProtocalRequest extends JkxRequsetBase {

    private String ENTRANCE;
    private String TEAM_ID;
    private String DOCTOR_ID;
    /**
     * MEMBERS is one String rather than a list, so more than one entry has to be encoded into it
     * by the caller; getMEMBERS returns it exactly as set.
     */
    private String MEMBERS;

    public String getENTRANCE() {
        return ENTRANCE;
    }

    public void setENTRANCE(String ENTRANCE) {
        this.ENTRANCE = ENTRANCE;
    }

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

    public String getMEMBERS() {
        return MEMBERS;
    }

    public void setMEMBERS(String MEMBERS) {
        this.MEMBERS = MEMBERS;
    }
}
