package com.hyphenate.easeui.response;

/**
 * Medicine entry. Every field is a string apart from the selection flag.
 */
public class JkxMedicineResponse {
    private String ID;//唯一主键ID
    private String DRUG_NAME;//药品名称
    private String PLACE;//厂家
    private String DRUG_IMG;//药品图片URL
    private String TREATMNENT;//用药方式
    private String BOPOMOFO;//助记码



    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDRUG_NAME() {
        return DRUG_NAME;
    }

    public void setDRUG_NAME(String DRUG_NAME) {
        this.DRUG_NAME = DRUG_NAME;
    }

    public String getPLACE() {
        return PLACE;
    }

    public void setPLACE(String PLACE) {
        this.PLACE = PLACE;
    }

    public String getDRUG_IMG() {
        return DRUG_IMG;
    }

    public void setDRUG_IMG(String DRUG_IMG) {
        this.DRUG_IMG = DRUG_IMG;
    }

    public String getTREATMNENT() {
        return TREATMNENT;
    }

    public void setTREATMNENT(String TREATMNENT) {
        this.TREATMNENT = TREATMNENT;
    }

    public String getBOPOMOFO() {
        return BOPOMOFO;
    }

    public void setBOPOMOFO(String BOPOMOFO) {
        this.BOPOMOFO = BOPOMOFO;
    }

    /**
     * Selection flag kept next to the server fields. It starts as false.
     */
    private boolean isChecked;//选中状态

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    private String DRUG_STANDARD;

    public String getDRUG_STANDARD() {
        // A null standard is replaced with "无" and stored, so after the first get it reads
        // non-null until the setter writes null again.
        if(DRUG_STANDARD==null){
            DRUG_STANDARD="无";
        }
        return DRUG_STANDARD;
    }

    public void setDRUG_STANDARD(String DRUG_STANDARD) {
        this.DRUG_STANDARD = DRUG_STANDARD;
    }


}
