/*
 * Holds one child's name, age, gender, image and birthday as strings, set and read through plain
 * getters and setters on top of JkxResponseBase. Unlike JkxBabyInfoResponse, it carries no ID.
 */
package com.talbevan.client.rsp.obj;

/**
 * 绑定宝宝信息
 *
 */
public class JkxBabyBindResponse extends JkxResponseBase {

    /**
     * 姓名
     */
    private String CHILD_NAME;

    /**
     * 年龄
     */
    private String CHILD_AGE;

    /**
     * 性别
     */
    private String CHILD_GENDER;

    /**
     * 头像
     */
    private String CHILD_IMG;

    /**
     * 生日
     */
    private String CHILD_BIRTHDAY;

    public String getCHILD_NAME() {
        return CHILD_NAME;
    }

    public void setCHILD_NAME(String CHILD_NAME) {
        this.CHILD_NAME = CHILD_NAME;
    }

    /**
     * Age and birthday are stored separately. Nothing derives one from the other, so setting one
     * leaves the other unchanged.
     */
    public String getCHILD_AGE() {
        return CHILD_AGE;
    }

    public void setCHILD_AGE(String CHILD_AGE) {
        this.CHILD_AGE = CHILD_AGE;
    }

    public String getCHILD_GENDER() {
        return CHILD_GENDER;
    }

    public void setCHILD_GENDER(String CHILD_GENDER) {
        this.CHILD_GENDER = CHILD_GENDER;
    }

    public String getCHILD_IMG() {
        return CHILD_IMG;
    }

    public void setCHILD_IMG(String CHILD_IMG) {
        this.CHILD_IMG = CHILD_IMG;
    }

    public String getCHILD_BIRTHDAY() {
        return CHILD_BIRTHDAY;
    }

    public void setCHILD_BIRTHDAY(String CHILD_BIRTHDAY) {
        this.CHILD_BIRTHDAY = CHILD_BIRTHDAY;
    }
}
