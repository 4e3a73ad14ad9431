/*
 * Adds one text value, mHospitalId, to JkxRequsetBase.
 */
package com.talbevan.client.rqt.obj;

public class JkxHospitalCollectRequest extends JkxRequsetBase{
    /**
     * This field has package access, so code in this package can read or write it directly, not
     * only through its accessors.
     */
    String mHospitalId;

    public String getmHospitalId() {
        return mHospitalId;
    }

    public void setmHospitalId(String mHospitalId) {
        this.mHospitalId = mHospitalId;
    }
}
