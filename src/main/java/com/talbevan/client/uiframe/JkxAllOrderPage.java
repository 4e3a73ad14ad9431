/*
 * Shows the user's appointment orders in a pull-to-refresh, load-more list that three tabs filter.
 * A tab sets orderType ("" for all, "1" or "2"), and requestOrders puts it with PAGE_No and a page
 * size of 20 into a request for mEventCallBack under the caller's request code. Results come back
 * through updateList and completeRefresh. The isRefresh flag, set by onRefresh and onLoadMore,
 * decides whether updateList replaces or appends rows and which completion DragListView receives.
 * initJkxData must run before selectTab, because the tab buttons and title view are looked up
 * there.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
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
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rsp.obj.JkxAllOrderResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class JkxAllOrderPage extends JkxBaseView implements
android.view.View.OnClickListener,
AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener{

	private DragListView listView;
	private AllOrderAdapter adapter;
	private TextView titleView;
	private Button allButton,waitButton,overButton;
	
	/**
	 * 记录当前列表适配器里的List Position
	 */
	public int selectedPosition;

	/**
	 * True means the next updateList replaces the rows and completeRefresh ends a pull-down
	 * refresh. False, which only onLoadMore sets, means append and end a load-more.
	 * completeRefresh puts it back to true.
	 */
	private boolean isRefresh;
	/**
	 * Sent as ORDER_TYPE: "" for the all tab, "1" and "2" for the other two. It stays null until
	 * selectTab or a tab click sets it, and removeSelectedOrder branches on it.
	 */
	private String orderType;
	/**
	 * 预约数据集
	 */
	private ArrayList<JkxAllOrderResponse> orders;
	
	public JkxAllOrderPage(Context context, EventCallback callBack) {
		super(context, callBack);
	}

	@SuppressLint("InflateParams")
	@Override
	protected void createJkxLayout() {
		mJkxView=LayoutInflater.from(mContext).inflate(R.layout.jkx_all_order_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitle();
		initList();
		// Paging starts at "0", and onLoadMore counts up from here.
		PAGE_No="0";
	}
	
	/**
	 * 设置标签样式
	 * @param tabIndex 全部：1， 待就诊：2， 完成预约：3
	 */
	public void selectTab(int tabIndex){
		// Clears all three tabs first so that only the chosen one ends up highlighted.
		resetTabs();
		switch (tabIndex) {
		case 1:
			orderType="";
			titleView.setText("我的预约");
			allButton.setTextColor(Color.parseColor("#00c4ad"));
			allButton.setBackgroundResource(R.drawable.tab_select);
			break;
		case 2:
			orderType="1";
			titleView.setText("待就诊预约");
			waitButton.setTextColor(Color.parseColor("#00c4ad"));
			waitButton.setBackgroundResource(R.drawable.tab_select);
			break;
		// Any index other than 1 or 2, such as 3 or 0, selects the completed tab. Unlike a tab
		// click, this resets no page number and sends no request.
		default:
			orderType="2";
			titleView.setText("已完成预约");
			overButton.setTextColor(Color.parseColor("#00c4ad"));
			overButton.setBackgroundResource(R.drawable.tab_select);
			break;
		}
	}
	
	private void resetTabs() {
		// Touches all three buttons, so initList must already have run.
		allButton.setTextColor(mContext.getResources().getColor(
				R.color.bg_black));
		allButton.setBackgroundResource(R.drawable.tab_unselect);
		waitButton.setTextColor(mContext.getResources().getColor(
				R.color.bg_black));
		waitButton.setBackgroundResource(R.drawable.tab_unselect);
		overButton.setTextColor(mContext.getResources().getColor(
				R.color.bg_black));
		overButton.setBackgroundResource(R.drawable.tab_unselect);
	}
	
	public void bindTitleHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}
	
	public void requestOrders(int requestType) { 
		// Request code 4, which the tab clicks use, empties the shown list first so the old tab's
		// rows disappear while the new filter loads. A null or empty list is left alone.
		if (requestType == 4 && orders != null && orders.size() > 0) {
			orders.clear();
			adapter.notifyDataSetChanged();
		}
		
		JkxQueryListRequest queryListRequest = new JkxQueryListRequest();
		// The page size "20" matches the limit that initList gives DragListView.
		queryListRequest.setmPageNo(PAGE_No);
		queryListRequest.setmPageSize("20");
		queryListRequest.setORDER_TYPE(orderType);
		
		// requestType is passed through as the callback code: 2 from onRefresh, 3 from onLoadMore,
		// 4 from tab clicks.
		mEventCallBack.onCallback(requestType, queryListRequest);
	}
	
	/**
	 * 取消预约后更新列表
	 */
	public void removeSelectedOrder() {
		// selectedPosition comes from the last onItemClick. On the all tab the row stays and its
		// status becomes "0", which getView shows as a cancelled order. On tab "1" the row is
		// removed. For any other value the data is unchanged, but the list is still redrawn.
		if ("".equals(orderType)) {
			orders.get(selectedPosition).setmOrderStatus("0");
		} else if ("1".equals(orderType)) {
			orders.remove(selectedPosition);
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Click positions run one ahead of the adapter's indices, so a tap at position 1 reads
		// order 0.
		position -= 1;
		JkxAllOrderResponse order = (JkxAllOrderResponse) adapter.getItem(position);
		if (order == null) {
			return;
		}
		selectedPosition = position;
		// Hands the tapped order to the callback under code 1.
		mEventCallBack.onCallback(1, order);
	}
	
	/**
	 * 刷新完成
	 */
	public void completeRefresh() {
		if (isRefresh) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
		// Reset so that a later result replaces the list unless onLoadMore runs again first.
		isRefresh = true;
	}
	
	
	/**
	 * 更新UI
	 * @param list
	 */
	public void updateList(List<JkxAllOrderResponse> list) {
		// With both null there is nothing to show or clear. If only list is null, a refresh still
		// empties the shown rows, while a load-more leaves them as they are.
		if (list == null && orders ==null) {
			return;
		}
		
		if (orders == null) {
			orders = new ArrayList<JkxAllOrderResponse>();
		}
		
		// A refresh replaces the rows. A load-more appends, so 20 rows plus a next page of 20 give
		// 40.
		if (isRefresh) {
			orders.clear();
			if (list!=null) {
				orders.addAll(list);
			}
		} else {
			if (list!=null) {
				orders.addAll(list);
			}
		}
		
		adapter.notifyDataSetChanged();
	}
	
	public void initList() {
		listView = (DragListView) mJkxView.findViewById(R.id.allOrder_list);
		// The same 20 that requestOrders sends as the page size.
		listView.setLimitPage("20");
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		adapter = new AllOrderAdapter();
		listView.setAdapter(adapter);
		
		allButton = (Button)mJkxView.findViewById(R.id.order_all);
		allButton.setOnClickListener(this);
		waitButton = (Button)mJkxView.findViewById(R.id.order_wait);
		waitButton.setOnClickListener(this);
		overButton = (Button)mJkxView.findViewById(R.id.order_over);
		overButton.setOnClickListener(this);
		
		// The first result after setup replaces rather than appends.
		isRefresh = true;
	}
	
	public void initTitle() {
		titleView=(TextView)mJkxView.findViewById(R.id.jkx_title_center);
		Button leftButton=(Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.bt_back);
		leftButton.setOnClickListener(this);
	}
	
	/**
	 * 发送登录请求
	 * @param loginRequest
	 */
	public void sendLoginRequest(JkxLoginAppRequest loginRequest){
		// The login request goes to the callback under code 6.
		mEventCallBack.onCallback(6, loginRequest);
	}
	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.jkx_title_left_btn:
			// Sets the static JkxContentActivity.AllExit flag before handing code 5, with no
			// payload, to the callback.
			JkxContentActivity.AllExit=true;
			mEventCallBack.onCallback(5,null);
			break;
		// Each tab click repeats selectTab's styling, restarts paging at "0" and requests with
		// code 4, which clears the old rows before the new ones arrive.
		case R.id.order_wait:
			orderType="1";
			titleView.setText("待就诊预约");
			resetTabs();
			waitButton.setTextColor(Color.parseColor("#00c4ad"));
			waitButton.setBackgroundResource(R.drawable.tab_select);
			PAGE_No="0";
			requestOrders(4);
			break;
		case R.id.order_over:
			orderType="2";
			titleView.setText("已完成预约");
			resetTabs();
			overButton.setTextColor(Color.parseColor("#00c4ad"));
			overButton.setBackgroundResource(R.drawable.tab_select);
			PAGE_No="0";
			requestOrders(4);
			break;
		case R.id.order_all:
			orderType="";
			titleView.setText("我的预约");
			resetTabs();
			allButton.setTextColor(Color.parseColor("#00c4ad"));
			allButton.setBackgroundResource(R.drawable.tab_select);
			PAGE_No="0";
			requestOrders(4);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onRefresh() {
		// Starts again from page "0" and uses code 2, so the result replaces the rows.
		isRefresh = true;
		PAGE_No = "0";
		requestOrders(2);
	}

	@Override
	public void onLoadMore() {
		isRefresh = false;
		// PAGE_No is kept as a string, so it is parsed, incremented and stored back: "0" becomes
		// "1", then "2".
		PAGE_No = String.valueOf(Integer.parseInt(PAGE_No) + 1);
		requestOrders(3);
	}
	
	/**
	 * Reads the page's orders field directly, so a call to notifyDataSetChanged after each change
	 * to that field is enough to redraw.
	 */
	class AllOrderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return (orders == null) ? 0 : orders.size();
		}

		@Override
		public Object getItem(int i) {
			return (orders == null) ? null : orders.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			AllOrderViewHolder viewHolder;
			// A new row inflates the item layout once and caches its views in the tag. A recycled
			// row reuses them and keeps an earlier order's values until they are set again below.
			if (view == null) {
				viewHolder = new AllOrderViewHolder();
				view = LayoutInflater.from(mContext).inflate(R.layout.jkx_all_order_item, null);
				viewHolder.shopNameView = (TextView) view.findViewById(R.id.tv_SHOP_NAME);
				viewHolder.pcateNameView = (TextView) view.findViewById(R.id.tv_PCATE_NAME);
				viewHolder.productNameView = (TextView) view.findViewById(R.id.tv_PRODUCT_NAME);
				viewHolder.patientNameView = (TextView) view.findViewById(R.id.patient_name);
				viewHolder.orderDateView = (TextView) view.findViewById(R.id.order_date);
				viewHolder.orderStateView = (TextView) view.findViewById(R.id.order_state);
				viewHolder.orderNameLabelView = (TextView) view.findViewById(R.id.order_name_label);
				viewHolder.piNumView = (TextView) view.findViewById(R.id.order_piNum);
				viewHolder.piNumLayout = (LinearLayout) view.findViewById(R.id.layout_piNum);
				
				view.setTag(viewHolder);
			} else { 
				viewHolder = (AllOrderViewHolder) view.getTag(); 
			}
			// 赋值
			JkxAllOrderResponse order = (JkxAllOrderResponse) getItem(position);
			if (order == null) {
				return null;
			}
			
			viewHolder.shopNameView.setText(order.getmHospitalName());
			viewHolder.pcateNameView.setText(order.getmPcateName());
			viewHolder.productNameView.setText(order.getmProductName());
			viewHolder.patientNameView.setText(order.getmReceiveName());

			// 取号序列
			String piNum = order.getmPiNum();
			
			// An empty or "0" queue number hides its row. Any other value, null included, takes
			// the visible branch.
			if ("".equals(piNum) || "0".equals(piNum)) {
				viewHolder.piNumLayout.setVisibility(View.GONE);
			} else {
				viewHolder.piNumView.setText(piNum);
				viewHolder.piNumLayout.setVisibility(View.VISIBLE);
			}

			// 订单状态
			String orderStatus = order.getmOrderStatus();
			String orderState = order.getmOrderFlow();

			// Status "0" and status "2" each have their own text. Status "1" is split by the flow
			// values "3", "4", "5" and "7". Anything else, such as status "1" with flow "6", falls
			// to the last branch and gets the same text as flow "4". Only flow "3" is drawn red at
			// size 13; every other case uses colour 0xFF3AA6D6 at size 11.
			if (orderStatus.equals("0")) {
				viewHolder.orderStateView.setText("订单已取消");
				viewHolder.orderStateView.setTextColor(0xFF3AA6D6);
				viewHolder.orderStateView.setTextSize(11);
			} else if (orderStatus.equals("1") && orderState.equals("3")) {
				viewHolder.orderStateView.setText("待就诊");
				viewHolder.orderStateView.setTextColor(Color.RED);
				viewHolder.orderStateView.setTextSize(13);
			} else if (orderStatus.equals("1") && orderState.equals("4")) {
				viewHolder.orderStateView.setText("待评价");
				viewHolder.orderStateView.setTextColor(0xFF3AA6D6);
				viewHolder.orderStateView.setTextSize(11);
			} else if (orderStatus.equals("1") && orderState.equals("5")) {
				viewHolder.orderStateView.setText("已评价");
				viewHolder.orderStateView.setTextColor(0xFF3AA6D6);
				viewHolder.orderStateView.setTextSize(11);
			} else if (orderStatus.equals("2")) {
				viewHolder.orderStateView.setText("停诊");
				viewHolder.orderStateView.setTextColor(0xFF3AA6D6);
				viewHolder.orderStateView.setTextSize(11);
			} else if(orderStatus.equals("1") && orderState.equals("7")) {
				viewHolder.orderStateView.setText("未就诊");
				viewHolder.orderStateView.setTextColor(0xFF3AA6D6);
				viewHolder.orderStateView.setTextSize(11);
			} else {
				viewHolder.orderStateView.setText("待评价");
				viewHolder.orderStateView.setTextColor(0xFF3AA6D6);
				viewHolder.orderStateView.setTextSize(11);
			}
			

			// 产品类型
			String orderProductType = order.getmProductType();
			String orderProductDate = "";
			// Product type "0" gets the visit labels; every other value gets the exam labels.
			if (orderProductType.equals("0")) {
				viewHolder.orderNameLabelView.setText("就诊人：");
				orderProductDate = "取号日期： ";
			} else {
				viewHolder.orderNameLabelView.setText("体检人：");
				orderProductDate = "体检日期： ";
			}

			String mInStime = order.getmInStime();
			String mInEtime = order.getmInEtime();
 
			// The times are rewritten only when both are longer than 10 characters; shorter values
			// are shown unchanged. For type "0", a 19-character start keeps its first 16
			// characters, followed by "-" and characters 11 to 15 of the end. Other types keep the
			// first 11 characters of the start.
			if (mInStime.length() > 10 && mInEtime.length() > 10) {
				mInStime = orderProductType.equals("0") ? mInStime.substring(0, Math.min(16, mInStime.length())) + "-" + mInEtime.substring(11, Math.min(16, mInEtime.length())) : mInStime.substring(0, 11);
			}
			
			viewHolder.orderDateView.setText(orderProductDate + mInStime);
			
			// Writes the shown text back into the order, so an order that onItemClick passes on
			// carries the same time text as its row.
			order.setmProductTime(mInStime);
			
			return view;
		}

		class AllOrderViewHolder {
			TextView shopNameView, pcateNameView, productNameView,
					patientNameView, orderDateView, orderStateView,
					orderNameLabelView, piNumView;
			LinearLayout piNumLayout;
		}
	}
}
