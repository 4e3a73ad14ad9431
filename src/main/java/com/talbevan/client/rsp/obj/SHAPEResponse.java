/*
 * Carries five string values with plain accessors and computes nothing; each field is null until
 * its setter is called, and no value is derived from another.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID declared, so the JVM computes one from the class shape;
 * adding, removing or renaming a field changes it, and copies serialized before the change then
 * fail to deserialize.
 */
public class SHAPEResponse implements Serializable {
	private String FAT_FATADJUST;
	private String FAT_MUSCLEADJUST;
	private String FAT_WEIGHTADJUST;
	private String HEIGHT_IDEALWEIGHT;
	private String MINFAT_SHAPE;

	public String getFAT_FATADJUST() {
		return FAT_FATADJUST;
	}

	public void setFAT_FATADJUST(String FAT_FATADJUST) {
		this.FAT_FATADJUST = FAT_FATADJUST;
	}

	public String getFAT_MUSCLEADJUST() {
		return FAT_MUSCLEADJUST;
	}

	public void setFAT_MUSCLEADJUST(String FAT_MUSCLEADJUST) {
		this.FAT_MUSCLEADJUST = FAT_MUSCLEADJUST;
	}

	public String getFAT_WEIGHTADJUST() {
		return FAT_WEIGHTADJUST;
	}

	public void setFAT_WEIGHTADJUST(String FAT_WEIGHTADJUST) {
		this.FAT_WEIGHTADJUST = FAT_WEIGHTADJUST;
	}

	public String getHEIGHT_IDEALWEIGHT() {
		return HEIGHT_IDEALWEIGHT;
	}

	public void setHEIGHT_IDEALWEIGHT(String HEIGHT_IDEALWEIGHT) {
		this.HEIGHT_IDEALWEIGHT = HEIGHT_IDEALWEIGHT;
	}

	public String getMINFAT_SHAPE() {
		return MINFAT_SHAPE;
	}

	public void setMINFAT_SHAPE(String MINFAT_SHAPE) {
		this.MINFAT_SHAPE = MINFAT_SHAPE;
	}

}
