package com.talbevan.client.rqt.obj;

/**
 * 是否是会员 bean
 *
 */
public class JkxQueryHyRequest extends JkxRequsetBase{
    /**
     * Six independent filters, each null until set; none is required or checked by this class.
     */
    private String SHOP_ID;// (int, optional): 店铺id ,

    private String AREA_ID;// (int, optional): 区域id ,

    private String AREA_LEVEL;// (int, optional): 区域等级 ,

    private String PRODUCT_ID;// (int, optional): 商品id ,

    private String PCATE_ID;// (int, optional): 类别id ,

    /**
     * Documented as an int timestamp but held as text, so its unit and format are whatever the
     * caller sets.
     */
    private String DATE;// (int, optional): 时间戳

    /**
     * (int, optional): 时间戳
     */
    public String getDATE() {
        return DATE;
    }

    public void setDATE(String dATE) {
        this.DATE = dATE;
    }

    /**
     * (int, optional): 类别id
     */
    public String getPCATE_ID() {
        return PCATE_ID;
    }

    public void setPCATE_ID(String pCATE_ID) {
        this.PCATE_ID = pCATE_ID;
    }

    /**
     * (int, optional): 商品id
     */
    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    public void setPRODUCT_ID(String pRODUCT_ID) {
        this.PRODUCT_ID = pRODUCT_ID;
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

    /**
     * (int, optional): 区域id
     */
    public String getAREA_ID() {
        return AREA_ID;
    }

    public void setAREA_ID(String aREA_ID) {
        this.AREA_ID = aREA_ID;
    }

    /**
     * (int, optional): 区域等级
     */
    public String getAREA_LEVEL() {
        return AREA_LEVEL;
    }

    public void setAREA_LEVEL(String aREA_LEVEL) {
        this.AREA_LEVEL = aREA_LEVEL;
    }

}
