/*
 * Holds the values needed to confirm an order, all as Strings. These are product and shop fields,
 * the receiving person, a guardian contact, a time and period, a longitude/latitude pair and area
 * fields. Every accessor reads or writes its field directly, with no checks or conversion, so
 * unset values are null. Only the RECEIVE_ fields and FRIEND_BIRTHDAY share names with
 * JkxMakeOrderRequest. A copy between the two classes that matches by name would therefore carry
 * just those fields.
 */
package com.talbevan.client.rqt.obj;

/**
 * @ClassName: JkxOrderConfirmRequest
 * @Description: 确认订单
 */
public class JkxOrderConfirmRequest extends JkxRequsetBase {
	// 预约信息
	private String PRODUCT_ID;
	private String PRODUCT_NAME;
	/**
	 * The price is text; no parsing or currency handling happens here.
	 */
	private String PRODUCT_PRICE;
	private String PCATE_ID;
	private String PCATE_NAME;
	private String IN_CTY;
	private String SHOP_ID;
	
	

	// 确认订单信息(就诊人信息)
	private String RECEIVE_NAME;
	private String RECEIVE_SFCODE;
	private String RECEIVE_MOBILE;
	private String RECEIVE_GENDER;
	private String RECEIVE_CARD_NUM;
	private String RECEIVE_AGE;
	private String RECEIVE_ADDR;
	private String FRIEND_BIRTHDAY;// 出生日期
	// 联系人信息
	private String GUARDIAN_NAME;
	private String GUARDIAN_MOBILE;
	private String GUARDIAN_SFCODE;
	private String PRODUCT_TIME;
	/**
	 * Time and period are separate strings; nothing combines them or validates them.
	 */
	private String PRODUCT_PERIOD;

	/**
	 * Unlike the other fields, these two use an m prefix, and their accessors are
	 * getmLongitude/setmLongitude and getmLatitude/setmLatitude. The coordinates are text with no
	 * range check, and either may be set without the other.
	 */
	private String mLongitude;
	private String mLatitude;

	

	public String getmLatitude() {
		return mLatitude;
	}

	/**
	 * this. is needed because the parameter has the same name as the field.
	 */
	public void setmLatitude(String mLatitude) {
		this.mLatitude = mLatitude;
	}

	public String getmLongitude() {
		return mLongitude;
	}

	public void setmLongitude(String mLongitude) {
		this.mLongitude = mLongitude;
	}

	// 位置相关
	private String AREA_ID;
	private String AREA_LEVEL;
	private String SHOP_NAME;
	
	
	public String getFRIEND_BIRTHDAY() {
		return FRIEND_BIRTHDAY;
	}

	public void setFRIEND_BIRTHDAY(String fRIEND_BIRTHDAY) {
		FRIEND_BIRTHDAY = fRIEND_BIRTHDAY;
	}

	public String getPRODUCT_ID() {
		return PRODUCT_ID;
	}

	public void setPRODUCT_ID(String pRODUCT_ID) {
		PRODUCT_ID = pRODUCT_ID;
	}

	public String getPRODUCT_NAME() {
		return PRODUCT_NAME;
	}

	public void setPRODUCT_NAME(String pRODUCT_NAME) {
		PRODUCT_NAME = pRODUCT_NAME;
	}

	public String getPRODUCT_PRICE() {
		return PRODUCT_PRICE;
	}

	public void setPRODUCT_PRICE(String pRODUCT_PRICE) {
		PRODUCT_PRICE = pRODUCT_PRICE;
	}

	public String getPCATE_ID() {
		return PCATE_ID;
	}

	public void setPCATE_ID(String pCATE_ID) {
		PCATE_ID = pCATE_ID;
	}

	public String getPCATE_NAME() {
		return PCATE_NAME;
	}

	public void setPCATE_NAME(String pCATE_NAME) {
		PCATE_NAME = pCATE_NAME;
	}

