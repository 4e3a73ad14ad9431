/*
 * Wraps check test entries in a PAGE list; there is no parent class, and PAGE stays null until
 * setPAGE stores a list.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxZJKCheckTestListResponseList {

    private ArrayList<JkxZJKCheckTestListResponse> PAGE;

    public ArrayList<JkxZJKCheckTestListResponse> getPAGE() {
        return PAGE;
    }

    public void setPAGE(ArrayList<JkxZJKCheckTestListResponse> PAGE) {
        this.PAGE = PAGE;
    }
}
