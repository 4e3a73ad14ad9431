/*
 * Same five String fields as JkxAddFenceRequest, with ID in place of MEMBER_ID. The two classes
 * share only JkxRequsetBase, so code handling both must read each field separately.
 */
package com.talbevan.client.rqt.obj;

/**
 * 电子围栏类
 */
public class JkxAlertFenceRequest extends JkxRequsetBase
{
	private String ID;

	private String ETIME;

	private String IS_USING;

	/**
	 * SAFE_AREA is stored as a plain string; no parsing or shape check happens here.
	 */
	private String SAFE_AREA;

	private String STIME;

	private String NAME;

	public String getID()
	{
		return ID;
	}

	public void setID(String iD)
	{
		ID = iD;
	}

	public String getETIME()
	{
		return ETIME;
	}

	public void setETIME(String eTIME)
	{
		ETIME = eTIME;
	}

	public String getIS_USING()
	{
		return IS_USING;
	}

	public void setIS_USING(String iS_USING)
	{
		IS_USING = iS_USING;
	}

	public String getSAFE_AREA()
	{
		return SAFE_AREA;
	}

	public void setSAFE_AREA(String sAFE_AREA)
	{
		SAFE_AREA = sAFE_AREA;
	}

	public String getSTIME()
	{
		return STIME;
	}

	public void setSTIME(String sTIME)
	{
		STIME = sTIME;
	}

	public String getNAME()
	{
		return NAME;
	}

	public void setNAME(String nAME)
	{
		NAME = nAME;
	}

}
