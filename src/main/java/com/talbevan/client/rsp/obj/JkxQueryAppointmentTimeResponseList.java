/*
 * Appends product entries, one per setmList call, beside the base response fields.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 商品商品查询预约时间返回实体集合
 *
 */
public class JkxQueryAppointmentTimeResponseList extends JkxResponseBase{
	private ArrayList<JkxQueryAppointmentTimeResponse> mList;

	public ArrayList<JkxQueryAppointmentTimeResponse> getmList() {
		return mList;
	}

	public void setmList(JkxQueryAppointmentTimeResponse response) {
		// Null is ignored; the list exists only after the first real add.
		if(response == null) return ;
		if(mList == null){
			mList = new ArrayList<JkxQueryAppointmentTimeResponse>();
		}
		mList.add(response);
	}
	
	

}
