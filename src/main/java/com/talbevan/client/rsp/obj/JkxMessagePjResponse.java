/*
 * Adds one evaluation id to JkxResponseBase. Its accessors keep the field's lower-case e, as
 * geteVALUATE_ID and seteVALUATE_ID.
 */
package com.talbevan.client.rsp.obj;

public class JkxMessagePjResponse extends JkxResponseBase {
    
    private String eVALUATE_ID;
    public JkxMessagePjResponse() {
        super();
    }
    public String geteVALUATE_ID() {
        return eVALUATE_ID;
    }
    public void seteVALUATE_ID(String eVALUATE_ID) {
        this.eVALUATE_ID = eVALUATE_ID;
    }
    
    
 
}
