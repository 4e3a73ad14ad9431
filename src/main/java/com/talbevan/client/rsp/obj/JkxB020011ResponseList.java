package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 检验检查报告集合
 *
 */
public class JkxB020011ResponseList extends JkxResponseBase {

	private ArrayList<JkxB020011Response> mList;

	/**
	 * @return the mList
	 */
	public ArrayList<JkxB020011Response> getmList() {
		// Null until the first non-null add.
		return mList;
	}

	/**
	 * @param res the item to add to mList; null is ignored
	 */
	public void setmList(JkxB020011Response res) {
		if(null == res){
			return;
		}
		
		if(null == mList){
			mList = new ArrayList<JkxB020011Response>();
		}
		
		// Appends, so the same object added twice appears twice.
		this.mList.add(res);
	}
	
	
}
