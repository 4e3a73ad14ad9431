/*
 * Request body for searching doctors, carrying area id and level, a search key, mHospName, mKs and
 * mZc values, a sort mark, and its own page number, page size and total page count, all as
 * strings.
 */
package com.talbevan.client.rqt.obj;

/**
 * 选择医生 bean
 *
 */
public class JkxSelectDoctorRequest  extends JkxRequsetBase{
    private String AREA_ID;// (int, optional): 区域id ,

    private String AREA_LEVEL;// (int, optional): 区域等级 ,

    private String mKey;// (string, optional): 医生名称 ,

    private String mHospName;// (string, optional): 医院id ,

    private String mKs;// (string, optional): 科室id ,

    private String mZc;// (int, optional): 职称id ,


    /**
     * The sort value is held as text, so a caller sets for example "2" rather than the number 2.
     */
    private String mSortMark;// 排序方式 0：综合，1：销量，2：价格，3：人气，
    /**
     * These three paging fields are separate from the page accessors inherited from the base type,
     * so setting one pair leaves the other untouched.
     */
    private String mDoctorPageNo;//医生页号
    private String mDoctorPageSize;//医生页量
    /**
     * This total is only stored; nothing here compares the page number with it.
     */
    private String mDoctorTotalPage;//医生总页数

    public String getmKey() {
        return mKey;
    }

    public void setmKey(String mKey) {
        this.mKey = mKey;
    }

    public String getmHospName() {
        return mHospName;
    }

    public void setmHospName(String mHospName) {
        this.mHospName = mHospName;
    }

    public String getmKs() {
        return mKs;
    }

    public void setmKs(String mKs) {
        this.mKs = mKs;
    }

    public String getmZc() {
        return mZc;
    }

    public void setmZc(String mZc) {
        this.mZc = mZc;
    }

    /**
     * The page number is set and returned as given; this class does not advance it.
     */
    public String getmDoctorPageNo() {
        return mDoctorPageNo;
    }

    public void setmDoctorPageNo(String mDoctorPageNo) {
        this.mDoctorPageNo = mDoctorPageNo;
    }

    public String getmSortMark() {
        return mSortMark;
    }

    public void setmSortMark(String mSortMark) {
        this.mSortMark = mSortMark;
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

    public String getmDoctorPageSize() {
        return mDoctorPageSize;
    }

    public void setmDoctorPageSize(String mDoctorPageSize) {
        this.mDoctorPageSize = mDoctorPageSize;
    }

    public String getmDoctorTotalPage() {
        return mDoctorTotalPage;
    }

    public void setmDoctorTotalPage(String mDoctorTotalPage) {
        this.mDoctorTotalPage = mDoctorTotalPage;
    }
}
