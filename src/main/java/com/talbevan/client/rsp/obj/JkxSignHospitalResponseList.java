/*
 * Accumulates JkxSignHospitalResponse entries: each setmList call appends one item and ignores
 * null. The list is created on the first add, so getmList returns null until then.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxSignHospitalResponseList extends JkxResponseBase {
    private ArrayList<JkxSignHospitalResponse> mList;

    public ArrayList<JkxSignHospitalResponse> getmList() {
        return mList;
    }

    public void setmList(JkxSignHospitalResponse response) {
        if (null == response) {
            return;
        }

        if (null == mList) {
            mList = new ArrayList<JkxSignHospitalResponse>();
        }

        mList.add(response);
    }
}
