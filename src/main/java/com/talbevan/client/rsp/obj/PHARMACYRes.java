/*
 * Wraps one DRUGRes section, which stays null until setDRUG is called.
 */
package com.talbevan.client.rsp.obj;

public class PHARMACYRes {
    private DRUGRes DRUG;

    public DRUGRes getDRUG(){
    	return DRUG;
    }

    public void setDRUG(DRUGRes value){
    	this.DRUG=value;
    }
}
