/*
 * Holds the PAGE list of JkxClassifiedMessageReponse items. setPAGE keeps the given list
 * reference, including null.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxClassifiedMessageReponseList {

    public ArrayList<JkxClassifiedMessageReponse> getPAGE() {
        return PAGE;
    }

    public void setPAGE(ArrayList<JkxClassifiedMessageReponse> pAGE) {
        PAGE = pAGE;
    }

    private ArrayList<JkxClassifiedMessageReponse> PAGE;
}
