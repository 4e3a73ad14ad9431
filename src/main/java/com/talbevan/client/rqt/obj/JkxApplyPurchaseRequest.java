/*
 * A request pairing an ID with a STATUS string, both stored without checks.
 */
package com.talbevan.client.rqt.obj;

public class JkxApplyPurchaseRequest extends JkxRequsetBase
{
	private String ID;
	private String STATUS;

	public String getSTATUS()
	{
		return STATUS;
	}

	public void setSTATUS(String sTATUS)
	{
		STATUS = sTATUS;
	}

	public String getID()
	{
		return ID;
	}

	public void setID(String iD)
	{
		ID = iD;
	}

}
