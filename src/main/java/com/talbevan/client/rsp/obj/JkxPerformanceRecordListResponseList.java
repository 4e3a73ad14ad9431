/*
 * Wraps a page of service record rows together with one resident bean, so a single response
 * carries both the list and the resident data returned with it.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxPerformanceRecordListResponseList {
	
	 private ArrayList<JkxPerformanceRecordListResponse> PAGE;

	 private ResidentBean resident;

	public ArrayList<JkxPerformanceRecordListResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(
			ArrayList<JkxPerformanceRecordListResponse> pAGE) {
		PAGE = pAGE;
	}

	public ResidentBean getResident() {
		return resident;
	}

	public void setResident(ResidentBean resident) {
		this.resident = resident;
	}
	 
	 
}
