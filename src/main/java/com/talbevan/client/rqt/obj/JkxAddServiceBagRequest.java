/*
 * A request carrying three String identifiers, SIGN_ID, MEMBER_ID and BAG_ID, which the accessors
 * store and return unchanged; unset ones stay null.
 */
package com.talbevan.client.rqt.obj;

public class JkxAddServiceBagRequest extends JkxRequsetBase
{

	private String SIGN_ID;
	private String MEMBER_ID;
	private String BAG_ID;

	public String getSIGN_ID()
	{
		return SIGN_ID;
	}

	public void setSIGN_ID(String sIGN_ID)
	{
		SIGN_ID = sIGN_ID;
	}

	public String getMEMBER_ID()
	{
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String mEMBER_ID)
	{
		MEMBER_ID = mEMBER_ID;
	}

	public String getBAG_ID()
	{
		return BAG_ID;
	}

	public void setBAG_ID(String bAG_ID)
	{
		BAG_ID = bAG_ID;
	}

}
