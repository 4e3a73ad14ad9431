package com.talbevan.client.rqt.obj;

/**
 * 获取父类 bean
 *
 */
public class JkxQueryDepartmentRequest extends JkxRequsetBase{
    private String SHOP_ID;// (int, optional): 店铺id ,

    /**
     * Area level and id are documented as int, but any string is kept as given.
     */
    private String AREA_LEVEL;// (int, optional): 商品区域等级 ,

    private String AREA_ID;// (int, optional): 商品区域id

    /**
     * Has no type note and no doc on its accessor; stored as text and null until set.
     */
    private String PCATE_PID;

    public String getPCATE_PID() {
        return PCATE_PID;
    }

    public void setPCATE_PID(String PCATE_PID) {
        this.PCATE_PID = PCATE_PID;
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
     * (int, optional): 商品区域id
     */
    public String getAREA_ID() {
        return AREA_ID;
    }

    public void setAREA_ID(String aREA_ID) {
        this.AREA_ID = aREA_ID;
    }

    /**
     * (int, optional): 商品区域等级
     */
    public String getAREA_LEVEL() {
        return AREA_LEVEL;
    }

    public void setAREA_LEVEL(String aREA_LEVEL) {
        this.AREA_LEVEL = aREA_LEVEL;
    }

}
