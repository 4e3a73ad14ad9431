/*
 * Shows one hospital, or a department known only by id, with its list of checkup combos, and
 * forwards every action to the event callback by numeric code. showHospital fills the header,
 * requests the combo list with code 2 and may show a reservation-notice popup. showCombos and
 * updateCollectState take the results back in. loadDepartment hides the hospital header and map
 * rows and requests the list by id, leaving hospital null. The map action first checks the
 * location permission and starts the Baidu location client; once a fix arrives, it sends the map
 * parameters with code 5.
 */
package com.talbevan.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxCillectRequest;
import com.talbevan.client.rqt.obj.JkxZJKTJTCListRequest;
import com.talbevan.client.rsp.obj.CommonResponse;
import com.talbevan.client.rsp.obj.JkxDepartMenResponse;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponses;
import com.talbevan.client.rsp.obj.JkxTJTCListResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.HospitalYYXZPopupWindow;
import com.talbevan.client.view.XulineView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HospitalDepartmentView extends JkxBaseView implements View.OnClickListener,AdapterView.OnItemClickListener,HospitalYYXZPopupWindow.TransmitData{
	private ListView leftListView;
    private TextView hospitalNameView,hospitalLevelView,satisfactionView,hospitalAddressView,detailView;
	private ImageView hospitalImageView,collectIconView;
	private ComboAdapter comboAdapter;
	private ArrayList<JkxTJTCListResponse.PAGEBean> comboList;
	private ArrayList<JkxDepartMenResponse> departmentList;
	/**
	 * Map request parameters: the location listener puts mCity, and openMap refreshes the shop
	 * coordinates, start address and destination name and address. The same map is reused for
	 * every code 5 callback.
	 */
	private HashMap<String, String> mapParams;
	private JkxSelectHospitalResponses.Hospital hospital;
	/**
	 * collectState "0" selects the icon_guanzhu image and makes the title icon send code 8; any
	 * other value sends code 9. departmentId stays empty unless loadDepartment sets it.
	 */
	private String collectState,currentAddress,departmentId = "" ;
	/**
	 * Set after the first location fix, so later map taps call openMap directly with the stored
	 * city and address.
	 */
	private boolean located;
	private LocationClient locationClient;
	private LinearLayout hospitalLayout,mapLayout;
	private View divLineView,hosLineView;
	private HospitalYYXZPopupWindow popupWindow;
	
	public HospitalDepartmentView(Context context, EventCallback eventCallBack) {
		super(context, eventCallBack);
	}

	@Override
	protected void createJkxLayout(){
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_zjk_tjtc_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitle();
		initViews();
		// mapParams is created only after initViews, and both the location listener and openMap
		// write into it.
		mapParams = new HashMap<String, String>();
	}
	
	public void bindHandler(Handler mHandler){
      	LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center),mHandler);
	}
	
	/**
	 * The "zjk_yy_tip" preferences hold one entry per hospital id. A stored "true", written by
	 * TransmitStringData, skips the popup. The popup is built on the first call only, and later
	 * calls reuse it with the response it was built with.
	 */
	public void showReserveTip(CommonResponse objs){
		SharedPreferences sharedPreferences = JkxApp.getInstance().getSharedPreferences("zjk_yy_tip", Context.MODE_PRIVATE);
		if (null != sharedPreferences) {
			boolean isShow = "true".equals(sharedPreferences.getString(hospital.getID(), "false"));
			if (isShow) {
				return;
			}
		}
		if (null == popupWindow) {
			popupWindow = new HospitalYYXZPopupWindow(mContext, objs);
		    popupWindow.setTransmitData(this);
		}
		popupWindow.showAtLocation(mJkxView, Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * The client is created, given its listener and configured once; later calls just start it
	 * again. A scan span of 1000 ms requests repeated fixes, which is why the listener stops the
	 * client after the first fix it receives.
	 */
	private void startLocation(){
		if(locationClient == null){
			locationClient = new LocationClient(mContext.getApplicationContext());
			locationClient.registerLocationListener(new BDAbstractLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation bdLocation) {
					String city = bdLocation.getCity();
					// When the fix has no city, the beijing_city string is used so mCity is always
					// set.
					if(city == null){
						city = mContext.getResources().getString(R.string.beijing_city);
					}
					// The address string becomes MapStart in openMap.
					currentAddress = bdLocation.getAddrStr();
					mapParams.put("mCity",city);
					locationClient.stop();
					located = true;
					openMap();
				}
			});
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			option.setScanSpan(1000);
			option.setAddrType("all");
			locationClient.setLocOption(option);
			locationClient.start();
		}else{
			locationClient.start();
		}
	}
	
	/**
	 * An empty LEVEL hides the level view, and an empty SCORE shows "0" after the satisfaction
	 * label. Glide shows the default hospital image while loading and on error.
	 */
	public void showHospital(JkxSelectHospitalResponses.Hospital objs){
		hospital = objs;
		hospitalNameView.setText(hospital.getNAME());
		if("".equals(hospital.getLEVEL())){
			hospitalLevelView.setVisibility(View.GONE);
		}else{
			hospitalLevelView.setVisibility(View.VISIBLE);
			hospitalLevelView.setText(hospital.getLEVEL());
		}
		
		satisfactionView.setText(mContext.getResources().getString(R.string.satisfaction_degree)+("".equals(hospital.getSCORE())?"0":hospital.getSCORE()));
		hospitalAddressView.setText(hospital.getADDRESS());
		
		com.bumptech.glide.Glide.with(mContext).load(hospital.getPIC())
		.placeholder(R.drawable.ic_hospital_default02)
		.error(R.drawable.ic_hospital_default02)
		.into(hospitalImageView);
		
		// The combo request is raised before the popup. The popup content is built from the
		// opening time (content) and the order description (content1).
		requestComboList();
		CommonResponse response = new CommonResponse();
		response.setContent(hospital.getOPENING_TIME());
		response.setContent1(hospital.getPHY_ORDER_DESC());
		showReserveTip(response);

	}
	
	/**
	 * Code 2 is shared with loadDepartment, which asks for the same list by the hospital id it was given.
	 */
	private void requestComboList(){
		JkxZJKTJTCListRequest rqt = new JkxZJKTJTCListRequest();
		// Without a hospital, no request is raised and a toast reports the missing hospital id.
		if (null != hospital) {
			rqt.setShopId(hospital.getID());
			mEventCallBack.onCallback(2, rqt);
		} else {
			ToastUtil.show(mContext, mContext.getResources().getString(R.string.requestParameter_missingFor_hospitalId), Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * This path shows no hospital object, so the header, divider, map row and line are hidden.
	 * departmentId then stands in for the hospital id in collect and in each row's reserve button.
	 */
	public void loadDepartment(String id) {
		hospitalLayout.setVisibility(View.GONE);
		divLineView.setVisibility(View.GONE);
		mapLayout.setVisibility(View.GONE);
		hosLineView.setVisibility(View.GONE);
		departmentId = id;
		JkxZJKTJTCListRequest rqt = new JkxZJKTJTCListRequest();
		rqt.setShopId(id);
		mEventCallBack.onCallback(2, rqt);
	}
	
	/**
	 * Raises code 7 with TYPE "1" and the hospital id, or departmentId when no hospital is set.
	 */
	public void collect(){
		JkxCillectRequest req = new JkxCillectRequest();
		req.setTYPE("1");
		if (hospital == null) {
			req.setCILLECT_ID(departmentId);
		} else {
			req.setCILLECT_ID(hospital.getID());
		}
		mEventCallBack.onCallback(7, req);
	}
	
	public void updateCollectState(String state){
		collectState = state;
		if("0".equals(collectState)){
			collectIconView.setImageResource(R.drawable.icon_guanzhu);
		}else{
			collectIconView.setImageResource(R.drawable.icon_yiguanzhu);
		}
	}
	
	/**
	 * Both lists are cleared on every call, and a null argument leaves the adapter empty. The
	 * adapter reads comboList directly, so notifying it is enough to redraw.
	 */
	public void showCombos(List<JkxTJTCListResponse.PAGEBean> objs){
		if(comboList == null){
			comboList = new ArrayList<>();
		}
		if(departmentList == null){
			departmentList = new ArrayList<>();
		}
		comboList.clear();
		departmentList.clear();

		if(objs != null){
			comboList.addAll(objs);
		}
		comboAdapter.notifyDataSetChanged();
	}
	
	public void initViews(){
        hospitalNameView = (TextView)mJkxView.findViewById(R.id.hospital_name);
        hospitalLevelView = (TextView)mJkxView.findViewById(R.id.hospital_level);
        satisfactionView = (TextView)mJkxView.findViewById(R.id.satisfied);
        detailView = (TextView)mJkxView.findViewById(R.id.detail);
        detailView.setOnClickListener(this);
        hospitalAddressView = (TextView)mJkxView.findViewById(R.id.hospital_address);
        hospitalImageView = (ImageView)mJkxView.findViewById(R.id.hospital_img);
        leftListView = (ListView)mJkxView.findViewById(R.id.left_listview);
        comboAdapter = new ComboAdapter();
        leftListView.setAdapter(comboAdapter);
        leftListView.setOnItemClickListener(this);
        ((TextView)mJkxView.findViewById(R.id.look_map)).setOnClickListener(this);
        ((ImageView)mJkxView.findViewById(R.id.phone_call)).setOnClickListener(this);
        hospitalLayout = (LinearLayout)mJkxView.findViewById(R.id.ly_hosp);
        hospitalLayout.setOnClickListener(this);
        divLineView = mJkxView.findViewById(R.id.ly_div_line);
        mapLayout = (LinearLayout)mJkxView.findViewById(R.id.ly_hos_map);
        hosLineView = mJkxView.findViewById(R.id.ly_hos_line);
		mJkxView.findViewById(R.id.hospital_detail).setOnClickListener(this);

	}
	
	public void initTitle(){
		Button backBtn = (Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setBackgroundResource(R.drawable.bt_back);
		backBtn.setOnClickListener(this);

		((TextView)mJkxView.findViewById(R.id.jkx_title_center)).setText(mContext.getResources().getString(R.string.department_list1));
		collectIconView = ((ImageView)mJkxView.findViewById(R.id.jkx_title_right_icon));
		collectIconView.setVisibility(View.GONE);
	    collectIconView.setOnClickListener(this);
	}
	
	class ComboAdapter extends BaseAdapter{
		/**
		 * -1 means no row is selected; setSelectedPosition stores the new index and redraws.
		 */
		private int selectedPosition = -1;// 选中的位置
		public void setSelectedPosition(int position) {
			selectedPosition = position;
		    notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return comboList == null ? 0 : comboList.size();
		}

		@Override
		public Object getItem(int position) {
			return comboList == null ? null : comboList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each new row view is inflated once, and its child views are cached in a
			// ComboViewHolder through the tag so recycled rows skip the lookups.
			ComboViewHolder holder = null;
			if (convertView == null) {
				holder = new ComboViewHolder();
				convertView = LayoutInflater.from(mContext)
						.inflate(R.layout.jkx_zjktjtc_item, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.tc_name);
				holder.descView = (TextView) convertView.findViewById(R.id.tc_desc);
				holder.orderNumView = (TextView) convertView.findViewById(R.id.order_num);
				holder.priceView = (TextView) convertView.findViewById(R.id.order_price);
				holder.lineView = (XulineView) convertView.findViewById(R.id.xu_line);
				holder.reserveView = (TextView) convertView.findViewById(R.id.yuyue);

				convertView.setTag(holder);
			} else {
				holder = (ComboViewHolder) convertView.getTag();
			}
			// The first row hides its separator line so lines appear only between rows; recycled
			// rows must reset it both ways.
			if(position == 0){
				holder.lineView.setVisibility(View.GONE);
			}else{
				holder.lineView.setVisibility(View.VISIBLE);
			}
			final JkxTJTCListResponse.PAGEBean bean = (JkxTJTCListResponse.PAGEBean) getItem(position);
			holder.nameView.setText(bean.getComboName());
			holder.descView.setText(bean.getComboDesc());
			// An empty price shows blank text, and otherwise gets a "¥" prefix. An empty order
			// count shows as 0 before the booking suffix.
			if(TextUtils.isEmpty(bean.getComboPrice())){
				holder.priceView.setText("");
			}else{
				holder.priceView.setText("¥"+bean.getComboPrice());
			}
			if(TextUtils.isEmpty(bean.getOrderNum())){
				holder.orderNumView.setText("0人预约");
			}else{
				holder.orderNumView.setText(bean.getOrderNum()+"人预约");
			}

			// The listener is set on every bind, so a recycled row always reserves its current
			// bean. Without a hospital, shopId falls back to departmentId and lat, lon and
			// hos_name are sent as null before code 10 is raised.
			holder.reserveView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("shopId",hospital == null ? departmentId : hospital.getID());
					bundle.putString("lat",hospital == null ? null : hospital.getLATITUDE());
					bundle.putString("lon",hospital == null ? null : hospital.getLONGITUDE());
					bundle.putString("comboCode",bean.getComboCode());
					bundle.putString("hos_name",hospital == null ? null : hospital.getNAME());
					mEventCallBack.onCallback(10,bundle);
				}
			});

			return convertView;
		}
		
		class ComboViewHolder{
			XulineView lineView;
			TextView nameView, descView, orderNumView, priceView, reserveView;
		}
	}
	
	/**
	 * hospital_detail and ly_hosp share one branch that raises code 3. This branch, the collect
	 * toggle and the phone branch all read fields of hospital. The yuyue case raises code 10 with
	 * no bundle, unlike the row buttons.
	 */
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
			case R.id.jkx_title_left_btn:
				mEventCallBack.onCallback(1, null);
				break;
			case R.id.hospital_detail:
			case R.id.ly_hosp:
				bundle = new Bundle();
				bundle.putString("ID", hospital.getID());
				bundle.putString("LONGITUDE", hospital.getLONGITUDE());
				bundle.putString("LATITUDE", hospital.getLATITUDE());
				mEventCallBack.onCallback(3,bundle);
				break;
			case R.id.jkx_title_right_icon:
				JkxCillectRequest req = new JkxCillectRequest();
				req.setTYPE("1");
				req.setCILLECT_ID(hospital.getID());
				// Collect toggle: "0" sends code 8, and any other state, including null before
				// updateCollectState runs, sends code 9.
				if("0".equals(collectState)){
					mEventCallBack.onCallback(8, req);
				}else{
					mEventCallBack.onCallback(9, req);
				}
				break;
			case R.id.look_map:
				if(located){
					openMap();
				}else{
					checkLocationPermission();
				}
				break;
			case R.id.phone_call:
				bundle = new Bundle();
				bundle.putString("phoneNum",hospital.getTEL());
				mEventCallBack.onCallback(6, bundle);
				break;
			case R.id.yuyue://预约
				mEventCallBack.onCallback(10, null);
				break;
			default:
				break;
		}
	}

	/**
	 * Nothing is sent unless both mapParams and hospital exist. The hospital fields and
	 * currentAddress are written on every call, while mCity stays as the location listener last
	 * put it.
	 */
	private void openMap(){
		if(null != mapParams && null != hospital){
			mapParams.put("Shop_Lng",hospital.getLONGITUDE());
			mapParams.put("Shop_Lat",hospital.getLATITUDE());
			mapParams.put("MapStart",currentAddress);
			mapParams.put("MapEndName",hospital.getNAME());
			mapParams.put("MapEndAdress",hospital.getADDRESS());
			mEventCallBack.onCallback(5, mapParams);
		}
	}
	/**
	 * 位置权限判断
	 */
	private void checkLocationPermission() {
		// An existing grant goes straight to locating; otherwise the location group is requested.
		// Both the request and the settings dialog cast mContext to Activity, so this view must be
		// built with an Activity context.
		if (com.hjq.permissions.XXPermissions.isGranted(JkxApp.getInstance(), com.hjq.permissions.Permission.Group.LOCATION)) {
			startLocation();
		} else {
			com.hjq.permissions.XXPermissions.with((Activity) mContext)
					.permission(com.hjq.permissions.Permission.Group.LOCATION)
					.request(new com.hjq.permissions.OnPermissionCallback() {
						@Override
						public void onGranted(List<String> permissions, boolean allGranted) {
							// A partial grant still counts as failure and only shows a toast.
							if (allGranted) {
								startLocation();
							} else {
								ToastUtil.show( "获取定位权限失败");
							}
						}
				@Override
				public void onDenied(List<String> permissions, boolean doNotAskAgain) {
						// On a permanent denial, a confirm dialog offers to open the app's
						// permission settings; a plain denial only shows a toast.
						if (doNotAskAgain) {
								com.lxj.xpopup.XPopup.get((Activity)mContext).asConfirm("权限申请",
										"在设置-应用-居民健康-权限中开启定位权限，以正常使用居民健康功能",
										"去设置", new com.lxj.xpopup.interfaces.OnConfirmListener() {
											@Override
											public void onConfirm() {
												com.hjq.permissions.XXPermissions.startPermissionActivity(JkxApp.getInstance());
										}
									}).show();
									} else {
									ToastUtil.show( "获取定位权限失败");
								}

					}
			});
		}
	}

	/**
	 * Row taps do nothing; reserving goes through each row's own button.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void TransmitStringData(boolean flag) {//记住选择
		// Called from the popup. True stores "true" under the hospital id so showReserveTip skips
		// the popup for that hospital from then on; false stores nothing. commit writes
		// synchronously.
		if (flag) {
			Context mApplicationContext = mContext.getApplicationContext();
			SharedPreferences sharedPreferences = mApplicationContext.getSharedPreferences("zjk_yy_tip", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(hospital.getID(), "true");
			editor.commit();
		}
	}
}
