/*
 * Carries isConsistent as text, not boolean, so callers compare its string value and must allow
 * for null.
 */
package com.talbevan.client.rsp.obj;

public class JkxRPAuthenticationResponse extends JkxResponseBase {
	private String isConsistent;

	public String getIsConsistent() {
		return isConsistent;
	}

	public void setIsConsistent(String isConsistent) {
		this.isConsistent = isConsistent;
	}

}
