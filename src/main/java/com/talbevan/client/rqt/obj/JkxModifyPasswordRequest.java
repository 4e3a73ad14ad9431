/*
 * Holds an old password and a new password as plain Strings behind direct getters and setters.
 */
package com.talbevan.client.rqt.obj;

/**
 * @ClassName: JkxModifyPasswordRequest
 */
public class JkxModifyPasswordRequest extends JkxRequsetBase {
	private String RESIDENT_OLD_PASSWORD;
	/**
	 * The class compares nothing, so equal, empty or null old and new values are all stored
	 * exactly as given.
	 */
	private String RESIDENT_NEW_PASSWORD;
	
	public String getRESIDENT_OLD_PASSWORD() {
		return RESIDENT_OLD_PASSWORD;
	}
	public void setRESIDENT_OLD_PASSWORD(String rESIDENT_OLD_PASSWORD) {
		RESIDENT_OLD_PASSWORD = rESIDENT_OLD_PASSWORD;
	}
	public String getRESIDENT_NEW_PASSWORD() {
		return RESIDENT_NEW_PASSWORD;
	}
	public void setRESIDENT_NEW_PASSWORD(String rESIDENT_NEW_PASSWORD) {
		RESIDENT_NEW_PASSWORD = rESIDENT_NEW_PASSWORD;
	}

}
