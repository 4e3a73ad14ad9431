/*
 * Carries seven string values for a request, layered on whatever state JkxRequsetBase holds.
 * Callers fill it through setters and read it back through getters. Each value is stored and
 * returned unchanged, with no conversion or checks in between.
 */
package com.talbevan.client.rqt.obj;

public class JkxAlertPerformanceRequest extends JkxRequsetBase {
	/**
	 * Both signature fields keep whatever text the caller passes. Nothing here checks that it is a
	 * well-formed URL or that it is non-null.
	 */
	private String doctorSignatureUrl;
	private String handlingOpinion;
	private String recordId;
	private String recordType;
	private String residentId;
	private String residentSignatureUrl;
	private String serviceType;

	public String getDoctorSignatureUrl() {
		return doctorSignatureUrl;
	}

	public void setDoctorSignatureUrl(String doctorSignatureUrl) {
		this.doctorSignatureUrl = doctorSignatureUrl;
	}

	public String getHandlingOpinion() {
		return handlingOpinion;
	}

	public void setHandlingOpinion(String handlingOpinion) {
		this.handlingOpinion = handlingOpinion;
	}

	public String getRecordId() {
		return recordId;
	}

	/**
	 * The record ID and the record type are set independently. Changing one neither checks nor
	 * resets the other.
	 */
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

	public String getResidentSignatureUrl() {
		return residentSignatureUrl;
	}

	public void setResidentSignatureUrl(String residentSignatureUrl) {
		this.residentSignatureUrl = residentSignatureUrl;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

}
