/*
 * Holds three string values and four lists that are built by appending. Each list setter adds one
 * non-null item to a list it creates on first use. Each list getter returns that stored list, or
 * null when nothing was added. A caller filling PIEList with three items therefore calls
 * setPIEList three times.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxBloodSugarStatisticResponse extends JkxResponseBase {

	private String HEIGHT;
	private String NORMAL;
	private String FLAT;
	private ArrayList<PieDataResponse> PIEList;
	private ArrayList<LineDataBeforeResponse> BEFOREList;
	private ArrayList<LineDataAFTERResponse> AFTERList;
	private ArrayList<HISTORYResponse> HISTORYList;

	public String getHEIGHT() {
		return HEIGHT;
	}

	public void setHEIGHT(String value) {
		this.HEIGHT = value;
	}

	public String getNORMAL() {
		return NORMAL;
	}

	public void setNORMAL(String value) {
		this.NORMAL = value;
	}

	public String getFLAT() {
		return FLAT;
	}

	public void setFLAT(String value) {
		this.FLAT = value;
	}

	public ArrayList<PieDataResponse> getPIEList() {
		return PIEList;
	}

	/**
	 * A null item returns before the list exists, so a response whose items were all null still
	 * reports null, not an empty list.
	 */
	public void setPIEList(PieDataResponse item) {
		if (item == null) {
			return;
		}

		if (PIEList == null) {
			PIEList = new ArrayList<PieDataResponse>();
		}
		this.PIEList.add(item);
	}
	
	public ArrayList<LineDataBeforeResponse> getBEFOREList() {
		return BEFOREList;
	}

	public void setBEFOREList(LineDataBeforeResponse item) {
		if (item == null) {
			return;
		}

		if (BEFOREList == null) {
			BEFOREList = new ArrayList<LineDataBeforeResponse>();
		}
		this.BEFOREList.add(item);
	}

	public ArrayList<LineDataAFTERResponse> getAFTERList() {
		return AFTERList;
	}

	public void setAFTERList(LineDataAFTERResponse item) {
		if (item == null) {
			return;
		}

		if (AFTERList == null) {
			AFTERList = new ArrayList<LineDataAFTERResponse>();
		}
		this.AFTERList.add(item);
	}

	public ArrayList<HISTORYResponse> getHISTORYList() {
		return HISTORYList;
	}

	/**
	 * Duplicates are kept in call order, the same as in the other three lists.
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
