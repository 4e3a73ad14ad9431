/*
 * Accumulates JkxNearbyPharmacyResponse items one at a time; setmList appends, skips null and
 * creates the list on first use, so getmList may return null.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxNearbyPharmacyResponseList extends JkxResponseBase {
	private ArrayList<JkxNearbyPharmacyResponse> mList;

	public ArrayList<JkxNearbyPharmacyResponse> getmList() {
		return mList;
	}

	public void setmList(JkxNearbyPharmacyResponse entity) {
		if (entity == null) return;
		if (mList == null) {
			mList = new ArrayList<JkxNearbyPharmacyResponse>();
		}
		mList.add(entity);
	}
}
