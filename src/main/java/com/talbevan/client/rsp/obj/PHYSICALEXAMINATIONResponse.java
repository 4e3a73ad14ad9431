/*
 * Ten text fields, a FAT and a MUSCLE value for each of five FAT_ prefixes, each with a plain
 * getter and setter. Unlike the other responses here, it does not extend JkxResponseBase, so it
 * has no paging fields.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

/**
 * Serializable with Object as its superclass, so Java serialization writes all ten fields and
 * restores them on read.
 */
public class PHYSICALEXAMINATIONResponse implements Serializable {
	/**
	 * Each pair, such as FAT_QUGANFAT and FAT_QUGANMUSCLE, is two independent fields. Nothing ties
	 * them together or checks that both are set.
	 */
	private String FAT_QUGANFAT;
	private String FAT_QUGANMUSCLE;
	private String FAT_YOUBIFAT;
	private String FAT_YOUBIMUSCLE;
	private String FAT_YOUTUIFAT;
	private String FAT_YOUTUIMUSCLE;
	private String FAT_ZUOBIFAT;
	private String FAT_ZUOBIMUSCLE;
	private String FAT_ZUOTUIFAT;
	/**
	 * Values are text, so a sum or ratio across the ten requires parsing each one. A null from an
	 * unset field must be handled before parsing.
	 */
	private String FAT_ZUOTUIMUSCLE;

	public String getFAT_QUGANFAT() {
		return FAT_QUGANFAT;
	}

	public void setFAT_QUGANFAT(String FAT_QUGANFAT) {
		this.FAT_QUGANFAT = FAT_QUGANFAT;
	}

	public String getFAT_QUGANMUSCLE() {
		return FAT_QUGANMUSCLE;
	}

	public void setFAT_QUGANMUSCLE(String FAT_QUGANMUSCLE) {
		this.FAT_QUGANMUSCLE = FAT_QUGANMUSCLE;
	}

	public String getFAT_YOUBIFAT() {
		return FAT_YOUBIFAT;
	}

	public void setFAT_YOUBIFAT(String FAT_YOUBIFAT) {
		this.FAT_YOUBIFAT = FAT_YOUBIFAT;
	}

	public String getFAT_YOUBIMUSCLE() {
		return FAT_YOUBIMUSCLE;
	}

	public void setFAT_YOUBIMUSCLE(String FAT_YOUBIMUSCLE) {
		this.FAT_YOUBIMUSCLE = FAT_YOUBIMUSCLE;
	}

	public String getFAT_YOUTUIFAT() {
		return FAT_YOUTUIFAT;
	}

	public void setFAT_YOUTUIFAT(String FAT_YOUTUIFAT) {
		this.FAT_YOUTUIFAT = FAT_YOUTUIFAT;
	}

	public String getFAT_YOUTUIMUSCLE() {
		return FAT_YOUTUIMUSCLE;
	}

	public void setFAT_YOUTUIMUSCLE(String FAT_YOUTUIMUSCLE) {
		this.FAT_YOUTUIMUSCLE = FAT_YOUTUIMUSCLE;
	}

	public String getFAT_ZUOBIFAT() {
		return FAT_ZUOBIFAT;
	}

	public void setFAT_ZUOBIFAT(String FAT_ZUOBIFAT) {
		this.FAT_ZUOBIFAT = FAT_ZUOBIFAT;
	}

	public String getFAT_ZUOBIMUSCLE() {
		return FAT_ZUOBIMUSCLE;
	}

	public void setFAT_ZUOBIMUSCLE(String FAT_ZUOBIMUSCLE) {
		this.FAT_ZUOBIMUSCLE = FAT_ZUOBIMUSCLE;
	}

	public String getFAT_ZUOTUIFAT() {
		return FAT_ZUOTUIFAT;
	}

	public void setFAT_ZUOTUIFAT(String FAT_ZUOTUIFAT) {
		this.FAT_ZUOTUIFAT = FAT_ZUOTUIFAT;
	}

	public String getFAT_ZUOTUIMUSCLE() {
		return FAT_ZUOTUIMUSCLE;
	}

	public void setFAT_ZUOTUIMUSCLE(String FAT_ZUOTUIMUSCLE) {
		this.FAT_ZUOTUIMUSCLE = FAT_ZUOTUIMUSCLE;
	}

}
