/*
 * Wraps outpatient payment entries in a PAGE list with no parent class; PAGE stays null until
 * setPAGE stores a list.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxZJKOutpatientPaymentReponseList {

    private ArrayList<JkxZJKOutpatientPaymentReponse> PAGE;

    public ArrayList<JkxZJKOutpatientPaymentReponse> getPAGE() {
        return PAGE;
    }

    public void setPAGE(ArrayList<JkxZJKOutpatientPaymentReponse> PAGE) {
        this.PAGE = PAGE;
    }
}
