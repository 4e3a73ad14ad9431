/*
 * Shows two tabs of appointment orders, each a pull-to-refresh RecyclerView, and pages both
 * through numbered events on mEventCallBack. Tab 0 pages with PAGE_No and isDetailRefresh through
 * requestRecordList. Tab 1 pages with zjkPageNo, recordType and isZjkRefresh through
 * requestZjkOrders. showOrderDetails, showZjkOrders and finishRefreshing all act on the tab at
 * currentTab, so they rely on views that initJkxData builds. For signing, onItemChildClick stores
 * recordId and isResign, and setSignatureImage later builds the request from those fields and
 * residentId.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.d.a.a.a.BaseQuickAdapter;
import com.rvhelper.library.adapter.base.BaseViewHolder;
import com.talbevan.client.R;
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxPerformanceRecordSignatureRequest;
import com.talbevan.client.rqt.obj.JkxRequsetBase;
import com.talbevan.client.rqt.obj.JkxZJKOrderListRequest;
import com.talbevan.client.rsp.obj.JkxGetOrderDetailResponse;
import com.talbevan.client.rsp.obj.JkxPerformanceRecordListResponse;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.rsp.obj.JkxZJKOrderListResponse.PAGEBean;
import com.talbevan.client.rsp.obj.ResidentBean;
import com.talbevan.client.tool.ImageUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.CustomViewPager;
import com.talbevan.client.view.MyLinearLayoutManager;
import com.talbevan.client.view.MySmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * A two-tab list of the user's appointments, loaded 20 rows per request. Requests leave through
 * mEventCallBack.onCallback, and results come back through showOrderDetails and showZjkOrders for
 * the tab in view.
 */
public class OrderListPage extends JkxBaseView implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener {

	public OrderListPage(Context context, EventCallback pec) {
		super(context, pec);
	}

	/**
	 * Page roots in tab order: index 0 holds the OrderDetailAdapter list and index 1 the
	 * ZjkOrderAdapter list. The list stays null until initTabs runs, which is why finishRefreshing
	 * checks it.
	 */
	private List<View> pageViews;
	/**
	 * One end-of-list footer per tab, indexed by currentTab, so the exact view that was added can
	 * later be removed when a full page arrives.
	 */
	private View[] footerViews = new View[2];
	private CustomViewPager viewPager;

	/**
	 * Keeps currentTab and recordType in step with the visible page, and runs a deferred reload
	 * when one was flagged.
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int position) {
		}
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}
		@Override
		public void onPageSelected(int position) {
			// Set before anything else because the result handlers and finishRefreshing pick their
			// page view by currentTab.
			currentTab = position;
			switch (position) {
				case 0:
					recordType = "1";
					// The flag is set only by onSignFriendsLoaded and is cleared after one
					// request, so each flag triggers a single reload from page 1.
					if(needReloadRecords){
						PAGE_No = "1";
						isDetailRefresh = true;
						requestRecordList();
						needReloadRecords = false;
					}
					break;
				case 1:
					// Reads the radio header so recordType matches the selection shown:
					// rb_outpatient gives "1", rb_hospitalization "2", and anything else "0".
					ZjkOrderAdapter adapter = (ZjkOrderAdapter)((RecyclerView)pageViews.get(currentTab).findViewById(R.id.recyclerview)).getAdapter();
					if(adapter!=null){
						RadioGroup group = (RadioGroup) adapter.getHeaderLayout().findViewById(R.id.rg_group);
						if (group.getCheckedRadioButtonId() == R.id.rb_outpatient) {
							recordType = "1";
						}else if (group.getCheckedRadioButtonId() == R.id.rb_hospitalization) {
							recordType = "2";
						}else {
							recordType = "0";
						}
					}
					// needReloadZjk starts true, so the first visit to tab 1 loads page 1 of its
					// list.
					if(needReloadZjk){
						isZjkRefresh = true;
						zjkPageNo = "1";
						requestZjkOrders();
						needReloadZjk = false;
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Serves the views built in initTabs instead of creating new ones. instantiateItem adds the
	 * stored view, destroyItem removes it, and the page key is the view itself, so
	 * isViewFromObject compares by identity.
	 */
	class TabPagerAdapter extends PagerAdapter {
		List<View> pageViews;
		List<String> titles;

