/*
 * Offers two independent ways to hold JkxClassifiedMessageDetailResponse records. setPAGE replaces
 * PAGE wholesale, while each setmList call adds one record to mList. Filling one list leaves the
 * other untouched.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxClassifiedMessageDetailResponseList extends JkxResponseBase {

    private ArrayList<JkxClassifiedMessageDetailResponse> PAGE;
    public ArrayList<JkxClassifiedMessageDetailResponse> getPAGE() {
        return PAGE;
    }

    public void setPAGE(ArrayList<JkxClassifiedMessageDetailResponse> pAGE) {
        PAGE = pAGE;
    }

    public ArrayList<JkxClassifiedMessageDetailResponse> getmList() {
        return mList;
    }

    public void setmList(JkxClassifiedMessageDetailResponse mList) {
        // Null records are skipped, so mList stays null until the first non-null record arrives.
        if(mList == null){
            return;
        }
        if(this.mList == null){
            this.mList = new ArrayList<>();
        }
        this.mList.add(mList);
    }

    private ArrayList<JkxClassifiedMessageDetailResponse> mList;
}
