package com.talbevan.client.rsp.obj;

import java.io.Serializable;

/**
 * 宝宝信息响应数据
 *
 */
public class JkxBabyInfoResponse implements Serializable {

    /**
     * Fixed version id; changing it breaks reading instances serialized with the current value.
     */
    private static final long serialVersionUID = 2669231371894492101L;

    /**
     * 宝宝姓名
     */
    private String CHILD_NAME;

    /**
     * 宝宝年龄
     */
    private String CHILD_AGE;

    /**
     * 性别
     */
    private String CHILD_GENDER;

    /**
     * 宝宝生日
     */
    private String CHILD_BIRTHDAY;

    /**
     * 宝宝图片
     */
    private String CHILD_IMG;
    /**
     * ID has no doc; it is stored and returned unchanged.
     */
    private String ID;
    
    

    /**
     * @return the cHILD_GENDER
     */
    public String getCHILD_GENDER() {
        return CHILD_GENDER;
    }

    /**
     * @param CHILD_GENDER the cHILD_GENDER to set
     */
    public void setCHILD_GENDER(String CHILD_GENDER) {
        this.CHILD_GENDER = CHILD_GENDER;
    }

    /**
     * @return the cHILD_NAME
     */
    public String getCHILD_NAME() {
        return CHILD_NAME;
    }

    /**
     * @param CHILD_NAME the cHILD_NAME to set
     */
    public void setCHILD_NAME(String CHILD_NAME) {
        this.CHILD_NAME = CHILD_NAME;
    }

    /**
     * @return the bIRTHDAY
     */
    public String getCHILD_BIRTHDAY() {
        return CHILD_BIRTHDAY;
    }

    /**
     * @param bIRTHDAY the bIRTHDAY to set
     */
    public void setCHILD_BIRTHDAY(String bIRTHDAY) {
        // The parameter name differs from the others, but the value still lands in CHILD_BIRTHDAY.
        CHILD_BIRTHDAY = bIRTHDAY;
    }

    /**
     * @return the cHILD_IMG
     */
    public String getCHILD_IMG() {
        return CHILD_IMG;
    }

    /**
     * @param CHILD_IMG the cHILD_IMG to set
     */
    public void setCHILD_IMG(String CHILD_IMG) {
        this.CHILD_IMG = CHILD_IMG;
    }

    /**
     * @return the cHILD_AGE
     */
    public String getCHILD_AGE() {
        // As in the bind response, age and birthday are independent strings and can disagree.
        return CHILD_AGE;
    }

    /**
     * @param CHILD_AGE the cHILD_AGE to set
     */
    public void setCHILD_AGE(String CHILD_AGE) {
        this.CHILD_AGE = CHILD_AGE;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }



}
