/*
 * Adds ID, HOS_ID and PCATE_ID text fields to JkxRequsetBase. The three are independent, so any
 * mix of set and null values can be held.
 */
package com.talbevan.client.rqt.obj;

public class JkxGetDoctorDetailRequest extends JkxRequsetBase {
	private String ID;
	private String HOS_ID;
	private String PCATE_ID;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getHOS_ID() {
		return HOS_ID;
	}
	public void setHOS_ID(String hOS_ID) {
		HOS_ID = hOS_ID;
	}
	public String getPCATE_ID() {
		return PCATE_ID;
	}
	public void setPCATE_ID(String pCATE_ID) {
		PCATE_ID = pCATE_ID;
	}
	
}
