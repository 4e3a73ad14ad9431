/*
 * Pairs a URL with a PARAM string as one response. Both are stored and returned unchanged, and
 * they are null until set.
 */
package com.talbevan.client.rsp.obj;

public class JkxHealthFileResponse extends JkxResponseBase {
    private String PARAM;
    private String URL;

    public String getPARAM() {
        return PARAM;
    }

    public void setPARAM(String PARAM) {
        this.PARAM = PARAM;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
