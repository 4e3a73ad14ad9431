/*
 * Holds one result record with a set of per-category score strings, identity and timing fields,
 * and a list of DoctorAdviceResponse entries. Most score getters replace a null field with "0" and
 * keep that value. getSTATUS turns a numeric code into a fixed label and stores the label back in
 * the field. Because these getters write to their fields, reading them changes what later reads
 * and serialization see. setmList appends advice entries one at a time.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class JkxSignQueryHealthKindResultResponse extends JkxResponseBase implements Serializable {
    private String ADVICE;
    private String AGE;
    private String BOOD_STATIS;
    private String DAMP_HOT;
    private String DESC;
    private String DEVICE;
    private String D_NAME;
    private String GAS_STASIS;
    private String GAS_WEAKNESS;
    private String ID;
    private String MILE;
    private String NAME;
    private String PHLEGM_DAMP;
    private String SEX;
    private String SHADE_WEAKNESS;
    private String D_ID;
    private String MEMBER_ID;
    private String SPECIAL;
    private String STATUS;
    private String SUN_WEAKNESS;
    private String TIME;
    private String E_STATUS;
    private String URL;
    private String UPTIME;
    private String SFCODE;
    private String PHOTO;
    private String SEND_STATUS;
    /**
     * Created by setmList on the first non-null entry and null until then; each call appends
     * rather than replaces.
     */
    private ArrayList<DoctorAdviceResponse> mList;

    public String getSEND_STATUS() {
        return SEND_STATUS;
    }

    public void setSEND_STATUS(String SEND_STATUS) {
        this.SEND_STATUS = SEND_STATUS;
    }

    public ArrayList<DoctorAdviceResponse> getmList() {
        return mList;
    }

    public void setmList(DoctorAdviceResponse response) {
        if (null == response) {
            return;
        }

        if (null == mList) {
            mList = new ArrayList<DoctorAdviceResponse>();
        }

        mList.add(response);
    }

    public String getD_NAME() {
        return D_NAME;
    }

    public void setD_NAME(String d_NAME) {
        this.D_NAME = d_NAME;
    }

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String MEMBER_ID) {
        this.MEMBER_ID = MEMBER_ID;
    }

    public String getD_ID() {
        return D_ID;
    }

    public void setD_ID(String d_ID) {
        this.D_ID = d_ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getADVICE() {
        return ADVICE;
    }

    public void setADVICE(String ADVICE) {
        this.ADVICE = ADVICE;
    }

    public String getDESC() {
        return DESC;
    }

    public void setDESC(String DESC) {
        this.DESC = DESC;
    }

    public String getAGE() {
        // Only null is replaced with "0"; an empty string is returned as is, unlike
        // JkxSignHospitalResponse.getDISTANCE, which also defaults empty text.
        if (AGE == null) {
            AGE = "0";
        }
        return AGE;
    }

    public void setAGE(String AGE) {
        this.AGE = AGE;
    }

    public String getSEX() {
        return SEX;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public String getMILE() {
        // The same null-to-"0" rule applies to this getter and to the category getters below it.
        // The default is stored, so a later read returns "0" even if the matching setter was never
        // called.
        if (MILE == null) {
            MILE = "0";
        }
        return MILE;

    }

    public void setMILE(String MILE) {
        this.MILE = MILE;
    }

    public String getGAS_WEAKNESS() {
        if (GAS_WEAKNESS == null) {
            GAS_WEAKNESS = "0";
        }
        return GAS_WEAKNESS;
    }

    public void setGAS_WEAKNESS(String GAS_WEAKNESS) {
        this.GAS_WEAKNESS = GAS_WEAKNESS;
    }

    public String getSUN_WEAKNESS() {
        if (SUN_WEAKNESS == null) {
            SUN_WEAKNESS = "0";
        }
        return SUN_WEAKNESS;
    }

    public void setSUN_WEAKNESS(String SUN_WEAKNESS) {
        this.SUN_WEAKNESS = SUN_WEAKNESS;
    }

    public String getSHADE_WEAKNESS() {
        if (SHADE_WEAKNESS == null) {
            SHADE_WEAKNESS = "0";
        }
        return SHADE_WEAKNESS;
    }

    public void setSHADE_WEAKNESS(String SHADE_WEAKNESS) {
        this.SHADE_WEAKNESS = SHADE_WEAKNESS;
    }

    public String getPHLEGM_DAMP() {
        if (PHLEGM_DAMP == null) {
            PHLEGM_DAMP = "0";
        }
        return PHLEGM_DAMP;
    }

    public void setPHLEGM_DAMP(String PHLEGM_DAMP) {
        this.PHLEGM_DAMP = PHLEGM_DAMP;
    }

    public String getDAMP_HOT() {
        if (DAMP_HOT == null) {
            DAMP_HOT = "0";
        }
        return DAMP_HOT;
    }

    public void setDAMP_HOT(String DAMP_HOT) {
        this.DAMP_HOT = DAMP_HOT;
    }

    public String getBOOD_STATIS() {
        if (BOOD_STATIS == null) {
            BOOD_STATIS = "0";
        }
        return BOOD_STATIS;
    }

    public void setBOOD_STATIS(String BOOD_STATIS) {
        this.BOOD_STATIS = BOOD_STATIS;
    }

    public String getGAS_STASIS() {
        if (GAS_STASIS == null) {
            GAS_STASIS = "0";
        }
        return GAS_STASIS;
    }

    public void setGAS_STASIS(String GAS_STASIS) {
        this.GAS_STASIS = GAS_STASIS;
    }

    public String getSPECIAL() {
        return SPECIAL;
    }

    public void setSPECIAL(String SPECIAL) {
        this.SPECIAL = SPECIAL;
    }

    /**
     * Only a non-empty value is processed; null and "" are returned unchanged.
     */
    public String getSTATUS() {
        if (STATUS != null && STATUS.length() > 0) {
            // More than one comma-separated part collapses into the single combined label; for
            // example, "2,5" splits into two parts. split drops trailing empty parts, so "2," has
            // one part and is treated as code 2.
            String[] statuses = STATUS.split(",");
            if (statuses.length > 1) {
                STATUS = "兼夹质";
            } else {
                int code;
                try {
                    // Surrounding spaces are not trimmed, so " 3" fails to parse and is returned
                    // unchanged. The same happens to a label stored by an earlier call.
                    code = Integer.parseInt(statuses[0]);
                } catch (NumberFormatException e) {
                    // STATUS already holds a mapped name, not a numeric code
                    return STATUS;
                }
                // Codes 1 to 9 each map to one label, which overwrites the field. For "3", the
                // field becomes the third label, and the next call returns it through the
                // NumberFormatException path. A number outside 1 to 9, such as "0" or "10",
                // matches no case and is returned as the original digits.
                switch (code) {
                    case 1:
                        STATUS = "平和质";
                        break;
                    case 2:
                        STATUS = "气虚质";
                        break;
                    case 3:
                        STATUS = "阳虚质";
                        break;
                    case 4:
                        STATUS = "阴虚质";
                        break;
                    case 5:
                        STATUS = "痰湿质";
                        break;
                    case 6:
                        STATUS = "湿热质";
                        break;
                    case 7:
                        STATUS = "血瘀质";
                        break;
                    case 8:
                        STATUS = "气郁质";
                        break;
                    case 9:
                        STATUS = "特禀质";
                        break;
                }
            }
        }
        return STATUS;
    }

    /**
     * Replaces any label stored by getSTATUS with a raw value, which the next getSTATUS call maps
     * again.
     */
    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getDEVICE() {
        return DEVICE;
    }

    public void setDEVICE(String DEVICE) {
        this.DEVICE = DEVICE;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public String getUPTIME() {
        return UPTIME;
    }

    public void setUPTIME(String UPTIME) {
        this.UPTIME = UPTIME;
    }

    public String getE_STATUS() {
        return E_STATUS;
    }

    public void setE_STATUS(String E_STATUS) {
        this.E_STATUS = E_STATUS;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getSFCODE() {
        return SFCODE;
    }

    public void setSFCODE(String SFCODE) {
        this.SFCODE = SFCODE;
    }

    public String getPHOTO() {
        return PHOTO;
    }

    public void setPHOTO(String PHOTO) {
        this.PHOTO = PHOTO;
    }
}
