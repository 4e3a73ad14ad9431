/*
 * Carries twelve String fields for a request: seven PATIENT_ fields, a comment, two history texts,
 * and the drugstore and doctor identifiers. Each has a plain getter and setter that store the
 * value as given. Nothing checks presence, format or length, so unset fields stay null.
 */
package com.talbevan.client.rqt.obj;

public class JkxApplyPurchaseListRequest extends JkxRequsetBase
{

	private String PATIENT_NAME;
	private String PATIENT_GENDER;
	/**
	 * PATIENT_AGE is text, not a number, so no range is enforced.
	 */
	private String PATIENT_AGE;
	private String PATIENT_MOBILE;
	private String PATIENT_SFCODE;
	private String PATIENT_ADDRESS;
	/**
	 * PATIENT_TYPE accepts any string; this class defines no allowed values.
	 */
	private String PATIENT_TYPE;
	private String COMMENT;
	/**
	 * HISTORY_DRUG_USE and PREVIOUS_HISTORY are independent free-text fields; setting one leaves
	 * the other unchanged.
	 */
	private String HISTORY_DRUG_USE;
	private String PREVIOUS_HISTORY;
	private String DRUGSTORE_ID;// 药房id
	private String DOCTOR_ID;// 医生id

	public String getPATIENT_NAME()
	{
		return PATIENT_NAME;
	}

	public void setPATIENT_NAME(String pATIENT_NAME)
	{
		PATIENT_NAME = pATIENT_NAME;
	}

	public String getPATIENT_GENDER()
	{
		return PATIENT_GENDER;
	}

	public void setPATIENT_GENDER(String pATIENT_GENDER)
	{
		PATIENT_GENDER = pATIENT_GENDER;
	}

	public String getPATIENT_AGE()
	{
		return PATIENT_AGE;
	}

	public void setPATIENT_AGE(String pATIENT_AGE)
	{
		PATIENT_AGE = pATIENT_AGE;
	}

	public String getPATIENT_MOBILE()
	{
		return PATIENT_MOBILE;
	}

	public void setPATIENT_MOBILE(String pATIENT_MOBILE)
	{
		PATIENT_MOBILE = pATIENT_MOBILE;
	}

	public String getPATIENT_SFCODE()
	{
		return PATIENT_SFCODE;
	}

	public void setPATIENT_SFCODE(String pATIENT_SFCODE)
	{
		PATIENT_SFCODE = pATIENT_SFCODE;
	}

	public String getPATIENT_ADDRESS()
	{
		return PATIENT_ADDRESS;
	}

	public void setPATIENT_ADDRESS(String pATIENT_ADDRESS)
	{
		PATIENT_ADDRESS = pATIENT_ADDRESS;
	}

	public String getPATIENT_TYPE()
	{
		return PATIENT_TYPE;
	}

	public void setPATIENT_TYPE(String pATIENT_TYPE)
	{
		PATIENT_TYPE = pATIENT_TYPE;
	}

	public String getCOMMENT()
	{
		return COMMENT;
	}

	public void setCOMMENT(String cOMMENT)
	{
		COMMENT = cOMMENT;
	}

	public String getHISTORY_DRUG_USE()
	{
		return HISTORY_DRUG_USE;
	}

	public void setHISTORY_DRUG_USE(String hISTORY_DRUG_USE)
	{
		HISTORY_DRUG_USE = hISTORY_DRUG_USE;
	}

	public String getPREVIOUS_HISTORY()
	{
		return PREVIOUS_HISTORY;
	}

	public void setPREVIOUS_HISTORY(String pREVIOUS_HISTORY)
	{
		PREVIOUS_HISTORY = pREVIOUS_HISTORY;
	}

	/**
	 * The drugstore and doctor identifiers are strings whose format is not checked here.
	 */
	public String getDRUGSTORE_ID()
	{
		return DRUGSTORE_ID;
	}

	public void setDRUGSTORE_ID(String dRUGSTORE_ID)
	{
		DRUGSTORE_ID = dRUGSTORE_ID;
	}

	public String getDOCTOR_ID()
	{
		return DOCTOR_ID;
	}

	public void setDOCTOR_ID(String dOCTOR_ID)
	{
		DOCTOR_ID = dOCTOR_ID;
	}

}
