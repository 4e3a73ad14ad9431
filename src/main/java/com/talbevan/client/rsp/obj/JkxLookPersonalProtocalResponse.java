/*
 * Response for viewing a member's signed protocol: a member id, a signature flag, a signed record
 * id, the protocol object and a URL, alongside the JkxResponseBase fields. Each accessor stores or
 * returns its value unchanged, and the nested PROTOCOL object is shared by reference rather than
 * copied.
 */
package com.talbevan.client.rsp.obj;

/**
 * 查看签名协议响应信息
 *
 */
public class JkxLookPersonalProtocalResponse extends JkxResponseBase {

   private String MEMBER_ID ;
   private String IS_MEMBER_SIGNATURE ;
   private String SIGNED_ID ;
   private JkxPROTOCALResponse PROTOCOL ;
   private String URL ;
    
 
	public String getMEMBER_ID() {
		return MEMBER_ID;
	}
	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}
	public String getIS_MEMBER_SIGNATURE() {
		return IS_MEMBER_SIGNATURE;
	}
	public void setIS_MEMBER_SIGNATURE(String iS_MEMBER_SIGNATURE) {
		IS_MEMBER_SIGNATURE = iS_MEMBER_SIGNATURE;
	}
	public String getSIGNED_ID() {
		return SIGNED_ID;
	}
	public void setSIGNED_ID(String sIGNED_ID) {
		SIGNED_ID = sIGNED_ID;
	}
	public JkxPROTOCALResponse getPROTOCOL() {
		return PROTOCOL;
	}
	public void setPROTOCOL(JkxPROTOCALResponse pROTOCOL) {
		PROTOCOL = pROTOCOL;
	}
	public String getURL() {
		return URL;
	}
	public void setURL(String uRL) {
		URL = uRL;
	}
    
    
}
