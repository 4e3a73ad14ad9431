/*
 * Carries saved login state between callers and PreferenceStore: user name, id card, password, a
 * remember flag, and the finger, supportChat and loginTime strings.
 */
package com.talbevan.client.event;

public class LoginInfo {

	private String userName;
	
	private String idCard;
	
	private String password;
	
	/**
	 * PreferenceStore.loadLogin gives false here when no value was stored.
	 */
	private boolean remember;
	
	/**
	 * loadLogin fills this with "0" when nothing was stored, and it does the same for supportChat.
	 */
	private String finger;
	
	private String supportChat;
	
	private String loginTime;

	public String getSupportChat() {
		return supportChat;
	}

	public void setSupportChat(String supportChat) {
		this.supportChat = supportChat;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public String getFinger() {
		return finger;
	}

	public void setFinger(String finger) {
		this.finger = finger;
	}

	public boolean isRemember() {
		return remember;
	}

	public void setRemember(boolean remember) {
		this.remember = remember;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
