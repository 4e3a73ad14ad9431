package com.talbevan.client.rqt.obj;

/**
 * 新闻列表 bean
 *
 */
public class JkxQueryNewsRequest  extends JkxRequsetBase{
    private String CATE_ID;// (string, optional): 新闻类别 +习得jmu健康教育类 ,

    /**
     * Paging values live here; the overridden accessors read and write these fields, and calls
     * made through a JkxRequsetBase reference reach them too.
     */
    private String PAGE_NO;// (int, optional): 所选页号，从1开始 ,

    /**
     * The default of 15 is not applied here; an unset value stays null.
     */
    private String PAGE_SIZE;// (int, optional): 每页大小，默认15 ,

    private String KEYWORD;// 搜索关键词

    private String AREA_ID;// (int, optional): 区域id

    private String AREA_LEVEL;// (int, optional): 区域等级

    /**
     * (string, optional): 新闻类别 +习得jmu健康教育类
     */
    public String getCATE_ID() {
        return CATE_ID;
    }

    public void setCATE_ID(String cATE_ID) {
        this.CATE_ID = cATE_ID;
    }

    /**
     * (int, optional): 所选页号，从1开始
     */
    @Override
    public String getPAGE_NO() {
        return PAGE_NO;
    }

    @Override
    public void setPAGE_NO(String pAGE_NO) {
        this.PAGE_NO = pAGE_NO;
    }

    /**
     * (int, optional): 每页大小，默认15
     */
    @Override
    public String getPAGE_SIZE() {
        return PAGE_SIZE;
    }

    @Override
    public void setPAGE_SIZE(String pAGE_SIZE) {
        this.PAGE_SIZE = pAGE_SIZE;
    }

    public String getKEYWORD() {
        return KEYWORD;
    }

    public void setKEYWORD(String kEYWORD) {
        this.KEYWORD = kEYWORD;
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
