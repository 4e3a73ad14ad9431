/*
 * A serializable wrapper for a list of JkxBraceletDeviceResponse that grows by one non-null item
 * per setmList call.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class JkxBraceletDeviceResponseList implements Serializable{

	private static final long serialVersionUID = 5560878246080965795L;
	
	private ArrayList<JkxBraceletDeviceResponse> mList;

	/**
	 * Returns null until the first item is added, and after that returns the stored list, not a
	 * copy.
	 */
	public ArrayList<JkxBraceletDeviceResponse> getmList() {
		return mList;
	}

	public void setmList(JkxBraceletDeviceResponse item) {
		if (item == null) {
			return;
		}
		if (mList == null) {
			mList = new ArrayList<JkxBraceletDeviceResponse>();
		}
		this.mList.add(item);
	}
}
