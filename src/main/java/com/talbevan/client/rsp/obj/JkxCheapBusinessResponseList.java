/*
 * Accumulates JkxCheapBusinessResponse items: each setmList call appends one item instead of
 * replacing the list.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxCheapBusinessResponseList extends JkxResponseBase {

    private ArrayList<JkxCheapBusinessResponse> mList;

    public ArrayList<JkxCheapBusinessResponse> getmList() {
        return mList;
    }

    public void setmList(JkxCheapBusinessResponse mList) {
        if (mList == null) {
            return;
        }
        // The list is created lazily, so getmList returns null until a non-null item is added.
        if (this.mList == null) {
            this.mList = new ArrayList<JkxCheapBusinessResponse>();
        }
        this.mList.add(mList);
    }

}
