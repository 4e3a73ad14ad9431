/*
 * Adds five string fields to JkxRequsetBase; nothing here validates them, so each getter returns
 * exactly what its setter stored, or null.
 */
package com.talbevan.client.rqt.obj;

/*
 * 类的详细说明：绑定孕/育儿信息请求
 */
public class JkxBabyBindRequest extends JkxRequsetBase {

    private String ID;
    private String NAME;
    private String GENDER;
    /**
     * Kept as text; no date format is parsed or enforced by this class.
     */
    private String BIRTHDAY;
    private String IMG;

    public String getID() {
        return ID;
    }

    /**
     * The parameter shadows the field, so this is needed for the assignment to reach the field.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }

    public String getBIRTHDAY() {
        return BIRTHDAY;
    }

    public void setBIRTHDAY(String BIRTHDAY) {
        this.BIRTHDAY = BIRTHDAY;
    }

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }
}
