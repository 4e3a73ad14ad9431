/*
 * Accumulates JkxSignFriendsResponse entries: each setmList call appends one item and ignores
 * null. The list is created on the first add, so getmList returns null until then.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxSignFriendsResponseList extends JkxResponseBase {

    private ArrayList<JkxSignFriendsResponse> mList;

    public ArrayList<JkxSignFriendsResponse> getmList() {
        return mList;
    }

    public void setmList(JkxSignFriendsResponse response) {
        if (null == response) {
            return;
        }

        if (null == mList) {
            mList = new ArrayList<JkxSignFriendsResponse>();
        }

        mList.add(response);
    }

}
