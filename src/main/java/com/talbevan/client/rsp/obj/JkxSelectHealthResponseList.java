/*
 * Collects JkxQueryBrChildResponse items into one list, on top of the common response fields.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxSelectHealthResponseList extends JkxResponseBase {
    private ArrayList<JkxQueryBrChildResponse> mList;

    public ArrayList<JkxQueryBrChildResponse> getmList() {
        return mList;
    }

    /**
     * setmListJg appends one JkxQueryBrChildResponse. A null argument is skipped, and the list is
     * created lazily, so getmList returns null before the first non-null add.
     */
    public void setmListJg(JkxQueryBrChildResponse tmp) {

        if (null == tmp) {
            return;
        }
        if (null == mList) {
            mList = new ArrayList<JkxQueryBrChildResponse>();
        }
        mList.add(tmp);
    }

}
