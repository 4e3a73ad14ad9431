/*
 * Flat holder for one category record: an id, name, parent id, status, description and a further
 * sub field, each a string with a plain getter and setter.
 */
package com.talbevan.client.rsp.obj;

public class JkxmenResponse {
	
private String	PCATE_ID;	//品牌ID
private String	PCATE_NAME; //品牌名
private String	PCATE_PID; //父品牌ID
private String	PCATE_STATUS; //品牌状态
private String	PCATE_DESC; //品牌描述
private String	PCATE_SUB; 

public String getPCATE_ID() {
	return PCATE_ID;
}
/**
 * The parameter differs from the field only in the case of its first letter, so the bare
 * assignment reaches the field without needing this.
 */
public void setPCATE_ID(String pCATE_ID) {
	PCATE_ID = pCATE_ID;
}
public String getPCATE_NAME() {
	return PCATE_NAME;
}
public void setPCATE_NAME(String pCATE_NAME) {
	PCATE_NAME = pCATE_NAME;
}
public String getPCATE_PID() {
	return PCATE_PID;
}
public void setPCATE_PID(String pCATE_PID) {
	PCATE_PID = pCATE_PID;
}
public String getPCATE_STATUS() {
	return PCATE_STATUS;
}
public void setPCATE_STATUS(String pCATE_STATUS) {
	PCATE_STATUS = pCATE_STATUS;
}
public String getPCATE_DESC() {
	return PCATE_DESC;
}
public void setPCATE_DESC(String pCATE_DESC) {
	PCATE_DESC = pCATE_DESC;
}
public String getPCATE_SUB() {
	return PCATE_SUB;
}
public void setPCATE_SUB(String pCATE_SUB) {
	PCATE_SUB = pCATE_SUB;
}

 
	 
}
