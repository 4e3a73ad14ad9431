package com.talbevan.client.rqt.obj;

/**
 * 选择城市可执行功能 请求体
 *
 */
public class JkxSelectCityRequest extends JkxRequsetBase {
    //AC_ID:
    // (int, optional): 活动id ,
    private String AC_ID;

    /**
     * (int, optional): 活动id
     */
    public String getAC_ID() {
        // Activity id is text; null when never set.
        return AC_ID;
    }

    public void setAC_ID(String AC_ID) {
        this.AC_ID = AC_ID;
    }
}
