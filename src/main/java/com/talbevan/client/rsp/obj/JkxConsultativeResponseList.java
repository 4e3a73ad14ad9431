/*
 * Accumulates JkxConsultativeResponse entries: each setmList call appends one entry and skips
 * null.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxConsultativeResponseList extends JkxResponseBase {

    /**
     * The list is typed as JkxResponseBase, so getmList callers must cast elements back to
     * JkxConsultativeResponse to read their fields.
     */
    private ArrayList<JkxResponseBase> mList;

    public ArrayList<JkxResponseBase> getmList() {
        return mList;
    }

    public void setmList(JkxConsultativeResponse mList) {
        if (mList == null) {
            return;
        }
        if (this.mList == null) {
            this.mList = new ArrayList<JkxResponseBase>();
        }
        this.mList.add(mList);
    }

}