	public String getIN_CTY() {
		return IN_CTY;
	}

	public void setIN_CTY(String iN_CTY) {
		IN_CTY = iN_CTY;
	}

	public String getSHOP_ID() {
		return SHOP_ID;
	}

	public void setSHOP_ID(String sHOP_ID) {
		SHOP_ID = sHOP_ID;
	}

	public String getRECEIVE_NAME() {
		return RECEIVE_NAME;
	}

	public void setRECEIVE_NAME(String rECEIVE_NAME) {
		RECEIVE_NAME = rECEIVE_NAME;
	}

	public String getRECEIVE_SFCODE() {
		return RECEIVE_SFCODE;
	}

	public void setRECEIVE_SFCODE(String rECEIVE_SFCODE) {
		RECEIVE_SFCODE = rECEIVE_SFCODE;
	}

	public String getRECEIVE_MOBILE() {
		return RECEIVE_MOBILE;
	}

	public void setRECEIVE_MOBILE(String rECEIVE_MOBILE) {
		RECEIVE_MOBILE = rECEIVE_MOBILE;
	}

	public String getRECEIVE_GENDER() {
		return RECEIVE_GENDER;
	}

	public void setRECEIVE_GENDER(String rECEIVE_GENDER) {
		RECEIVE_GENDER = rECEIVE_GENDER;
	}

	public String getRECEIVE_CARD_NUM() {
		return RECEIVE_CARD_NUM;
	}

	public void setRECEIVE_CARD_NUM(String rECEIVE_CARD_NUM) {
		RECEIVE_CARD_NUM = rECEIVE_CARD_NUM;
	}

	public String getRECEIVE_AGE() {
		return RECEIVE_AGE;
	}

	public void setRECEIVE_AGE(String rECEIVE_AGE) {
		RECEIVE_AGE = rECEIVE_AGE;
	}

	public String getRECEIVE_ADDR() {
		return RECEIVE_ADDR;
	}

	public void setRECEIVE_ADDR(String rECEIVE_ADDR) {
		RECEIVE_ADDR = rECEIVE_ADDR;
	}

	public String getGUARDIAN_NAME() {
		return GUARDIAN_NAME;
	}

	public void setGUARDIAN_NAME(String gUARDIAN_NAME) {
		GUARDIAN_NAME = gUARDIAN_NAME;
	}

	public String getGUARDIAN_MOBILE() {
		return GUARDIAN_MOBILE;
	}

	public void setGUARDIAN_MOBILE(String gUARDIAN_MOBILE) {
		GUARDIAN_MOBILE = gUARDIAN_MOBILE;
	}

	public String getGUARDIAN_SFCODE() {
		return GUARDIAN_SFCODE;
	}

	public void setGUARDIAN_SFCODE(String gUARDIAN_SFCODE) {
		GUARDIAN_SFCODE = gUARDIAN_SFCODE;
	}

	public String getPRODUCT_TIME() {
		return PRODUCT_TIME;
	}

	public void setPRODUCT_TIME(String pRODUCT_TIME) {
		PRODUCT_TIME = pRODUCT_TIME;
	}

	public String getPRODUCT_PERIOD() {
		return PRODUCT_PERIOD;
	}

	public void setPRODUCT_PERIOD(String pRODUCT_PERIOD) {
		PRODUCT_PERIOD = pRODUCT_PERIOD;
	}

	public String getAREA_ID() {
		return AREA_ID;
	}

	public void setAREA_ID(String aREA_ID) {
		AREA_ID = aREA_ID;
	}

	public String getAREA_LEVEL() {
		return AREA_LEVEL;
	}

	public void setAREA_LEVEL(String aREA_LEVEL) {
		AREA_LEVEL = aREA_LEVEL;
	}

	public String getSHOP_NAME() {
		return SHOP_NAME;
	}

	public void setSHOP_NAME(String sHOP_NAME) {
		SHOP_NAME = sHOP_NAME;
	}
	
	

}
