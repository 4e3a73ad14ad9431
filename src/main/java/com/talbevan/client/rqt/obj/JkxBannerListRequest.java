/*
 * Adds three string fields to JkxRequsetBase, each null until set and returned unchanged by its
 * getter.
 */
package com.talbevan.client.rqt.obj;

/**
 * 类的详细说明：首页广告栏获取列表请求
 */

public class JkxBannerListRequest extends JkxRequsetBase {
    private String AV_TYPE;
    /**
     * Held as a string, so no version ordering or comparison happens in this class.
     */
    private String AV_VERSION;
    private String AC_CODE;


    public String getAV_TYPE() {
        return AV_TYPE;
    }

    public void setAV_TYPE(String AV_TYPE) {
        this.AV_TYPE = AV_TYPE;
    }

    public String getAV_VERSION() {
        return AV_VERSION;
    }

    public void setAV_VERSION(String AV_VERSION) {
        this.AV_VERSION = AV_VERSION;
    }

    public String getAC_CODE() {
        return AC_CODE;
    }

    public void setAC_CODE(String AC_CODE) {
        this.AC_CODE = AC_CODE;
    }
}
