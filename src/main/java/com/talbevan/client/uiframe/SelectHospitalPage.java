/*
 * Shows a searchable, pull-to-refresh list of hospitals for one region and passes every user
 * action to the host through mEventCallBack with an integer code and an optional payload. Pulling,
 * typing or searching, and handleTemplate all send a page-0 request on one shared request object.
 * onLoadMore instead asks for the page after the rows already shown. The host answers through
 * setHospitals and then finishLoading. The refreshing flag set by the latest request decides
 * whether the reply replaces or extends the rows and which list completion is signalled.
 * initTitleBar and initViews find the views the other methods use, so they must run first.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxSelectHospitalRequests;
import com.talbevan.client.rsp.obj.JkxConsultationDynamicResponse;
import com.talbevan.client.rsp.obj.JkxHomeTemplateBean;
import com.talbevan.client.rsp.obj.JkxHomeTemplateResponse;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponses;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.ClearEditText;
import com.talbevan.client.view.DragListView;
import com.talbevan.client.view.XulineView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择医院 界面
 */
public class SelectHospitalPage extends JkxBaseView implements View.OnClickListener,
		AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

	/** 是否加载中 */
	private boolean loading;
	/** 是否为下拉刷新 */
	private boolean refreshing = true;
	/** 医院列表 */
	private DragListView hospitalList;
	/** 空view */
	private TextView emptyView;
	/** 城市 */
	private TextView cityView;
	/** 搜索框 */
	private ClearEditText searchInput;
	/** 医院列表 */
	private ArrayList<JkxSelectHospitalResponses.Hospital> hospitals;
	/** 医院列表适配器 */
	private HospitalAdapter adapter;
	/** 条目视图 */
	private ArrayList<View> itemViews;
	/** 全部医院名称 */
	private ArrayList<String> hospitalNames;
	/** 医院等级视图 */
	JkxHospitalLevelView hospitalLevelView;
	JkxHospitalTypeView hospitalTypeView;
	private String cityName;
	/**
	 * Default region code, also restored by setRegion when it is given an empty string.
	 */
	private String regionCode = "340000";
	private String levelCode = "1";
	/**
	 * A single request object is changed by every refresh and load-more, so a field not set by a
	 * call keeps the value from the previous call.
	 */
	private JkxSelectHospitalRequests request = new JkxSelectHospitalRequests();

	public SelectHospitalPage(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		// Inflated with no parent; the base class takes the root from mJkxView.
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_select_hospital_views, null);
	}

	@Override
	protected void initJkxData() {
		// cityView is created here and the list and search box in initViews; both must exist
		// before setRegion, setSearchText or any request.
		initTitleBar();
		initViews();

	}

	public void release() {
	}

	/**
	 * Only stores the codes and updates the title; it sends no request. An empty code falls back
	 * to its default, but a null code is kept as null.
	 */
	public void setRegion(String regionCode, String levelCode, String city) {
		this.regionCode = regionCode;
		this.levelCode = levelCode;
		if ("".equals(this.regionCode)) {
			this.regionCode = "340000";
		}
		if ("".equals(this.levelCode)) {
			this.levelCode = "1";
		}
		this.cityName = city;
		// A null city leaves the title showing its previous text.
		if (cityName != null) {
			cityView.setText(cityName);
		}
	}

	/**
	 * 获取当前地区
	 */
	public String getCityName() {
		// Concatenating with "" turns the view's CharSequence into a String.
		return "" + cityView.getText();
	}

	/**
	 * 设置医院列表数据
	 *
	 */
	public void setHospitals(List<JkxSelectHospitalResponses.Hospital> list) {
		if (hospitals == null) {
			hospitals = new ArrayList<JkxSelectHospitalResponses.Hospital>();
		}
		// A refresh replaces all rows. An empty or null refresh reply also attaches the empty
		// view, so the list shows it.
		if (refreshing){
			if (list != null && !list.isEmpty()) {
				hospitals.clear();
				hospitals.addAll(list);
			} else {
				emptyView = (TextView) mJkxView
						.findViewById(R.id.search_empty);
				hospitalList.setEmptyView(emptyView);
				hospitals.clear();
			}
		} else if (list != null) {   //加载接口获取的数据   只取个数是多的那一部分
			// Counts the reply's rows that go beyond what is already shown. Example: PAGE_No "3",
			// 20 rows returned, 45 already shown gives 40 + 20 - 45 = 15, so only the last 15 rows
			// are added; with 40 shown, all 20 are added.
			int newCount = (Integer.parseInt(this.PAGE_No) - 1) * Integer.parseInt("20") + list.size() - adapter.getCount();
			if( newCount > 0 ) {
				int addedCount = 0 ;
				int size = list.size();
				// Takes the last newCount rows of the reply, in the reply's order.
				for (int i = Math.max(0, size - newCount) ; i < size ; ++i){
					hospitals.add(list.get(i));
					addedCount++;
					if( addedCount == newCount ) {
						break;
					}
				}
			}
		}
		// The adapter gets this same list object, so clearing hospitals later also empties the
		// adapter once it is notified. A null load-more reply changes nothing but still notifies.
		adapter.setData(hospitals);
	}

	/**
	 * 设置加载状态
	 */
	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/**
	 * 关闭刷新状态
	 */
	public void finishLoading() {
		// Reads the flag set by the most recent request, so it must follow that request's reply
		// and not an older one.
		if (refreshing){
			hospitalList.onRefreshComplete(true);
		} else {
			hospitalList.onLoadMoreComplete(true);
		}
	}

	/**
	 *  初始化页面
	 */
	public void initViews() {
		hospitalList = (DragListView) mJkxView
				.findViewById(R.id.selectHospital_list);
		// Matches the page size of 20 used in every request and in the row arithmetic of
		// setHospitals and onLoadMore.
		this.hospitalList.setLimitPage("20");
		hospitalList.setOnItemClickListener(this);
		hospitalList.setOnRefreshListener(this);
		adapter = new HospitalAdapter(mContext);
		hospitalList.setAdapter(adapter);
		searchInput = (ClearEditText) mJkxView.findViewById(R.id.search);
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				searchInput.setClearIconVisible(s.length() > 0);
				// Each change to the text, including one from setSearchText, sends a new page-0
				// request with the current text as the name filter.
				onRefresh();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard search key also refreshes; returning true consumes the action,
				// while other actions fall through to the default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					onRefresh();
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * 绑定标题的点击监听器
	 */
	public void bindTitleHandler(Handler handler){
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	public void setSearchText(String searchText){
		searchInput.setText(searchText);
	}


	/**
	 * 根据预约挂号模板数据，执行操作
	 */
	public void handleTemplate(JkxHomeTemplateResponse response) {
		// When IS_DEPLOY is "1", booking is allowed only if an entry with menu code "1" allows it.
		// Template codes "1" and "5" allow booking and stop the scan, and "2" forbids it and
		// stops. Code "3" allows booking if one of its functions has code "1". That break ends
		// only the inner loop, so later entries can still change the result. For example, a code
		// "3" entry that allows booking, followed by a code "2" entry, ends with no booking.
		if("1".equals(response.getIS_DEPLOY())) {
			boolean needGuaHao = false;
			List<JkxHomeTemplateBean> list = response.getTEMPLATE();
			for (int i = 0; i < list.size(); i++) {
				if ("1".equals(list.get(i).getMENU_CODE())) {
					if ("1".equals(list.get(i).getTEMPLATE_CODE())) {
						needGuaHao = true;
						break;
					}
					else if ("2".equals(list.get(i).getTEMPLATE_CODE())) {
						needGuaHao = false;
						break;
					} else if ("3".equals(list.get(i).getTEMPLATE_CODE())) {
						// 判断该模板中是否包含有挂号功能
						List<JkxConsultationDynamicResponse> item_list = list.get(i)
								.getFUNCTION();
						for (JkxConsultationDynamicResponse item : item_list) {
							if ("1".equals(item.getFUNCTION_CODE())) {
								needGuaHao = true;
								break;
							}
						}
					} else if ("5".equals(list.get(i).getTEMPLATE_CODE())) {
						needGuaHao = true;
						break;
					}
				}
			}
			if (!needGuaHao) {
				// With no booking no request is sent; rows are cleared and the toast shown only if
				// a list was already loaded.
				if(hospitals != null) {
					hospitals.clear();
					adapter.notifyDataSetChanged();
					ToastUtil.show("当前地区不支持预约挂号");
				}
			} else {
				onRefresh();
			}
		}else{
			onRefresh();
		}
	}

	/**
	 * 发起医院列表请求
	 */
	public void requestHospitals() {
		// Like onRefresh, this sets the refreshing flag, so setHospitals replaces the list with
		// the page-0 reply.
		this.refreshing = true;
		this.PAGE_No = "0";
		request.setPAGE_NO(this.PAGE_No);
		request.setPAGE_SIZE("20");
		request.setHOS_NAME(searchInput.getText().toString());
		request.setID(regionCode);
		request.setLEVEL(levelCode);
		request.setHOS_TYPE("1");
		// Code 2 is the code every hospital-list request is sent with.
		this.mEventCallBack.onCallback(2, request);
	}


	public void initTitleBar() {
		//返回按钮
		Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		cityView = (TextView) mJkxView.findViewById(R.id.jkx_title_right);
		cityView.setOnClickListener(this);
		TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);

		backBtn.setVisibility(View.VISIBLE);
		cityView.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		cityView.setOnClickListener(this);
		title.setText(mContext.getResources().getString(R.string.rh_appointment_text));
		// The title starts with the province string resource until setRegion supplies a city.
		cityView.setText(mContext.getResources().getString(R.string.anhui_province));
		Drawable drawable = mContext.getResources().getDrawable(
				R.drawable.ic_citydown);
		// setCompoundDrawables uses the drawable's own bounds, so they must be set before it is
		// called or the arrow is not drawn.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
				.getMinimumHeight());
		cityView.setCompoundDrawablePadding(10);
		cityView.setCompoundDrawables(null, null, drawable, null);
	}


	@Override
	public void onRefresh() {
		this.refreshing = true;
		// Page "0" together with refreshing makes setHospitals replace the rows.
		this.PAGE_No = "0";
		request.setPAGE_NO(this.PAGE_No);
		request.setPAGE_SIZE("20");
		request.setLEVEL(levelCode);
		request.setHOS_TYPE("1");
		request.setID(regionCode);
		request.setHOS_NAME(searchInput.getText().toString());
		this.mEventCallBack.onCallback(2, request);
	}

	public void sendLogin(JkxLoginAppRequest jkxLoginAppRequest) {
		this.mEventCallBack.onCallback(7, jkxLoginAppRequest);
	}

	@Override
	public void onLoadMore() {
		this.refreshing = false;
		// The adapter is null only before initViews; page "1" is then sent without updating
		// PAGE_No.
		if (adapter == null){
			request.setPAGE_NO("1");
		} else {
			// The page number is the one after the whole pages shown.
			// Example: 45 rows gives page "3". PAGE_SIZE and HOS_TYPE are not set here and keep
			// the values from the last refresh on the shared request.
			this.PAGE_No = String.valueOf(adapter.getCount() / Integer.parseInt("20") + 1);
			request.setPAGE_NO(this.PAGE_No);
		}
		request.setLEVEL(levelCode);
		request.setID(regionCode);
		request.setHOS_NAME(searchInput.getText().toString());
		mEventCallBack.onCallback(2, request);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The title map view and the city label both send code 5 with no payload.
			case R.id.jkx_title_center_map:
			case R.id.jkx_title_right:
				mEventCallBack.onCallback(5, null);
				break;
			case R.id.jkx_title_left_btn:// 返回
				mEventCallBack.onCallback(3, null);
				break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// 列表含头部视图，位置需减一
		JkxSelectHospitalResponses.Hospital data = hospitals
				.get(position - 1);
		// Sends the Hospital object from the page's own list, the same list the adapter reads.
		mEventCallBack.onCallback(1, data);
	}


	// 选择医院Adapter
	class HospitalAdapter extends BaseAdapter {
		private Context context;
		/**
		 * Holds the page's list object itself, so the page and the adapter see the same rows.
		 */
		private ArrayList<JkxSelectHospitalResponses.Hospital> hospitals;

		public HospitalAdapter(Context context) {
			this.context = context;
		}

		public void setData(
				ArrayList<JkxSelectHospitalResponses.Hospital> hospitals) {
			this.hospitals = hospitals;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// With no data set yet, the list shows no rows.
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HospitalViewHolder holder;
			// A recycled row reuses the child views found when it was first inflated, through the
			// holder kept in its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_select_hospital_items, null);
				holder = new HospitalViewHolder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.hospital_icon);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_hospital_name);
				holder.levelView = (TextView) convertView
						.findViewById(R.id.tv_level);
				holder.countView = (TextView) convertView
						.findViewById(R.id.tv_count);
				holder.ratingBar = (RatingBar) convertView
						.findViewById(R.id.rb_start);
				holder.divider = (XulineView) convertView
						.findViewById(R.id.xu_line);
				convertView.setTag(holder);
			} else {
				holder = (HospitalViewHolder) convertView.getTag();
			}

			// The divider is hidden only on the first row.
			if (position == 0) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}

			JkxSelectHospitalResponses.Hospital data = (JkxSelectHospitalResponses.Hospital) getItem(position);


			// The default hospital image shows while the picture loads and if it fails.
			// dontAnimate turns off the transition, so a recycled row shows the image at once.
			com.bumptech.glide.Glide.with(mContext).load(data.getPIC())
					.placeholder(R.drawable.ic_hospital_default02)
					.error(R.drawable.ic_hospital_default02)
					.dontAnimate()
					.into(holder.icon);
			holder.nameView.setText(data.getNAME());

			// 获取评价等级
			Float score = 0.f;
			try {
				// A score that is missing or does not parse as a number is shown as zero stars.
				score = data.getSCORE() == null ? 0.f : Float.valueOf(data.getSCORE());
			} catch (NumberFormatException e) {
				score = 0.f;
			}
			holder.ratingBar.setRating(score.floatValue());
			// 获取医院等级
			if ("".equals(data.getLEVEL())) {
				holder.levelView.setVisibility(View.GONE);
			} else {
				holder.levelView.setVisibility(View.VISIBLE);
				holder.levelView.setText(data.getLEVEL());
			}
			// The count line is the appointment resource string, then TOTAL, then the times
			// resource string.
			holder.countView.setText(mContext.getResources().getString(R.string.appointment) + data.getTOTAL()
					+ mContext.getResources().getString(R.string.times));
			return convertView;
		}

		/**
		 * Caches the row's child views so getView does not search the row again on each rebind.
		 */
		class HospitalViewHolder {
			XulineView divider;
			ImageView icon;
			TextView nameView;
			TextView levelView;
			TextView countView;
			RatingBar ratingBar;
		}
	}


}
