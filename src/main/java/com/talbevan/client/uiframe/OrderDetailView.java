/*
 * Shows one order's details and reports user actions to the host through the event callback as
 * numeric event codes. bindOrder fills the text fields and keeps the order and hospital ids for
 * cancellation and the coordinates for route queries. It also picks the status text and orderState
 * from the status and flow codes, and onClick later uses orderState to decide what the evaluate
 * button does. requestAppList asks the host for third-party apps, and showApps lays them out in a
 * single-row grid whose clicks report the chosen app's URL and id. setWindowManager must come
 * before showApps, since the grid size comes from display density.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxQueryDeleteRrderRequest;
import com.talbevan.client.rqt.obj.JkxThridPartAppsInfoRequest;
import com.talbevan.client.rsp.obj.JkxAllOrderResponse;
import com.talbevan.client.rsp.obj.JkxThirdPartyAppsInfoResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.CustomAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("InflateParams")
public class OrderDetailView extends JkxBaseView implements View.OnClickListener {

	private GridView appGrid;
	private String hospitalId;
	private String orderId;
	/**
	 * Supplied by the host through setWindowManager; configureGrid reads display density from it
	 * and throws if it was never set.
	 */
	private WindowManager windowManager ;
	private ArrayList<JkxThirdPartyAppsInfoResponse> appList ;
	/**
	 * Replaced on every bindOrder; null until the first bind, so a route click before that reports
	 * null.
	 */
	private HashMap<String,String> routeParams;
	private JkxThridPartAppsInfoRequest appsRequest = new JkxThridPartAppsInfoRequest() ;
	/**
	 * 1 means the order can be evaluated and 2 that it already was; -1 and any other value make
	 * the evaluate button report a not-finished message.
	 */
	private int orderState = -1;
	private String appUrl ;
	private String appId;
	public OrderDetailView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	public void setWindowManager(WindowManager windowManager) {
		this.windowManager = windowManager;
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_order_details_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
	}
	/**
	 * Appends to the existing list rather than replacing it, so two calls with three apps each
	 * leave six; only a null argument clears it. The grid listener, layout and a new adapter are
	 * set up again on every call.
	 */
	public void showApps(ArrayList<JkxThirdPartyAppsInfoResponse> appResponses){
		if(appList==null){
			appList = new ArrayList<JkxThirdPartyAppsInfoResponse>() ;
		}
		if(appResponses==null){
			appList.clear();
		}else{
			appList.addAll(appResponses);
		}
		appGrid = (GridView) mJkxView.findViewById(R.id.appgrid);
		appGrid.setOnItemClickListener(new AppItemClickListener());
		configureGrid();
		AppGridAdapter adpt = new AppGridAdapter();
		appGrid.setAdapter(adpt);
	}
	private void configureGrid() {
		int size = appList.size();
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);

		float density = dm.density;
		// Each app gets 77 dp of width. With 4 apps at density 2.0 the grid is 616 px wide, while
		// the columns take 4 × 146 px plus three 3 px gaps, 593 px.
		int gridWidth = (int) (size * 77 * density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				gridWidth, LinearLayout.LayoutParams.FILL_PARENT);
		appGrid.setLayoutParams(params);

		int columnWidth = (int) (73 * density);

		appGrid.setColumnWidth(columnWidth);
		appGrid.setHorizontalSpacing(3);
		appGrid.setStretchMode(GridView.NO_STRETCH);
		// One column per app keeps all items in a single horizontal row.
		appGrid.setNumColumns(size);
		appGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}
	public class AppGridAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return appList.size();
		}

		@Override
		public Object getItem(int position) {
			return appList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse the holder stored in the tag instead of looking the views up
			// again.
			if(convertView==null){
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.thrid_party_apps_list_item, null);
				holder.logo = (ImageView) convertView.findViewById(R.id.ItemImage);
				holder.name = (TextView) convertView.findViewById(R.id.appname);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			JkxThirdPartyAppsInfoResponse response = appList.get(position);
			Glide.with(mContext).load(response.getmTpaLogo()).into(holder.logo);
			holder.name.setText(response.getmTpaName());
			return convertView;
		}
		class ViewHolder{
			ImageView logo;
			TextView name;
		}
	}

	public void showCancelDialog() {
		String[] btnArr = new String[] { "确定", "取消" };
		CustomAlertDialog.show(mContext, 1, "确定要取消订单吗？", "提示", btnArr,
				new CustomAlertDialog.UzCustomAlertDialogCallBack() {

					// Uses the order and hospital ids saved by the last bindOrder and sends event
					// 2; cancelling the dialog sends nothing.
					@Override
					public void onClickConfirm(int btnId) {
						JkxQueryDeleteRrderRequest requestObj = new JkxQueryDeleteRrderRequest();
						requestObj.setORDER_ID(orderId);
						requestObj.setSHOP_ID(hospitalId);
						mEventCallBack.onCallback(2, requestObj);
					}

					@Override
					public void onClickCancel(int index) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_order:
			// Only reports event 6; no dialog is shown from this click.
			mEventCallBack.onCallback(6, null);
			break;
		case R.id.query_route:
			mEventCallBack.onCallback(1, routeParams);
			break;
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(4, null);
			break;
		case R.id.evaluate:
			String msg = "";
			switch (orderState) {
			// Only an evaluable order reports event 5, returning before the message event below.
			case 1:
				mEventCallBack.onCallback(5, null);
				return;
			case 2:
				msg = "订单已评价，不能再评价";
				break;
			default:
				msg = "订单未完成，不能再评价";
				break;
			}
			// Example: after a bind with status 1 and flow 5, orderState is 2, so event 3 carries
			// the already-evaluated message.
			mEventCallBack.onCallback(3, msg);
			break;
		default:
			break;
		}
	}

	public void setTitleHandler(Handler handler) {
		View centerView = mJkxView.findViewById(R.id.jkx_title_center);
		LoadingUtil.bind(centerView, handler);
	}

	/**
	 * A null response returns early and keeps everything from the previous bind.
	 */
	public void bindOrder(JkxAllOrderResponse orderResponse) {
		if (orderResponse == null)
			return;
		this.orderId = orderResponse.getmOrderId();
		this.hospitalId = orderResponse.getmHospitalId();
		TextView dataView = (TextView) mJkxView.findViewById(R.id.order_date);
		dataView.setText("取号日期：" + orderResponse.getmProductTime());
		TextView hospitalView = (TextView) mJkxView
				.findViewById(R.id.order_hospital_name);
		hospitalView.setText(orderResponse.getmHospitalName());
		TextView stateView = (TextView) mJkxView.findViewById(R.id.order_state);
		LinearLayout bottomLayout = (LinearLayout) mJkxView
				.findViewById(R.id.cancel_order_or_route);
		Button btCancelOrder = (Button) mJkxView.findViewById(R.id.cancel_order);
		Button btQueryRoute = (Button) mJkxView.findViewById(R.id.query_route);
		// Listeners are set again on each bind; onClick tells all three buttons apart by view id.
		btCancelOrder.setOnClickListener(this);
		btQueryRoute.setOnClickListener(this);
		Button btEvaluate = (Button) mJkxView.findViewById(R.id.evaluate);
		btEvaluate.setOnClickListener(this);
		TextView textRemark = (TextView) mJkxView.findViewById(R.id.text_info);
		// fromHtml turns the font and br tags into styled text with line breaks.
		textRemark.setText(Html
				.fromHtml("<font color='0x000000'>1.预约成功后，请您在就诊当天的指定时间段前，"
						+ "凭就诊人的身份证原件到医院指定地点取号，</font><font color='0xFF0000'>逾期作废</font>。<br/>"
						+ "<font color='0x000000'>2.如果您在就诊当天不能前往医院取号就诊，"
						+ "请在就诊日的前一天下午16:00前</font><font color='0xFF0000'>申请退号"
						+ "</font>。"));
		String state = orderResponse.getmOrderStatus();
		String stateID = orderResponse.getmOrderFlow();
		// status must be non-null, and flow must be non-null whenever status is 1, or equals
		// throws. Only three branches set orderState, so the others leave its previous value (-1
		// on a fresh view). Example: status 1 with flow 6, or status 3, falls to the last branch
		// and becomes evaluable.
		if (state.equals("0")) {
			stateView.setText("订单已取消");
		} else if (state.equals("1") && (stateID.equals("3"))) {
			stateView.setText("待就诊");
			// Only status 1 with flow 3 reveals the layout holding the cancel and route buttons.
			bottomLayout.setVisibility(View.VISIBLE);
		} else if (state.equals("1") && (stateID.equals("4"))) {
			stateView.setText("待评价");
			btEvaluate.setVisibility(View.VISIBLE);
			orderState = 1;
		} else if (state.equals("1") && (stateID.equals("5"))) {
			stateView.setText("已评价");
			orderState = 2;
		} else if (state.equals("2")) {
			stateView.setText("停诊");
		} else if (state.equals("1") && (stateID.equals("7"))) {
			stateView.setText("未就诊");
		} else {
			stateView.setText("待评价");
			btEvaluate.setVisibility(View.VISIBLE);
			orderState = 1;
		}
		TextView pcateView = (TextView) mJkxView.findViewById(R.id.pcate_name);
		pcateView.setText(orderResponse.getmPcateName());
		TextView productView = (TextView) mJkxView
				.findViewById(R.id.product_name);
		productView.setText(orderResponse.getmProductName());
		TextView priceView = (TextView) mJkxView.findViewById(R.id.product_price);
		priceView.setText(orderResponse.getmProductPrice());
		TextView nameView = (TextView) mJkxView.findViewById(R.id.receive_name);
		nameView.setText(orderResponse.getmReceiveName());
		TextView IDcardView = (TextView) mJkxView
				.findViewById(R.id.receive_sfcode);
		IDcardView.setText(orderResponse.getmReceiveSfcode());
		TextView phoneView = (TextView) mJkxView
				.findViewById(R.id.receive_mobile);
		phoneView.setText(orderResponse.getmReceiveMobile());
		// Coordinates are stored under Shop_Lng and Shop_Lat for the route event.
		routeParams = new HashMap<String, String>();
		routeParams.put("Shop_Lng", orderResponse.getmOrderLng());
		routeParams.put("Shop_Lat", orderResponse.getmOrderLat());
	}

	/**
	 * 头部栏的初始化
	 */
	public void initTitleBar() {
		// The back button also goes through onClick, which reports event 4.
		Button btnBack = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setBackgroundResource(R.drawable.bt_back);
		btnBack.setOnClickListener(this);
		TextView tvTitle = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		tvTitle.setText(R.string.order_details_title);
	}
	public void requestAppList() {
		// Reuses the one request object held in a field, setting its type to a before sending
		// event 7.
		appsRequest.setmAppType("a");
		mEventCallBack.onCallback(7, appsRequest);

	}
	class AppItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			Bundle params = new Bundle() ;
			// appUrl and appId are overwritten before the null check, so a click on an app without
			// a URL still replaces them but sends nothing.
			appUrl = appList.get(position).getmTpaUrl();
			appId = appList.get(position).getmTpaId();
			// The URL travels under the key name and the id under the key id.
			params.putString("name", appUrl) ;
			params.putString("id", appId);
			if(appUrl == null) return;
			mEventCallBack.onCallback(8, params) ;
		}

	}
}
