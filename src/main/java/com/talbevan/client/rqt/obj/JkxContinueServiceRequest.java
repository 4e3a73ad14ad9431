/*
 * Adds one string field, SIGNED_ID, to JkxRequsetBase; it stays null until its setter stores a
 * value.
 */
package com.talbevan.client.rqt.obj;

/**
 * 类的详细说明：取消签约后继续服务（服务请求暂停）
 */

public class JkxContinueServiceRequest extends JkxRequsetBase {
    private String SIGNED_ID;

    public String getSIGNED_ID() {
        return SIGNED_ID;
    }

    public void setSIGNED_ID(String SIGNED_ID) {
        this.SIGNED_ID = SIGNED_ID;
    }
}
