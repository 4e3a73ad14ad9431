/*
 * Lists points with name, address and distance in a pull-to-refresh DragListView, paged 20 at a
 * time. Data requests, dialing and map actions go to the host as numbered callbacks. initJkxData
 * builds the title bar and the list, which creates params, before starting a one-shot location
 * request whose listener stores the city and address. onRefresh and onLoadMore set PAGE_No,
 * isRefresh and the shared request; updatePoints merges a returned page using that same state, and
 * finishRefresh ends the matching list animation. Each row gets its own phone and map listeners
 * bound to its position.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.talbevan.client.rqt.obj.JkxNetPointRequest;
import com.talbevan.client.rsp.obj.JkxNetPointResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;

public class NetPointListView extends JkxBaseView implements View.OnClickListener,AdapterView.OnItemClickListener,OnGetPoiSearchResultListener,DragListView.OnRefreshLoadingMoreListener{

    private DragListView listView;
    private ArrayList<JkxNetPointResponse> points;
    private PointAdapter adapter;
    private LocationClient locationClient;
    private PoiSearch poiSearch;
    /**
     * Shared map sent with map callbacks. It holds "mCity" from the location listener plus the
     * route keys from the last map click.
     */
    private HashMap<String,String>params;
    private TextView emptyView;
    /**
     * Address of the last location result, used as the route start. It stays null until a result
     * arrives.
     */
    private String address;
    /**
     * Decides whether updatePoints replaces or appends and which completion call finishRefresh
     * makes. It must still hold the value set by the request being answered.
     */
    private Boolean isRefresh = true;
    /**
     * One request object is reused for every page, and each call overwrites its page number.
     */
    private JkxNetPointRequest request = new JkxNetPointRequest();

    public NetPointListView(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_nearby_business_view,null);
    }

    public void finishRefresh(){
        if(isRefresh){
            listView.onRefreshComplete(true);
        }else{
            listView.onLoadMoreComplete(true);
        }
    }

    @Override
    public void onRefresh() {
        // Resets PAGE_No to "0" and switches to replace mode before asking for a page.
        PAGE_No = "0";
        isRefresh = true;
        requestPoints();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // Without an adapter, page "1" is requested. Otherwise 40 rows shown give page "3", the
        // one after the whole pages of 20 shown.
        if(adapter == null){
            request.setPAGE_NO("1");
        }else{
            // PAGE_No is one past the whole pages of 20 shown, so 40 rows give "3" and 45 rows
            // also give "3".
            PAGE_No = String.valueOf(adapter.getCount() / Integer.parseInt("20") + 1);
            request.setPAGE_NO(PAGE_No);
        }
        // Code 2 carries the request. PAGE_SIZE is set only in requestPoints, so this call relies
        // on the value set there.
        mEventCallBack.onCallback(2,request);
    }

    public void stopLocation() {
        if(locationClient != null){
            locationClient.stop();
        }

    }

    /**
     * Shows the loading indicator and starts location updates. A client from an earlier call is
     * only restarted, so the listener and options are registered once.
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
                // Falls back to a fixed city name so "mCity" is never null.
                String mCity = city == null ? "北京市" : city;
                address = location.getAddrStr();
                params.put("mCity", mCity);
                // Stopping on the first result makes this one-shot despite the scan interval; the
                // loading indicator is dismissed only here.
                locationClient.stop();
                LoadingUtil.dismiss();
            }

            public void ignoreLocation(BDLocation bdLocation) {

            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setAddrType("all");
        locationClient.setLocOption(option);
        locationClient.start();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Code 1 means back. The other codes used by this view are 2 for page requests, 3 for
            // dialing and 4 for the map.
            case R.id.jkx_title_left_btn: mEventCallBack.onCallback(1,null);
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

    @Override
    protected void initJkxData() {
        initTitleBar();
        initList();
        // Location starts last because its listener writes into params, which initList creates.
        startLocation();
    }

    public void bindHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center),handler);
    }

    /**
     * Sends the current PAGE_No with a page size of 20 under callback code 2.
     */
    public void requestPoints(){
        request.setPAGE_NO(PAGE_No);
        request.setPAGE_SIZE("20");
        mEventCallBack.onCallback(2,request);
    }

    private void initTitleBar(){
        Button mBack =(Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);

        TextView mTitle =(TextView)mJkxView.findViewById(R.id.jkx_title_center);
        mTitle.setText("办卡网点");
    }

    /**
     * The adapter created here stays attached; emptyView shows whenever it reports no rows.
     */
    private void initList(){
        listView = (DragListView)mJkxView.findViewById(R.id.hospital_list);
        adapter =new PointAdapter();
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        emptyView = (TextView)mJkxView.findViewById(R.id.search_empty);
        listView.setEmptyView(emptyView);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        params = new HashMap<>();
    }

    /**
     * Merges one page into points: refresh mode replaces the list, and load-more mode appends only
     * rows not yet shown. A null response only notifies the adapter.
     */
    public void updatePoints(ArrayList<JkxNetPointResponse> response){
        if(points == null){
            points = new ArrayList<>();
        }
        if(isRefresh){
            if(response == null){
                adapter.notifyDataSetChanged();
                return;
            }else{
                points.clear();
                points.addAll(response);
            }
        }else{
            if(response == null){
                adapter.notifyDataSetChanged();
                return;
            }else{
                //本页中尚未加入列表的条数
                int newCount = (Integer.parseInt(PAGE_No)-1)* Integer.parseInt("20")+response.size()-adapter.getCount();
                if(newCount > 0){
                    int size =response.size();
                    int number = 0;
                    // The loop takes the last newCount entries of response and appends them in
                    // the response order.
                    for(int i = Math.max(0, size - newCount); i < size; i++){
                        points.add(response.get(i));
                        number ++;
                        if(number == newCount){
                            break;
                        }
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    class PointAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return points == null ? 0 : points.size();
        }

        @Override
        public Object getItem(int position) {
            return points == null ? null : points.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PointViewHolder holder;
            if(convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_net_point_item,null);
                holder =new PointViewHolder();
                holder.name = (TextView)convertView.findViewById(R.id.pharmacy_name);
                holder.address = (TextView)convertView.findViewById(R.id.pharmacy_address);
                holder.distance = (TextView)convertView.findViewById(R.id.pharmacy_distance);
                holder.here =(LinearLayout)convertView.findViewById(R.id.pharmacy_here);
                holder.telephone = (LinearLayout)convertView.findViewById(R.id.pharmacy_telephone);
                convertView.setTag(holder);
            }else{
                holder = (PointViewHolder)convertView.getTag();
            }
            JkxNetPointResponse point = (JkxNetPointResponse)getItem(position);
            holder.name.setText(point.getNAME());
            holder.address.setText(point.getADDRESS());
            // DISTANCE is read as metres and divided by 1000, so "1500" shows "1.5 km". It must be
            // a numeric string; null or other text makes parseFloat throw.
            float mDistance = Float.parseFloat(point.getDISTANCE()) / 1000;
            holder.distance.setText(mDistance+" km");
            // New listeners on each bind capture the row's current position and read the item at
            // click time.
            holder.telephone.setOnClickListener(new PhoneClickListener(position));
            holder.here.setOnClickListener(new MapClickListener(position));

            return convertView;
        }

        class PointViewHolder{
            TextView name;
            TextView address;
            TextView distance;
            LinearLayout here;
            LinearLayout telephone;
        }
    }

    /**
     * Sends route keys for the point at position under code 4, or shows a toast when the name or
     * address is null. The coordinates are not checked.
     */
    private class MapClickListener implements View.OnClickListener{

        int position;
        public MapClickListener(int position){
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            JkxNetPointResponse point = (JkxNetPointResponse)adapter.getItem(position);
            String name = point.getNAME();
            String address = point.getADDRESS();
            if(name != null && address != null){
                params.put("Shop_Lng", point.getLONGITUDE());
                params.put("Shop_Lat",point.getLATITUDE());
                // Uses the outer field, not the local address variable, so the user's location
                // becomes the route start.
                params.put("MapStart",NetPointListView.this.address);
                params.put("MapEndName", name);
                params.put("MapEndAdress", address);

                mEventCallBack.onCallback(4, params);
            }else{
                Toast.makeText(mContext,"网络不给力！获取地图参数不全！",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the point's number under "phoneNO" with code 3, or shows a toast when the number is
     * null or empty.
     */
    private class PhoneClickListener implements View.OnClickListener{

        int position;
        public PhoneClickListener(int position){
            this.position =position;
        }
        @Override
        public void onClick(View v) {
            JkxNetPointResponse point = (JkxNetPointResponse)adapter.getItem(position);
            String phoneNO =point.getMOBILE();
            if(phoneNO == null || phoneNO.equals("")){
                Toast.makeText(mContext,"没有电话号码",Toast.LENGTH_SHORT).show();
            }else{
                Bundle bd =new Bundle();
                bd.putString("phoneNO",phoneNO);
                mEventCallBack.onCallback(3,bd);
            }

        }
    }
}
