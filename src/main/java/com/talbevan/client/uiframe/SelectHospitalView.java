/*
 * Shows a pageable list of hospitals, filtered by area and by two drop-down tabs for level and
 * type. Every query goes to the event callback as code 8 with a JkxSelectHospitalRequest. One
 * requestObj is reused for all queries, so fields set by an earlier call stay in it, and
 * onLoadMore changes only its paging fields. initJkxData builds the title bar before the tabs
 * because initTabs fills the ExpandTabView found there. Results come back through setHospitals and
 * finishRefresh, which depend on the isRefresh flag and PAGE_No left by the latest request;
 * updateCollection patches one row's collection state in place.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxSelectHospitalRequest;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;
import com.talbevan.client.view.ExpandTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择医院界面
 */
@SuppressLint("NewApi")
public class SelectHospitalView extends JkxBaseView implements View.OnClickListener,
		AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
	/**
	 * These are created in initTabs and given their listeners in initTabListeners, so they are
	 * null before initJkxData runs.
	 */
	JkxHospitalLevelView levelView;
	JkxHospitalTypeView typeView;

	private DragListView listView;
	private HospitalAdapter adapter;// 适配器
	private TextView titleView;
	private List<JkxSelectHospitalResponse> hospitals;
	private LocationClient locationClient;// 定位
	/**
	 * A single instance is reused, so filters and page numbers persist between requests.
	 */
	private JkxSelectHospitalRequest requestObj = new JkxSelectHospitalRequest();
	/**
	 * 是否下拉刷新
	 */
	private boolean isRefresh = true;
	private ExpandTabView tabView;
	private ArrayList<View> tabViews;
	private ArrayList<String> tabTitles;
	/**
	 * setArea stores its first argument in areaId, and updateCollection fills hospitalId and
	 * collectionFlag.
	 */
	private String areaId, areaLevel, areaName, hospitalId, collectionFlag;
	private String hospitalType;
	private String hospitalLevel;

	/**
	 * False until setLoadImages is called. getView checks it on every bind.
	 */
	private boolean loadImages;// 是否加载图片

	public SelectHospitalView(Context context, EventCallback callback) {
		super(context, callback);

	}

	@SuppressLint("InflateParams")
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_select_hospital_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();// 初始化标题栏
		initListView();// 初始化listview
		initTabs();// 初始化标题栏下面两个tab，“医院级别”、“机构类型”
		initTabListeners();// 初始化tab监听器
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are offset by one: a click at position 1 returns the adapter's first hospital.
		JkxSelectHospitalResponse mSelectHospitalResponse = (JkxSelectHospitalResponse) adapter
				.getItem(position - 1);
		mEventCallBack.onCallback(1,
				mSelectHospitalResponse);
	}

	/* 设置区域信息 */
	public void setArea(String name, String level, String areaName) {
		// These are only stored. areaId and areaLevel are sent with the next first-page request;
		// areaName is not placed in any request here.
		this.areaId = name;
		this.areaLevel = level;
		this.areaName = areaName;
	}

	/* 标题文字 */
	public String getTitleText() {
		// Appending "" converts the CharSequence to a String.
		return titleView.getText() + "";
	}

	/* 加载医院列表 */
	public void setHospitals(List<JkxSelectHospitalResponse> hospitals) {
		if (this.hospitals == null) {
			this.hospitals = new ArrayList<JkxSelectHospitalResponse>();
		}

		// A null result clears the list whether it was a refresh or a load-more.
		if (null == hospitals) {
			this.hospitals.clear();
		} else if (isRefresh) {
			this.hospitals.clear();
			this.hospitals.addAll(hospitals);
		} else {
			// Rows of this page not yet shown. With PAGE_No 3 (set by onLoadMore with 40 shown)
			// and 20 returned: (3-1)*20+20-40 = 20, so all are appended. With 45 shown and 5
			// returned the result is 0.
			int loaded = (Integer.parseInt(PAGE_No) - 1)
					* Integer.parseInt("20") + hospitals.size()
					- adapter.getCount();
			if (loaded > 0) {
				int count = 0;
				// When loaded is smaller than the page only its last loaded entries are appended,
				// in page order.
				for (int i = Math.max(0, hospitals.size() - loaded); i < hospitals.size(); i++) {
					this.hospitals.add(hospitals.get(i));
					count++;
					if (count == loaded) {
						break;
					}
				}
			}
		}

		// Code 9 is raised only when the merged list is empty. A load-more that adds nothing to a
		// non-empty list stays silent.
		if (this.hospitals.size() == 0) {
			mEventCallBack.onCallback(9,
					"未找到符合条件的信息！");
		}
		adapter.notifyDataSetChanged();
	}

	public void setLoadImages(boolean isLoad) {
		this.loadImages = isLoad;
	}

	/**
	 * Ends the pull-down indicator after a refresh and the load-more footer otherwise, based on
	 * the latest request.
	 */
	public void finishRefresh() {
		if (isRefresh) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}

	public void initListView() {
		listView = (DragListView) mJkxView.findViewById(R.id.selectHospital_list);// 返回指定的子视图(注意转型)
		// The 20 here matches the page size and the arithmetic in onLoadMore and setHospitals.
		listView.setLimitPage("20");
		listView.setOnItemClickListener(this);// 关联点击监听
		listView.setOnRefreshListener(this);// 关联刷新监听

		adapter = new HospitalAdapter();
		listView.setAdapter(adapter);// 关联适配器
	}

	public void bindTitleHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	/**
	 * Stopping only happens when a client exists; calling this with none does nothing.
	 */
	public void stopLocation() {
		if (locationClient != null) {
			locationClient.stop();
		}
	}

	/*********************************** 请求医院列表 **********************************/
	public void requestHospitals() {
		isRefresh = true;
		// Restarting at page 1 with isRefresh true makes setHospitals replace the list.
		PAGE_No = "1";

		requestObj.setmAreaID(areaId);
		requestObj.setmAreaLevel(areaLevel);
		requestObj.setmHospitalLevel(hospitalLevel);
		requestObj.setmHospitalType2(hospitalType);
		// The name and province are blanked on every first-page request, whatever the object held
		// before.
		requestObj.setmHOS_NAME("");
		requestObj.setmHospitalPageNo(PAGE_No);
		requestObj.setmHospitalPageSize("20");
		requestObj.setmHospitalProvince("");
		mEventCallBack.onCallback(8, requestObj);
	}

	public void initTitleBar() {
		Button leftBtn = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		TextView rightView = (TextView) mJkxView
				.findViewById(R.id.jkx_title_right);
		titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		tabView = (ExpandTabView) mJkxView.findViewById(R.id.expandtab_view);

		leftBtn.setVisibility(View.VISIBLE);
		rightView.setVisibility(View.GONE);
		leftBtn.setOnClickListener(this);
		rightView.setOnClickListener(this);

		titleView.setText("选择医院");
	}

	/**
	 * 初始化ExpandTabView其中的两个tab。
	 */
	private void initTabs() {
		// 顺序：医院级别，机构类型
		tabViews = new ArrayList<View>();
		// Titles are inserted at indexes 0 and 1 to line up with the order in which the views are
		// added to tabViews.
		tabTitles = new ArrayList<String>();

		// 医院级别
		
		levelView = new JkxHospitalLevelView(mContext);
		// The order of adding defines the tab index that indexOfTab returns and that setTitle
		// uses.
		tabViews.add(levelView);
		tabTitles.add(0, "医院级别");

		// 机构类型
		typeView = new JkxHospitalTypeView(mContext);
		tabViews.add(typeView);
		tabTitles.add(1, "机构类型");

		tabView.setValue(tabTitles, tabViews);
	}

	private void initTabListeners() {
		levelView.setListener(new JkxHospitalLevelView.OnLevelSelectedListener() {

			@Override
			public void onSelected(String value, String code) {
				// The title is read from the tab view; the value and code arguments are not used.
				hospitalLevel = levelView.getTitle();
				updateTabTitle(levelView, hospitalLevel);
				if (hospitalLevel == "全部") {
					hospitalLevel ="";
				}
				// A new level reloads from page 1 with the current area and type.
				onRefresh();
			}
		});

		typeView.setListener(new JkxHospitalTypeView.OnTypeSelectedListener() {

			@Override
			public void onSelected(String value, String code) {
				hospitalType = typeView.getTitle();
				updateTabTitle(typeView, hospitalType);
				if (hospitalType == "全部") {
					hospitalType ="";
				}
				// A new type reloads from page 1 with the current area and level.
				onRefresh();
			}
		});
	}

	/**
	 * Updates only the first row whose id matches. Flags other than "0" or "1" leave that row
	 * unchanged, but the list is still redrawn.
	 */
	public void updateCollection(String hospitalId, String collectionFlag) {
		this.hospitalId = hospitalId;
		this.collectionFlag = collectionFlag;
		for (int i = 0; i < hospitals.size(); i++) {
			if (TextUtils.equals(hospitals.get(i).getmHospitalId(), this.hospitalId)) {
				if (this.collectionFlag.equals("0")
						|| this.collectionFlag.equals("1")) {
					hospitals.get(i).setmIs_Collection(this.collectionFlag);
				}
				break;
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		// 下拉刷新
		isRefresh = true;
		PAGE_No = "1";

		requestObj.setmAreaID(areaId);
		requestObj.setmAreaLevel(areaLevel);
		requestObj.setmHospitalLevel(hospitalLevel);
		requestObj.setmHospitalType2(hospitalType);
		requestObj.setmHOS_NAME("");
		requestObj.setmHospitalPageNo(PAGE_No);
		requestObj.setmHospitalPageSize("20");
		requestObj.setmHospitalProvince("");
		// This flag is set here but not by requestHospitals; both send code 8.
		requestObj.setmRefreshOrLoadMore(true);
		mEventCallBack.onCallback(8, requestObj);

	}
	
	public void requestLogin(JkxLoginAppRequest request){
		mEventCallBack.onCallback(10, request);
	}

	@Override
	public void onLoadMore() {
		// 上拉加载更多
		isRefresh = false;

		// With no adapter the page is "0". Otherwise it is the page after the whole pages shown:
		// 40 rows gives "3", and 45 rows gives "3" too.
		if (adapter == null) {
			requestObj.setmHospitalPageNo("0");
		} else {
			PAGE_No = adapter.getCount() / Integer.parseInt("20") + 1
					+ "";
			requestObj.setmHospitalPageNo(PAGE_No);
		}

		requestObj.setmHospitalPageSize("20");
		requestObj.setmHospitalProvince("");
		requestObj.setmRefreshOrLoadMore(true);
		// The area, level and type from the last first-page request remain in requestObj, so the
		// next page uses the same filters.
		mEventCallBack.onCallback(8, requestObj);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(5, null);
			break;
		case R.id.jkx_title_right:
			// Closes any open tab popup before raising code 7.
			tabView.onPressBack();
			mEventCallBack.onCallback(7, null);
			break;
		}
	}

	private void updateTabTitle(View view, String value) {
		// Closes the open popup first, then rewrites the tab title only when it differs from the
		// new value.
		tabView.onPressBack();
		int position = indexOfTab(view);
		if (position >= 0 && !tabView.getTitle(position).equals(value)) {
			tabView.setTitle(value, position);
		}
	}

	private int indexOfTab(View view) {
		// Matches by identity, so only the exact view instances added in initTabs are found; any
		// other view gives -1 and is skipped.
		for (int i = 0; i < tabViews.size(); i++) {
			if (tabViews.get(i) == view)
				return i;
		}
		return -1;
	}

	class HospitalAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reads the outer hospitals list directly, so callers must call notifyDataSetChanged
			// after each change.
			return hospitals == null ? 0 : hospitals.size();
		}

		@Override
		public Object getItem(int position) {
			return hospitals == null ? null : hospitals.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HospitalViewHolder holder;
			// A new row is inflated only when there is no recycled view. Its child views are
			// cached in the tag so rebinding skips findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_select_hospital_item, null);

				holder = new HospitalViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.hospital_icon);
				holder.name = (TextView) convertView.findViewById(R.id.hospital_name);
				holder.level = (TextView) convertView.findViewById(R.id.hospital_level);
				holder.distance = (TextView) convertView.findViewById(R.id.hospital_distance);
				holder.feature = (TextView) convertView.findViewById(R.id.hospital_feature);
				
				convertView.setTag(holder);
			} else {
				holder = (HospitalViewHolder) convertView.getTag();
			}
			JkxSelectHospitalResponse mSelectHospitalResponse = (JkxSelectHospitalResponse) getItem(position);
			// With image loading on, Glide shows the second default icon while loading and on
			// failure. With it off, every row shows the static default icon.
			if (loadImages) {
		com.bumptech.glide.Glide.with(mContext)
		.load(mSelectHospitalResponse.getmHospitalPic())
		.placeholder(R.drawable.ic_hospital_default02)
		.error(R.drawable.ic_hospital_default02)
		.into(holder.icon);
			} else {
				holder.icon.setImageResource(R.drawable.ic_hospital_default);
			}
			holder.name.setText(mSelectHospitalResponse.getmHospitalName());
			holder.level.setText(mSelectHospitalResponse.getmHospitalLevel());
			holder.distance.setText(mSelectHospitalResponse.getmHospitalDistance());
			// The prefix is always added, so it appears even when the feature text is empty.
			holder.feature.setText("特色：" + mSelectHospitalResponse.getmHospitalFeature());

			return convertView;
		}

		class HospitalViewHolder {
			ImageView icon;// 图标
			TextView name;// 医院名称
			TextView level;// 级别
			TextView distance;// 距离
			TextView feature;// 特色
		}
	}

}
