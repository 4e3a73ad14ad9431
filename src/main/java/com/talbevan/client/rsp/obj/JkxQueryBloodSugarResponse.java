/*
 * Holds one blood-glucose reading with its member, doctor and advice details as strings, plus a
 * lazily built list of doctor advice entries; it is Java-serializable and has no base class.
 * Accessors pass values through except two: getAGE substitutes "0" for a missing age, and setmList
 * appends an entry rather than replacing the list.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 血糖查询返回实体
 *
 */
public class JkxQueryBloodSugarResponse  implements Serializable{
	/**
	 * Changing this ID breaks deserialization of instances written before the change.
	 */
	private static final long serialVersionUID = -8043869266223939771L;
	
	/** 生日 */
	private String BIRTHDAY;
	
	/**
	 * Stored as text, so callers must compare it against the strings "0" and "1", not booleans.
	 */
	private String isDeath;  //是否是死亡状态  0 否  1是
	
	public String getIsDeath() {
		return isDeath;
	}

	public void setIsDeath(String isDeath) {
		this.isDeath = isDeath;
	}

	public String getBIRTHDAY() {
		return BIRTHDAY;
	}

	public void setBIRTHDAY(String value) {
		this.BIRTHDAY = value;
	}
	/**
	 * DoctorAdviceResponse must itself be serializable for this object to serialize, since
	 * ArrayList serializes its elements.
	 */
	private ArrayList<DoctorAdviceResponse> mList;

	public ArrayList<DoctorAdviceResponse> getmList() {
		return mList;
	}

	public void setmList(DoctorAdviceResponse response) {
		// Null advice is ignored and the list is created on the first add, so getmList returns
		// null when no advice was added.
		if(response == null) return ;
		if(mList == null){
			mList = new ArrayList<DoctorAdviceResponse>();
		}
		mList.add(response);
	}
	
	private String SEND_STATUS;
	
	public String getSEND_STATUS() {
		return SEND_STATUS;
	}

	public void setSEND_STATUS(String value) {
		this.SEND_STATUS = value;
	}
	

	// 血糖类型
	private String TEST_TYPE;

	public String getTEST_TYPE() {
		return TEST_TYPE;
	}

	public void setTEST_TYPE(String value) {
		this.TEST_TYPE = value;
	}	
	// 老人会员ID
	private String MEMBER_ID;

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String value) {
		this.MEMBER_ID = value;
	}	
	// 血糖ID
	private String ID;

	public String getID() {
		return ID;
	}

	public void setID(String value) {
		this.ID = value;
	}	
	private String NAME;

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String value) {
		this.NAME = value;
	}	
	
	// 时间
	private String TIME;

	public String getTIME() {
		return TIME;
	}

	public void setTIME(String value) {
		this.TIME = value;
	}		
	
	
	private String AGE;

	public String getAGE() {
		// A null or empty age is written back as "0" in the field, so this getter changes state;
		// for example, after setAGE("") it returns "0" and keeps it.
		if(AGE == null || AGE.length()<=0){
			AGE = "0";
		}
		return AGE;
	}



	/**
	 * These accessors use SFCODE, which is declared at the end of the class; declaration order
	 * does not affect them.
	 */
	public String getSFCODE() {
		return SFCODE;
	}

	public void setSFCODE(String sFCODE) {
		SFCODE = sFCODE;
	}

	public void setAGE(String value) {
		this.AGE = value;
	}		
//	 血糖值
	private String VALUE;

	/**
	 * The reading stays text; nothing here parses units or compares it with TEST_TYPE.
	 */
	public String getVALUE() {
		return VALUE;
	}

	public void setVALUE(String value) {
		this.VALUE = value;
	}
	//血糖值描述
	private String  DESC;
	
	public String getDESC() {
		return DESC;
	}

	public void setDESC(String value) {
		this.DESC = value;
	}
	//危险标识
	private String STATUS;

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String value) {
		this.STATUS = value;
	}
	//医生ID
	private String D_ID;
	
	public String getD_ID() {
		return D_ID;
	}

	public void setD_ID(String value) {
		this.D_ID = value;
	}
	/**建议描述 */
	private String ADVICE;
	
	public String getADVICE() {
		return ADVICE;
	}

	public void setADVICE(String value) {
		this.ADVICE = value;
	}
	/**账号状态 */
	private String E_STATUS;
	
	public String getE_STATUS() {
		return E_STATUS;
	}

	public void setE_STATUS(String value) {
		this.E_STATUS = value;
	}
	/**名称 */
	private String D_NAME;
	
	public String getD_NAME() {
		return D_NAME;
	}

	public void setD_NAME(String value) {
		this.D_NAME = value;
	}
	/**头像路径 */
	private String D_IMG;
	
	public String getD_IMG() {
		return D_IMG;
	}

	public void setD_IMG(String value) {
		this.D_IMG = value;
	}
	
	private String SEX;
	
	public String getSEX() {
		return SEX;
	}

	public void setSEX(String value) {
		this.SEX = value;
	}
	
	private String PHOTO;

	public String getPHOTO() {
		return PHOTO;
	}

	public void setPHOTO(String pHOTO) {
		PHOTO = pHOTO;
	}

	private String SFCODE;

}
