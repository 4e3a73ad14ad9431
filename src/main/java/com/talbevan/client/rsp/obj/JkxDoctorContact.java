/*
 * Contact record of six strings, SFcode plus the doctorId, doctorImg, doctorLabelImg, doctorMobile
 * and doctorName fields, each with a direct getter and setter.
 */
package com.talbevan.client.rsp.obj;

public class JkxDoctorContact extends JkxResponseBase {
	private String SFcode;
	private String doctorId;
	/**
	 * doctorImg and doctorLabelImg are plain strings, so nothing here loads them or checks what
	 * they point to.
	 */
	private String doctorImg;
	private String doctorLabelImg;
	private String doctorMobile;
	private String doctorName;

	public String getSFcode() {
		return SFcode;
	}

	public void setSFcode(String SFcode) {
		this.SFcode = SFcode;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getDoctorImg() {
		return doctorImg;
	}

	public void setDoctorImg(String doctorImg) {
		this.doctorImg = doctorImg;
	}

	public String getDoctorLabelImg() {
		return doctorLabelImg;
	}

	public void setDoctorLabelImg(String doctorLabelImg) {
		this.doctorLabelImg = doctorLabelImg;
	}

	public String getDoctorMobile() {
		return doctorMobile;
	}

	public void setDoctorMobile(String doctorMobile) {
		this.doctorMobile = doctorMobile;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

}
