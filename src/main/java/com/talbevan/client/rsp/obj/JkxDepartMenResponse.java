/*
 * Four-string record, ID, NAME, NS_TOATAL and PARENT_ID, that JkxDepartMentResponseList gathers
 * into its list. Each setter overwrites its field with no check, and nothing here relates
 * PARENT_ID to the ID of any other record.
 */
package com.talbevan.client.rsp.obj;

public class JkxDepartMenResponse extends JkxResponseBase {
	private String ID;
	private String NAME;
	private String NS_TOATAL;
	private String PARENT_ID;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String NAME) {
		this.NAME = NAME;
	}

	public String getNS_TOATAL() {
		return NS_TOATAL;
	}

	public void setNS_TOATAL(String NS_TOATAL) {
		this.NS_TOATAL = NS_TOATAL;
	}

	public String getPARENT_ID() {
		return PARENT_ID;
	}

	public void setPARENT_ID(String PARENT_ID) {
		this.PARENT_ID = PARENT_ID;
	}

}
