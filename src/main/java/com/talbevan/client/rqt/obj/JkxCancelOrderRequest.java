/*
 * Adds two string fields to JkxRequsetBase; setters store values unchanged and getters return null
 * until set.
 */
package com.talbevan.client.rqt.obj;

/**
 * 类的详细说明：取消订单请求实体
 */

public class JkxCancelOrderRequest extends JkxRequsetBase {
    private String ORDER_ID;
    /**
     * Set separately from ORDER_ID; the class does not check that both are present.
     */
    private String HOS_ID;
    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getHOS_ID() {
        return HOS_ID;
    }

    public void setHOS_ID(String HOS_ID) {
        this.HOS_ID = HOS_ID;
    }


}
