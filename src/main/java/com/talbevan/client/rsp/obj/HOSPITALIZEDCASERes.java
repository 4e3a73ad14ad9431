/*
 * Wraps one HOSPITALIZEDRes reference. The setter stores the given object itself, null included.
 */
package com.talbevan.client.rsp.obj;

public class HOSPITALIZEDCASERes {
	private HOSPITALIZEDRes HOSPITALIZED;

	public HOSPITALIZEDRes getHOSPITALIZED() {
		return HOSPITALIZED;
	}

	public void setHOSPITALIZED(HOSPITALIZEDRes HOSPITALIZED) {
		this.HOSPITALIZED = HOSPITALIZED;
	}

}
