/*
 * Holds five string fields for one entry and orders entries by the integer value of FUNCTION_CODE.
 * A list of these entries can therefore be sorted with Collections.sort.
 */
package com.talbevan.client.rsp.obj;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class JkxConsultationDynamicResponse implements Serializable, Comparable<JkxConsultationDynamicResponse> {
    private String FUNCTION_CODE;
    private String FUNCTION_NAME;
    private String FUNCTION_IMG_ANDROID;
    private String FUNCTION_REMARK;
    private String LOCATION;

    public String getFUNCTION_CODE() {
        return FUNCTION_CODE;
    }

    public void setFUNCTION_CODE(String FUNCTION_CODE) {
        this.FUNCTION_CODE = FUNCTION_CODE;
    }

    public String getFUNCTION_NAME() {
        return FUNCTION_NAME;
    }

    public void setFUNCTION_NAME(String FUNCTION_NAME) {
        this.FUNCTION_NAME = FUNCTION_NAME;
    }

    public String getFUNCTION_IMG_ANDROID() {
        return FUNCTION_IMG_ANDROID;
    }

    public void setFUNCTION_IMG_ANDROID(String FUNCTION_IMG_ANDROID) {
        this.FUNCTION_IMG_ANDROID = FUNCTION_IMG_ANDROID;
    }

    public String getFUNCTION_REMARK() {
        return FUNCTION_REMARK;
    }

    public void setFUNCTION_REMARK(String FUNCTION_REMARK) {
        this.FUNCTION_REMARK = FUNCTION_REMARK;
    }

    public String getLOCATION() {
        return LOCATION;
    }

    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
    }

    @Override
    public int compareTo(@NonNull JkxConsultationDynamicResponse another) {
        // Parses both codes on every comparison. For codes "3" and "12" the result is 3 - 12 = -9,
        // so "3" sorts first, whereas string order would put "12" first. A null, empty or
        // non-numeric code throws NumberFormatException during the sort.
        return Integer.parseInt(this.getFUNCTION_CODE()) - Integer.parseInt(another.getFUNCTION_CODE());
    }
}
