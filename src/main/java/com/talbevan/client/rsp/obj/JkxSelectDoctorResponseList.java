/*
 * Collects JkxSelectDoctorResponse items into one list, on top of the common response fields.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxSelectDoctorResponseList extends JkxResponseBase {
    private ArrayList<JkxSelectDoctorResponse> mList;

    public ArrayList<JkxSelectDoctorResponse> getmList() {
        return mList;
    }

    /**
     * setmListJg appends one doctor. A null argument is skipped, and the list is created on the
     * first non-null add, so getmList returns null until then.
     */
    public void setmListJg(JkxSelectDoctorResponse tmp) {

        if (null == tmp) {
            return;
        }
        if (null == mList) {
            mList = new ArrayList<JkxSelectDoctorResponse>();
        }
        mList.add(tmp);
    }

}
