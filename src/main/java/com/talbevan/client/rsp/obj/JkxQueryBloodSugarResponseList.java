/*
 * Collects blood-glucose entries beside the base response fields, appending one per setmList call.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 血糖查询返回实体集合
 *
 */
public class JkxQueryBloodSugarResponseList extends JkxResponseBase{
	private ArrayList<JkxQueryBloodSugarResponse> mList;

	public ArrayList<JkxQueryBloodSugarResponse> getmList() {
		return mList;
	}

	public void setmList(JkxQueryBloodSugarResponse response) {
		// Null is skipped and the list is made on the first add, so getmList is null before any
		// add.
		if(response == null) return ;
		if(mList == null){
			mList = new ArrayList<JkxQueryBloodSugarResponse>();
		}
		mList.add(response);
	}
	
	

}
