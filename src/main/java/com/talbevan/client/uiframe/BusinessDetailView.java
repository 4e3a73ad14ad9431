/*
 * Shows one discounted business's details (image, name, type, feature rows, offer text and dates)
 * and passes user actions to the host as numbered callbacks. initJkxData first sets up the title
 * bar and a POI search that reports back to this view. It then creates the shared params map and
 * starts a one-shot location request, whose listener stores the current city and address.
 * showBusiness fills the layout, and it must run before a map click because that handler reads the
 * stored business. onLoadMore and updateHospitals share the paging state in PAGE_No and isRefresh,
 * which controls how pages merge into the hospitals list behind HospitalAdapter.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxCheapBusinessResponse;
import com.talbevan.client.rsp.obj.JkxSignHospitalResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description:商家详情
 */
public class BusinessDetailView extends JkxBaseView implements View.OnClickListener,AdapterView.OnItemClickListener,
                OnGetPoiSearchResultListener,DragListView.OnRefreshLoadingMoreListener{

    /**
     * Backing list for HospitalAdapter. updateHospitals creates it lazily and then replaces or
     * appends to it.
     */
    private ArrayList<JkxSignHospitalResponse> hospitals;
    private HospitalAdapter adapter;
    private LocationClient locationClient;
    private PoiSearch poiSearch;
    /**
     * One map is reused for every map callback. The location listener adds "mCity" and map clicks
     * add route keys, so the receiver gets every key written so far. It must exist before a
     * location result arrives.
     */
    private HashMap<String,String>params;
    /**
     * Street address from the last location result. It stays null until a result arrives and is
     * sent as the route start.
     */
    private String address;
    private String phone;
    /**
     * True for a full reload and false after onLoadMore. It decides whether updateHospitals
     * replaces the list or appends to it.
     */
    private Boolean isRefresh = true;
    private JkxCheapBusinessResponse business;

    public BusinessDetailView(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_nearby_business_detail_view,null);
    }

    /**
     * Shows the loading indicator, then starts location updates. A client created by an earlier
     * call is only restarted, so the listener and options are registered once.
     */
    private void startLocation(){
        LoadingUtil.show(mContext);
        if(locationClient != null){
            locationClient.start();
            return;
        }
        locationClient =new LocationClient(mContext.getApplicationContext());
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                String city = location.getCity();
                // When the result has no city, a fixed default city name is stored instead, so
                // "mCity" is never null.
                String mCity = city == null ? "北京市" : city;
                address = location.getAddrStr();
                params.put("mCity", mCity);

                // Stopping on the first result makes this a one-shot request despite the 1000 ms
                // scan interval set below. This is the only place the loading indicator is
                // dismissed.
                locationClient.stop();
                LoadingUtil.dismiss();
            }

            public void ignoreLocation(BDLocation bdLocation) {

            }
        });

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Requests coordinates in Baidu's bd09ll system, rescans every 1000 ms while running, and
        // asks for full address text so getAddrStr has a value.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setAddrType("all");
        locationClient.setLocOption(option);

        locationClient.start();
    }
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        if(adapter != null){
            // PAGE_No becomes the number of whole pages of 20 already shown, so 40 rows give "2"
            // and 45 rows also give "2". No request is sent from here.
            PAGE_No = String.valueOf(adapter.getCount() / Integer.parseInt("20"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Callback codes are 1 for back, 2 for dialing with the number under "phoneNO", and 3
            // for the map with params. Clicks on the wifi and parking rows reach this switch but
            // match no case.
            case R.id.jkx_title_left_btn: mEventCallBack.onCallback(1,null);
                break;
            case R.id.phone:Bundle bd =new Bundle();
                bd.putString("phoneNO", phone);
                mEventCallBack.onCallback(2,bd);
                break;
            case R.id.map:
                // Reads business, so showBusiness must have run first. MapStart is null if no
                // location result has arrived yet.
                params.put("Shop_Lng", business.getLONGITUDE());
                params.put("Shop_Lat", business.getLATITUDE());
                params.put("MapStart", address);
                params.put("MapEndName", business.getNAME());
                params.put("MapEndAdress", "北京市朝阳区");
                mEventCallBack.onCallback(3,params);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onGetPoiResult(PoiResult result) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * Does nothing if startLocation never created a client.
     */
    public void stopLocation() {
        if(locationClient != null){
            locationClient.stop();
        }
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initEmpty();
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        // params is created before startLocation because the location listener writes into it.
        params =new HashMap<>();
        startLocation();
    }

    public void bindHandler(Handler handler) {
        // Passes the title view and the handler to LoadingUtil for its loading display.
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center),handler);
    }

    private void initTitleBar(){
        Button mBack =(Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);

        TextView mTitle =(TextView)mJkxView.findViewById(R.id.jkx_title_center);
        mTitle.setText("商家详情");
    }

    public void showBusiness(JkxCheapBusinessResponse bl){
        this.business = bl;
        ImageView im =(ImageView)mJkxView.findViewById(R.id.image);
        com.bumptech.glide.Glide.with(mContext).load(business.getPIC())
                .placeholder(R.drawable.img_mrsj).error(R.drawable.img_mrsj).into(im);

        TextView title =(TextView)mJkxView.findViewById(R.id.hospital);
        title.setText(business.getNAME());

        TextView type =(TextView)mJkxView.findViewById(R.id.business);
        type.setText(business.getTYPE());

        LinearLayout wifi =(LinearLayout)mJkxView.findViewById(R.id.wifi);
        wifi.setOnClickListener(this);
        // Only the exact string "1" shows the row; null or any other value hides it.
        if("1".equals(business.getIS_WIFI())){
            wifi.setVisibility(View.VISIBLE);
        }else{
            wifi.setVisibility(View.GONE);
        }

        LinearLayout quick =(LinearLayout)mJkxView.findViewById(R.id.icon_p);
        quick.setOnClickListener(this);
        if("1".equals(business.getIS_DEPOT())){
            quick.setVisibility(View.VISIBLE);
        }else{
            quick.setVisibility(View.GONE);
        }

        LinearLayout phone =(LinearLayout)mJkxView.findViewById(R.id.phone);
        phone.setOnClickListener(this);
        // A null or empty MOBILE hides the row; otherwise phone takes this business's number.
        if(business.getMOBILE() == null || "".equals(business.getMOBILE())){
            phone.setVisibility(View.GONE);
        }else{
            phone.setVisibility(View.VISIBLE);
            this.phone = business.getMOBILE();
        }

        LinearLayout map =(LinearLayout)mJkxView.findViewById(R.id.map);
        map.setOnClickListener(this);
        // The map row is hidden only when both coordinates are empty strings. A null coordinate,
        // or only one empty, leaves it visible.
        if("".equals(business.getLATITUDE()) && "".equals(business.getLONGITUDE())){
            map.setVisibility(View.GONE);
        }else{
            map.setVisibility(View.VISIBLE);
        }

        TextView info =(TextView)mJkxView.findViewById(R.id.favourite_detail);
        // Missing text fields are shown as empty strings rather than the text "null".
        String st =business.getFAVORABLE() == null ? "" : business.getFAVORABLE();
        info.setText(st);

        TextView expire =(TextView)mJkxView.findViewById(R.id.expireTime);
        String ed =business.getFSTIME() == null ? "" :business.getFSTIME();
        String ee =business.getFETIME() == null ? "" :business.getFETIME();
        // Start and end times are joined by a separator; with both missing, only the separator
        // shows.
        expire.setText(ed+ " 至  "+ ee);

        TextView work =(TextView)mJkxView.findViewById(R.id.workTime);
        String wt =business.getWTIME() == null ? "" : business.getWTIME();
        work.setText(wt);

        TextView rules =(TextView)mJkxView.findViewById(R.id.ruleWarning);
        String rule =business.getFAVORABLE_DETAILS() == null ? "" :business.getFAVORABLE_DETAILS();
        rules.setText(rule);
    }

    /**
     * Merges one page into hospitals. In refresh mode the page replaces the list; in load-more
     * mode only entries beyond those already shown are appended. A null response keeps the list
     * unchanged and only notifies the adapter.
     */
    public void updateHospitals(ArrayList<JkxSignHospitalResponse> response){
        if(hospitals == null){
            hospitals = new ArrayList<>();
        }
        if(adapter == null){
            adapter = new HospitalAdapter();
        }
        if(isRefresh){
            if(response == null){
                adapter.notifyDataSetChanged();
                return;
            }else{
                hospitals.clear();
                hospitals.addAll(response);
            }
        }else{
            if(response == null){
                adapter.notifyDataSetChanged();
                return;
            }else{
                //本页中尚未加入列表的条数
                int currentDate = Integer.parseInt(PAGE_No)* Integer.parseInt("20")+response.size()-adapter.getCount();
                if(currentDate > 0){
                    int h =response.size();
                    int number = 0;
                    // The loop takes the last currentDate entries of response and appends them in
                    // the response order.
                    for(int i = Math.max(0, h - currentDate); i < h; i++){
                        hospitals.add(response.get(i));
                        number ++;
                        if(number == currentDate){
                            break;
                        }
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    class HospitalAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // A null list counts as empty, so the adapter reports zero rows before any data
            // arrives.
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
            // Row views are inflated once and then reused; the holder stored in the tag caches the
            // child lookups.
            if(convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_near_business_item, null);
                holder =new HospitalViewHolder();
                holder.image = (ImageView)convertView.findViewById(R.id.image);
                holder.name = (TextView)convertView.findViewById(R.id.hospital);
                holder.type = (TextView)convertView.findViewById(R.id.hospitalType);
                holder.distance = (TextView)convertView.findViewById(R.id.distance);
                convertView.setTag(holder);
            }else{
                holder = (HospitalViewHolder)convertView.getTag();
            }
            JkxSignHospitalResponse jhr = (JkxSignHospitalResponse)getItem(position);
            holder.name.setText(jhr.getBASEAGENCY_NAME());
            holder.type.setText(jhr.getBASEAGENCY_ADDRESS());
            // DISTANCE is printed as received with a "km" suffix and no unit conversion.
            holder.distance.setText(jhr.getDISTANCE()+"km");
            // Glide shows the default hospital image while loading and when loading fails.
            com.bumptech.glide.Glide.with(mContext).load(jhr.getBASEAGENCY_URL()).placeholder(R.drawable.ic_hospital_default02).error(R.drawable.ic_hospital_default02).into(holder.image);

            return convertView;
        }

        class HospitalViewHolder{
            ImageView image;
            TextView name;
            TextView type;
            TextView distance;
        }
    }

    private void initEmpty(){
    }
}
