/*
 * Finds drugstores near the device with the Baidu location and POI search services and lists them
 * with a call button and a navigate button on each row. initSearch sets up the search and starts a
 * location fix, and the listener stores the city, address and coordinates before running the first
 * search. onGetPoiResult turns each result page into response rows with a computed distance and
 * sends them to the host with code 5. updatePharmacies takes such rows and, using the refreshing
 * flag, replaces or extends the list. Messages go out with code 2, phone numbers with code 3 and
 * route parameters with code 4.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rqt.obj.JkxNearbyPharmacyRequest;
import com.talbevan.client.rsp.obj.JkxNearbyPharmacyResponse;
import com.talbevan.client.rsp.obj.JkxNearbyPharmacyResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NearbyPharmacyPage extends JkxBaseView implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnGetPoiSearchResultListener, DragListView.OnRefreshLoadingMoreListener{
	
	/**
	 * Built for each row in getView with that row's position. On tap it reads that pharmacy, fills
	 * the shared params map (which also holds the city stored by the location listener) and sends
	 * the map with code 4.
	 */
	private class NavigateClickListener implements View.OnClickListener{

		int position;
		public NavigateClickListener(int position){
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			JkxNearbyPharmacyResponse pharmacy = (JkxNearbyPharmacyResponse) adapter.getItem(position);
			shopName = pharmacy.getmPharmacyName();
			shopAddress = pharmacy.getmPharmacyAddress();
			// A missing name or address sends a message with code 2 instead of route data.
			if(shopName == null || shopAddress ==null){
				mEventCallBack.onCallback(2, mContext.getResources().getString(R.string.parameter_not_complete));
				return;
			}
			params.put("Shop_Lng", pharmacy.getmLongitude());
			params.put("Shop_Lat", pharmacy.getmLatitude());
			// The device's own address from the last location fix is used as the route start.
			params.put("MapStart", address);
			params.put("MapEndName", shopName);
			params.put("MapEndAdress", shopAddress);
			mEventCallBack.onCallback(4, params);
		}
		
	}
	
	/**
	 * Sends the row's phone number in a Bundle under "phoneNum" with code 3. When the number is
	 * null or empty it sends a no-phone message with code 2 instead.
	 */
	private class PhoneClickListener implements View.OnClickListener{
		int position;
		
		public PhoneClickListener(int position){
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			JkxNearbyPharmacyResponse pharmacy = (JkxNearbyPharmacyResponse) adapter.getItem(position);
			phone = pharmacy.getmPhoneNum();
			if(phone == null || phone.equals("")){
				mEventCallBack.onCallback(2, mContext.getResources().getString(R.string.no_telephone));
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putString("phoneNum", phone);
			mEventCallBack.onCallback(3, bundle);

		}
	}
	
	class PharmacyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return NearbyPharmacyPage.this.pharmacyList == null ? 0
					: NearbyPharmacyPage.this.pharmacyList.size();
		}
		@Override
		public Object getItem(int position) {
			return NearbyPharmacyPage.this.pharmacyList == null ? null
					: NearbyPharmacyPage.this.pharmacyList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PharmacyViewHolder holder;
			if (convertView == null) {
				convertView =  LayoutInflater.from(NearbyPharmacyPage.this.mContext).inflate(
						R.layout.jkx_nearby_pharmacy_item, null);
				holder = new PharmacyViewHolder();
				holder.header = (ImageView) convertView.findViewById(R.id.pharmacy_header);		
				holder.name = (TextView) convertView.findViewById(R.id.pharmacy_name);
				holder.address = (TextView) convertView.findViewById(R.id.pharmacy_address);
				holder.distance = (TextView) convertView.findViewById(R.id.pharmacy_distance);
				holder.phone = (TextView) convertView.findViewById(R.id.pharmacy_phone);
				holder.telephoneButton = (LinearLayout) convertView.findViewById(R.id.pharmacy_telephone);
				holder.navigateButton = (LinearLayout) convertView.findViewById(R.id.pharmacy_here);
				convertView.setTag(holder);
			} else {
				holder = (PharmacyViewHolder) convertView.getTag();
			}
			JkxNearbyPharmacyResponse pharmacy = (JkxNearbyPharmacyResponse) getItem(position);
			holder.name.setText(pharmacy.getmPharmacyName());
			holder.address.setText(pharmacy.getmPharmacyAddress());
			holder.distance.setText(pharmacy.getmPharmacyDistance());
			holder.phone.setText(pharmacy.getmPhoneNum());
			// 用Glide加载药店图片，默认图为bg_pharmacy_default
			com.bumptech.glide.Glide.with(NearbyPharmacyPage.this.mContext).load(pharmacy.getmPharmacyImage())
					.placeholder(R.drawable.bg_pharmacy_default).error(R.drawable.bg_pharmacy_default).into(holder.header);
			// New listeners are attached on every bind, so a recycled row acts on the position it
			// currently shows, not the one it was first created for.
			holder.telephoneButton.setTag(position);
			holder.telephoneButton.setOnClickListener(new PhoneClickListener(position));
			holder.navigateButton.setTag(position);
			holder.navigateButton.setOnClickListener(new NavigateClickListener(position));
			return convertView;
		}
		class PharmacyViewHolder {
			TextView name;
			TextView address;
			TextView distance;
			TextView phone;
			LinearLayout telephoneButton;
			LinearLayout navigateButton;
			ImageView header;
		}

	}
	/**
	 * Created on the first updatePharmacies call; until then the adapter reports no rows.
	 */
	private List<JkxNearbyPharmacyResponse> pharmacyList;
	private EditText keywordInput;
	private DragListView listView;
	private PharmacyAdapter adapter;
	private TextView emptyText;
	
	private PoiSearch poiSearch;
	private LocationClient locationClient;
	/**
	 * Holds the value returned by the last searchNearby call on PoiSearch.
	 */
	private boolean searching;
	/**
	 * Device coordinates from the last location fix; they centre every search and are the start
	 * point for each row's distance.
	 */
	private double longitude;
	private double latitude;
	private String searchKeyword;
	/**
	 * Shared by every navigate tap, so an earlier tap's values are overwritten rather than
	 * cleared.
	 */
	private HashMap<String, String> params;	
	private String city;
	private String phone;
	private String address;
	private String shopName;
	private String shopAddress;
	private boolean refreshing = true;
	/**
	 * The zero-based page passed to the POI search. onRefresh resets it to 0 and loadNextPage
	 * increments it, separately from PAGE_No.
	 */
	private int pageIndex = 0;//显示页数
	private DistanceCalculator distanceCalculator;

	public NearbyPharmacyPage(Context context, EventCallback callback) {
		super(context, callback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView=LayoutInflater.from(mContext).inflate(R.layout.jkx_nearby_pharmacy, null);
	}

	@Override
	protected void initJkxData() {
		this.initTitleBar();
		this.initSearchViews();
		this.initSearch();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.pharmacy_search:
			this.onRefresh();
			break;
		case R.id.jkx_title_left_btn:
			// Back first tries to close the soft keyboard and sends code 1 only when nothing was
			// hidden, so with the keyboard open the first tap just closes it.
			InputMethodManager manager = null;
			View view = ((JkxContentActivity)mContext).getWindow().peekDecorView();
			if(view != null){
				manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				if(!manager.hideSoftInputFromWindow(view.getWindowToken(), 0)){
					mEventCallBack.onCallback(1, null);
				}
			}else{
				mEventCallBack.onCallback(1, null);
			}
		default:
			break;
		}

	}
	
	/**
	 *下拉刷新
	 */
	@Override
	public void onRefresh() {
		refreshing = true;
		JkxNearbyPharmacyRequest request = new JkxNearbyPharmacyRequest();
		// PAGE_No is reset here for use by updatePharmacies, while pageIndex below sets the page
		// the search actually asks for.
		PAGE_No = "1";
		if(keywordInput != null && keywordInput.getText()!= null){
			request.setmKey(keywordInput.getText().toString().trim());
		}
		// The keyword is the trimmed input followed by the drugstore word, so a typed name narrows
		// the nearby search.
		searchKeyword = request.getmKey() + " " + mContext.getResources().getString(R.string.drugstore);
		pageIndex = 0;
		this.searchNearby(null);
	}

	/**
	 * 上拉加载数据
	 */
	@Override
	public void onLoadMore() {
		refreshing = false;
		JkxNearbyPharmacyRequest request = new JkxNearbyPharmacyRequest();
		if(adapter == null){
			PAGE_No = "1";
		}else{
			// Whole pages of 10 shown, plus one: 20 rows gives "3". updatePharmacies uses this
			// value to decide whether the incoming rows are new.
			PAGE_No = String.valueOf((adapter.getCount()/Integer.parseInt("10")+1));
		}
		if(keywordInput != null && keywordInput.getText()!= null){
			request.setmKey(keywordInput.getText().toString().trim());
		}
		searchKeyword = request.getmKey() + " " + mContext.getResources().getString(R.string.drugstore);
		this.loadNextPage(null);
	}
	
	public void finishRefresh(){
		if(refreshing){
			listView.onRefreshComplete(true);
		}else{
			listView.onLoadMoreComplete(true);
		}
	}
	
	/**
	 * 更新药店信息
	 * @param pharmacies
	 */
	public void updatePharmacies(List<JkxNearbyPharmacyResponse> pharmacies){
		if(pharmacyList == null){
			pharmacyList = new ArrayList<JkxNearbyPharmacyResponse>();
		}
		// On refresh the list is cleared first. A null reply then shows the no-data text and hides
		// the list; otherwise the list is refilled and scrolled back to the top.
		if(refreshing){
			pharmacyList.clear();
			if(pharmacies == null){
				emptyText.setVisibility(View.VISIBLE);
				emptyText.setText(mContext.getResources().getString(R.string.no_index_data));
				listView.setVisibility(View.GONE);
				return;
			}else{
				pharmacyList.addAll(pharmacies);
				emptyText.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
				listView.setSelection(0);
				return;
			}	
		}else{
			if(pharmacies == null){
				return;
			}else{
				// add = (PAGE_No-1)*10 + incoming - shown. For example, PAGE_No "2" with 10
				// incoming and 10 shown gives 10. When add is positive, every incoming row is
				// appended, not only the last add of them.
				int add = (Integer.parseInt(PAGE_No)-1)*Integer.parseInt("10") + pharmacies.size() - adapter.getCount();
				if(add > 0){
					int size = pharmacies.size();
					for(int index = 0; index < size; index++){
						this.pharmacyList.add(pharmacies.get(index));
					}}
			}
		}
		adapter.notifyDataSetChanged();
		// Reached only after load-more, where an empty list brings back the no-data text and hides
		// the list.
		if(pharmacyList.isEmpty()){
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText(mContext.getResources().getString(R.string.no_index_data));
			listView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 初始化搜索框与列表
	 */
	public void initSearchViews() {
		keywordInput = (EditText) mJkxView.findViewById(R.id.pharmacy_key);
		Button searchButton = (Button) mJkxView.findViewById(R.id.pharmacy_search);
		searchButton.setOnClickListener(this);
		emptyText = (TextView) mJkxView.findViewById(R.id.nearby_pharmacy_text);
		listView = (DragListView) mJkxView.findViewById(R.id.nearby_pharmacy_list);
		// The list view is given a page size of 10, the same as the search page capacity and the
		// load-more arithmetic.
		listView.setLimitPage("10");
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		adapter = new PharmacyAdapter();
		listView.setAdapter(adapter);
	}

	public void initTitleBar(){
		Button leftButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		TextView titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleView.setText(mContext.getResources().getString(R.string.nearby_drugstore));
	}
	
	public void bindHandler(Handler handler){
		LoadingUtil.bind(this.mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	public void initSearch() {
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		params = new HashMap<String, String>();
		distanceCalculator = new DistanceCalculator();
		startLocation();
	}

	private void startLocation(){
		LoadingUtil.show(mContext);
		// Later starts reuse the client and its listener; only the first call builds the client
		// and its options.
		if(locationClient != null){
			locationClient.start();
		}else{
			locationClient=new LocationClient(mContext.getApplicationContext());
			locationClient.registerLocationListener(new BDLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation bdLocation) {
					searchKeyword = mContext.getResources().getString(R.string.drugstore);
					city = bdLocation.getCity();
					// When the fix has no city name, a fixed city string is used instead, so
					// params always holds a city.
					if(city == null){
						city = mContext.getResources().getString(R.string.beijing_city);
					}
					address = bdLocation.getAddrStr();
					longitude = bdLocation.getLongitude();
					latitude = bdLocation.getLatitude();
					params.put("mCity", city);
					// Stopping right after the first fix keeps the 1000 ms scan interval from
					// running repeated searches.
					locationClient.stop();
					searchNearby(null);	
					LoadingUtil.dismiss();
				}
				public void ignoreLocation(BDLocation bdLocation) {
				}
			});
			LocationClientOption option=new LocationClientOption();	
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			option.setScanSpan(1000);
			option.setAddrType("all");
			locationClient.setLocOption(option);
			locationClient.start();
		}
	}
	
	/**
	 * 停止定位
	 */
	public void stopLocation(){
		if(locationClient != null){
			locationClient.stop();
		}else{
			return;
		}
	}
	
	public void searchNearby(View view) {
		// Each search asks for 10 results on page pageIndex around the last fix, within radius
		// 10000000.
		PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption()
				.location(new LatLng(latitude, longitude))
				.keyword(searchKeyword).radius(10000000).pageNum(pageIndex)
				.pageCapacity(10);
		searching = poiSearch.searchNearby(nearbySearchOption);
		// A search that PoiSearch does not accept still sends an empty list with code 5, so the
		// host gets a result either way.
		if(searching == false){
			JkxNearbyPharmacyResponseList empty = new JkxNearbyPharmacyResponseList();
			mEventCallBack.onCallback(5, empty);
		}
	}

	public void loadNextPage(View view) {
		// Advances before searching, so the first load-more after a refresh asks for page 1 after
		// the refresh's page 0.
		pageIndex++;
		this.searchNearby(null);
	}

	@Override
	public void onGetPoiResult(PoiResult poiResult) {
		// A null result or a not-found error sends a message with code 2 and no rows.
		if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			String result = mContext.getResources().getString(R.string.no_obtain_want_information);
			mEventCallBack.onCallback(2, result);
			return;
		}
		if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
			JkxNearbyPharmacyResponseList pharmacies = new JkxNearbyPharmacyResponseList();
			// Each POI becomes a response row holding its coordinates as strings and its distance
			// from the device in metres. An empty page still sends an empty list with code 5.
			if(poiResult.getAllPoi().size() > 0){
				for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
					double PharmacyLat = poiResult.getAllPoi().get(i).location.latitude;
					double PharmacyLng = poiResult.getAllPoi().get(i).location.longitude;
					JkxNearbyPharmacyResponse response = new JkxNearbyPharmacyResponse();
					response.setmPharmacyAddress(poiResult.getAllPoi().get(i).address);
					response.setmPharmacyName(poiResult.getAllPoi().get(i).name);
					response.setmCity(poiResult.getAllPoi().get(i).city);
					response.setmPhoneNum(poiResult.getAllPoi().get(i).phoneNum);
					response.setmLatitude(String.valueOf(PharmacyLat));
					response.setmLongitude(String.valueOf(PharmacyLng));
					response.setmUid(poiResult.getAllPoi().get(i).uid);
					response.setmPharmacyDistance(String.valueOf(distanceCalculator.distanceMeters(longitude, latitude, PharmacyLng, PharmacyLat)));
					pharmacies.setmList(response);
				}
					
			}
			mEventCallBack.onCallback(5, pharmacies);
		}
		// An ambiguous keyword sends the suggested city names, each followed by a comma, between
		// two string resources.
		if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			String strInfo = mContext.getResources().getString(R.string.at);
			for (CityInfo cityInfo : poiResult.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += mContext.getResources().getString(R.string.find_result);
			mEventCallBack.onCallback(2, strInfo);
		}
	}
	
	/**
	 * Uses a flat-plane approximation: the longitude gap is scaled by the cosine of the mean
	 * latitude, both gaps are turned into metres along the Earth's radius, and the straight-line
	 * distance between them is returned.
	 */
	public  class DistanceCalculator {  
        /** 
         * 地球半径（单位m） 
         */  
        private final static double EARTH_RADIUS = 6371229f;  
        /** 
         * 圆周率 
         */  
        private final static double PI = Math.PI;  
      
        /** 
         * 计算两点位置的距离，返回两点的距离 
         * @param lng1 第一个点的经度 
         * @param lat1 第一个点的纬度 
         * @param lng2 第二个点的经度 
         * @param lat2 第二个点的纬度 
         * @return 返回距离，单位：米 
         * */  
        public double distanceMeters(double lng1, double lat1, double lng2, double lat2){  
            double x = (lng2 - lng1) * PI * EARTH_RADIUS * Math.cos(((lat1 + lat2) / 2) * PI / 180) / 180;  
            // Degrees become metres through π·R/180, about 111199 m per degree, so a latitude gap
            // of 0.01 gives about 1112 m.
            double y = (lat2 - lat1) * PI * EARTH_RADIUS / 180;  
            return Math.hypot(x, y);  
        }  
    }  

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
		
	}
	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

	}
	@Override
	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {

	}

}
