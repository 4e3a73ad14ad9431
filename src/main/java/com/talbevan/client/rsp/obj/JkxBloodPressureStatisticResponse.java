/*
 * Holds fourteen string values and three lists, with plain getters and setters for the strings.
 * The list setters behave differently from the string setters. Each call appends one item instead
 * of replacing the list, so a caller builds a list by calling its setter once per element. Each
 * list stays null until its first non-null item arrives, and each list getter returns the stored
 * list itself rather than a copy.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxBloodPressureStatisticResponse extends JkxResponseBase {

	private String FLAT;
	private String CAUSE;
	private String NORMAL;
	private String HEIGHT;
	private String HEIGHT1;
	private String HEIGHT2;
	private String HEIGHT3;
	private String SAT_FLAT;
	private String SAT_CAUSE;
	private String SAT_NORMAL;
	private String SAT_HEIGHT;
	private String SAT_HEIGHT1;
	private String SAT_HEIGHT2;
	private String SAT_HEIGHT3;
	/**
	 * Stays null until setSBPList receives a non-null item, so a reader must handle null when no
	 * rows were added.
	 */
	private ArrayList<LineDataBeforeResponse> SBPList;
	private ArrayList<LineDataAFTERResponse> DBPList;
	private ArrayList<HISTORYResponse> HISTORYList;

	public String getFLAT() {
		return FLAT;
	}

	public void setFLAT(String value) {
		this.FLAT = value;
	}

	public String getCAUSE() {
		return CAUSE;
	}

	public void setCAUSE(String value) {
		this.CAUSE = value;
	}

	public String getNORMAL() {
		return NORMAL;
	}

	public void setNORMAL(String value) {
		this.NORMAL = value;
	}

	public String getHEIGHT() {
		return HEIGHT;
	}

	public void setHEIGHT(String value) {
		this.HEIGHT = value;
	}

	public String getHEIGHT1() {
		return HEIGHT1;
	}

	public void setHEIGHT1(String value) {
		this.HEIGHT1 = value;
	}

	public String getHEIGHT2() {
		return HEIGHT2;
	}

	public void setHEIGHT2(String value) {
		this.HEIGHT2 = value;
	}

	public String getHEIGHT3() {
		return HEIGHT3;
	}

	public void setHEIGHT3(String value) {
		this.HEIGHT3 = value;
	}

	public String getSAT_FLAT() {
		return SAT_FLAT;
	}

	public void setSAT_FLAT(String value) {
		this.SAT_FLAT = value;
	}

	public String getSAT_CAUSE() {
		return SAT_CAUSE;
	}

	public void setSAT_CAUSE(String value) {
		this.SAT_CAUSE = value;
	}

	public String getSAT_NORMAL() {
		return SAT_NORMAL;
	}

	public void setSAT_NORMAL(String value) {
		this.SAT_NORMAL = value;
	}

	public String getSAT_HEIGHT() {
		return SAT_HEIGHT;
	}

	public void setSAT_HEIGHT(String value) {
		this.SAT_HEIGHT = value;
	}

	public String getSAT_HEIGHT1() {
		return SAT_HEIGHT1;
	}

	public void setSAT_HEIGHT1(String value) {
		this.SAT_HEIGHT1 = value;
	}

	public String getSAT_HEIGHT2() {
		return SAT_HEIGHT2;
	}

	public void setSAT_HEIGHT2(String value) {
		this.SAT_HEIGHT2 = value;
	}

	public String getSAT_HEIGHT3() {
		return SAT_HEIGHT3;
	}

	public void setSAT_HEIGHT3(String value) {
		this.SAT_HEIGHT3 = value;
	}

	/**
	 * Returns the live list, so changes the caller makes to it also change this object.
	 */
	public ArrayList<LineDataBeforeResponse> getSBPList() {
		return SBPList;
	}

	/**
	 * Appends rather than replaces: calling it with a and then b leaves [a, b]. A null item
	 * returns before the list is created, so setSBPList(null) on a fresh object keeps getSBPList()
	 * null.
	 */
	public void setSBPList(LineDataBeforeResponse item) {
		if (item == null) {
			return;
		}

		if (SBPList == null) {
			SBPList = new ArrayList<LineDataBeforeResponse>();
		}
		this.SBPList.add(item);
	}

	public ArrayList<LineDataAFTERResponse> getDBPList() {
		return DBPList;
	}

	/**
	 * Follows the same append-one-item rule as setSBPList, applied to DBPList.
	 */
	public void setDBPList(LineDataAFTERResponse item) {
		if (item == null) {
			return;
		}

		if (DBPList == null) {
			DBPList = new ArrayList<LineDataAFTERResponse>();
		}
		this.DBPList.add(item);
	}

	public ArrayList<HISTORYResponse> getHISTORYList() {
		return HISTORYList;
	}

	/**
	 * Duplicates are kept, so adding the same item twice stores it twice, in call order.
	 */
	public void setHISTORYList(HISTORYResponse item) {
		if (item == null) {
			return;
		}

		if (HISTORYList == null) {
			HISTORYList = new ArrayList<HISTORYResponse>();
		}
		this.HISTORYList.add(item);
	}
}
