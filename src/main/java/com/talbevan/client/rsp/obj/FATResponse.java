package com.talbevan.client.rsp.obj;

import java.io.Serializable;

/**
 * Eight measurement fields, all strings stored without conversion. Any numeric use needs parsing
 * by the caller, and null or empty text is possible.
 */
public class FATResponse implements Serializable {
    private String FAT_BMC; //脏器脂肪探测结果
    private String FAT_FAT; //脂肪
    private String FAT_FOC; //肥胖程度
    private String FAT_MUSCLE; // 肌肉
    private String FAT_PROTEIN; //蛋白质
    private String FAT_WATER; //含水量
    /**
     * This field uses the MINFAT_ prefix, unlike its neighbours. Its getter and setter keep that
     * exact name.
     */
    private String MINFAT_FATRATE; //脂肪率
    private String FAT_FIC;//体质监测结果

    /**
     * @return the fAT_FIC
     */
    public String getFAT_FIC() {
        // Accessor order differs from field order. Each pair touches only its own field.
        return FAT_FIC;
    }
    /**
     * @param fAT_FIC the fAT_FIC to set
     */
    public void setFAT_FIC(String fAT_FIC) {
        FAT_FIC = fAT_FIC;
    }
    /**
     * @return the fAT_WATER
     */
    public String getFAT_WATER() {
        return FAT_WATER;
    }
    /**
     * @param fAT_WATER the fAT_WATER to set
     */
    public void setFAT_WATER(String fAT_WATER) {
        FAT_WATER = fAT_WATER;
    }
    /**
     * @return the fAT_MUSCLE
     */
    public String getFAT_MUSCLE() {
        return FAT_MUSCLE;
    }
    /**
     * @param fAT_MUSCLE the fAT_MUSCLE to set
     */
    public void setFAT_MUSCLE(String fAT_MUSCLE) {
        FAT_MUSCLE = fAT_MUSCLE;
    }
    /**
     * @return the fAT_FAT
     */
    public String getFAT_FAT() {
        return FAT_FAT;
    }
    /**
     * @param fAT_FAT the fAT_FAT to set
     */
    public void setFAT_FAT(String fAT_FAT) {
        FAT_FAT = fAT_FAT;
    }
    /**
     * @return the fAT_BMC
     */
    public String getFAT_BMC() {
        return FAT_BMC;
    }
    /**
     * @param fAT_BMC the fAT_BMC to set
     */
    public void setFAT_BMC(String fAT_BMC) {
        FAT_BMC = fAT_BMC;
    }
    /**
     * @return the mINFAT_FATRATE
     */
    public String getMINFAT_FATRATE() {
        return MINFAT_FATRATE;
    }
    /**
     * @param mINFAT_FATRATE the mINFAT_FATRATE to set
     */
    public void setMINFAT_FATRATE(String mINFAT_FATRATE) {
        MINFAT_FATRATE = mINFAT_FATRATE;
    }

    /**
     * @return the fAT_PROTEIN
     */
    public String getFAT_PROTEIN() {
        return FAT_PROTEIN;
    }

    /**
     * @param fAT_PROTEIN the fAT_PROTEIN to set
     */
    public void setFAT_PROTEIN(String fAT_PROTEIN) {
        FAT_PROTEIN = fAT_PROTEIN;
    }

    /**
     * @return the fAT_FOC
     */
    public String getFAT_FOC() {
        return FAT_FOC;
    }

    /**
     * @param fAT_FOC the fAT_FOC to set
     */
    public void setFAT_FOC(String fAT_FOC) {
        FAT_FOC = fAT_FOC;
    }

}
