/*
 * Describes one selectable area and the related default area, with the area's id, name, alias,
 * level, parent id and p/c/a identification mark. It also keeps three text flags about
 * supplementary recording and ID-card information. Every field is a String with a plain getter and
 * setter, and no field is derived from another. It does not extend JkxResponseBase.
 */
package com.talbevan.client.rsp.obj;

public class JkxSelectAreaResponse {

	private String mAREA_ID;// 地区编码

	private String mAREA_NAME;// 地区名称

	private String mAREA_LEVEL; // 地区级别

	private String mIS_SHOW; // 是否展示

	/**
	 * Only the parent's code is stored; this class does not look up or hold the parent area
	 * itself.
	 */
	private String mAREA_PARENT_ID;// 标识地区所属的上级行政区，父地区编码

	private String mIdentification; // 标识：p:省份;c:市;a:区

	private String mAREA_NAME_ALIAS; // 地区别名
	
	/**
	 * This is a field separate from mAREA_LEVEL, even though both carry the same label; setting
	 * one never changes the other.
	 */
	private String mAREA_LEVEL_JSON; // 地区级别

	/**
	 * The default id, name and level form their own set. Nothing here copies them into mAREA_ID,
	 * mAREA_NAME or mAREA_LEVEL, or back again.
	 */
	private String mAREA_ID_DEFAULT;// 默认地区编码

	private String mAREA_NAME_DEFAULT;// 默认地区名称
	
	private String mAREA_LEVEL_DEFAULT;// 默认地区级别
	
	/**
	 * These yes/no flags are Strings, not booleans, so callers must compare text values; no set of
	 * allowed values is enforced.
	 */
	private String IS_XNH; // 是否是扫码补录

	private String IS_REGISTRATION; // 是否已经获取身份证信息
	
	private String IS_RECORD; // 是否允许补录

	public String getIS_XNH() {
        return IS_XNH;
    }

    public void setIS_XNH(String iS_XNH) {
        IS_XNH = iS_XNH;
    }

    public String getIS_REGISTRATION() {
		return IS_REGISTRATION;
	}

	public void setIS_REGISTRATION(String iS_REGISTRATION) {
		IS_REGISTRATION = iS_REGISTRATION;
	}

	public String getIS_RECORD() {
        return IS_RECORD;
    }

    public void setIS_RECORD(String iS_RECORD) {
        IS_RECORD = iS_RECORD;
    }

    public String getmAREA_ID_DEFAULT() {
		return mAREA_ID_DEFAULT;
	}

	public void setmAREA_ID_DEFAULT(String mAREA_ID_DEFAULT) {
		this.mAREA_ID_DEFAULT = mAREA_ID_DEFAULT;
	}

	public String getmAREA_NAME_DEFAULT() {
		return mAREA_NAME_DEFAULT;
	}

	public void setmAREA_NAME_DEFAULT(String mAREA_NAME_DEFAULT) {
		this.mAREA_NAME_DEFAULT = mAREA_NAME_DEFAULT;
	}

	public String getmAREA_LEVEL_DEFAULT() {
		return mAREA_LEVEL_DEFAULT;
	}

	public void setmAREA_LEVEL_DEFAULT(String mAREA_LEVEL_DEFAULT) {
		this.mAREA_LEVEL_DEFAULT = mAREA_LEVEL_DEFAULT;
	}

	public String getmAREA_LEVEL_JSON() {
		return mAREA_LEVEL_JSON;
	}

	public void setmAREA_LEVEL_JSON(String mAREA_LEVEL_JSON) {
		this.mAREA_LEVEL_JSON = mAREA_LEVEL_JSON;
	}

	public String getmAREA_NAME_ALIAS() {
		return mAREA_NAME_ALIAS;
	}

	public void setmAREA_NAME_ALIAS(String mAREA_NAME_ALIAS) {
		this.mAREA_NAME_ALIAS = mAREA_NAME_ALIAS;
	}

	public String getmIdentification() {
		return mIdentification;
	}

	public void setmIdentification(String mIdentification) {
		this.mIdentification = mIdentification;
	}

	public String getmAREA_PARENT_ID() {
		return mAREA_PARENT_ID;
	}

	public void setmAREA_PARENT_ID(String mAREA_PARENT_ID) {
		this.mAREA_PARENT_ID = mAREA_PARENT_ID;
	}

	public String getmAREA_ID() {
		return mAREA_ID;
	}

	public void setmAREA_ID(String mAREA_ID) {
		this.mAREA_ID = mAREA_ID;
	}

	public String getmAREA_NAME() {
		return mAREA_NAME;
	}

	public void setmAREA_NAME(String mAREA_NAME) {
		this.mAREA_NAME = mAREA_NAME;
	}

	public String getmAREA_LEVEL() {
		return mAREA_LEVEL;
	}

	public void setmAREA_LEVEL(String mAREA_LEVEL) {
		this.mAREA_LEVEL = mAREA_LEVEL;
	}

	public String getmIS_SHOW() {
		return mIS_SHOW;
	}

	public void setmIS_SHOW(String mIS_SHOW) {
		this.mIS_SHOW = mIS_SHOW;
	}

}
