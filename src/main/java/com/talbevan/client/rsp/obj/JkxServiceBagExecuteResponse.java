/*
 * Holds one purchased service bag for display. Price, name, description, doctor name, ID, opening
 * time, expiry and suitable object are all kept as strings, and the bag's projects are kept as a
 * list of JkxPROJECTResponse. Every getter returns its field unchanged and every setter stores its
 * argument without checks, so unset fields read as null.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 已购服务包详情
 *
 */
public class JkxServiceBagExecuteResponse {
    /**
     * 服务费
     */
    private String FAVORABLE_PRICE;
    /**
     * 服务包名称
     */
    private String NAME;
    /**
     * 服务内容
     */
    private String DESC;
    /**
     * 医生名称
     */
    private String MEMBER_NAME;
	/**
     * 服务项目列表
     */
	private ArrayList<JkxPROJECTResponse> PROJECT;
    /**
     * 服务包唯一标识
     */
    private String ID ;
    /**
     * 开通时间
     */
    private String OPEN_TIME;
    /**
     * 有效截至时间
     */
    private String VALIDITY_DATE ;
    /**
     * 适用对象(愿意添加,张三等 ；不愿意添加，为空)
     */
    private String SUITABLE_OBJECT;
	
	/**
	 * The fee comes back as text, so callers that do arithmetic must parse it themselves; null or
	 * non-numeric text is not handled here.
	 */
	public String getFAVORABLE_PRICE() {
		return FAVORABLE_PRICE;
	}
	
	public void setFAVORABLE_PRICE(String fAVORABLEPRICE) {
		FAVORABLE_PRICE = fAVORABLEPRICE;
	}
	
	public String getNAME() {
		return NAME;
	}
	
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	
	public String getDESC() {
		return DESC;
	}
	
	public void setDESC(String dESC) {
		DESC = dESC;
	}

    public String getMEMBER_NAME() {
        return MEMBER_NAME;
    }

    public void setMEMBER_NAME(String MEMBER_NAME) {
        this.MEMBER_NAME = MEMBER_NAME;
    }

    /**
     * Returns the stored list itself, not a copy, so items a caller adds or removes change this
     * object; it is null until setPROJECT is called.
     */
    public ArrayList<JkxPROJECTResponse> getPROJECT() {
		return PROJECT;
	}
	
	/**
	 * Keeps a reference to the caller's list as given, so null clears the projects and an empty
	 * list stays empty.
	 */
	public void setPROJECT(ArrayList<JkxPROJECTResponse> pROJECT) {
		PROJECT = pROJECT;
	}

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getOPEN_TIME() {
        return OPEN_TIME;
    }

    public void setOPEN_TIME(String OPEN_TIME) {
        this.OPEN_TIME = OPEN_TIME;
    }

    public String getVALIDITY_DATE() {
        return VALIDITY_DATE;
    }

    public void setVALIDITY_DATE(String VALIDITY_DATE) {
        this.VALIDITY_DATE = VALIDITY_DATE;
    }

    public String getSUITABLE_OBJECT() {
        return SUITABLE_OBJECT;
    }

    public void setSUITABLE_OBJECT(String SUITABLE_OBJECT) {
        this.SUITABLE_OBJECT = SUITABLE_OBJECT;
    }
}
