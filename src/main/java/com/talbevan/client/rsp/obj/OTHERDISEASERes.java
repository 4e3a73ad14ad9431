/*
 * Holds a single OTHERDISEASE string, stored and returned without conversion.
 */
package com.talbevan.client.rsp.obj;

public class OTHERDISEASERes {
    private String OTHERDISEASE;

    public String getOTHERDISEASE(){
    	return OTHERDISEASE;
    }

    public void setOTHERDISEASE(String value){
    	this.OTHERDISEASE=value;
    }
}
