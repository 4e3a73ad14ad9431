/*
 * Carries twenty-two string values, each through a plain getter and setter, and declares itself
 * serializable. Two of the values are StartDate and EndDate. The other twenty are named with D504_
 * or D506_ prefixes. Nothing here parses, validates or relates the values, so every field keeps
 * exactly what its setter was given, including null.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxC020007Response extends JkxResponseBase implements
		Serializable {

	/**
	 * Fixed at 1. Altering it breaks deserialization of instances written before the change.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Both dates are plain strings. Nothing compares them, so a StartDate after EndDate, or text
	 * in any format, is stored as given.
	 */
	private String StartDate;
	private String EndDate;
	/**
	 * D504_02, D504_03 and D504_09 share names with fields of JkxC020003Response and
	 * JkxC020015Response. Each class holds its own copy, and no code here copies values between
	 * them.
	 */
	private String D504_02;
	private String D504_03;
	private String D504_09;
	private String D506_17;
	private String D506_03;
	private String D506_19;
	private String D506_24;
	private String D506_26;
	private String D504_13;
	private String D506_25;
	private String D506_92;
	private String D506_57;
	private String D506_32;
	private String D506_105;
	private String D506_58;
	private String D506_59;
	private String D506_60;
	private String D506_29;
	private String D506_149;
	private String D506_150;

	/**
	 * Returns null for any field the filling code never set. The same holds for every getter in
	 * this class.
	 */
	public String getStartDate() {
		return StartDate;
	}

	public void setStartDate(String value) {
		this.StartDate = value;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String value) {
		this.EndDate = value;
	}

	public String getD504_02() {
		return D504_02;
	}

	public void setD504_02(String value) {
		this.D504_02 = value;
	}

	public String getD504_03() {
		return D504_03;
	}

	public void setD504_03(String value) {
		this.D504_03 = value;
	}

	public String getD504_09() {
		return D504_09;
	}

	public void setD504_09(String value) {
		this.D504_09 = value;
	}

	/**
	 * D506_17 is the first of the D506_ values. Several of them, such as D506_24, D506_26,
	 * D506_03, D506_19 and D506_32, also appear in JkxC020015Response under the same names.
	 */
	public String getD506_17() {
		return D506_17;
	}

	public void setD506_17(String value) {
		this.D506_17 = value;
	}

	public String getD506_03() {
		return D506_03;
	}

	public void setD506_03(String value) {
		this.D506_03 = value;
	}

	public String getD506_19() {
		return D506_19;
	}

	public void setD506_19(String value) {
		this.D506_19 = value;
	}

	public String getD506_24() {
		return D506_24;
	}

	public void setD506_24(String value) {
		this.D506_24 = value;
	}

	public String getD506_26() {
		return D506_26;
	}

	public void setD506_26(String value) {
		this.D506_26 = value;
	}

	public String getD504_13() {
		return D504_13;
	}

	public void setD504_13(String value) {
		this.D504_13 = value;
	}
	
	public String getD506_25() {
		return D506_25;
	}

	public void setD506_25(String value) {
		this.D506_25 = value;
	}

	public String getD506_92() {
		return D506_92;
	}

	public void setD506_92(String value) {
		this.D506_92 = value;
	}
	
	public String getD506_57() {
		return D506_57;
	}

	public void setD506_57(String value) {
		this.D506_57 = value;
	}
	
	public String getD506_32() {
		return D506_32;
	}

	public void setD506_32(String value) {
		this.D506_32 = value;
	}
	
	public String getD506_105() {
		return D506_105;
	}

	public void setD506_105(String value) {
		this.D506_105 = value;
	}
	
	public String getD506_58() {
		return D506_58;
	}

	public void setD506_58(String value) {
		this.D506_58 = value;
	}
	
	public String getD506_59() {
		return D506_59;
	}

	public void setD506_59(String value) {
		this.D506_59 = value;
	}
	
	public String getD506_60() {
		return D506_60;
	}

	public void setD506_60(String value) {
		this.D506_60 = value;
	}
	
	public String getD506_29() {
		return D506_29;
	}

	public void setD506_29(String value) {
		this.D506_29 = value;
	}
	
	public String getD506_149() {
		return D506_149;
	}

	public void setD506_149(String value) {
		this.D506_149 = value;
	}
	
	/**
	 * The last accessor pair. A new value needs a field, a getter and a setter added together, or
	 * the filling code has nowhere to put it.
	 */
	public String getD506_150() {
		return D506_150;
	}

	public void setD506_150(String value) {
		this.D506_150 = value;
	}
}
