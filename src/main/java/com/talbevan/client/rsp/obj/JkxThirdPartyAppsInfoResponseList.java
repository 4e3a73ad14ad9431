/*
 * Collects JkxThirdPartyAppsInfoResponse items one call at a time, on top of the JkxResponseBase
 * fields.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxThirdPartyAppsInfoResponseList extends JkxResponseBase {

	private ArrayList<JkxThirdPartyAppsInfoResponse> mList;

	public ArrayList<JkxThirdPartyAppsInfoResponse> getmList() {
		return mList;
	}

	/**
	 * Ignores null and creates the list on the first add. getmList therefore returns null, not an
	 * empty list, before that.
	 */
	public void setmList(JkxThirdPartyAppsInfoResponse mResponse) {
		if (mResponse == null) {
			return;
		}
		if (mList == null) {
			mList = new ArrayList<JkxThirdPartyAppsInfoResponse>();
		}
		mList.add(mResponse);
	}
}