		public TabPagerAdapter(List<View> pageViews, List<String> titles) {
			this.pageViews = pageViews;
			this.titles = titles;
		}

		public int getCount() {
			return this.pageViews.size();
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pageViews.get(position));
		}

		public Object instantiateItem(ViewGroup container, int position) {
			View mainView = pageViews.get(position);
			((ViewPager) container).addView(mainView, 0);
			return mainView;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}
	}

	/**
	 * The page listener is attached before initTabs sets the adapter, so later selections update
	 * currentTab.
	 */
	private void initViewPager() {
		viewPager = (CustomViewPager) mJkxView.findViewById(R.id.jkx_viewpage);
		viewPager.addOnPageChangeListener(new PageChangeListener());
		initTabs();
	}

	private void initTabs() {
		pageViews = new ArrayList<View>();
		pageViews.clear();
		TabLayout tabLayout = (TabLayout) mJkxView.findViewById(R.id.tabs);
		List<String> titles = new ArrayList<String>();
		titles.add("预约挂号");
		titles.add("预约体检");
		for (int i = 0; i < titles.size(); i++) {
			tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
		}
		for (int i = 0; i < titles.size(); i++) {
			// Both pages inflate the same layout with refresh and recyclerview ids. The loop index
			// becomes the tab position because pageViews is filled in loop order.
			View pageView = LayoutInflater.from(mContext).inflate(R.layout.jkx_zjk_order_list_item, null);
			MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout)pageView.findViewById(R.id.refresh);
			RecyclerView recyclerview = (RecyclerView)pageView.findViewById(R.id.recyclerview);
			// Page 1 gets the filter header and ZjkOrderAdapter, and page 0 gets
			// OrderDetailAdapter with no header.
			if (i == 1) {
				ZjkOrderAdapter adapter = new ZjkOrderAdapter(R.layout.jkx_zjk_order_record_list_item_item,null);
				adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) this);
				View headview = LayoutInflater.from(mContext).inflate(R.layout.jkx_zjk_order_record_item_headerview,null);
				RadioGroup group = (RadioGroup) headview.findViewById(R.id.rg_group);
				RadioButton radio1 = (RadioButton)headview.findViewById(R.id.rb_outpatient);
				// Checked before the listener is attached, so this first check sends no request,
				// and it matches the default recordType "1".
				radio1.setChecked(true);
				group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						// Maps the checked button to a type: hospitalization gives "2", all gives
						// "0", and outpatient falls through to "1".
						if (checkedId == R.id.rb_hospitalization) {
							recordType = "2";
						}else if (checkedId == R.id.rb_all) {
							recordType = "0";
						}else {
							recordType = "1";
						}
						// A new filter restarts at page 1 in refresh mode, so the returned rows
						// replace the list instead of being appended.
						zjkPageNo = "1";
						isZjkRefresh = true;
						requestZjkOrders();
					}
				});
				adapter.addHeaderView(headview);
				// Keeps the radio header on screen while the empty view is shown, so the filter
				// can still be changed on an empty list.
				adapter.setHeaderAndEmpty(true);
				recyclerview.setAdapter(adapter);
				adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) this);
				recyclerview.setLayoutManager(new MyLinearLayoutManager(mContext, MyLinearLayoutManager.VERTICAL, false));
				refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

					@Override
					public void onRefresh(@NonNull RefreshLayout refreshlayout) {
						isZjkRefresh = true;
						zjkPageNo = "1";
						requestZjkOrders();
					}

					@Override
					public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
						// Append mode: showZjkOrders adds the rows and finishRefreshing ends a
						// load-more. For example, page "3" becomes "4".
						isZjkRefresh = false;
						zjkPageNo = String.valueOf(Integer.parseInt(zjkPageNo) + 1);
						requestZjkOrders();
					}
				});
				pageViews.add(pageView);
			}else {
				OrderDetailAdapter adapter = new OrderDetailAdapter(R.layout.jkx_zjk_order_record_list_item,null);
				adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) this);
				recyclerview.setAdapter(adapter);
				adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) this);
				recyclerview.setLayoutManager(new MyLinearLayoutManager(mContext, MyLinearLayoutManager.VERTICAL, false));
				refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

					@Override
					public void onRefresh(@NonNull RefreshLayout refreshlayout) {
						isDetailRefresh = true;
						PAGE_No = "1";
						requestRecordList();
					}

					@Override
					public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
						// Same paging as tab 1, but with PAGE_No and isDetailRefresh. For example,
						// page "1" becomes "2".
						isDetailRefresh = false;
						PAGE_No = String.valueOf(Integer.parseInt(PAGE_No)+1);
						requestRecordList();
					}
				});
				pageViews.add(pageView);
			}
		}
		viewPager.setAdapter(new TabPagerAdapter(pageViews, titles));
		tabLayout.setupWithViewPager(viewPager);

		// Child 0 of the TabLayout is the strip that holds the tab views. Dividers go between
		// tabs, inset 40 pixels at each end.
		LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
		linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//设置分割线的样式
		linearLayout.setDividerDrawable(ContextCompat.getDrawable(mContext, R.drawable.layout_divider_vertical));
		linearLayout.setDividerPadding(40);
	}



	@Override
	protected void createJkxLayout() {
		// Must run before initJkxData, which finds every view inside mJkxView.
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_zjk_order_list_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initViewPager();
		// Makes the first requestRecordList ask for page 1.
		PAGE_No = "1";
	}

	public void initTitleBar() {
		Button mBackBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		mBackBtn.setVisibility(View.VISIBLE);
		mBackBtn.setOnClickListener(this);
		TextView tv = (TextView)mJkxView.findViewById(R.id.jkx_title_center);
		tv.setText(R.string.my_appointment);
		TextView rightTitle = (TextView) mJkxView.findViewById(R.id.jkx_title_right1);
		rightTitle.setVisibility(View.VISIBLE);
		rightTitle.setText(mContext.getResources().getString(R.string.switchs));
		rightTitle.setVisibility(View.GONE);
		rightTitle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.jkx_title_left_btn:
				// Event 1 carries no payload.
				mEventCallBack.onCallback(1, null);
				break;
			case R.id.jkx_title_right1:
				Bundle bundle = new Bundle();
				// sfCode stays "" until onSignFriendsLoaded reads it from a non-null response.
				bundle.putString("SFCODE", sfCode);
				mEventCallBack.onCallback(7,bundle);
				break;
		}
	}

	private ResidentBean resident;
	private JkxRequsetBase requestBase = new JkxRequsetBase();
	private boolean isResign;
	/**
	 * True means the next result replaces the list and finishRefreshing ends a refresh. False
	 * means rows are appended and a load-more is ended.
	 */
	private boolean isDetailRefresh = true, isZjkRefresh = true;


	private int currentTab = 0;
	private String zjkPageNo = "1";
	private String recordType = "1";
	private String recordId, residentId, signatureImage;
	/**
	 * Tab 0 gets its first load from onSignFriendsLoaded, while tab 1 loads on its first selection
	 * because needReloadZjk starts true.
	 */
	private boolean needReloadRecords = false, needReloadZjk = true;

	public void requestRecordList(){
		// Reuses one request object. The page size of 20 must match the threshold in
		// showOrderDetails that decides whether more pages exist.
		requestBase.setPAGE_NO(PAGE_No);
		requestBase.setPAGE_SIZE("20");
		mEventCallBack.onCallback(2, requestBase);
	}
	public void requestZjkOrders(){
		// Builds a fresh request each call with the filter type current at that moment.
		JkxZJKOrderListRequest jkxZJKOrderListRequest = new JkxZJKOrderListRequest();
		jkxZJKOrderListRequest.setPAGE_NO(zjkPageNo);
		jkxZJKOrderListRequest.setPAGE_SIZE("20");
		jkxZJKOrderListRequest.setType(recordType);
		mEventCallBack.onCallback(9, jkxZJKOrderListRequest);
	}
	/**
	 * Sends again with the current page number and refresh flag unchanged, so after a load-more it
	 * asks for that same page again.
	 */
	public void reloadCurrentTab(){
		if(currentTab==0){
			requestRecordList();
		}else{
			requestZjkOrders();
		}
	}
	public void setTitleHandler(Handler handler){
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	/**
	 * A null list returns before any view is touched, so the list keeps its rows.
	 */
	public void showOrderDetails(ArrayList<JkxGetOrderDetailResponse> detailList){
		if(detailList==null)
			return;
		// Uses the page at currentTab and casts its adapter to OrderDetailAdapter, which holds
		// only for tab 0.
		View pageView = pageViews.get(currentTab);
		RecyclerView recyclerview = (RecyclerView)pageView.findViewById(R.id.recyclerview);
		OrderDetailAdapter adapter = (OrderDetailAdapter)recyclerview.getAdapter();
		MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout)pageView.findViewById(R.id.refresh);

		if ((detailList == null)&&isDetailRefresh) {                   //--刷新时，结果为空
			View customView = View.inflate(mContext, R.layout.empty_view, null);
			adapter.setEmptyView(customView);    //you can use any custom view, do not inflate into recyclerView
			refreshLayout.setEnableLoadMore(false);
			adapter.setNewData(detailList);
			return;
		}
		View customFooderView = View.inflate(mContext, R.layout.custom_fooder_view,null);
		// Fewer than 20 rows means the last page. For example, 7 rows turns load-more off and adds
		// the footer once, while exactly 20 rows turns it on and removes a footer that is present.
		if(detailList.size()<Integer.valueOf("20")){
			refreshLayout.setEnableLoadMore(false);
			if(adapter.getFooterLayoutCount()==0){
				footerViews[currentTab] = customFooderView;
				adapter.addFooterView(footerViews[currentTab]);
			}
		}else {
			// A footer count of 1 means the footer stored in footerViews for this tab is attached.
			if(adapter.getFooterLayoutCount()==1){
				adapter.removeFooterView(footerViews[currentTab]);
			}
			refreshLayout.setEnableLoadMore(true);
		}



		// A refresh replaces the rows and shows the empty view when the page is empty. A load-more
		// appends to what is already shown.
		if(isDetailRefresh){
			if(detailList.isEmpty()){
				View customView = View.inflate(mContext, R.layout.empty_view, null);
				adapter.setEmptyView(customView);    //you can use any custom view, do not inflate into recyclerView
			}
			adapter.setNewData(detailList);
		}else{
			adapter.addData((Collection) detailList);
		}
	}

	/**
	 * Like showOrderDetails, but for tab 1's rows. A null list in refresh mode clears the list and
	 * shows the empty view, while a null list during load-more changes nothing.
	 */
	public void showZjkOrders(List<PAGEBean> orderList){
		View pageView = pageViews.get(currentTab);
		RecyclerView recyclerview = (RecyclerView)pageView.findViewById(R.id.recyclerview);
		ZjkOrderAdapter adapter = (ZjkOrderAdapter)recyclerview.getAdapter();
		MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout)pageView.findViewById(R.id.refresh);

		if ((orderList == null)&&isZjkRefresh) {
			View customView = View.inflate(mContext, R.layout.empty_view, null);
			adapter.setEmptyView(customView);    //you can use any custom view, do not inflate into recyclerView
			refreshLayout.setEnableLoadMore(false);
			adapter.setNewData(orderList);
			return;
		}
		if (orderList == null)
			return;

		View customFooderView = View.inflate(mContext, R.layout.custom_fooder_view,null);
		// Uses the same 20-row threshold as requestZjkOrders' page size to decide whether
		// load-more stays enabled.
		if(orderList.size()<Integer.valueOf("20")){
			refreshLayout.setEnableLoadMore(false);

			if(adapter.getFooterLayoutCount()==0){
				footerViews[currentTab] = customFooderView;
				adapter.addFooterView(footerViews[currentTab]);
			}
		}else {
			if(adapter.getFooterLayoutCount()==1){
				adapter.removeFooterView(footerViews[currentTab]);
			}
			refreshLayout.setEnableLoadMore(true);
		}
		if(isZjkRefresh){
			if(orderList.isEmpty()){
				View customView = View.inflate(mContext, R.layout.empty_view, null);
				adapter.setEmptyView(customView);
			}
			adapter.setNewData(orderList);
		}else{
			adapter.addData((Collection) orderList);
		}
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		final JkxPerformanceRecordListResponse record =(JkxPerformanceRecordListResponse) adapter.getItem(position);
		// recordId is kept for setSignatureImage, which runs after the signature step started
		// below.
		if (record != null)
			recordId = record.getRecordId();
		switch (view.getId()) {
			// Event 3 carries residentId from onSignFriendsLoaded and the current recordType along
			// with the record's fields.
			case R.id.look:   //查看详情
				Bundle bundle = new Bundle();
				bundle.putString("memberId", residentId);
				bundle.putString("id", record.getRecordId());
				bundle.putString("type", recordType);
				bundle.putString("orgName", record.getOrgName());
				bundle.putString("resident24h", record.getIs24H());
				mEventCallBack.onCallback(3, bundle);
				break;
			case R.id.signature:   //签名
				// No resident sign date means a first signature. If a date exists and getIs24H is
				// "1", a toast is shown and nothing is sent. Otherwise the signature counts as a
				// re-sign.
				if (TextUtils.isEmpty(record.getResSignDate()))
					isResign = false;
				else {
					if ("1".equals(record.getIs24H())) {
						ToastUtil.show("居民签名超过24小时限制，不允许重复签名");
						return;
					}
					isResign = true;
				}
				// Event 4 carries no payload. The request itself is built later in
				// setSignatureImage from the stored state.
				mEventCallBack.onCallback(4,
						null);
				break;
		}
	}
	/**
	 * Sends event 6 with the request when isResign is true, otherwise event 5. Both use recordId
	 * and isResign from the last onItemChildClick, with signature type "1".
	 */
	public void setSignatureImage(String signature){
		signatureImage = signature;
		JkxPerformanceRecordSignatureRequest resignature = new JkxPerformanceRecordSignatureRequest();
		resignature.setRecordId(recordId);
		resignature.setRecordType(recordType);
		resignature.setSignatureType("1");
		resignature.setResidentId(residentId);
		if (isResign)
			mEventCallBack.onCallback(6,resignature);
		else
			mEventCallBack.onCallback(5,resignature);
	}

	private String sfCode = "";
	/**
	 * Updates sfCode and residentId only for a non-null response, but requests the tab-0 list in
	 * either case. It then flags the opposite tab to reload when next selected.
	 */
	public void onSignFriendsLoaded(JkxSignFriendsResponse response, String value){
		if(response!=null){
			sfCode = response.getSFCODE();
			residentId = response.getID();		}
		requestRecordList();
		if(currentTab == 0){
			needReloadZjk = true;
		}else{
			needReloadRecords = true;
		}
	}
	/**
	 * Wraps the stored signatureImage as a single name-value pair.
	 */
	public RequestParams buildSignatureParams(){
		RequestParams mRequestParams = new RequestParams();
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("signatureImage", signatureImage));
		mRequestParams.setParams(list);

		return mRequestParams;
	}
	public void uploadSignature() {
		// Passes the stored signatureImage value to ImageUtil.deleteFile and leaves the field
		// unchanged.
		ImageUtil.deleteFile(signatureImage);
	}

	/**
	 * Returns quietly if called before initTabs has built pageViews. The refresh flag of the tab
	 * in view chooses between ending a refresh and ending a load-more.
	 */
	public void finishRefreshing(){
		if(pageViews==null)
			return;
		MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout)pageViews.get(currentTab).findViewById(R.id.refresh);
		if(currentTab==0 ? isDetailRefresh : isZjkRefresh)
			refreshLayout.finishRefresh();
		else
			refreshLayout.finishLoadMore();
	}
	/**
	 * Binds PAGEBean rows for tab 1. The status icon is chosen by odStatus first, then by
	 * orderFlow.
	 */
	public class ZjkOrderAdapter extends BaseQuickAdapter<PAGEBean, BaseViewHolder>{


		public ZjkOrderAdapter(int layoutResId, @Nullable List data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, PAGEBean order) {
			helper.setText(R.id.date, order.getCtime());
			helper.setText(R.id.hospital_name, order.getShopName());
			// An empty receive name shows the patient label with a placeholder instead of a blank.
			if (TextUtils.isEmpty(order.getReceiveName())) {
				helper.setText(R.id.Resident_name, mContext.getResources().getString(R.string.patient) + ":" +"暂无");
			}else {
				helper.setText(R.id.Resident_name, mContext.getResources().getString(R.string.patient) + ":" + order.getReceiveName());
			}
			helper.setText(R.id.price, mContext.getResources().getString(R.string.rmb) + order.getPrice());
			helper.setText(R.id.tj_date, order.getReceiveDate());
			// odStatus "0" wins whatever the flow. With odStatus "1", flow "3" splits on payStatus
			// ("0" or "2" gives the fee icon, anything else the pending icon), and flow "8" reuses
			// the pending icon. Flows "4" or "9", "7" and "5" each have their own icon. Any other
			// pair falls to the last icon, for example odStatus "1" with flow "6".
			if ("0".equals(order.getOdStatus())) {
				ImageView img_status = (ImageView)helper.getView(R.id.img_status);
				img_status.setImageResource(R.drawable.icon_yquxiao);  //已取消
			}else if ("1".equals(order.getOdStatus()) && "3".equals(order.getOrderFlow())){
				if ("0".equals(order.getPayStatus())||"2".equals(order.getPayStatus())) {
					ImageView img_status = (ImageView)helper.getView(R.id.img_status);
					img_status.setImageResource(R.drawable.dai_jiaofei); //待交费
				}else {
					ImageView img_status = (ImageView)helper.getView(R.id.img_status);
					img_status.setImageResource(R.drawable.dai_tijian); //待体检
				}
			}else if ("1".equals(order.getOdStatus()) && "8".equals(order.getOrderFlow())){
				ImageView img_status = (ImageView)helper.getView(R.id.img_status);
				img_status.setImageResource(R.drawable.dai_tijian); //待体检
			}else if ("1".equals(order.getOdStatus()) && ("4".equals(order.getOrderFlow())||"9".equals(order.getOrderFlow()))){
				ImageView img_status = (ImageView)helper.getView(R.id.img_status);
				img_status.setImageResource(R.drawable.yi_tijian); //已体检
			}else if ("1".equals(order.getOdStatus()) && "7".equals(order.getOrderFlow())){
				ImageView img_status = (ImageView)helper.getView(R.id.img_status);
				img_status.setImageResource(R.drawable.icon_shuangyue); //爽约
			}else if ("1".equals(order.getOdStatus()) && "5".equals(order.getOrderFlow())){
				ImageView img_status = (ImageView)helper.getView(R.id.img_status);
				img_status.setImageResource(R.drawable.icon_yipingjia); //已评价
			}else {
				ImageView img_status = (ImageView)helper.getView(R.id.img_status);
				img_status.setImageResource(R.drawable.icon_tingzhen); //已停诊
			}
		}
	}
	/**
	 * True only for flows "1", "5" and "7"; null or any other value gives false.
	 */
	private boolean isFinalStatus(String orderFlow) {
		if("1".equals(orderFlow)||"5".equals(orderFlow)||"7".equals(orderFlow))
			return true;
		else
			return false;
	}
	/**
	 * Binds tab 0's rows with the same odStatus-then-flow scheme as ZjkOrderAdapter, but with
	 * different icons for some flows.
	 */
	public class OrderDetailAdapter extends BaseQuickAdapter<JkxGetOrderDetailResponse, BaseViewHolder>{


		public OrderDetailAdapter(int layoutResId, @Nullable List data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, JkxGetOrderDetailResponse item) {
			helper.setText(R.id.date, item.getIN_STIME());
			helper.setText(R.id.depart_name, item.getDEPT_NAME());
			helper.setText(R.id.hospital_name, item.getHOS_NAME());
			helper.setText(R.id.Resident_name, mContext.getResources().getString(R.string.patient) + ":" + item.getRECEIVE_NAME());
			helper.setText(R.id.doctor_name, item.getPRODUCT_NAME());
			helper.setText(R.id.doctor_title, item.getDOCTOR_TITLE());
			helper.setText(R.id.price, mContext.getResources().getString(R.string.rmb) + item.getPRODUCT_PRICE());
			if ("0".equals(item.getORDER_STATUS())) {
				ImageView img_status = (ImageView)helper.getView(R.id.img_status);
				img_status.setImageResource(R.drawable.icon_yquxiao);  //已取消
			}else if ("1".equals(item.getORDER_STATUS()) && "3".equals(item.getORDER_FLOW())){
				// For flow "3", a HOS_ISPAY of "0" shows the waiting icon without looking at
				// PAY_STATUS. Otherwise PAY_STATUS "0" or "2" shows the fee icon.
				if ("0".equals(item.getHOS_ISPAY())) {
					ImageView img_status = (ImageView)helper.getView(R.id.img_status);
					img_status.setImageResource(R.drawable.icon_daijiuzhen); //待就诊
				}else {
					if ("0".equals(item.getPAY_STATUS())||"2".equals(item.getPAY_STATUS())) {
						ImageView img_status = (ImageView)helper.getView(R.id.img_status);
						img_status.setImageResource(R.drawable.dai_jiaofei); //待交费
					}else {
						ImageView img_status = (ImageView)helper.getView(R.id.img_status);
						img_status.setImageResource(R.drawable.icon_daijiuzhen); //待就诊
					}
				}
			}else if ("1".equals(item.getORDER_STATUS()) && "8".equals(item.getORDER_FLOW())){
				ImageView img_status = (ImageView)helper.getView(R.id.img_status);
				img_status.setImageResource(R.drawable.icon_daijiuzhen); //待就诊
			}else if ("1".equals(item.getORDER_STATUS()) && ("4".equals(item.getORDER_FLOW())||"9".equals(item.getORDER_FLOW()))){
				ImageView img_status = (ImageView)helper.getView(R.id.img_status);
				img_status.setImageResource(R.drawable.icon_daipingj); //待评价
			}else if ("1".equals(item.getORDER_STATUS()) && "7".equals(item.getORDER_FLOW())){
				ImageView img_status = (ImageView)helper.getView(R.id.img_status);
				img_status.setImageResource(R.drawable.icon_shuangyue); //爽约
			}else if ("1".equals(item.getORDER_STATUS()) && "5".equals(item.getORDER_FLOW())){
				ImageView img_status = (ImageView)helper.getView(R.id.img_status);
				img_status.setImageResource(R.drawable.icon_yipingjia); //已评价
			}else {
				ImageView img_status = (ImageView)helper.getView(R.id.img_status);
				img_status.setImageResource(R.drawable.icon_tingzhen); //已停诊
			}
		}
	}

	/**
	 * Opens the row at position on the tab in view. Tab 0 sends event 10 with ORDER_ID, and tab 1
	 * sends event 11 with shopId and id.
	 */
	@Override
	public void onItemClick(BaseQuickAdapter helper, View view, int position) {
		View pageView = pageViews.get(currentTab);
		if(currentTab==0){
			// The row is read from the current tab's adapter by position rather than from the
			// adapter passed in.
			JkxGetOrderDetailResponse detailItem = ((OrderDetailAdapter)((RecyclerView)pageView.findViewById(R.id.recyclerview)).getAdapter()).getItem(position);
			Bundle data = new Bundle();
			data.putString("ORDER_ID", detailItem.getORDER_ID());
			mEventCallBack.onCallback(10, data);
		}else{
			PAGEBean detailItem = ((ZjkOrderAdapter)((RecyclerView)pageView.findViewById(R.id.recyclerview)).getAdapter()).getItem(position);
			Bundle data = new Bundle();
			data.putString("shopId", detailItem.getShopId());
			data.putString("id", detailItem.getId());
			mEventCallBack.onCallback(11, data);
		}
	}

}
