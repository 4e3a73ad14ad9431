/*
 * Holds a team ID, a sign status code and a page of family member entries. The setter stores the
 * caller's list as given, and the getter returns that same list, or null until it is set.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 保存家庭成员列表
 */
public class JkxSignFriendsList {
	
	/**
	 * 团队ID
	 */
	private String TEAM_ID;
	 
	public String getTEAM_ID() {
		return TEAM_ID;
	}

	public void setTEAM_ID(String tEAMID) {
		TEAM_ID = tEAMID;
	}

	/**
	 * 
	 * 家庭成员列表
	 */
	private ArrayList<JkxSignFriendsResponse> PAGE;
	/**
	 * 签约状态 0未签约 1已签约
	 */
	private String SIGN_STATUS;

	public ArrayList<JkxSignFriendsResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxSignFriendsResponse> pAGE) {
		PAGE = pAGE;
	}

	public String getSIGN_STATUS() {
		return SIGN_STATUS;
	}

	public void setSIGN_STATUS(String sIGNSTATUS) {
		SIGN_STATUS = sIGNSTATUS;
	}

}
