/*
 * Adds one string field, AC_ID, to JkxRequsetBase; it is null until set and returned unchanged.
 */
package com.talbevan.client.rqt.obj;

/**
 * 类的详细说明：文章详情请求实体
 */

public class JkxConsultationDynamicRequest extends JkxRequsetBase {
    private String AC_ID;


    public String getAC_ID() {
        return AC_ID;
    }

    public void setAC_ID(String AC_ID) {
        this.AC_ID = AC_ID;
    }
}
