/*
 * Carries id, memberId and type strings plus the inherited base fields. type is free text, and
 * this class does not limit it to any set of values.
 */
package com.talbevan.client.rqt.obj;

public class JkxPerformanceRecordDetailRequest extends JkxRequsetBase {
	private String id;
	private String memberId;
	private String type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
