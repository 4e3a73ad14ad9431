/*
 * Collects JkxHealthIndexResponse records as one response.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxHealthIndexResponseList extends JkxResponseBase {
    private ArrayList<JkxHealthIndexResponse> mList;

    public ArrayList<JkxHealthIndexResponse> getmList() {
        return mList;
    }
    /**
     * setmListJg adds one record instead of replacing the list. Null is ignored, and the list is
     * created on the first non-null add, so getmList stays null until then. For example, adding X
     * and then Y gives [X, Y].
     */
    public void setmListJg(JkxHealthIndexResponse jkxHealthIndexResponse) {
        if (jkxHealthIndexResponse == null) {
            return;
        }
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.add(jkxHealthIndexResponse);
    }
}
