/*
 * Response for viewing the registration protocol. It holds a content object, a URL and a protocol
 * object on top of JkxResponseBase. The setters keep the given references, so both nested objects
 * stay shared with the caller.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

/**
 * 查看注册签名协议
 *
 */
public class JkxLookProtocalResponse extends JkxResponseBase implements Serializable{

	private JkxProtocalContentResponse CONTENT;
	private String URL;
	private JkxPROTOCALResponse PROTOCOL;
	public JkxProtocalContentResponse getCONTENT() {
		return CONTENT;
	}
	public void setCONTENT(JkxProtocalContentResponse cONTENT) {
		CONTENT = cONTENT;
	}
	public String getURL() {
		return URL;
	}
	public void setURL(String uRL) {
		URL = uRL;
	}
    public JkxPROTOCALResponse getPROTOCOL() {
        return PROTOCOL;
    }
    public void setPROTOCOL(JkxPROTOCALResponse pROTOCOL) {
        PROTOCOL = pROTOCOL;
    }
	
	
}
