/*
 * Pairs a question title with a URL, filled through the constructor or the setters.
 */
package com.talbevan.client.rsp.obj;

public class JkxHelpManualResponse {
	/**
	 * The constructor stores TITLE into the QUESTION field, and getTITLE and setTITLE read and
	 * write that same field. Because a constructor is declared, the class has no no-argument
	 * constructor, so every instance must be built with both values.
	 */
	public JkxHelpManualResponse(String TITLE, String URL){
		this.QUESTION = TITLE;
		this.URL = URL;
	}

    private String QUESTION;
	private String URL;

	public String getTITLE() {
        return QUESTION;
    }

    public void setTITLE(String TITLE) {
        this.QUESTION = TITLE;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
