/*
 * Adds one string field to JkxRequsetBase.
 */
package com.talbevan.client.rqt.obj;

public class JkxDeleteBloodSugarRecordRequest extends JkxRequsetBase{
	/**
	 * 类的详细说明：删除血糖记录
	 */

    String ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }



}
