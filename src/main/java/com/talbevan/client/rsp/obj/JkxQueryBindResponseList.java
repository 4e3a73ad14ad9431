/*
 * Collects bind entries beside the base response fields, appending one per setmList call.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 绑定查询返回实体集合
 *
 */
public class JkxQueryBindResponseList extends JkxResponseBase{
	private ArrayList<JkxQueryBindResponse> mList;

	public ArrayList<JkxQueryBindResponse> getmList() {
		return mList;
	}

	public void setmList(JkxQueryBindResponse response) {
		// Null is skipped; getmList stays null until the first add.
		if(response == null) return ;
		if(mList == null){
			mList = new ArrayList<JkxQueryBindResponse>();
		}
		mList.add(response);
	}
	
	

}
