/*
 * Carries three measurement strings and implements Serializable so instances can go through Java
 * serialization.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the runtime derives one from the class shape, so adding or
 * renaming a field stops older serialized copies from loading.
 */
public class OXYGENResponse implements Serializable {

    private String ECG_HR;                    //脉搏
    private String BO_OXYGEN;                 //血氧
    private String TEMPERATURE_TEMPERATURE;   //体温

    public String getECG_HR() {
        return ECG_HR;
    }

    public void setECG_HR(String ECG_HR) {
        this.ECG_HR = ECG_HR;
    }

    public String getBO_OXYGEN() {
        return BO_OXYGEN;
    }

    public void setBO_OXYGEN(String BO_OXYGEN) {
        this.BO_OXYGEN = BO_OXYGEN;
    }

    public String getTEMPERATURE_TEMPERATURE() {
        return TEMPERATURE_TEMPERATURE;
    }

    public void setTEMPERATURE_TEMPERATURE(String TEMPERATURE_TEMPERATURE) {
        this.TEMPERATURE_TEMPERATURE = TEMPERATURE_TEMPERATURE;
    }
}
