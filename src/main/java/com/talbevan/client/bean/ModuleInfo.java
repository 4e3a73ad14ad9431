/*
 * Holds a position string and four int ids for one module entry. The constructors set them, and
 * the getters and setters read or change them.
 */
package com.talbevan.client.bean;

public class ModuleInfo {

	// 位置
	private String POSTION; 
	// 图标id
	private int IMG_ID;
	// 文字
	private int TITLE_ID;
	// 功能描述
	private int DESC_ID;
	private int MODULE_ID;
	
	/**
	 * The name argument is stored as POSTION, and the ints are kept exactly as given, with no
	 * range check.
	 */
	public ModuleInfo(String name,int IMG_ID,int TITLE_ID,int DESC_ID,int MODULE_ID){
		this.POSTION = name; 
		this.IMG_ID = IMG_ID;
		this.TITLE_ID = TITLE_ID;
		this.DESC_ID = DESC_ID;
		this.MODULE_ID = MODULE_ID;
	}
	
	/**
	 * This constructor leaves DESC_ID unset, so it stays 0 until setDESC_ID is called.
	 */
	public ModuleInfo(String name,int IMG_ID,int TITLE_ID,int MODULE_ID){
		this.POSTION = name; 
		this.IMG_ID = IMG_ID;
		this.TITLE_ID = TITLE_ID;
		this.MODULE_ID = MODULE_ID;
	}	
	
	public String getPOSTION() {
		return POSTION;
	}
	public void setPOSTION(String pOSTION) {
		POSTION = pOSTION;
	}
	public int getIMG_ID() {
		return IMG_ID;
	}
	public void setIMG_ID(int iMG_ID) {
		IMG_ID = iMG_ID;
	}
	public int getTITLE_ID() {
		return TITLE_ID;
	}
	public void setTITLE_ID(int tITLE_ID) {
		TITLE_ID = tITLE_ID;
	}
	
	public int getDESC_ID() {
		
		return this.DESC_ID;
	}
	
	public void setDESC_ID(int DESC_ID) {
		
		this.DESC_ID = DESC_ID;
	}

	public int getMODULE_ID() {
		
		return this.MODULE_ID;
	}
	
	public void setMODULE_ID(int MODULE_ID) {
		
		this.MODULE_ID = MODULE_ID;
	}	
}
