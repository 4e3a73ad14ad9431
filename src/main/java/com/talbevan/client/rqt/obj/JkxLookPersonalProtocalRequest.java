/*
 * Holds seven text values on top of JkxRequsetBase. It repeats ENTRANCE, TEAM_ID and DOCTOR_ID
 * from JkxLookProtocalRequest but shares no type with that class beyond the base, so changes to
 * one do not carry over to the other.
 */
package com.talbevan.client.rqt.obj;

public class JkxLookPersonalProtocalRequest extends JkxRequsetBase {

    private String ENTRANCE;
    private String TEAM_ID;
    private String DOCTOR_ID;
    private String MEMBER_ID;
    /**
     * MEMBER_SIGNATURE is a single String stored as given; nothing here checks or transforms it.
     */
    private String MEMBER_SIGNATURE;
    /**
     * SP_IDS is one String, not a collection. If it is to hold several values, the caller must
     * join them into that one string, and the class does not split it.
     */
    private String SP_IDS;
    private String MSG_ID;

    public String getMSG_ID() {
        return MSG_ID;
    }

    public void setMSG_ID(String MSG_ID) {
        this.MSG_ID = MSG_ID;
    }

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

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String MEMBER_ID) {
        this.MEMBER_ID = MEMBER_ID;
    }

    public String getMEMBER_SIGNATURE() {
        return MEMBER_SIGNATURE;
    }

    public void setMEMBER_SIGNATURE(String MEMBER_SIGNATURE) {
        this.MEMBER_SIGNATURE = MEMBER_SIGNATURE;
    }

    public String getSP_IDS() {
        return SP_IDS;
    }

    public void setSP_IDS(String SP_IDS) {
        this.SP_IDS = SP_IDS;
    }
}
