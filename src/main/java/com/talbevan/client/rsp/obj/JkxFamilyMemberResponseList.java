/*
 * Holds a List of JkxFamilyMemberResponses; setPAGE replaces the stored reference outright, unlike
 * the appending setters of the mList classes.
 */
package com.talbevan.client.rsp.obj;

import java.util.List;

public class JkxFamilyMemberResponseList extends JkxResponseBase {
	private List<JkxFamilyMemberResponses> PAGE;

	public List<JkxFamilyMemberResponses> getPAGE() {
		return PAGE;
	}

	public void setPAGE(List<JkxFamilyMemberResponses> PAGE) {
		this.PAGE = PAGE;
	}

}
