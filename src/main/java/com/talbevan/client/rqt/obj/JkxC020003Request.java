/*
 * Adds seven string fields to JkxRequsetBase, six under the D504 prefix and one under D101; each
 * setter stores its argument unchanged and each getter returns it, null until set.
 */
package com.talbevan.client.rqt.obj;

public class JkxC020003Request extends JkxRequsetBase {
    private String D504_09;
    private String D504_02;
    private String D101_02;
    private String D504_03;
    private String D504_05;
    private String D504_11;
    private String D504_01;


    public String getD504_01() {
        return D504_01;
    }

    public void setD504_01(String d504_01) {
        // The parameter name starts lowercase, so it does not shadow the field and the bare
        // assignment reaches it.
        D504_01 = d504_01;
    }

    public String getD504_09() {
        return D504_09;
    }

    public void setD504_09(String d504_09) {
        D504_09 = d504_09;
    }

    public String getD504_02() {
        return D504_02;
    }

    public void setD504_02(String d504_02) {
        D504_02 = d504_02;
    }

    public String getD504_03() {
        return D504_03;
    }

    public void setD504_03(String d504_03) {
        D504_03 = d504_03;
    }

    public String getD504_05() {
        return D504_05;
    }

    public void setD504_05(String d504_05) {
        D504_05 = d504_05;
    }

    public String getD504_11() {
        return D504_11;
    }

    public void setD504_11(String d504_11) {
        D504_11 = d504_11;
    }

    public String getD101_02() {
        return D101_02;
    }

    public void setD101_02(String d101_02) {
        // D101_02 is the only field outside the D504 group, and it follows the same store-as-given
        // rule.
        D101_02 = d101_02;
    }


}
