/*
 * Shows a paged list of out-of-fence records with pull-to-refresh and load-more. requestFirstPage,
 * onRefresh and onLoadMore fill one shared request with a page number, page size 20 and member id,
 * and pass it out with callback code 13. The results come back through showFences, which replaces
 * the rows after a refresh and appends only unseen rows after a load-more. finishRefresh then ends
 * the matching drag state. The refreshing flag links these calls. Tapping a row sends its message
 * id and type with code 14.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxOutFenceRequest;
import com.talbevan.client.rsp.obj.JkxOutFenceResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;

public class FenceListView extends JkxBaseView implements View.OnClickListener, DragListView.OnRefreshLoadingMoreListener {

	private DragListView listView;
	private 	OutFenceAdapter adapter;
	private ArrayList<JkxOutFenceResponse> fences;
	/**
	 * Starts true so the first showFences replaces the rows. onRefresh and onLoadMore set it, and
	 * showFences and finishRefresh read it, so each response must be handled before the next drag
	 * changes it.
	 */
	private Boolean refreshing = true;
	private String memberId;
	/**
	 * Reused across calls: onLoadMore changes only the page number, so it relies on an earlier
	 * requestFirstPage having set the member id.
	 */
	private JkxOutFenceRequest request = new JkxOutFenceRequest();

	public FenceListView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);

	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_set_fence_list_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initListView();
	}

	private void initTitleBar() {
		Button leftButton = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_right);
		title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		title.setText(mContext.getResources().getString(R.string.set_fence_tip12));
	}

	private void initListView() {
		listView = (DragListView) mJkxView.findViewById(R.id.hospitalList);
		TextView emptyView = (TextView) mJkxView.findViewById(R.id.search_empty);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// the list has a header row, so positions are shifted by one
				JkxOutFenceResponse fence = fences.get(position-1);
				Bundle bundle = new Bundle();
				bundle.putString("msg_id", fence.getMSG_ID());
				bundle.putString("msg_type", fence.getMSG_TYPE());
				mEventCallBack.onCallback(14, bundle);
			}
		});
		listView.setOnRefreshListener(this);
		adapter = new OutFenceAdapter();
		listView.setAdapter(adapter);
	}
	
	public void setHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}
	

	
	/**
	 * Must be called before requestFirstPage, which copies the id into the request.
	 */
	public void setMemberId(String id) {
		memberId = id;
	}
	
	public void requestFirstPage() {
		request.setPAGE_NO("1");
		request.setPAGE_SIZE("20");
		request.setMEMBER_ID(memberId);
		mEventCallBack.onCallback(13, request);
	}
	
	public void showFences(ArrayList<JkxOutFenceResponse> list) {
		// Created on the first result; until then the adapter reports zero rows.
		if (fences == null) {
			fences = new ArrayList<JkxOutFenceResponse>();
		}
		if (refreshing) {
			fences.clear();
			// A null or empty refresh still clears and notifies, so the empty view appears instead
			// of stale rows.
			if (list==null || list.size()==0) {
				adapter.notifyDataSetChanged();
				adapter.getCount();
				return;
			}
			fences.addAll(list);
		} else {
			// A null page leaves the rows as they are and skips the notify.
			if (list == null) {
				return;
			} 
			// Example: onLoadMore with 45 rows sets PAGE_No to "3", so haveLoaded is 40. A list of
			// 20 gives total 60 and length 60 - 45 = 15, so only the last 15 items are appended.
			int haveLoaded = (Integer.parseInt(PAGE_No) - 1)
					* Integer.parseInt("20");
			int lastTotalCount = adapter.getCount();
			int total = haveLoaded + list.size();
			int length = total - lastTotalCount;
			// Length is 0 or less when the page adds nothing new, e.g. 40 rows, page "3" and an
			// empty list give total 40, so nothing is added.
			if (length > 0) {
				int size = list.size();
				// PAGE_No comes from onLoadMore as whole pages shown plus one, so haveLoaded never
				// exceeds the row count, length never exceeds the list size, and the start index
				// stays at 0 or above.
				for (int i = size - length;i<size;i++) {
					fences.add(list.get(i));
				}
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		}
	}

	/**
	 * Does nothing before initListView has found the list; otherwise it ends the gesture that set
	 * refreshing.
	 */
	public void finishRefresh() {
		if (listView == null) {
			return;
		}
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		// requestFirstPage sets the page and size again, adds the member id and sends the request.
		PAGE_No = "1";
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		requestFirstPage();
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		if (adapter == null) {
			request.setPAGE_NO("1");
		} else {
			// The page after the whole pages already shown: 40 rows give "3", 45 give "3", 15 give "1".
			PAGE_No = String.valueOf(adapter.getCount()/Integer.parseInt("20") + 1);
			request.setPAGE_NO(PAGE_No);
		}
		mEventCallBack.onCallback(13, request);
	}
	
	class OutFenceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list counts as zero rows, so the adapter is safe to attach before any data
			// arrives.
			return fences == null ? 0 : fences.size();
		}

		@Override
		public Object getItem(int position) {
			return fences == null ? null : fences.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows reuse the holder stored in the view's tag instead of looking up the
			// text views again.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_set_fence_list_item, null);
				holder = new ViewHolder();
				holder.timeView = (TextView)convertView.findViewById(R.id.time);
				holder.addressView = (TextView)convertView.findViewById(R.id.address);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			JkxOutFenceResponse response = (JkxOutFenceResponse) getItem(position);
			holder.timeView.setText(response.getCTIME());
			holder.addressView.setText(response.getADDRESS());
			return convertView;
		}

		class ViewHolder {
			TextView timeView;
			TextView addressView;
		}
	}

}
