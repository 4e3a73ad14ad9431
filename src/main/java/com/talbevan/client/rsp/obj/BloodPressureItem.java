/*
 * Groups blood-pressure record responses under one date string. The list is built up one entry at
 * a time through addItem.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureItem {
	private String date;
	private List<JkxSignBloodPressureRecordsResponse> list;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<JkxSignBloodPressureRecordsResponse> getList() {
		return list;
	}

	/**
	 * Creates the list on the first call, so getList returns null, not an empty list, until
	 * something is added. A null item is not rejected; it is appended like any other.
	 */
	public void addItem(JkxSignBloodPressureRecordsResponse item) {
		if (list == null) {
			list = new ArrayList<JkxSignBloodPressureRecordsResponse>();
		}
		list.add(item);
	}

}
