/*
 * Collects JkxHealthDzblResponse records one at a time through setmList.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxHealthDzblListResponse extends JkxResponseBase {
    private ArrayList<JkxHealthDzblResponse> mList;

    public ArrayList<JkxHealthDzblResponse> getmList() {
        return mList;
    }

    /**
     * Despite its name, setmList appends rather than replaces. Null arguments are ignored, and the
     * list is created on the first non-null add. For example, calling it with A, then null, then B
     * makes getmList return [A, B], while getmList stays null if no non-null record was ever
     * added.
     */
    public void setmList(JkxHealthDzblResponse jkxHealthDzblResponse) {
        if (jkxHealthDzblResponse == null) {
            return;
        }
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.add(jkxHealthDzblResponse);
    }
}
