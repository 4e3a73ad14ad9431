/*
 * Pairs one JkxBASEAGENCYRes with a list of JkxDoctorTeamResponse records. setBASEAGENCY replaces
 * the single object, while setmList appends one team per call, skipping null and creating the list
 * on first use.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxDoctorTeamResponseList extends JkxResponseBase {
	private JkxBASEAGENCYRes BASEAGENCY;
	private ArrayList<JkxDoctorTeamResponse> mList;

	public JkxBASEAGENCYRes getBASEAGENCY() {
		return BASEAGENCY;
	}

	public void setBASEAGENCY(JkxBASEAGENCYRes BASEAGENCY) {
		this.BASEAGENCY = BASEAGENCY;
	}

	public ArrayList<JkxDoctorTeamResponse> getmList() {
		return mList;
	}

	public void setmList(JkxDoctorTeamResponse tmp) {
		if (null == tmp) {
			return;
		}
		if (null == mList) {
			mList = new ArrayList<JkxDoctorTeamResponse>();
		}
		mList.add(tmp);
	}

}
