/*
 * Carries name and sfcode strings plus the inherited base fields, both stored unchanged with no
 * validation.
 */
package com.talbevan.client.rqt.obj;

public class JkxRPAuthenticationRequest extends JkxRequsetBase {
	private String name;
	private String sfcode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSfcode() {
		return sfcode;
	}

	public void setSfcode(String sfcode) {
		this.sfcode = sfcode;
	}

}
