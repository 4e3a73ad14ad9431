/*
 * Wraps a page of JkxSignRecordDetailResponse entries. setPAGE stores the caller's list as is,
 * replacing any earlier list rather than appending to it.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxSignRecordDetailResponseList {

    private ArrayList<JkxSignRecordDetailResponse> PAGE;

    public ArrayList<JkxSignRecordDetailResponse> getPAGE() {
        return PAGE;
    }

    public void setPAGE(ArrayList<JkxSignRecordDetailResponse> PAGE) {
        this.PAGE = PAGE;
    }

}
