/*
 * Groups five lifestyle sections, each an object of its own Res type, so a lifestyle record is a
 * small tree rather than flat strings.
 */
package com.talbevan.client.rsp.obj;

public class LIFERes {
	/**
	 * Each section field starts null and is replaced wholesale by its setter; callers reading
	 * nested values must null-check the section first.
	 */
	private SPORTSRes SPORTS;
    
    public SPORTSRes getSPORTS(){
    	return SPORTS;
    }
    
    public void setSPORTS(SPORTSRes value){
    	this.SPORTS=value;
    }
    
    private DRINKWINERes DRINKWINE;
    
    public DRINKWINERes getDRINKWINE(){
    	return DRINKWINE;
    }
    
    public void setDRINKWINE(DRINKWINERes value){
    	this.DRINKWINE=value;
    }
    
    private OCCUPATIONRes OCCUPATION;
    
    public OCCUPATIONRes getOCCUPATION(){
    	return OCCUPATION;
    }
    
    public void setOCCUPATION(OCCUPATIONRes value){
    	this.OCCUPATION=value;
    }
    
    private SMOKERes SMOKE;
    
    public SMOKERes getSMOKE(){
    	return SMOKE;
    }
    
    public void setSMOKE(SMOKERes value){
    	this.SMOKE=value;
    }
    
    private DHABITRes DHABIT;
    
    public DHABITRes getDHABIT(){
    	return DHABIT;
    }
    
    public void setDHABIT(DHABITRes value){
    	this.DHABIT=value;
    }
}
