/*
 * Describes one index reading as text fields, mixing m-prefixed fields with IND_ fields that have
 * uppercase accessors. JkxHealthIndexResponseList gathers instances of this class.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

/**
 * All fields are String, so default Java serialization works as long as only serializable fields
 * are added. No serialVersionUID is declared, so the JVM derives one from the class shape. Adding
 * or removing a field changes that value, and previously serialized instances then fail to
 * deserialize.
 */
public class JkxHealthIndexResponse implements Serializable {
    private String mIndexId;
    private String mIndexName;
    /**
     * mIndexValue, mIndexMax and mIndexMin are independent Strings. Nothing here checks that the
     * value falls between them, or even that min is not above max, so a range test needs numeric
     * parsing by the caller.
     */
    private String mIndexValue;
    private String mIndexMax;
    private String mIndexMin;
    private String mIndexUint;
    /**
     * mIndexCode, mIndexTip, mIndexExp and mIndexUrl are passed through unchanged, with no format
     * or consistency checks between them.
     */
    private String mIndexCode;
    private String mIndexTip;
    private String mIndexExp;
    private String mIndexUrl;
    private String IND_SOURCE;
    /**
     * IND_CTIME is text, so ordering readings by it is a string comparison unless the caller
     * parses it.
     */
    private String IND_CTIME;

    public String getIND_SOURCE() {
        return IND_SOURCE;
    }

    public void setIND_SOURCE(String IND_SOURCE) {
        this.IND_SOURCE = IND_SOURCE;
    }

    public String getIND_CTIME() {
        return IND_CTIME;
    }

    public void setIND_CTIME(String IND_CTIME) {
        this.IND_CTIME = IND_CTIME;
    }

    public String getmIndexId() {
        return mIndexId;
    }

    public void setmIndexId(String mIndexId) {
        this.mIndexId = mIndexId;
    }

    public String getmIndexName() {
        return mIndexName;
    }

    public void setmIndexName(String mIndexName) {
        this.mIndexName = mIndexName;
    }

    public String getmIndexValue() {
        return mIndexValue;
    }

    public void setmIndexValue(String mIndexValue) {
        this.mIndexValue = mIndexValue;
    }

    public String getmIndexMax() {
        return mIndexMax;
    }

    public void setmIndexMax(String mIndexMax) {
        this.mIndexMax = mIndexMax;
    }

    public String getmIndexMin() {
        return mIndexMin;
    }

    public void setmIndexMin(String mIndexMin) {
        this.mIndexMin = mIndexMin;
    }

    public String getmIndexUint() {
        return mIndexUint;
    }

    public void setmIndexUint(String mIndexUint) {
        this.mIndexUint = mIndexUint;
    }

    public String getmIndexCode() {
        return mIndexCode;
    }

    public void setmIndexCode(String mIndexCode) {
        this.mIndexCode = mIndexCode;
    }

    public String getmIndexTip() {
        return mIndexTip;
    }

    public void setmIndexTip(String mIndexTip) {
        this.mIndexTip = mIndexTip;
    }

    public String getmIndexExp() {
        return mIndexExp;
    }

    public void setmIndexExp(String mIndexExp) {
        this.mIndexExp = mIndexExp;
    }

    public String getmIndexUrl() {
        return mIndexUrl;
    }

    public void setmIndexUrl(String mIndexUrl) {
        this.mIndexUrl = mIndexUrl;
    }
}
