/*
 * Gathers province entries beside the base response fields, appending one per setmList call.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 查询省份地区市区响应体  集合
 *
 */
public class JkxQueryAreaResponseList  extends JkxResponseBase{

	private ArrayList<JkxSelectProvinceResponse> mList;
	

	public ArrayList<JkxSelectProvinceResponse> getmList() {
		return mList;
	}

	public void setmList(JkxSelectProvinceResponse response) {
		// Null is skipped; getmList is null until the first add.
		if(response == null) return ;
		if(mList == null){
			mList = new ArrayList<JkxSelectProvinceResponse>();
		}
		mList.add(response);
	}



}
