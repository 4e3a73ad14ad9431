/*
 * Accumulates JkxSignRelationResponse entries: each setmList call appends one item and ignores
 * null. The list is created on the first add, so getmList returns null until then.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxSignRelationResponseList extends JkxResponseBase {
    private ArrayList<JkxSignRelationResponse> mList;

    public ArrayList<JkxSignRelationResponse> getmList() {
        return mList;
    }

    public void setmList(JkxSignRelationResponse response) {
        if (null == response) {
            return;
        }

        if (null == mList) {
            mList = new ArrayList<JkxSignRelationResponse>();
        }

        mList.add(response);
    }
}
