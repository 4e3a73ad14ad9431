/*
 * Shows one health index's history as a list paged in 20-row pages. loadIndexHistory builds a
 * request for the stored index code and the current PAGE_No and passes it to the event callback
 * with code 2. Rows passed to updateList either replace dataList or extend it with the rows not
 * yet shown, as isRefreshing decides. onRefresh and onLoadMore set that flag, and finishRefresh
 * ends the matching list state and resets the flag to true. bindIndexInfo fills the header and
 * keeps the URL that a tap on the info area sends with callback code 3.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxHealthIndexHistoryRequest;
import com.talbevan.client.rsp.obj.JkxHealthIndexResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class IndexHistoryPage extends JkxBaseView implements View.OnClickListener,AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
	
	private DragListView listView;
	private IndexHistoryAdapter adapter;
	
	/**
	 * Rows shown by the adapter; stays null until updateList gets a non-null page, so getCount
	 * reports 0 before that.
	 */
	private ArrayList<JkxHealthIndexResponse> dataList;
	private String indexUrl;
	/**
	 * True for a refresh and false during load-more; picks replace or append in updateList and is
	 * put back to true by finishRefresh.
	 */
	private boolean isRefreshing = true;
	/**
	 * Kept from the last loadIndexHistory call so onRefresh and onLoadMore can ask for the same
	 * index again.
	 */
	private String indexCode;

	public IndexHistoryPage(Context context, EventCallback callback) {
		super(context, callback);
		
	}
	
	public void setTitleHandler(Handler handler){
		View titleView = mJkxView.findViewById(R.id.jkx_title_center);
		LoadingUtil.bind(titleView, handler);
	}
	
	/**
	 * PAGE_No must already hold the wanted page, as onRefresh and onLoadMore set it before calling
	 * here.
	 */
	public void loadIndexHistory(String indCode){
		indexCode = indCode;
		JkxHealthIndexHistoryRequest request = new JkxHealthIndexHistoryRequest();
		request.setIND_CODE(indexCode);
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		mEventCallBack.onCallback(2, request);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_health_index_history_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitle();
		initListView();
	}

	private void initListView() {
		listView = (DragListView) mJkxView.findViewById(R.id.list_view);
		// Same 20-row page size as the requests and the page arithmetic in updateList and
		// onLoadMore.
		listView.setLimitPage("20");
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		adapter = new IndexHistoryAdapter();
		listView.setAdapter(adapter);
		LinearLayout infoLayout = (LinearLayout)mJkxView.findViewById(R.id.layout_info);
		infoLayout.setOnClickListener(this);
	}
	
	/**
	 * Header views are looked up on each call; indexUrl stays null until this runs, so a tap on
	 * layout_info before then sends null with code 3.
	 */
	public void bindIndexInfo(JkxHealthIndexResponse indexInfo){
		TextView nameTxt = (TextView)mJkxView.findViewById(R.id.text_name);
		TextView valueTxt = (TextView)mJkxView.findViewById(R.id.text_value);
		String name = indexInfo.getmIndexName();
		String min = indexInfo.getmIndexMin();
		String max = indexInfo.getmIndexMax();
		nameTxt.setText(name);
		valueTxt.setText("  参考值( " + min + "~" + max + ")");
		indexUrl = indexInfo.getmIndexUrl();
		
		
	}
	public void updateList(List<JkxHealthIndexResponse> pageList) {
		// Both null means no page and no list yet, so the adapter is left alone; a null page with
		// an existing list falls through and, on refresh, empties the list.
		if (null == pageList && null == dataList) {
			return;
		} else {
			if (null == dataList) {
				dataList = new ArrayList<JkxHealthIndexResponse>();
			}
		}
		if (isRefreshing) {
			dataList.clear();
			if (null != pageList) {
				dataList.addAll(pageList);
			}
		} else {
			if (null != pageList) {
				// scroll is the number of rows in pageList not yet shown. With PAGE_No 2, 20
				// returned and 25 shown: (2-1)*20+20-25 = 15 rows are appended.
				int scroll = ((Integer.parseInt(PAGE_No) - 1) * Integer.parseInt("20")) + pageList.size() - adapter.getCount();
				if (scroll > 0) {
					int nPage = 0;
					// 拷贝数据
					for (int i = Math.max(0, pageList.size() - scroll); i < pageList.size(); i++) {
						dataList.add(pageList.get(i));
						nPage++;
						if (nPage == scroll) {
							break;
						}
					}
				}
			}

		}
		adapter.notifyDataSetChanged();
	}
	/**完成刷新*/
	public void finishRefresh() {
		// Ends whichever list state isRefreshing marks as pending, then resets the flag so a later
		// updateList without onLoadMore replaces the list.
		if (isRefreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
		isRefreshing = true;
	}
	
	class IndexHistoryAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return dataList == null ? 0 : dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList == null ? null : dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row views are inflated once and reused, but their child views are found by id again
			// on every call.
			if (convertView == null) {
				convertView =  LayoutInflater.from(mContext).inflate(R.layout.jkx_health_zb_history_item, null);
			}
			JkxHealthIndexResponse itemData = (JkxHealthIndexResponse) getItem(position);
			// The row view's tag holds its data item, so the row's data can be read back from the
			// view.
			convertView.setTag(itemData);
			//数据源
			String source = itemData.getIND_SOURCE();
			//时间
			String time = itemData.getIND_CTIME();
			String result = itemData.getmIndexValue();
			String exception = itemData.getmIndexExp();
			String resultState = itemData.getmIndexTip();//结果：上升、下降、持平
			// Tip "2" shows an up arrow, "3" a down arrow, and any other value shows nothing.
			if(resultState.equals("2")){//上升
				resultState = "↑";
			}else if(resultState.equals("3")){//下降
				resultState = "↓";
			}else{//持平
				resultState = "";
			}
			
			TextView sourceTxt = (TextView)convertView.findViewById(R.id.item_source);
			sourceTxt.setText(source);
			TextView timeTxt = (TextView)convertView.findViewById(R.id.item_time);
			// IND_CTIME is parsed as a long number before formatting; a non-numeric value throws
			// NumberFormatException.
			String timeText = TimeUtils.formatTime(Long.parseLong(time));
			timeTxt.setText(timeText);
			TextView resultTxt = (TextView)convertView.findViewById(R.id.item_result);
			String text = result + " " + resultState;
			resultTxt.setText(text);
			//判断是否异常
			if (exception.equals("1")) {
				resultTxt.setTextColor(Color.RED);
			}else{
				resultTxt.setTextColor(Color.rgb(0, 167, 210));
				
				
			}
			return convertView;
		}
		
	}

	@Override
	public void onRefresh() {
		// Page 1 with isRefreshing true makes updateList clear dataList before adding the reply.
		isRefreshing = true;
		PAGE_No = "1";
		loadIndexHistory(indexCode);
		
		
	}

	@Override
	public void onLoadMore() {
		// False here makes updateList append only the unseen rows of the reply.
		isRefreshing = false;
		// The page after the whole pages shown: 40 rows give page "3", and 45 rows also give "3".
		PAGE_No = adapter.getCount() / Integer.parseInt("20") + 1 + "";
		loadIndexHistory(indexCode);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	private void initTitle() {
		//显示返回按钮
		Button backBtn = (Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		//设置点击事件
		backBtn.setOnClickListener(this);
		//设置标题
		TextView title = (TextView)mJkxView.findViewById(R.id.jkx_title_center);
		title.setText(R.string.jkx_health_index_history);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.jkx_title_left_btn:
			// Back sends code 1 with no payload; the info area sends code 3 with indexUrl.
			mEventCallBack.onCallback(1,null);
			break;
		case R.id.layout_info:  //进入html信息
			mEventCallBack.onCallback(3, indexUrl);
			break;
		}
		
	}

}
