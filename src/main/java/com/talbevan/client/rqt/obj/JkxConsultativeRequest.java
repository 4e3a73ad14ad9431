/*
 * Adds one string field to JkxRequsetBase, a name stored as given with no trimming or checks.
 */
package com.talbevan.client.rqt.obj;

/**
 * 类的详细说明：会诊请求实体
 */

public class JkxConsultativeRequest extends JkxRequsetBase {
    private String DOCTOR_NAME;


    public String getDOCTOR_NAME() {
        return DOCTOR_NAME;
    }

    public void setDOCTOR_NAME(String DOCTOR_NAME) {
        this.DOCTOR_NAME = DOCTOR_NAME;
    }
}
