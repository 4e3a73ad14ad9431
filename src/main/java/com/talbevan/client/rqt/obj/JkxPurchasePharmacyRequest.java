package com.talbevan.client.rqt.obj;

/**
 * 获取附近 bean
 *
 */
public class JkxPurchasePharmacyRequest extends JkxRequsetBase{
    /**
     * Area id and level are independent fields; nothing here keeps them consistent.
     */
    private String AREA_ID;// (int, optional): 区域id ,

    private String AREA_LEVEL;// (int, optional): 区域等级 ,

    /**
     * Coordinates are held as strings, so precision is whatever text the caller sets; there is no
     * range check.
     */
    private String LONGITUDE;// (float, optional): 经度 ,

    private String LATITUDE;// (float, optiona): 纬度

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

    /**
     * (float, optional): 经度
     */
    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String lONGITUDE) {
        this.LONGITUDE = lONGITUDE;
    }

    /**
     * (float, optiona): 纬度
     */
    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String lATITUDE) {
        this.LATITUDE = lATITUDE;
    }

}
