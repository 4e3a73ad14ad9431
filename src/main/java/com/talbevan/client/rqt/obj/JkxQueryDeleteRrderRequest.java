/*
 * Request body for deleting an order, carrying order, shop and area ids plus an area level, each
 * kept as a string with no parsing or checks.
 */
package com.talbevan.client.rqt.obj;

/**
 * 删除订单 bean
 *
 */
public class JkxQueryDeleteRrderRequest extends JkxRequsetBase{

    private String ORDER_ID;// (int, optional): 订单id ,

    private String SHOP_ID;// (int, optional): 店铺id ,

    private String AREA_ID;// (int, optional): 区域id ,

    /**
     * Unlike the three fields above, this one has no type note, but it is still a plain String
     * that this class never checks.
     */
    private String AREA_LEVEL;// 区域等级

    /**
     * (int, optional): 订单id
     */
    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String oRDER_ID) {
        this.ORDER_ID = oRDER_ID;
    }

    /**
     * (int, optional): 店铺id
     */
    public String getSHOP_ID() {
        return SHOP_ID;
    }

    public void setSHOP_ID(String sHOP_ID) {
        this.SHOP_ID = sHOP_ID;
    }

    public String getAREA_ID() {
        return AREA_ID;
    }

    public void setAREA_ID(String aREA_ID) {
        this.AREA_ID = aREA_ID;
    }

    public String getAREA_LEVEL() {
        return AREA_LEVEL;
    }

    public void setAREA_LEVEL(String aREA_LEVEL) {
        this.AREA_LEVEL = aREA_LEVEL;
    }

}
