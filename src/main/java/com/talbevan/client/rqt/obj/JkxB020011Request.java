/*
 * Holds two strings on top of JkxRequsetBase, each null until its setter stores a value unchanged.
 */
package com.talbevan.client.rqt.obj;

public class JkxB020011Request extends JkxRequsetBase {

    private String D504_02;
    private String D504_09;


    public String getD504_09() {
        return D504_09;
    }

    public void setD504_09(String d504_09) {
        // No this is needed because the lowercase parameter name does not shadow the field.
        D504_09 = d504_09;
    }

    public String getD504_02() {
        return D504_02;
    }

    public void setD504_02(String d504_02) {
        D504_02 = d504_02;
    }
}
