/*
 * Carries five String values describing a signature for a record, plus the inherited base fields.
 * The setters store each value unchanged and do not cross-check recordId against recordType.
 */
package com.talbevan.client.rqt.obj;

public class JkxPerformanceRecordSignatureRequest extends JkxRequsetBase {
	private String recordId;
	private String recordType;
	private String residentId;
	/**
	 * signatureImage is held as one String exactly as set, so the caller must apply any encoding
	 * of the image beforehand.
	 */
	private String signatureImage;
	private String signatureType;

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public String getResidentId() {
		return residentId;
	}

	public void setResidentId(String residentId) {
		this.residentId = residentId;
	}

	public String getSignatureImage() {
		return signatureImage;
	}

	public void setSignatureImage(String signatureImage) {
		this.signatureImage = signatureImage;
	}

	public String getSignatureType() {
		return signatureType;
	}

	public void setSignatureType(String signatureType) {
		this.signatureType = signatureType;
	}

}
