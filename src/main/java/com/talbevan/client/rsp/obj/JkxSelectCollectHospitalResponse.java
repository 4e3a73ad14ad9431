/*
 * Holds one hospital search result: ids, target name, picture, coordinates, distance, specialty
 * list, description, level, score and province, all as Strings. Most accessors are plain. The
 * exceptions are the getters for specialties and level, which replace a null or empty value with 无
 * inside the field itself before returning it. It does not extend JkxResponseBase, and
 * JkxSelectCollectHospitalResponseList collects these objects.
 */
package com.talbevan.client.rsp.obj;

/***
 * 
 * @Description:医院查询返回类
 * 
 * 
 */
public class JkxSelectCollectHospitalResponse {

    /** 科室ID */
    private String mC_ID;

    private String mShop_Province;
    /** 科室名称 */
    private String mTargetName;

    private String mShop_Pic;// 医院图片

    /**
     * The coordinates and distance are text, so parse them before any numeric use; no unit is
     * recorded here.
     */
    private String mShop_Longitude;// 医院经度 ；

    private String mShop_Latitude;// 医院纬度 ；

    private String mShop_Distance;// 医院医院与当前位置之间的距离；

    private String mShop_Professional_Filed;// 重点专科名称 格式:内科^小儿内科^^^

    private String mShop_Desc;// 医院介绍

    private String mShop_Level;// 医院等级 （字典第三方医院等级第三方医院等级）

    /**
     * The score is a String, so sorting by it compares text, not numbers.
     */
    private String mShop_Score;// 医院评分

    private String mShop_ID;// 医院内部医疗机构id

    public String getmC_ID() {
        return mC_ID;
    }

    public String getmShop_Province() {
        return mShop_Province;
    }

    public void setmShop_Province(String mShop_Province) {
        this.mShop_Province = mShop_Province;
    }

    public String getmShop_Score() {
        return mShop_Score;
    }

    public void setmShop_Score(String mShop_Score) {
        this.mShop_Score = mShop_Score;
    }

    public String getmShop_Desc() {
        return mShop_Desc;
    }

    public void setmShop_Desc(String mShop_Desc) {
        this.mShop_Desc = mShop_Desc;
    }

    public String getmShop_Pic() {
        return mShop_Pic;
    }

    public void setmShop_Pic(String mShop_Pic) {
        this.mShop_Pic = mShop_Pic;
    }

    public String getmShop_Longitude() {
        return mShop_Longitude;
    }

    public void setmShop_Longitude(String mShop_Longitude) {
        this.mShop_Longitude = mShop_Longitude;
    }

    public String getmShop_Latitude() {
        return mShop_Latitude;
    }

    public void setmShop_Latitude(String mShop_Latitude) {
        this.mShop_Latitude = mShop_Latitude;
    }

    public String getmShop_ID() {
        return mShop_ID;
    }

    public void setmShop_ID(String mShop_ID) {
        this.mShop_ID = mShop_ID;
    }

    public void setmC_ID(String mC_ID) {
        this.mC_ID = mC_ID;
    }

    public String getmTargetName() {
        return mTargetName;
    }

    public void setmTargetName(String mTargetName) {
        this.mTargetName = mTargetName;
    }

    /**
     * The getter changes state. A null or empty value is overwritten in the field with 无 and then
     * returned. For example, after setmShop_Professional_Filed("") the first get returns 无, and
     * the field now holds 无 for later reads. Only the setter can empty it again.
     */
    public String getmShop_Professional_Filed() {
        if (null == mShop_Professional_Filed
                || mShop_Professional_Filed.equals("")) {
            mShop_Professional_Filed = "无";
        }
        return mShop_Professional_Filed;
    }

    public void setmShop_Professional_Filed(String mShop_Professional_Filed) {
        this.mShop_Professional_Filed = mShop_Professional_Filed;
    }

    /**
     * This uses the same write-back default as the specialty getter: a null or "" level becomes 无
     * in the field, and it is returned from then on.
     */
    public String getmShop_Level() {
        if (null == mShop_Level || mShop_Level.equals("")) {
            mShop_Level = "无";
        }
        return mShop_Level;
    }

    public void setmShop_Level(String mShop_Level) {
        this.mShop_Level = mShop_Level;
    }

    public String getmShop_Distance() {
        return mShop_Distance;
    }

    public void setmShop_Distance(String mShop_Distance) {
        this.mShop_Distance = mShop_Distance;
    }

}
