/*
 * Serializable holder of six String values with plain accessors. Nothing relates the start and end
 * strings to BO_SECONDCOUNT, so their consistency depends entirely on what was set.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class BOANALYSISResponse implements Serializable {
	/**
	 * Both fields ending in LIST are single Strings, not collections, so splitting them into items
	 * is left to the code that reads them.
	 */
	private String BO_BPMLIST;
	private String BO_ENDTIME;
	private String BO_OXYGEN;
	private String BO_OXYGENLIST;
	private String BO_SECONDCOUNT;
	private String BO_STARTTIME;

	public String getBO_BPMLIST() {
		return BO_BPMLIST;
	}

	public void setBO_BPMLIST(String BO_BPMLIST) {
		this.BO_BPMLIST = BO_BPMLIST;
	}

	public String getBO_ENDTIME() {
		return BO_ENDTIME;
	}

	public void setBO_ENDTIME(String BO_ENDTIME) {
		this.BO_ENDTIME = BO_ENDTIME;
	}

	public String getBO_OXYGEN() {
		return BO_OXYGEN;
	}

	public void setBO_OXYGEN(String BO_OXYGEN) {
		this.BO_OXYGEN = BO_OXYGEN;
	}

	public String getBO_OXYGENLIST() {
		return BO_OXYGENLIST;
	}

	public void setBO_OXYGENLIST(String BO_OXYGENLIST) {
		this.BO_OXYGENLIST = BO_OXYGENLIST;
	}

	public String getBO_SECONDCOUNT() {
		return BO_SECONDCOUNT;
	}

	public void setBO_SECONDCOUNT(String BO_SECONDCOUNT) {
		this.BO_SECONDCOUNT = BO_SECONDCOUNT;
	}

	public String getBO_STARTTIME() {
		return BO_STARTTIME;
	}

	public void setBO_STARTTIME(String BO_STARTTIME) {
		this.BO_STARTTIME = BO_STARTTIME;
	}

}
