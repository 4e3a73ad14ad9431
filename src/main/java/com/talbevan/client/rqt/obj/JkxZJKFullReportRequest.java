/*
 * Carries msgId, recordId and type strings plus the inherited base fields. The setters store each
 * value unchanged, so the three are independent and nothing links them.
 */
package com.talbevan.client.rqt.obj;

public class JkxZJKFullReportRequest extends JkxRequsetBase {
	private String msgId;
	private String recordId;
	private String type;

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
