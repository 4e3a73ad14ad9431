/*
 * Carries twenty-three string values, each through a plain getter and setter, and declares itself
 * serializable. StartDate and EndDate sit first among the fields but last among the accessors. The
 * remaining twenty-one use D504_ or D506_ names. Accessor order has no effect on behaviour. No
 * value is parsed or checked, so each field returns exactly what was set, or null.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxC020015Response extends JkxResponseBase implements
		Serializable {

	/**
	 * Fixed at 1. Changing it stops older serialized instances from loading.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The two dates are plain strings with no format or ordering check, so any text, including an
	 * end before the start, is kept unchanged.
	 */
	private String StartDate;
	private String EndDate;
	/**
	 * These three D504_ values share names with fields in JkxC020003Response and
	 * JkxC020007Response, but each class holds separate copies.
	 */
	private String D504_02;
	private String D504_03;
	private String D504_09;
	private String D506_24;
	private String D506_26;
	/**
	 * D506_128 through D506_137, together with D506_152 and D506_153, appear only in this class
	 * among the ones here. The lower-numbered D506_ fields repeat names from JkxC020007Response.
	 */
	private String D506_128;
	private String D506_129;
	private String D506_03;
	private String D506_130;
	private String D506_19;
	private String D506_131;
	private String D506_132;
	private String D506_32;
	private String D506_133;
	private String D506_77;
	private String D506_134;
	private String D506_135;
	private String D506_136;
	private String D506_137;
	private String D506_153;
	private String D506_152;

	/**
	 * Getters return null for anything the filling code did not set. The same holds for every
	 * accessor below.
	 */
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

	public String getD506_128() {
		return D506_128;
	}

	public void setD506_128(String value) {
		this.D506_128 = value;
	}

	public String getD506_129() {
		return D506_129;
	}

	public void setD506_129(String value) {
		this.D506_129 = value;
	}

	public String getD506_03() {
		return D506_03;
	}

	public void setD506_03(String value) {
		this.D506_03 = value;
	}

	public String getD506_130() {
		return D506_130;
	}

	public void setD506_130(String value) {
		this.D506_130 = value;
	}
	
	public String getD506_19() {
		return D506_19;
	}

	public void setD506_19(String value) {
		this.D506_19 = value;
	}
	
	public String getD506_131() {
		return D506_131;
	}

	public void setD506_131(String value) {
		this.D506_131 = value;
	}
	
	public String getD506_132() {
		return D506_132;
	}

	public void setD506_132(String value) {
		this.D506_132 = value;
	}
	
	public String getD506_32() {
		return D506_32;
	}

	public void setD506_32(String value) {
		this.D506_32 = value;
	}
	
	public String getD506_133() {
		return D506_133;
	}

	public void setD506_133(String value) {
		this.D506_133 = value;
	}
	
	public String getD506_77() {
		return D506_77;
	}

	public void setD506_77(String value) {
		this.D506_77 = value;
	}
	
	public String getD506_134() {
		return D506_134;
	}

	public void setD506_134(String value) {
		this.D506_134 = value;
	}
	
	public String getD506_135() {
		return D506_135;
	}

	public void setD506_135(String value) {
		this.D506_135 = value;
	}
	
	public String getD506_136() {
		return D506_136;
	}

	public void setD506_136(String value) {
		this.D506_136 = value;
	}
	
	public String getD506_137() {
		return D506_137;
	}

	public void setD506_137(String value) {
		this.D506_137 = value;
	}
	
	/**
	 * D506_153's accessors come before D506_152's, matching the field order above.
	 */
	public String getD506_153() {
		return D506_153;
	}

	public void setD506_153(String value) {
		this.D506_153 = value;
	}
	
	public String getD506_152() {
		return D506_152;
	}

	public void setD506_152(String value) {
		this.D506_152 = value;
	}
	
	/**
	 * The date accessors sit here at the end even though their fields are declared first. A reader
	 * scanning for them should look here.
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
}
