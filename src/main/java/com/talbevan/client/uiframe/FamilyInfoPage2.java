/*
 * Shows a paged list of family members and reports user actions to the owner through
 * mEventCallBack codes: 0 for back, 1 for a tapped member, 2 for refresh, 3 for load-more and 4
 * for the initial request. initJkxData builds the title bar and list, and a request is then sent.
 * The owner passes the resulting page to updateMembers and then calls finishLoading. The
 * refreshing flag, the members list and the inherited PAGE_No carry state between these calls, so
 * each result is handled according to the last request.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.view.DragListView;
import com.talbevan.client.view.swipeMenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyInfoPage2 extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

	private SwipeMenuListView listView;
	
	private FamilyMemberAdapter adapter;
	
	/**
	 * Backs FamilyMemberAdapter and stays null until the first non-empty page arrives; the adapter
	 * treats null as zero rows.
	 */
	private ArrayList<JkxFamilyMemberResponse> members;
	
	private String searchKey;
	
	/**
	 * Set true by initJkxData and onRefresh and false by onLoadMore; decides whether updateMembers
	 * replaces or appends and which completion call finishLoading makes.
	 */
	private boolean refreshing;
	
	public FamilyInfoPage2(Context context, EventCallback eventCallBack) {
		super(context, eventCallBack);
	}
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_family_info_view, null);
	}
	
	public void setTitleHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	/**
	 * Uses whatever PAGE_No currently holds, so it does not reset paging the way onRefresh does.
	 */
	public void requestFamilyList() {
		JkxQueryListRequest req = new JkxQueryListRequest();
		req.setmPageNo(PAGE_No);
		req.setmPageSize("20");
		req.setRESIDENT_TYPE("1");
		this.mEventCallBack.onCallback(4, req);
	}

	@Override
	protected void initJkxData() {
		// Starts in refresh mode so the first page delivered replaces the list instead of being
		// merged.
		refreshing = true;
		initTitleBar();
		initListView();
	}
	
	public void initTitleBar() {
		Button btn = (Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
		btn.setVisibility(View.VISIBLE);
		btn.setBackgroundResource(R.drawable.bt_back);
		btn.setOnClickListener(this);
		TextView title = (TextView)mJkxView.findViewById(R.id.jkx_title_center);
		title.setText(R.string.family_info_title);
	}
	
	public void initListView() {
		listView = (SwipeMenuListView)mJkxView.findViewById(R.id.friends_list);
		listView.setLimitPage("20");
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		adapter = new FamilyMemberAdapter();
		listView.setAdapter(adapter);
	}
	
	/**
	 * A null or empty page returns before notifyDataSetChanged, leaving the list as it was.
	 */
	public void updateMembers(List<JkxFamilyMemberResponse> members) {
		if (members == null || members.size() < 1) {
			return;
		}
		if (this.members == null) {
			this.members = new ArrayList<JkxFamilyMemberResponse>();
		}
		if (refreshing) {
			this.members.clear();
			this.members.addAll(members);
		} else {
			// append only the entries not shown yet, taken from the end of the page
			int requested = (Integer.parseInt(PAGE_No) - 1) * Integer.parseInt("20");
			// Example: with 45 rows shown, onLoadMore asks for page 3, so requested is 40; if 10
			// entries return, remainCount is 10 + 40 - 45 = 5 and the loop appends entries 5 to 9,
			// skipping the five already shown.
			int remainCount = members.size() + requested - adapter.getCount();
			if (remainCount > 0) {
				int size = members.size();
				int count = 0;
				// Rows are appended in page order, starting where the unseen entries begin.
				for (int i = Math.max(0, size - remainCount); i < size; ++i) {
					this.members.add(members.get(i));
					++count;
					if (count == remainCount) {
						break;
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Call after updateMembers so the indicator belonging to the last request is the one that
	 * ends.
	 */
	public void finishLoading() {
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.jkx_title_left_btn) {
			this.mEventCallBack.onCallback(0, null);
		}
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is shifted down by one before indexing members, so position 1 opens the
		// first member.
		JkxFamilyMemberResponse member = members.get(position-1);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("family_member_info", member);
		mEventCallBack.onCallback(1, map);
	}
	
	@Override
	public void onRefresh() {
		refreshing = true;
		JkxQueryListRequest req = new JkxQueryListRequest();
		req.setRESIDENT_TYPE("1");
		PAGE_No = "1";
		req.setmPageNo(PAGE_No);
		req.setmPageSize("20");
		this.mEventCallBack.onCallback(2, req);
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		JkxQueryListRequest req = new JkxQueryListRequest();
		req.setRESIDENT_TYPE("1");
		// Before initListView has run there is no adapter, so page "0" is sent and PAGE_No keeps
		// its old value.
		if (adapter == null) {
			req.setmPageNo("0");
		} else {
			int count = adapter.getCount();
			int size = Integer.parseInt("20");
			// Integer division of shown rows by page size, plus one: 40 rows give "3", and 45 rows
			// also give "3".
			PAGE_No = String.valueOf(count / size + 1);
			req.setmPageNo(PAGE_No);
		}
		req.setmPageSize("20");
		this.mEventCallBack.onCallback(3, req);
	}
	
	public void setSearchKey(String key) {
		searchKey = key;
	}

	class FamilyMemberAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return members == null ? 0 : members.size();
		}

		@Override
		public Object getItem(int position) {
			return members == null ? null : members.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		@SuppressLint("InflateParams")
		public View getView(int position, View convertView, ViewGroup parent) {
			FamilyMemberViewHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_family_members_item, null);
				viewHolder = new FamilyMemberViewHolder();
				viewHolder.nameView = (TextView)convertView.findViewById(R.id.name);
				viewHolder.sfcodeView = (TextView)convertView.findViewById(R.id.sfcode);
				viewHolder.relationView = (TextView)convertView.findViewById(R.id.relationName);
				viewHolder.mobileView = (TextView)convertView.findViewById(R.id.mobile);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (FamilyMemberViewHolder)convertView.getTag();
			}
			// The holder is reused across rows, so every field is set again here to avoid showing
			// a previous member's data.
			JkxFamilyMemberResponse member = (JkxFamilyMemberResponse)getItem(position);
			viewHolder.nameView.setText(member.getMEMBER_NAME());
			// The ID code is passed through StringUtils.maskIdCard rather than shown as received.
			viewHolder.sfcodeView.setText(StringUtils.maskIdCard(member.getSFCODE()));
			viewHolder.relationView.setText(member.getSALUATION_NAME());
			viewHolder.mobileView.setText(member.getMOBILE());
			return convertView;
		}
		
		class FamilyMemberViewHolder {
			TextView nameView;
			TextView sfcodeView;
			TextView relationView;
			TextView mobileView;
		}
	}
}
