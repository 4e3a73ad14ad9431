/*
 * Request body holding mHOS_ID, a hospital name, and longitude and latitude, all as strings, so
 * coordinates must already be text before their setters run; nothing here checks ranges or parses
 * numbers.
 */
package com.talbevan.client.rqt.obj;

public class JkxQueryHospitalXqRequest extends JkxRequsetBase {
    private String mHOS_ID;
    private String mHospitalName;
    /**
     * Longitude and latitude are separate fields, so a caller must set both.
     */
    private String mLONGITUDE;
    private String mLATITUDE;

    public String getmHOS_ID() {
        return mHOS_ID;
    }

    public void setmHOS_ID(String mHOS_ID) {
        this.mHOS_ID = mHOS_ID;
    }

    public String getmLONGITUDE() {
        return mLONGITUDE;
    }

    public void setmLONGITUDE(String mLONGITUDE) {
        this.mLONGITUDE = mLONGITUDE;
    }

    public String getmLATITUDE() {
        return mLATITUDE;
    }

    public void setmLATITUDE(String mLATITUDE) {
        this.mLATITUDE = mLATITUDE;
    }

    public String getmHospitalName() {
        return mHospitalName;
    }

    public void setmHospitalName(String mHospitalName) {
        this.mHospitalName = mHospitalName;
    }
}
