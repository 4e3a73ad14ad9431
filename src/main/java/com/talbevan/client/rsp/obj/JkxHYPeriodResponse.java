/*
 * Holds thirteen String values plus a TIMES list of JkxHYChildPeriodResponse items, and implements
 * Serializable. Each string value has a plain getter and setter, and the list is held by
 * reference.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class JkxHYPeriodResponse extends JkxResponseBase implements Serializable {
	private String DEPT_ID;
	private String DEPT_NAME;
	private String HOS_ID;
	private String HOS_NAME;
	/**
	 * LOCK_NO is a string; nothing parses it or checks that it is numeric.
	 */
	private String LOCK_NO;
	private String NS_ID;
	private String NS_IMAGE;
	private String NS_NAME;
	/**
	 * NS_PERIOD1 lives here, while each TIMES entry carries its own NS_PERIOD2. The two are set
	 * independently, and no link between them is enforced.
	 */
	private String NS_PERIOD1;
	/**
	 * NS_PRICE stays text, so no rounding or parsing happens in this class.
	 */
	private String NS_PRICE;
	private String NS_RT;
	private String NS_TITLE;
	private String NS_WEEK;
	/**
	 * The element type also implements Serializable, which Java serialization of this list
	 * requires. setTIMES keeps the caller's list itself, so later changes to it show through, and
	 * the list is null until set.
	 */
	private ArrayList<JkxHYChildPeriodResponse> TIMES;

	public String getDEPT_ID() {
		return DEPT_ID;
	}

	public void setDEPT_ID(String DEPT_ID) {
		this.DEPT_ID = DEPT_ID;
	}

	public String getDEPT_NAME() {
		return DEPT_NAME;
	}

	public void setDEPT_NAME(String DEPT_NAME) {
		this.DEPT_NAME = DEPT_NAME;
	}

	public String getHOS_ID() {
		return HOS_ID;
	}

	public void setHOS_ID(String HOS_ID) {
		this.HOS_ID = HOS_ID;
	}

	public String getHOS_NAME() {
		return HOS_NAME;
	}

	public void setHOS_NAME(String HOS_NAME) {
		this.HOS_NAME = HOS_NAME;
	}

	public String getLOCK_NO() {
		return LOCK_NO;
	}

	public void setLOCK_NO(String LOCK_NO) {
		this.LOCK_NO = LOCK_NO;
	}

	public String getNS_ID() {
		return NS_ID;
	}

	public void setNS_ID(String NS_ID) {
		this.NS_ID = NS_ID;
	}

	public String getNS_IMAGE() {
		return NS_IMAGE;
	}

	public void setNS_IMAGE(String NS_IMAGE) {
		this.NS_IMAGE = NS_IMAGE;
	}

	public String getNS_NAME() {
		return NS_NAME;
	}

	public void setNS_NAME(String NS_NAME) {
		this.NS_NAME = NS_NAME;
	}

	public String getNS_PERIOD1() {
		return NS_PERIOD1;
	}

	public void setNS_PERIOD1(String NS_PERIOD1) {
		this.NS_PERIOD1 = NS_PERIOD1;
	}

	public String getNS_PRICE() {
		return NS_PRICE;
	}

	public void setNS_PRICE(String NS_PRICE) {
		this.NS_PRICE = NS_PRICE;
	}

	public String getNS_RT() {
		return NS_RT;
	}

	public void setNS_RT(String NS_RT) {
		this.NS_RT = NS_RT;
	}

	public String getNS_TITLE() {
		return NS_TITLE;
	}

	public void setNS_TITLE(String NS_TITLE) {
		this.NS_TITLE = NS_TITLE;
	}

	public String getNS_WEEK() {
		return NS_WEEK;
	}

	public void setNS_WEEK(String NS_WEEK) {
		this.NS_WEEK = NS_WEEK;
	}

	public ArrayList<JkxHYChildPeriodResponse> getTIMES() {
		return TIMES;
	}

	public void setTIMES(ArrayList<JkxHYChildPeriodResponse> TIMES) {
		this.TIMES = TIMES;
	}

}
