/*
 * Groups blood sugar query responses under one date string. addItem appends each
 * JkxQueryBloodSugarResponse and keeps call order.
 */
package com.talbevan.client.bean;

import com.talbevan.client.rsp.obj.JkxQueryBloodSugarResponse;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarItem {

	private String datetime;
	
	/**
	 * Starts as an empty list, and getList hands back this same instance rather than a copy.
	 */
	List<JkxQueryBloodSugarResponse> list = new ArrayList<JkxQueryBloodSugarResponse>();
	
	public void addItem(JkxQueryBloodSugarResponse info) {
		list.add(info);
	}
	
	public List<JkxQueryBloodSugarResponse> getList() {
		
		return this.list;
	}
	
	public void setDate(String datetime) {
		this.datetime = datetime;
	}
	
	public String getDate() {
		return this.datetime;
	}	
	
}
