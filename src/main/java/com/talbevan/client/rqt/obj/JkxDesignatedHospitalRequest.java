/*
 * Adds eight string fields to JkxRequsetBase: a coordinate pair, an area ID and level, three HOS_
 * fields and a module value. Each setter stores its argument unchanged and each getter returns it,
 * so unset fields stay null.
 */
package com.talbevan.client.rqt.obj;

/**
 * 类的详细说明：指定医院请求实体
 */

public class JkxDesignatedHospitalRequest extends JkxRequsetBase {
    /**
     * Kept as text alongside LATITUDE; no numeric parsing or range check happens here.
     */
    private String LONGITUDE;

    private String AREA_ID;
    private String LATITUDE;
    private String HOS_NAME;
    /**
     * The accessors repeat this exact field spelling, getHOS_LEVLE and setHOS_LEVLE, so callers
     * must use it.
     */
    private String HOS_LEVLE;
    private String HOS_TYPE;
    /**
     * Set independently of AREA_ID; nothing here checks that the two agree.
     */
    private String AREA_LEVEL;
    private String SUPPORT_MODULE;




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

    public String getSUPPORT_MODULE() {
        return SUPPORT_MODULE;
    }

    public void setSUPPORT_MODULE(String SUPPORT_MODULE) {
        this.SUPPORT_MODULE = SUPPORT_MODULE;
    }

    public String getHOS_TYPE() {
        return HOS_TYPE;
    }

    public void setHOS_TYPE(String HOS_TYPE) {
        this.HOS_TYPE = HOS_TYPE;
    }

    public String getHOS_LEVLE() {
        return HOS_LEVLE;
    }

    public void setHOS_LEVLE(String HOS_LEVLE) {
        this.HOS_LEVLE = HOS_LEVLE;
    }

    public String getHOS_NAME() {
        return HOS_NAME;
    }

    public void setHOS_NAME(String HOS_NAME) {
        this.HOS_NAME = HOS_NAME;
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
