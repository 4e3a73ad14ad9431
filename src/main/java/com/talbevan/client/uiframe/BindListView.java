package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxQueryBindRequest;
import com.talbevan.client.rsp.obj.JkxQueryBindResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The people bound to this account (智能绑定), 20 a page. Events: 1 back, 2 scan to bind, 3 list
 * request (JkxQueryBindRequest), 4 open a binding, 5 add a binding.
 */
public class BindListView extends JkxBaseView implements View.OnClickListener,
		AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

	private DragListView listView;
	private TextView emptyView;
	/** Created in initJkxData, which the base constructor runs before field initializers. */
	private ArrayList<JkxQueryBindResponse> records;
	private BindAdapter adapter;
	private boolean refreshing = true;

	public BindListView(Context context, EventCallback callback) {
		super(context, callback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_wise_bind_list_view, null);
	}

	@Override
	protected void initJkxData() {
		mJkxView.findViewById(R.id.jkx_title_left_btn).setOnClickListener(this);
		((TextView) mJkxView.findViewById(R.id.jkx_title_center)).setText(mContext.getResources().getString(R.string.wise_bind));
		mJkxView.findViewById(R.id.jkx_title_right_btn).setOnClickListener(this);
		mJkxView.findViewById(R.id.add_bind).setOnClickListener(this);
		emptyView = (TextView) mJkxView.findViewById(R.id.empty);
		records = new ArrayList<JkxQueryBindResponse>();
		listView = (DragListView) mJkxView.findViewById(R.id.bind_list);
		listView.setLimitPage(PAGE_SIZE);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		adapter = new BindAdapter();
		listView.setAdapter(adapter);
	}

	/** The handler gets the first-load message (9000) once the page shows. */
	public void bindTitleHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	public void requestFirstPage() {
		refreshing = true;
		PAGE_No = "1";
		sendRequest();
	}

	private void sendRequest() {
		JkxQueryBindRequest request = new JkxQueryBindRequest();
		request.setNAME("");
		request.setTYPE("");
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE(PAGE_SIZE);
		mEventCallBack.onCallback(3, request);
	}

	/** One page of bindings; replaces the list after a refresh, appended after a load-more. */
	public void setRecords(List<JkxQueryBindResponse> page) {
		if (refreshing) {
			records.clear();
		}
		if (page != null) {
			records.addAll(page);
		}
		emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}

	public void finishLoading() {
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}

	@Override
	public void onRefresh() {
		requestFirstPage();
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		PAGE_No = String.valueOf(records.size() / Integer.parseInt(PAGE_SIZE) + 1);
		sendRequest();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.jkx_title_left_btn:
				mEventCallBack.onCallback(1, null);
				break;
			case R.id.jkx_title_right_btn:
				mEventCallBack.onCallback(2, null);
				break;
			case R.id.add_bind:
				mEventCallBack.onCallback(5, null);
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - listView.getHeaderViewsCount();
		if (index >= 0 && index < records.size()) {
			mEventCallBack.onCallback(4, records.get(index));
		}
	}

	/** Row: name, sex and age; device number and binding time below. */
	class BindAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = (LinearLayout) convertView;
			if (row == null) {
				float density = mContext.getResources().getDisplayMetrics().density;
				row = new LinearLayout(mContext);
				row.setOrientation(LinearLayout.VERTICAL);
				row.setGravity(Gravity.CENTER_VERTICAL);
				row.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
				row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (64 * density)));
				TextView name = new TextView(mContext);
				name.setTextSize(16);
				row.addView(name);
				TextView detail = new TextView(mContext);
				detail.setTextSize(13);
				row.addView(detail);
			}
			JkxQueryBindResponse record = records.get(position);
			String sex = "1".equals(record.getSEX()) ? "男" : ("2".equals(record.getSEX()) ? "女" : "");
			((TextView) row.getChildAt(0)).setText(record.getNAME() + "  " + sex + "  "
					+ (record.getAGE() == null ? "" : record.getAGE() + "岁"));
			((TextView) row.getChildAt(1)).setText("设备号：" + record.getDEVICE_ID() + "  "
					+ (record.getTIME() == null ? "" : record.getTIME()));
			return row;
		}
	}
}
