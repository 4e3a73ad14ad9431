/*
 * Holds three text values on top of JkxRequsetBase; their accessors keep the fields' lower-case m
 * prefix, as in getmIndexPageNo.
 */
package com.talbevan.client.rqt.obj;

public class JkxHealthIndexRequest extends JkxRequsetBase {


    private String mIndexAbnormal;
    /**
     * mIndexPageNo and mIndexPageSize are kept as text and never parsed here. A caller wanting
     * page 2 of 20 sets "2" and "20", and no bound, such as a page number below 1, is enforced.
     */
    private String mIndexPageNo;
    private String mIndexPageSize;


    public String getmIndexAbnormal() {
        return mIndexAbnormal;
    }

    public void setmIndexAbnormal(String mIndexAbnormal) {
        this.mIndexAbnormal = mIndexAbnormal;
    }

    public String getmIndexPageNo() {
        return mIndexPageNo;
    }

    public void setmIndexPageNo(String mIndexPageNo) {
        this.mIndexPageNo = mIndexPageNo;
    }

    public String getmIndexPageSize() {
        return mIndexPageSize;
    }

    public void setmIndexPageSize(String mIndexPageSize) {
        this.mIndexPageSize = mIndexPageSize;
    }
}
