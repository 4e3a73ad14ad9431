/*
 * Serializable holder of nine String values with plain accessors. Every value stays text,
 * including those that look numeric, so a caller must parse each one and handle null or malformed
 * content before computing with it. No field is derived from another, and nothing checks the
 * values against each other. For example, FAT_FAT and FAT_EXCEPTFAT are returned exactly as set,
 * even if they disagree with any total.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class BODYCOMPOSITIONResponse implements Serializable {
	private String FAT_BASICMETABOLISM;
	private String FAT_BMC;
	private String FAT_EXCEPTFAT;
	private String FAT_FAT;
	private String FAT_FIC;
	private String FAT_FOC;
	private String FAT_MUSCLE;
	private String FAT_PROTEIN;
	private String FAT_WATER;

	public String getFAT_BASICMETABOLISM() {
		return FAT_BASICMETABOLISM;
	}

	public void setFAT_BASICMETABOLISM(String FAT_BASICMETABOLISM) {
		this.FAT_BASICMETABOLISM = FAT_BASICMETABOLISM;
	}

	public String getFAT_BMC() {
		return FAT_BMC;
	}

	public void setFAT_BMC(String FAT_BMC) {
		this.FAT_BMC = FAT_BMC;
	}

	public String getFAT_EXCEPTFAT() {
		return FAT_EXCEPTFAT;
	}

	public void setFAT_EXCEPTFAT(String FAT_EXCEPTFAT) {
		this.FAT_EXCEPTFAT = FAT_EXCEPTFAT;
	}

	public String getFAT_FAT() {
		return FAT_FAT;
	}

	public void setFAT_FAT(String FAT_FAT) {
		this.FAT_FAT = FAT_FAT;
	}

	public String getFAT_FIC() {
		return FAT_FIC;
	}

	public void setFAT_FIC(String FAT_FIC) {
		this.FAT_FIC = FAT_FIC;
	}

	public String getFAT_FOC() {
		return FAT_FOC;
	}

	public void setFAT_FOC(String FAT_FOC) {
		this.FAT_FOC = FAT_FOC;
	}

	public String getFAT_MUSCLE() {
		return FAT_MUSCLE;
	}

	public void setFAT_MUSCLE(String FAT_MUSCLE) {
		this.FAT_MUSCLE = FAT_MUSCLE;
	}

	public String getFAT_PROTEIN() {
		return FAT_PROTEIN;
	}

	public void setFAT_PROTEIN(String FAT_PROTEIN) {
		this.FAT_PROTEIN = FAT_PROTEIN;
	}

	public String getFAT_WATER() {
		return FAT_WATER;
	}

	public void setFAT_WATER(String FAT_WATER) {
		this.FAT_WATER = FAT_WATER;
	}

}
