/*
 * Adds a single String mKey to the fields inherited from JkxRequsetBase.
 */
package com.talbevan.client.rqt.obj;

public class JkxNearbyPharmacyRequest extends JkxRequsetBase {
	private String mKey;

	public String getmKey() {
		return mKey;
	}

	public void setmKey(String mKey) {
		this.mKey = mKey;
	}

}
