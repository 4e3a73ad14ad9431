/*
 * Groups bind query responses under one date string. addItem appends each JkxQueryBindResponse in
 * call order.
 */
package com.talbevan.client.bean;

import com.talbevan.client.rsp.obj.JkxQueryBindResponse;

import java.util.ArrayList;
import java.util.List;

public class BindItem {

	private String datetime;
	
	List<JkxQueryBindResponse> list = new ArrayList<JkxQueryBindResponse>();
	
	public void addItem(JkxQueryBindResponse info) {
		list.add(info);
	}
	
	/**
	 * Returns the live list, not a copy, so changes made by the caller show up here.
	 */
	public List<JkxQueryBindResponse> getList() {
		
		return this.list;
	}
	
	public void setDate(String datetime) {
		this.datetime = datetime;
	}
	
	public String getDate() {
		return this.datetime;
	}	
	
}
