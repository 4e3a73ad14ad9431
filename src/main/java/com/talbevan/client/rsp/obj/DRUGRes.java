package com.talbevan.client.rsp.obj;

/**
 * Holds three numbered slots, each with HT_NAME, HT_USAGE, HT_DOSAGE, HT_UDATE and HT_MD fields,
 * all kept as unparsed strings. The slots are independent. Nothing requires slot 2 to be filled
 * only when slot 1 is, or all five fields of a slot to be set together.
 */
public class DRUGRes {

	/**
	 * Field order does not follow slot order. Map a field to its slot by its numeric suffix, not
	 * by its position.
	 */
	private String HT_MD1;

	private String HT_USAGE1;

	private String HT_USAGE2;

	private String HT_MD2;

	private String HT_USAGE3;

	private String HT_MD3;

	private String HT_NAME2;

	private String HT_NAME3;

	private String HT_NAME1;

	private String HT_DOSAGE1;

	private String HT_UDATE2;

	private String HT_UDATE3;

	private String HT_DOSAGE2;

	private String HT_UDATE1;

	private String HT_DOSAGE3;

	/**
	 * @return the HT_MD2
	 */
	public String getHT_MD2() {
		// Getters and setters appear in a different order from the fields. Each one reads or
		// writes only its own field.
		return HT_MD2;
	}

	/**
	 * @param HT_MD2
	 *            the HT_MD2 to set
	 */
	public void setHT_MD2(String HT_MD2) {
		// Stored unchanged, so null or empty strings are accepted.
		this.HT_MD2 = HT_MD2;
	}

	/**
	 * @return the HT_MD3
	 */
	public String getHT_MD3() {
		return HT_MD3;
	}

	/**
	 * @param HT_MD3
	 *            the HT_MD3 to set
	 */
	public void setHT_MD3(String HT_MD3) {
		this.HT_MD3 = HT_MD3;
	}

	/**
	 * @return the HT_USAGE2
	 */
	public String getHT_USAGE2() {
		return HT_USAGE2;
	}

	/**
	 * @param HT_USAGE2
	 *            the HT_USAGE2 to set
	 */
	public void setHT_USAGE2(String HT_USAGE2) {
		this.HT_USAGE2 = HT_USAGE2;
	}

	/**
	 * @return the HT_USAGE3
	 */
	public String getHT_USAGE3() {
		return HT_USAGE3;
	}

	/**
	 * @param HT_USAGE3
	 *            the HT_USAGE3 to set
	 */
	public void setHT_USAGE3(String HT_USAGE3) {
		this.HT_USAGE3 = HT_USAGE3;
	}

	/**
	 * @return the HT_USAGE1
	 */
	public String getHT_USAGE1() {
		return HT_USAGE1;
	}

	/**
	 * @param HT_USAGE1
	 *            the HT_USAGE1 to set
	 */
	public void setHT_USAGE1(String HT_USAGE1) {
		this.HT_USAGE1 = HT_USAGE1;
	}

	/**
	 * @return the HT_MD1
	 */
	public String getHT_MD1() {
		return HT_MD1;
	}

	/**
	 * @param HT_MD1
	 *            the HT_MD1 to set
	 */
	public void setHT_MD1(String HT_MD1) {
		this.HT_MD1 = HT_MD1;
	}

	/**
	 * @return the HT_NAME2
	 */
	public String getHT_NAME2() {
		return HT_NAME2;
	}

	/**
	 * @param HT_NAME2
	 *            the HT_NAME2 to set
	 */
	public void setHT_NAME2(String HT_NAME2) {
		this.HT_NAME2 = HT_NAME2;
	}

	/**
	 * @return the HT_NAME3
	 */
	public String getHT_NAME3() {
		return HT_NAME3;
	}

	/**
	 * @param HT_NAME3
	 *            the HT_NAME3 to set
	 */
	public void setHT_NAME3(String HT_NAME3) {
		this.HT_NAME3 = HT_NAME3;
	}

	/**
	 * @return the HT_NAME1
	 */
	public String getHT_NAME1() {
		return HT_NAME1;
	}

	/**
	 * @param HT_NAME1
	 *            the HT_NAME1 to set
	 */
	public void setHT_NAME1(String HT_NAME1) {
		this.HT_NAME1 = HT_NAME1;
	}

	/**
	 * @return the HT_DOSAGE1
	 */
	public String getHT_DOSAGE1() {
		return HT_DOSAGE1;
	}

	/**
	 * @param HT_DOSAGE1
	 *            the HT_DOSAGE1 to set
	 */
	public void setHT_DOSAGE1(String HT_DOSAGE1) {
		this.HT_DOSAGE1 = HT_DOSAGE1;
	}

	/**
	 * @return the HT_UDATE2
	 */
	public String getHT_UDATE2() {
		return HT_UDATE2;
	}

	/**
	 * @param HT_UDATE2
	 *            the HT_UDATE2 to set
	 */
	public void setHT_UDATE2(String HT_UDATE2) {
		this.HT_UDATE2 = HT_UDATE2;
	}

	/**
	 * @return the HT_UDATE3
	 */
	public String getHT_UDATE3() {
		return HT_UDATE3;
	}

	/**
	 * @param HT_UDATE3
	 *            the HT_UDATE3 to set
	 */
	public void setHT_UDATE3(String HT_UDATE3) {
		this.HT_UDATE3 = HT_UDATE3;
	}

	/**
	 * @return the HT_DOSAGE2
	 */
	public String getHT_DOSAGE2() {
		return HT_DOSAGE2;
	}

	/**
	 * @param HT_DOSAGE2
	 *            the HT_DOSAGE2 to set
	 */
	public void setHT_DOSAGE2(String HT_DOSAGE2) {
		this.HT_DOSAGE2 = HT_DOSAGE2;
	}

	/**
	 * @return the HT_UDATE1
	 */
	public String getHT_UDATE1() {
		return HT_UDATE1;
	}

	/**
	 * @param HT_UDATE1
	 *            the HT_UDATE1 to set
	 */
	public void setHT_UDATE1(String HT_UDATE1) {
		this.HT_UDATE1 = HT_UDATE1;
	}

	/**
	 * @return the HT_DOSAGE3
	 */
	public String getHT_DOSAGE3() {
		return HT_DOSAGE3;
	}

	/**
	 * @param HT_DOSAGE3
	 *            the HT_DOSAGE3 to set
	 */
	public void setHT_DOSAGE3(String HT_DOSAGE3) {
		this.HT_DOSAGE3 = HT_DOSAGE3;
	}

}
