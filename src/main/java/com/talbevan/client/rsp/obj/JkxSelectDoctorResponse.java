/*
 * Holds one doctor search result. It mixes doctor fields such as name, category ids and hospital
 * id with article fields such as content, summary, subtitle, author and likes. Every field is a
 * String with a plain getter and setter, with no defaults, parsing or validation. It does not
 * extend JkxResponseBase, and JkxSelectDoctorResponseList collects these objects one at a time.
 */
package com.talbevan.client.rsp.obj;

/***
 * 
 * @Description:医生查询返回类
 * 
 * 
 */
public class JkxSelectDoctorResponse {

    private String mDoctorName;// 医生名称

    /**
     * The keywords are held as one String; this class does not split them into separate terms.
     */
    private String mDoctorKeyWords;// 关键字

    /**
     * The content is stored whole, with no trimming or length limit here.
     */
    private String mDoctorContent;// 文章内容

    private String mDoctorCategory;// 分类名称

    /**
     * The site and category ids are text, so compare them as strings, not numbers.
     */
    private String mDoctorSiteId;// 站点分类ID

    private String mDoctorSummary;// 文章概要

    private String mDoctorSubtitle;// 文章副标题

    private String mDoctorCateId;// 医生分类ID

    /**
     * This one field holds either an article id or a doctor id, and nothing here records which of
     * the two it is.
     */
    private String mDoctorArticleId;// 文章id/医生id

    private String mDoctorAuthor;// 作者

    /**
     * The image reference is stored as given; the size in the label is not checked by this class.
     */
    private String mDoctorImage;// 图片 256*256 小图

    /**
     * The like count is a String, so parse it before adding to it or sorting by it.
     */
    private String mDoctorScore;// 点赞数

    /**
     * The hospital id is kept as text, like every other field in this class.
     */
    private String mHOS_ID;// 医院Id

    public String getmDoctorName() {
        return mDoctorName;
    }

    public void setmDoctorName(String mDoctorName) {
        this.mDoctorName = mDoctorName;
    }

    public String getmDoctorKeyWords() {
        return mDoctorKeyWords;
    }

    public void setmDoctorKeyWords(String mDoctorKeyWords) {
        this.mDoctorKeyWords = mDoctorKeyWords;
    }

    public String getmDoctorContent() {
        return mDoctorContent;
    }

    public void setmDoctorContent(String mDoctorContent) {
        this.mDoctorContent = mDoctorContent;
    }

    public String getmDoctorCategory() {
        return mDoctorCategory;
    }

    public void setmDoctorCategory(String mDoctorCategory) {
        this.mDoctorCategory = mDoctorCategory;
    }

    public String getmDoctorSiteId() {
        return mDoctorSiteId;
    }

    public void setmDoctorSiteId(String mDoctorSiteId) {
        this.mDoctorSiteId = mDoctorSiteId;
    }

    public String getmDoctorSummary() {
        return mDoctorSummary;
    }

    public void setmDoctorSummary(String mDoctorSummary) {
        this.mDoctorSummary = mDoctorSummary;
    }

    public String getmDoctorSubtitle() {
        return mDoctorSubtitle;
    }

    public void setmDoctorSubtitle(String mDoctorSubtitle) {
        this.mDoctorSubtitle = mDoctorSubtitle;
    }

    public String getmDoctorCateId() {
        return mDoctorCateId;
    }

    public void setmDoctorCateId(String mDoctorCateId) {
        this.mDoctorCateId = mDoctorCateId;
    }

    public String getmDoctorArticleId() {
        return mDoctorArticleId;
    }

    public void setmDoctorArticleId(String mDoctorArticleId) {
        this.mDoctorArticleId = mDoctorArticleId;
    }

    public String getmDoctorAuthor() {
        return mDoctorAuthor;
    }

    public void setmDoctorAuthor(String mDoctorAuthor) {
        this.mDoctorAuthor = mDoctorAuthor;
    }

    public String getmDoctorImage() {
        return mDoctorImage;
    }

    public void setmDoctorImage(String mDoctorImage) {
        this.mDoctorImage = mDoctorImage;
    }

    public String getmDoctorScore() {
        return mDoctorScore;
    }

    public void setmDoctorScore(String mDoctorScore) {
        this.mDoctorScore = mDoctorScore;
    }

    public String getmHOS_ID() {
        return mHOS_ID;
    }

    public void setmHOS_ID(String mHOS_ID) {
        this.mHOS_ID = mHOS_ID;
    }

}
