/*
 * Adds ID, TYPE, TEAM_ID and RESIDENT_TYPE as private text fields on JkxRequsetBase. All four
 * start as null; a setter stores its argument unchanged and the matching getter returns it, with
 * no defaults or checks.
 */
package com.talbevan.client.rqt.obj;

public class JkxGetFamilyMemberRequest extends JkxRequsetBase {
	private String ID;
	private String TYPE;
	private String TEAM_ID;
	private String RESIDENT_TYPE;
	


	public String getTEAM_ID() {
		return TEAM_ID;
	}
	public void setTEAM_ID(String tEAM_ID) {
		TEAM_ID = tEAM_ID;
	}
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getRESIDENT_TYPE() {
		return RESIDENT_TYPE;
	}
	public void setRESIDENT_TYPE(String rESIDENT_TYPE) {
		RESIDENT_TYPE = rESIDENT_TYPE;
	}

}
