/*
 * Shows the user's health indexes in two tabs, all and abnormal, paged in 20-row pages through one
 * list view. Each request method builds a request for the current PAGE_No with an abnormal filter
 * of "" or "1" and passes it to the event callback under its own code. Returned rows go through
 * updateList, which replaces or appends as isRefreshing decides and then copies the whole list
 * into the current tab's PageCache. Switching tabs shows that copy when it has rows and requests
 * page 1 otherwise. onLoadMore takes the next page number from the copy.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxHealthIndexRequest;
import com.talbevan.client.rsp.obj.JkxHealthIndexResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class IndexPage extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, DragListView.OnRefreshLoadingMoreListener{
	
	private DragListView listView;
	private IndexAdapter adapter;
	/**
	 * Slot 0 belongs to type "1" and slot 1 to any other type; each holds a copy of the shown rows
	 * and a full-page count.
	 */
	private PageCache[] pageCaches;
	private ArrayList<JkxHealthIndexResponse> dataList;
	private boolean isRefreshing = true;
	/**
	 * "1" is the all tab and "2" the abnormal tab; each branch that tests it treats anything but
	 * "1" as abnormal.
	 */
	private String type;
	private TextView noDataView;
	
	public IndexPage(Context context, EventCallback callback) {
		super(context, callback);	
	}
	
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_health_index_view, null);
	}
	
	@Override
	protected void initJkxData() {
		initTitle();
		initViews();
		// Caches are reset and the all tab is chosen by value only; no request is sent here.
		pageCaches = new PageCache[2];
		PAGE_No = "1";
		type = "1";
		isRefreshing = true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the adapter row one before the clicked list position and sends it with callback
		// code 1.
		JkxHealthIndexResponse index = (JkxHealthIndexResponse) adapter.getItem(position - 1);

		mEventCallBack.onCallback(1, index);

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.healthIndex_all:
			type = "1";
			PageCache allCache = pageCaches[0];
			// A cache counts only with at least one row; cachePage on an empty list leaves
			// indexList null, so an empty tab is requested again each time it is chosen.
			if (null != allCache && null != allCache.getIndexList() && allCache.getIndexList().size() >= 1) {
				// Runs with whatever isRefreshing holds; after finishRefresh that is true, so the
				// cached rows replace the list.
				updateList(allCache.getIndexList());
			} else {
				PAGE_No = "1";
				requestIndexPage();
			}
			break;
		case R.id.healthIndex_abnormal:
			type = "2";
			PageCache abnormalCache = pageCaches[1];
			if (null != abnormalCache && null != abnormalCache.getIndexList() && abnormalCache.getIndexList().size() >= 1) {
				updateList(abnormalCache.getIndexList());
			} else {
				PAGE_No = "1";
				requestAbnormalPage();
			}
			break;
		}
	}

	/**更新列表*/
	public void updateList(List<JkxHealthIndexResponse> pageList) {
		// With no page and no list yet, the no-data text is shown and the list hidden; a null page
		// with an existing list falls through and, on refresh, empties it.
		if (null == pageList && null == dataList) {
			noDataView.setVisibility(View.VISIBLE);
			noDataView.setText("对不起,暂无您的健康指标信息");
			listView.setVisibility(View.GONE);
			return;
		}else {
			listView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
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
				// PAGE_No here comes from cachePage, which uses size/20, plus one. For 25 rows
				// shown, PAGE_No is 2, and a returned page of 20 gives (2-1)*20+20-25 = 15 new rows,
				// taken from the end of pageList.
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
		//缓存数据
		cachePage(dataList);
		adapter.notifyDataSetChanged();
	}
	/**
	 * Copies each non-null row into a new PageCache that replaces the current type's slot, and
	 * sets PAGE_No to the count of full 20-row pages: 45 rows give "2" and 19 give "0". After each
	 * update PAGE_No therefore holds that count, not the page last fetched.
	 */
	private void cachePage(List<JkxHealthIndexResponse> pageList){
		// Covers a call made before initJkxData has created the array.
		if (null == pageCaches) {
			pageCaches = new PageCache[2];
		}
		PageCache cache = new PageCache();
		for (int i = 0; i < pageList.size(); i++) {
			cache.addIndex(pageList.get(i));
		}
		PAGE_No = pageList.size() / Integer.parseInt("20") + "";
		cache.setPageCount(Integer.parseInt(PAGE_No));
		if (type.equals("1")) {
			pageCaches[0] = cache;
		} else {
			pageCaches[1] = cache;
		}
	}
	/**完成刷新*/
	public void finishRefresh() {
		// Ends the list state isRefreshing marks as pending, then resets it to true so a later
		// updateList without onLoadMore replaces rather than appends.
		if (isRefreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
		isRefreshing = true;
	}

	/**适配器*/
	class IndexAdapter extends BaseAdapter {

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
			ViewHolder holder = null;
			// The ViewHolder in the tag keeps both TextViews, so findViewById runs only when a row
			// is inflated.
			if (convertView == null) {
				convertView =  LayoutInflater.from(mContext).inflate(R.layout.jkx_health_index_item, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.index_name);
				holder.valueView = (TextView) convertView.findViewById(R.id.index_value);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			JkxHealthIndexResponse index = (JkxHealthIndexResponse) getItem(position);
			String exception = index.getmIndexExp();

			// Flag "1" colors the row red and "2" black; any other value leaves the colors the
			// reused view already had.
			if ("1".equals(exception)) {
				holder.nameView.setTextColor(Color.RED);
				holder.valueView.setTextColor(Color.RED);
			} else if ("2".equals(exception)) {
				holder.nameView.setTextColor(Color.BLACK);
				holder.valueView.setTextColor(Color.BLACK);
			}
			String name = index.getmIndexName();
			String max = index.getmIndexMax();
			String min = index.getmIndexMin();
			String resultState = index.getmIndexTip();
			String resultExp = "";//结果
			// Tip "2" appends an up arrow and "3" a down arrow; other values add nothing.
			if ("2".equals(resultState)) {//上升
				resultExp = " ↑";
			} else if ("3".equals(resultState)) {//下降
				resultExp = " ↓";
			}
			// For name A, range 3 to 5 and tip "2" this gives "A (3 ~ 5)  ↑".
			String title = name + " (" + min + " ~ " + max + ") " + resultExp;
			holder.nameView.setText(title);
			holder.valueView.setText(index.getmIndexValue());
			return convertView;
		}

		class ViewHolder {
			TextView nameView;
			TextView valueView;
		}
	}

	/**
	 * 请求健康指标页面
	 */
	public void requestIndexPage(){
		// Unfiltered request for page PAGE_No, sent with callback code 4; the tab switch sets
		// PAGE_No to "1" first.
		JkxHealthIndexRequest indexRequest = new JkxHealthIndexRequest();
		indexRequest.setmIndexAbnormal("");
		indexRequest.setmIndexPageNo(PAGE_No);
		indexRequest.setmIndexPageSize("20");
		mEventCallBack.onCallback(4, indexRequest);
	}
	/**按当前类型请求页面*/
	public void requestTypedPage(){
		// The filter follows the current tab and the request goes out with code 2; onRefresh uses
		// it for page 1.
		JkxHealthIndexRequest indexRequest = new JkxHealthIndexRequest();
		if (type.equals("1")) {
			indexRequest.setmIndexAbnormal("");
		} else {
			indexRequest.setmIndexAbnormal("1");
		}
		indexRequest.setmIndexPageNo(PAGE_No);
		indexRequest.setmIndexPageSize("20");
		mEventCallBack.onCallback(2, indexRequest);
	}
	/**请求更多页面*/
	public void requestMorePage(){
		// Same request as requestTypedPage but sent with code 3; onLoadMore calls it after setting
		// the next page.
		JkxHealthIndexRequest indexRequest = new JkxHealthIndexRequest();
		if (type.equals("1")) {
			indexRequest.setmIndexAbnormal("");
		} else {
			indexRequest.setmIndexAbnormal("1");
		}
		indexRequest.setmIndexPageNo(PAGE_No);
		indexRequest.setmIndexPageSize("20");
		mEventCallBack.onCallback(3, indexRequest);
	}
	public void requestAbnormalPage(){
		// Always filters with "1" and uses code 5, for a first load of the abnormal tab.
		JkxHealthIndexRequest indexRequest = new JkxHealthIndexRequest();
		indexRequest.setmIndexAbnormal("1");
		indexRequest.setmIndexPageNo(PAGE_No);
		indexRequest.setmIndexPageSize("20");
		mEventCallBack.onCallback(5, indexRequest);
	}
	public void setTitleHandler(Handler handler){
		// Passes the title view and handler to LoadingUtil.bind.
		View tetleView = mJkxView.findViewById(R.id.jkx_title_center);
		LoadingUtil.bind(tetleView, handler);
	}
	public void initViews() {
		// Must run before updateList, which uses noDataView, listView and adapter.
		RadioGroup group = (RadioGroup) mJkxView.findViewById(R.id.healthIndex_group);
		group.setOnCheckedChangeListener(this);
		noDataView = (TextView) mJkxView.findViewById(R.id.no_data_des);
		listView = (DragListView) mJkxView.findViewById(R.id.healthIndex_list);
		// Matches the 20-row page size of the requests and cachePage.
		listView.setLimitPage("20");
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		adapter = new IndexAdapter();
		listView.setAdapter(adapter);
	}
	
	public void initTitle() {
		//显示返回按钮
		Button backBtn = (Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		//设置点击事件
		backBtn.setOnClickListener(this);
		//设置标题
		TextView title = (TextView)mJkxView.findViewById(R.id.jkx_title_center);
		title.setText(R.string.health_index_title);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(6,null);
			break;
		}
		
	}
	@Override
	public void onRefresh() {
		// Page 1 of the current tab with isRefreshing true, so the reply replaces the list.
		isRefreshing = true;
		PAGE_No = "1";
		requestTypedPage();
		
	}

	@Override
	public void onLoadMore() {
		// Set before the request so updateList appends the reply.
		isRefreshing = false;
		PageCache cache = null;
		if (type.equals("1")) {
			cache = pageCaches[0];
		} else {
			cache = pageCaches[1];
		}
		// A tab whose first page has not come back yet has no cache, so the load-more ends
		// without a request. The requested page is the one after the full 20-row pages held.
		if (null == cache) {
			finishRefresh();
			return;
		}
		// 45 cached rows give a count of 2 and a request for page "3".
		PAGE_No = cache.getPageCount() + 1 + "";
		requestMorePage();
	}
	
	/**
	 * Copy of one tab's rows plus the full-page count set by cachePage; indexList stays null until
	 * a non-null row is added.
	 */
	class PageCache {
		private List<JkxHealthIndexResponse> indexList;
		private int pageNo;

		public List<JkxHealthIndexResponse> getIndexList() {
			return indexList;
		}
		public void addIndex(JkxHealthIndexResponse indexInfo) {
			if (null == indexInfo) {
				return;
			}
			if (null == indexList) {
				indexList = new ArrayList<JkxHealthIndexResponse>();
			}
			indexList.add(indexInfo);
		}

		public int getPageCount() {
			return pageNo;
		}

		public void setPageCount(int pageNo) {
			this.pageNo = pageNo;
		}

	}

}
