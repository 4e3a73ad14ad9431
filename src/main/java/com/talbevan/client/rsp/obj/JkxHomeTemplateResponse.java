/*
 * Carries the home-page template reply: a deploy flag string and the list of JkxHomeTemplateBean
 * entries, on top of the fields JkxResponseBase holds.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.List;

/**
 * 首页模板
 *
 */
public class JkxHomeTemplateResponse  extends JkxResponseBase implements Serializable{

    private static final long serialVersionUID = 1L;
    
    private String IS_DEPLOY;
	/**
	 * Null until set; the setter keeps the caller's list rather than a copy.
	 */
	private List<JkxHomeTemplateBean> TEMPLATE;
	public String getIS_DEPLOY() {
		return IS_DEPLOY;
	}
	public void setIS_DEPLOY(String iS_DEPLOY) {
		IS_DEPLOY = iS_DEPLOY;
	}
	public List<JkxHomeTemplateBean> getTEMPLATE() {
		return TEMPLATE;
	}
	public void setTEMPLATE(List<JkxHomeTemplateBean> tEMPLATE) {
		TEMPLATE = tEMPLATE;
	}
	
}
