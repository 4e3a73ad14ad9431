/*
 * Carries a single id text field beside the inherited paging fields, with no checks.
 */
package com.talbevan.client.rsp.obj;

public class JkxZJKPeopleReservationInformationResponse extends JkxResponseBase {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
