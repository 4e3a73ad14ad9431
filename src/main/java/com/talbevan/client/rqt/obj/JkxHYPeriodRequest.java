/*
 * Adds HOS_ID, DEPT_ID, NS_ID, DATE and PERIOD as private text fields on JkxRequsetBase; unlike
 * the list request, it takes a single DATE plus a PERIOD.
 */
package com.talbevan.client.rqt.obj;

public class JkxHYPeriodRequest extends JkxRequsetBase {
	private String HOS_ID;
	private String DEPT_ID;
	private String NS_ID;
	/**
	 * DATE and PERIOD are independent Strings, and neither is checked against the other.
	 */
	private String DATE;
	private String PERIOD;
	
	public String getHOS_ID() {
		return HOS_ID;
	}
	public void setHOS_ID(String hOS_ID) {
		HOS_ID = hOS_ID;
	}
	public String getDEPT_ID() {
		return DEPT_ID;
	}
	public void setDEPT_ID(String dEPT_ID) {
		DEPT_ID = dEPT_ID;
	}
	public String getNS_ID() {
		return NS_ID;
	}
	public void setNS_ID(String nS_ID) {
		NS_ID = nS_ID;
	}
	public String getDATE() {
		return DATE;
	}
	public void setDATE(String dATE) {
		DATE = dATE;
	}
	public String getPERIOD() {
		return PERIOD;
	}
	public void setPERIOD(String pERIOD) {
		PERIOD = pERIOD;
	}
	

}
