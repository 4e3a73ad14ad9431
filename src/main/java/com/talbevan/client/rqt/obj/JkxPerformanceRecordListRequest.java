/*
 * Carries memberId, signId and type strings plus the inherited base fields. The setters store
 * values as given, and none of them is required or checked here.
 */
package com.talbevan.client.rqt.obj;

public class JkxPerformanceRecordListRequest extends JkxRequsetBase {
	private String memberId;
	private String signId;
	private String type;

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getSignId() {
		return signId;
	}

	public void setSignId(String signId) {
		this.signId = signId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
