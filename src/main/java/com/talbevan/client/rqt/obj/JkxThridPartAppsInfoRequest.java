/*
 * Holds one string, mAppType, for a JkxRequsetBase subtype; its accessor pair stores it and
 * returns it unchanged.
 */
package com.talbevan.client.rqt.obj;

public class JkxThridPartAppsInfoRequest extends JkxRequsetBase {

    private String mAppType;

    public String getmAppType() {
        return mAppType;
    }

    public void setmAppType(String mAppType) {
        this.mAppType = mAppType;
    }

}
