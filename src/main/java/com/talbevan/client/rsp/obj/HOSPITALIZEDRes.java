/*
 * Holds five String values with plain accessors. The two date strings are not parsed or compared,
 * so their order and format are whatever was set.
 */
package com.talbevan.client.rsp.obj;

public class HOSPITALIZEDRes {
	private String ZY_AGENCY;
	private String ZY_CDATE;
	private String ZY_DATE;
	private String ZY_MEDICA;
	private String ZY_REASON;

	public String getZY_AGENCY() {
		return ZY_AGENCY;
	}

	public void setZY_AGENCY(String ZY_AGENCY) {
		this.ZY_AGENCY = ZY_AGENCY;
	}

	public String getZY_CDATE() {
		return ZY_CDATE;
	}

	public void setZY_CDATE(String ZY_CDATE) {
		this.ZY_CDATE = ZY_CDATE;
	}

	public String getZY_DATE() {
		return ZY_DATE;
	}

	public void setZY_DATE(String ZY_DATE) {
		this.ZY_DATE = ZY_DATE;
	}

	public String getZY_MEDICA() {
		return ZY_MEDICA;
	}

	public void setZY_MEDICA(String ZY_MEDICA) {
		this.ZY_MEDICA = ZY_MEDICA;
	}

	public String getZY_REASON() {
		return ZY_REASON;
	}

	public void setZY_REASON(String ZY_REASON) {
		this.ZY_REASON = ZY_REASON;
	}

}
