/*
 * Holds one string, mApp_Id, for a JkxRequsetBase subtype; the setter stores it unchecked and the
 * getter returns it.
 */
package com.talbevan.client.rqt.obj;

public class JkxThridPartAppsInfoSaveRequest extends JkxRequsetBase {

    private String mApp_Id;

    public String getmApp_Id() {
        return mApp_Id;
    }

    public void setmApp_Id(String mApp_Id) {
        this.mApp_Id = mApp_Id;
    }
}
