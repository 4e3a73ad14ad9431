/*
 * Adds one string field, ID, to JkxRequsetBase, stored and returned unchanged.
 */
package com.talbevan.client.rqt.obj;

/**
 * 类的详细说明：医院服务类型请求实体
 */

public class JkxDepartMentRequest extends JkxRequsetBase {
    private String ID;


    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
