/*
 * Adds five string fields to JkxRequsetBase: a coordinate pair, an area ID and level, and a
 * keyword; each setter stores its value unchanged.
 */
package com.talbevan.client.rqt.obj;

/**
 * 类的详细说明：优惠商户请求实体
 */

public class JkxCheapBusinessRequest extends JkxRequsetBase {
    /**
     * Coordinates stay strings, so no numeric parsing or range check happens here.
     */
    private String LONGITUDE;
    private String LATITUDE;
    private String AREA_ID;
    /**
     * May be null or empty; no trimming is done.
     */
    private String KEYWORD;
    private String AREA_LEVEL;



    public String getAREA_ID() {
        return AREA_ID;
    }

    public void setAREA_ID(String AREA_ID) {
        this.AREA_ID = AREA_ID;
    }

    public String getAREA_LEVEL() {
        return AREA_LEVEL;
    }

    public void setAREA_LEVEL(String AREA_LEVEL) {
        this.AREA_LEVEL = AREA_LEVEL;
    }

    public String getKEYWORD() {
        return KEYWORD;
    }

    public void setKEYWORD(String KEYWORD) {
        this.KEYWORD = KEYWORD;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }
}
