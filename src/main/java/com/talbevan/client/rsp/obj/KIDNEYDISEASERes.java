/*
 * Holds a single KIDNEYDISEASE string, set and read without conversion.
 */
package com.talbevan.client.rsp.obj;

public class KIDNEYDISEASERes {
    private String KIDNEYDISEASE;
    
    public String getKIDNEYDISEASE(){
    	return KIDNEYDISEASE;
    }
    
    public void setKIDNEYDISEASE(String value){
    	this.KIDNEYDISEASE=value;
    }
}
