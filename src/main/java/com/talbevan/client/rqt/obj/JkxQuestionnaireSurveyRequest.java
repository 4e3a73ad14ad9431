/*
 * Request body holding one questionnaire activity code string with plain accessors.
 */
package com.talbevan.client.rqt.obj;

/**
 * 问卷调查
 *
 */
public class JkxQuestionnaireSurveyRequest extends JkxRequsetBase {

    private String AC_CODE;// (int, optional): 问卷活动编号

    public String getAC_CODE() {
        return AC_CODE;
    }

    public void setAC_CODE(String AC_CODE) {
        this.AC_CODE = AC_CODE;
    }
}
