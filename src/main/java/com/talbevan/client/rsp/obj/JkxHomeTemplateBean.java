/*
 * Holds one home-page template entry: its id, the menu and template codes and names, and a list of
 * function items. Instances sit inside the TEMPLATE list of JkxHomeTemplateResponse. Each getter
 * and setter stores or returns its value as given, with no defaults or checks.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.List;

public class JkxHomeTemplateBean implements Serializable {
    
    /**
     * A fixed version id lets serialized instances be read back while the field set stays
     * compatible; changing it makes older serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;
    
    private String ID;
    private String MENU_CODE;
    private String MENU_NAME;
    private String TEMPLATE_CODE;
    private String TEMPLATE_NAME;
    /**
     * Null until setFUNCTION is called; the setter keeps the caller's list itself, so later
     * changes to that list show up here.
     */
    private List<JkxConsultationDynamicResponse> FUNCTION;
    public String getID() {
        return ID;
    }
    public void setID(String iD) {
        ID = iD;
    }
    public String getMENU_CODE() {
        return MENU_CODE;
    }
    public void setMENU_CODE(String mENU_CODE) {
        MENU_CODE = mENU_CODE;
    }
    public String getMENU_NAME() {
        return MENU_NAME;
    }
    public void setMENU_NAME(String mENU_NAME) {
        MENU_NAME = mENU_NAME;
    }
    public String getTEMPLATE_CODE() {
        return TEMPLATE_CODE;
    }
    public void setTEMPLATE_CODE(String tEMPLATE_CODE) {
        TEMPLATE_CODE = tEMPLATE_CODE;
    }
    public String getTEMPLATE_NAME() {
        return TEMPLATE_NAME;
    }
    public void setTEMPLATE_NAME(String tEMPLATE_NAME) {
        TEMPLATE_NAME = tEMPLATE_NAME;
    }
    public List<JkxConsultationDynamicResponse> getFUNCTION() {
        return FUNCTION;
    }
    public void setFUNCTION(List<JkxConsultationDynamicResponse> fUNCTION) {
        FUNCTION = fUNCTION;
    }
	
	
	
}
