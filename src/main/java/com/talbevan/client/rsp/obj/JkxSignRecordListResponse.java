/*
 * Wraps a page of JkxSignRecordResponse entries. setPAGE swaps in the given list as a whole, and
 * getPAGE returns null until it is set.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxSignRecordListResponse{

    private ArrayList<JkxSignRecordResponse> PAGE;

    public ArrayList<JkxSignRecordResponse> getPAGE() {
        return PAGE;
    }

    public void setPAGE(ArrayList<JkxSignRecordResponse> PAGE) {
        this.PAGE = PAGE;
    }

}
