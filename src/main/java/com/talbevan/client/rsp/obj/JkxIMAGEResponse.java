/*
 * Serializable pair of an id and an image string, each stored and returned as given through its
 * getter and setter.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxIMAGEResponse implements Serializable{

    private static final long serialVersionUID = -3101487596445300044L;
    private String ID;
	private String IMAGE;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getIMAGE() {
		return IMAGE;
	}
	public void setIMAGE(String iMAGE) {
		IMAGE = iMAGE;
	}
	
	
}
