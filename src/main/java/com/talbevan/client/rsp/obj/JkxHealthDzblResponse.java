/*
 * Holds the five text fields of one entry gathered by JkxHealthDzblListResponse. Each field is
 * stored and returned unchanged, and any field never set reads as null.
 */
package com.talbevan.client.rsp.obj;

public class JkxHealthDzblResponse {
    private String C_SOURCE;
    private String C_STATUS;
    private String C_NAME;
    /**
     * C_CTIME is a String, so sorting entries by it compares text, not time values.
     */
    private String C_CTIME;
    /**
     * C_URL is stored as given, with no format or reachability check.
     */
    private String C_URL;

    public String getC_SOURCE() {
        return C_SOURCE;
    }

    /**
     * The setters assign without this. because the parameter name differs in case from the field
     * (c_SOURCE versus C_SOURCE). Renaming a parameter to match its field exactly would make the
     * assignment a self-assignment that leaves the field unchanged.
     */
    public void setC_SOURCE(String c_SOURCE) {
        C_SOURCE = c_SOURCE;
    }

    public String getC_STATUS() {
        return C_STATUS;
    }

    public void setC_STATUS(String c_STATUS) {
        C_STATUS = c_STATUS;
    }

    public String getC_NAME() {
        return C_NAME;
    }

    public void setC_NAME(String c_NAME) {
        C_NAME = c_NAME;
    }

    public String getC_CTIME() {
        return C_CTIME;
    }

    public void setC_CTIME(String c_CTIME) {
        C_CTIME = c_CTIME;
    }

    public String getC_URL() {
        return C_URL;
    }

    public void setC_URL(String c_URL) {
        C_URL = c_URL;
    }
}
