/*
 * Holds one vaccine entry for a child: its name, the disease it prevents, a description, timing,
 * inoculation state, count and an intro page address. Each is an unchecked String with a plain
 * getter and setter, so whatever text the sender supplies is kept as is.
 */
package com.talbevan.client.rsp.obj;

/**
 * 疫苗列表实体类
 *
 *
 */
public class JkxVaccinationResponse extends JkxResponseBase {

	private String URL;//疫苗介绍网页地址
	private String DISEASE;//预防疾病
	private String NAME;//疫苗名称
	private String DESC;//描述
	private String TIME;//接种时间
	/**
	 * Stored as text, and the class defines no accepted values, so callers decide how to read the
	 * flag and how to treat null or unexpected strings.
	 */
	private String IS_INOCULATION;//是否接种疫苗
	private String NUM;//接种疫苗数量
	private String AGE;//孩子年龄字符串



	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getDISEASE() {
		return DISEASE;
	}

	public void setDISEASE(String dISEASE) {
		DISEASE = dISEASE;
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

	public String getTIME() {
		return TIME;
	}

	public void setTIME(String tIME) {
		TIME = tIME;
	}

	public String getIS_INOCULATION() {
		return IS_INOCULATION;
	}

	public void setIS_INOCULATION(String iS_INOCULATION) {
		IS_INOCULATION = iS_INOCULATION;
	}

	public String getNUM() {
		return NUM;
	}

	public void setNUM(String nUM) {
		NUM = nUM;
	}

	public String getAGE() {
		return AGE;
	}

	public void setAGE(String aGE) {
		AGE = aGE;
	}
}
