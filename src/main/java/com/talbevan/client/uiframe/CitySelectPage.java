/*
 * Shows a region picker made of province header rows and city rows, where a city with more than
 * one county can expand a county grid, plus a banner that can fill in the current area from a
 * device location fix. showProvinces flattens the province data into areaItems, which the adapter
 * reads, and marks the entry matching selectedArea. Each pick or request leaves through
 * mEventCallBack as an integer code with a payload. A relocation tap checks permission and calls
 * startLocation; its listener saves the fix, sends an area request and calls resolveCurrentArea,
 * which matches the place names against provinceList. resolveCurrentArea and the selection helpers
 * read provinceList, areaItems and selectedArea, so showProvinces and showSelectedArea must have
 * run before them.
 */
package com.talbevan.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.CountyAdapter;
import com.talbevan.client.event.LocationInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.fragment.HandlerFactory;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxSelectCityRequest;
import com.talbevan.client.rsp.obj.JkxAreaResponse;
import com.talbevan.client.rsp.obj.JkxSelectCityResponse;
import com.talbevan.client.rsp.obj.JkxSelectCountyResponse;
import com.talbevan.client.rsp.obj.JkxSelectProvinceResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择页面
 */
public class CitySelectPage extends JkxBaseView implements View.OnClickListener{

    // UI组件
    private ListView listView; // 区域列表视图
    /**
     * Replaced with a new instance each time refreshHandler runs, so code holding the old
     * reference would no longer drive the list.
     */
    private AreaAdapter adapter; // 适配器
    private TextView titleText, currentPositionView; // 标题和当前位置视图
    private TextView hintView; // 提示视图
    private ScrollView scrollView; // 滚动视图
    private RelativeLayout locationLayout; // 位置布局
    
    // 数据
    private List<JkxSelectProvinceResponse> provinceList; // 省份列表
    /**
     * Set only through showSelectedArea; clearSelection and markSelection match rows against its
     * AREA_ID, so it must be non-null before they run.
     */
    private JkxAreaBean selectedArea; // 选中的区域
    /**
     * Created on the first startLocation call and reused afterwards, so only one location listener
     * is ever registered on it.
     */
    private LocationClient locationClient; // 百度定位客户端
    /**
     * Flattened rows that back the adapter: each province row followed by its city rows, in input
     * order. It stays null until showProvinces first runs.
     */
    private ArrayList<JkxAreaResponse> areaItems; // 区域项
    /**
     * Filled only from a fix that has a city. resolveCurrentArea compares these values with each
     * entry's AREA_FULLNAME, so they hold full names and not short names.
     */
    private String cityName, provinceName, districtName; // 定位得到的城市、省份、区县名称

    // 消息处理
    HandlerFactory.MessageCallback refreshHandler = new HandlerFactory.MessageCallback() {
        // Detaching the adapter and attaching a new one makes the ListView drop its recycled rows
        // and rebuild every row, so a city's county grid is expanded or collapsed again after its
        // selected flag flips.
        @Override
        public void handleMessage(Message msg) {
            // 刷新适配器
            adapter = null;
            listView.setAdapter(adapter);
            adapter = new AreaAdapter();
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Row click listeners post message 0 here instead of rebuilding the adapter inside their own
     * click handling.
     */
    HandlerFactory.WeakCallbackHandler pageHandler = HandlerFactory.createHandler(this, refreshHandler);

    public CitySelectPage(Context context, EventCallback callback) {
        super(context, callback);
    }

    // 常量
    private static final int ITEM_TYPE_PROVINCE = 0;
    private static final int ITEM_TYPE_CITY = 1;
    
    /**
     * 创建页面布局
     */
    @Override
    protected void createJkxLayout() {
        // Inflated with no parent, so the layout params of the root view are not resolved against
        // any container.
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_select_city, null);
    }
	
	/**
	 * 初始化页面数据和UI组件
	 */
    @Override
    protected void initJkxData() {
        // 初始化标题栏
        initTitleBar();
        
        // 初始化滚动视图
        scrollView = (ScrollView) mJkxView.findViewById(R.id.sv);
        
        // 初始化区域列表
        listView = (ListView) mJkxView.findViewById(R.id.listview_area);
        // Attached before any data exists; getCount reports 0 while areaItems is still null.
        adapter = new AreaAdapter();
        listView.setAdapter(adapter);

        // 初始化位置相关UI组件
        locationLayout = (RelativeLayout) mJkxView.findViewById(R.id.location);
        TextView relocation = (TextView) mJkxView.findViewById(R.id.relocation);
        currentPositionView = (TextView) mJkxView.findViewById(R.id.current_position);
        hintView = (TextView) mJkxView.findViewById(R.id.lv_hint);
        
        // 设置重定位按钮点击事件
        relocation.setOnClickListener(this);
    }
	   
	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
        
        Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
       
        titleText = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        titleText.setText(mContext.getResources().getString(R.string.select_area));
    }
		
	/**
	 * 绑定标题栏处理器
	 */
	public void bindTitleHandler(Handler handler){
    	LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
    }
	
	@Override
    public void onClick(View view) {
    	// The back button sends code 7 with no payload. Relocation goes through the permission
    	// check before any location request starts.
    	switch(view.getId()){
    	case R.id.jkx_title_left_btn:
    		mEventCallBack.onCallback(7, null);
    		break;
        case R.id.relocation:
            requestLocationPermission();
            break;
    	default:
    		break;
    	}
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // 检查是否已授予定位权限
        if (XXPermissions.isGranted(JkxApp.getInstance(), Permission.Group.LOCATION)) {
            // When the permission is already granted, location starts at once and no dialog is
            // shown.
            startLocation();
        } else {
            // 请求权限
            XXPermissions.with((Activity) mContext).permission(Permission.Group.LOCATION).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean quickGranted) {
                    // 权限请求成功
                    boolean isAllGranted = quickGranted;
                    // Location starts only when the callback's flag is true; otherwise only a
                    // failure toast is shown.
                    if (isAllGranted) {
                        startLocation();
                    } else {
                        ToastUtil.show("获取定位权限失败");
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    // 权限请求失败
                    boolean hasDoNotAskAgainPermission = doNotAskAgain;
                    // When the user chose not to be asked again, another request cannot show a
                    // prompt, so a confirm dialog offers to open the app's permission settings
                    // instead.
                    if (hasDoNotAskAgainPermission) {
                        // 不再询问权限
                        com.lxj.xpopup.XPopup.get(mContext)
                            .asConfirm("权限申请", "在设置-应用-居民健康-权限中开启定位权限，以正常使用居民健康功能", "去设置",
                                    new com.lxj.xpopup.interfaces.OnConfirmListener() {

                                        @Override
                                        public void onConfirm() {
                                            XXPermissions.startPermissionActivity(JkxApp.getInstance());
                                        }
                                    })
                            .show();
                    } else {
                        ToastUtil.show("获取定位权限失败");
                    }
                }
            });
        }
    }

    /**
     * 显示选中的区域
     */
    public void showSelectedArea(JkxAreaBean area) {
        // Stores the bean that later selection passes compare against, and shows its AREA_NAME in
        // the location banner.
        selectedArea = area;
        currentPositionView.setText(area.getAREA_NAME());
    }

    /**
     * 隐藏位置布局
     */
    public void hideLocationLayout() {
        locationLayout.setVisibility(View.GONE);
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // The loading indicator shown here is dismissed in the location listener after the first
        // fix arrives.
        LoadingUtil.show(mContext);

        // Later calls restart the existing client, whose listener is already registered, instead
        // of building a new one.
        if (locationClient != null) {
            locationClient.start();
            return;
        }

        // 定位初始化
        locationClient = new LocationClient(JkxApp.getInstance());

        // 声明监听函数
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // 更新位置
                if (location.getCity() != null) {
                    cityName = location.getCity();
                    provinceName = location.getProvince();
                    districtName = location.getDistrict();
                    // 保存位置信息
                    com.talbevan.client.event.AppState storeItem = new com.talbevan.client.event.AppState();
                    LocationInfo locationInfo = new LocationInfo();
                    locationInfo.setLatitude(String.valueOf(location.getLatitude()));
                    locationInfo.setLongitude(String.valueOf(location.getLongitude()));
                    locationInfo.setCity(location.getCity());
                    storeItem.setStringValue("key_location");
                    storeItem.setObjectValue(locationInfo);
                    PreferenceStore.getInstance(mContext).saveItem(storeItem);
                    requestAreaByLocation(location.getLongitude(), location.getLatitude());
                }
                // Receives the whole address string from the fix, whether or not it has a city.
                AppState.city = location.getAddrStr();
                // Stopping after the first callback means the 1000 ms scan span gives one fix per
                // start instead of a stream of them.
                locationClient.stop();
                LoadingUtil.dismiss();
                resolveCurrentArea();
            }
        });

        // Enables GPS and asks for full address data, so the city, province and district names
        // read in the listener can be filled in.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll"); // 设置返回值的坐标类型
        option.setScanSpan(1000); // 设置发起定位请求的间隔时间为ms
        option.setAddrType("all");
        locationClient.setLocOption(option);

        // 开始定位
        locationClient.start();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * 根据定位获取区域
     */
    public void requestAreaByLocation(double longitude, double latitude) {
        // Wraps the fix's coordinates and hands them to the host with code 6.
        JkxAreaRequest request = new JkxAreaRequest();
        request.setmLongitude(longitude);
        request.setmLatitude(latitude);
        mEventCallBack.onCallback(6, request);
    }

    /**
     * 解析当前定位区域
     */
    private void resolveCurrentArea() {
        // Walks every province, each of its cities, and each of those cities' counties, and
        // overwrites the bean on every full-name match, so the last match wins. If the province,
        // city and district all match, the bean ends holding the county fields, because the county
        // check runs after its own city and province.
        JkxAreaBean areaBean = new JkxAreaBean();

        for (JkxSelectProvinceResponse province : provinceList) {
            if (province.getAREA_FULLNAME().equals(provinceName)) {
                areaBean.setAREA_ID(province.getPROVINCE_ID());
                areaBean.setAREA_CODE(province.getPROVINCE_CODE());
                areaBean.setAREA_NAME(province.getPROVINCE_NAME());
                areaBean.setAREA_LEVEL(province.getmAREA_LEVEL());
            }

            for (JkxSelectCityResponse city : province.getCityList()) {
                if (city.getAREA_FULLNAME().equals(cityName)) {
                    areaBean.setAREA_ID(city.getCITY_ID());
                    areaBean.setAREA_CODE(city.getCITY_CODE());
                    areaBean.setAREA_NAME(city.getCITY_NAME());
                    areaBean.setAREA_LEVEL(city.getAREA_LEVEL());
                }

                ArrayList<JkxSelectCountyResponse> countyItems = city.getmCountyList();
                // Cities with a null or empty county list skip the county scan; their own match
                // above still counts.
                if (countyItems == null || countyItems.size() <= 0) continue;

                for (JkxSelectCountyResponse county : countyItems) {
                    if (county.getAREA_FULLNAME().equals(districtName)) {
                        areaBean.setAREA_ID(county.getCOUNTY_ID());
                        areaBean.setAREA_CODE(county.getCOUNTY_CODE());
                        areaBean.setAREA_NAME(county.getCOUNTY_NAME());
                        areaBean.setAREA_LEVEL(county.getAREA_LEVEL());
                        break;
                    }
                }
            }
        }

        // No name matched, because AREA_ID is still null or empty, so a fixed default area at
        // level "2" is used, with its flag fields set as well.
        if (areaBean.getAREA_ID() == null || areaBean.getAREA_ID().length() <= 0) {
            areaBean.setAREA_ID("130400000000");
            areaBean.setAREA_CODE("130400000000");
            areaBean.setAREA_NAME(mContext.getResources().getString(R.string.handan_city));
            areaBean.setAREA_LEVEL("2");
            areaBean.setIS_XNH("1");
            areaBean.setIS_REGISTRATION("1");
            areaBean.setIS_RECORD("1");
            areaBean.setIS_USING_ZNDZ("0");
            areaBean.setIS_USING_WITHNURSE("0");
            areaBean.setFACE_MFRS("2");
            areaBean.setIS_OPEN_DCWJ("0");
        }
        // Order matters here: showSelectedArea replaces selectedArea before clearSelection and
        // markSelection run, so both compare rows against the resolved bean's ID. The city list
        // for that ID is requested with code 8.
        requestCityList(areaBean.getAREA_ID());
        showSelectedArea(areaBean);
        clearSelection();
        markSelection();
        adapter.notifyDataSetChanged();
    }

    /**
     * 请求城市列表
     */
    public void requestCityList(String acId) {
        // Hands the area id to the host with code 8.
        JkxSelectCityRequest request = new JkxSelectCityRequest();
        request.setAC_ID(acId);
        mEventCallBack.onCallback(8, request);
    }

    public void returnToPrevious() {
        // Asks the host to go back, using code 3 with no payload.
        mEventCallBack.onCallback(3, null);
    }

    /**
     * 显示省份列表
     */
    public void showProvinces(List<JkxSelectProvinceResponse> provinces) {
        // 隐藏提示
        hintView.setVisibility(View.GONE);
        
        // 初始化省份列表
        if (provinceList == null) {
            // The lists are reused and cleared instead of replaced, so the adapter, which reads
            // the field, always sees the current contents.
            provinceList = new ArrayList<>();
        } 
        provinceList.clear();

        // 初始化区域项
        if (areaItems == null) {
            areaItems = new ArrayList<>();
        }
        areaItems.clear();

        // 处理省份数据
        if (provinces != null) {
            // Null input leaves both lists empty, which leads to the no-data branch below.
            // markSelection runs here and reads selectedArea, so showSelectedArea has to come
            // first.
            provinceList.addAll(provinces);
            buildAreaItems(provinces);
            markSelection();
        }

        if (provinces != null) {
            provinceList.addAll(provinces);
        }
        
        // 检查是否有数据
        if (areaItems.size() == 0) {
            // With no rows, code 2 carries the no-zone message to the host and the method returns
            // early: the hint stays hidden and the list is neither refreshed nor scrolled.
            mEventCallBack.onCallback(2, mContext.getResources().getString(R.string.no_obtain_zone_information));
            return;
        }
        
        // 显示列表
        hintView.setVisibility(View.VISIBLE);
        // Refreshes the rows, then scrolls the outer ScrollView back to the top so the new list is
        // shown from its first entry.
        adapter.notifyDataSetChanged();
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * 构建区域项
     */
    private void buildAreaItems(List<JkxSelectProvinceResponse> provinces) {
        // 构建省份和城市项
        for (JkxSelectProvinceResponse province : provinces) {
            // For provinces A with cities a1 and a2, and B with city b1, the rows become A, a1,
            // a2, B, b1. Province rows use the seven-argument constructor; city rows also carry
            // the city's selected and all-province flags.
            areaItems.add(new JkxAreaResponse(province.getPROVINCE_ID(), province.getPROVINCE_CODE(),
                    province.getmAREA_LEVEL(), province.getPROVINCE_NAME(), province.getmAREA_TYPE(),
                    province.getAREA_FULLNAME(), province.getCityList()));

            for (JkxSelectCityResponse city : province.getCityList()) {
                areaItems.add(new JkxAreaResponse(city.getCITY_ID(), city.getCITY_CODE(),
                        city.getAREA_LEVEL(), city.getCITY_NAME(), city.getAREA_TYPE(),
                        city.getAREA_FULLNAME(), city.getmCountyList(),
                        city.isSelected(), city.isAllProvince()));
            }
        }
    }

    /**
     * 清除选择
     */
    private void clearSelection() {
        // 清除选中项及所有县区的选择状态
        for (int i = 0; i < areaItems.size(); i++) {
            // Unselects only the rows whose AREA_ID equals selectedArea's, but clears the selected
            // flag of every county under every row.
            JkxAreaResponse areaItem = areaItems.get(i);
            if (areaItem.getAREA_ID().equals(selectedArea.getAREA_ID())) {
                areaItem.setSelected(false);
            }

            ArrayList<JkxSelectCountyResponse> countyItems = areaItem.getCOUNTY();
            // Rows without counties, such as province rows built from a city list, are skipped by
            // the county pass.
            if (countyItems == null) continue;

            for (JkxSelectCountyResponse county : countyItems) {
                county.setSelected(false);
            }
        }
    }

    /**
     * 标记选择
     */
    private void markSelection() {
        // 标记选中的项
        for (int i = 0; i < areaItems.size(); i++) {
            // A row becomes selected when its own ID matches, or when one of its counties has that
            // ID. A selected row shows its county grid in getView, so the chosen county is
            // visible.
            JkxAreaResponse areaItem = areaItems.get(i);
            if (areaItem.getAREA_ID().equals(selectedArea.getAREA_ID())) {
                areaItem.setSelected(true);
            }

            ArrayList<JkxSelectCountyResponse> countyItems = areaItem.getCOUNTY();
            if (countyItems == null) continue;

            for (JkxSelectCountyResponse county : countyItems) {
                // When a county of city c matches, both c's row and the county are flagged, so the
                // grid opens with that county marked.
                if (county.getCOUNTY_ID().equals(selectedArea.getAREA_ID())) {
                    areaItem.setSelected(true);
                    county.setSelected(true);
                }
            }
        }
    }

    /**
     * 更新城市选择状态
     */
    private void updateCitySelection(JkxSelectCityResponse selectedCity) {
        // 更新省份下所有城市的选择状态
        for (JkxSelectProvinceResponse province : provinceList) {
            // Works on the city objects in provinceList, not on areaItems. Afterwards only the
            // cities whose CITY_ID equals the given city's are selected, across all provinces.
            for (JkxSelectCityResponse city : province.getCityList()) {
                city.setSelected(false);
                if (city.getCITY_ID().equals(selectedCity.getCITY_ID())) {
                    city.setSelected(true);
                }
            }
        }
    }

    /**
     * 区域适配器类
     */
    class AreaAdapter extends BaseAdapter {
        /**
         * Returns two, matching the province and city layouts, so each recycled row is handed back
         * only to rows of its own type.
         */
        @Override
        public int getViewTypeCount() {
            // 返回视图类型数量
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // 返回项视图类型
            if ("1".equals(areaItems.get(position).getAREA_LEVEL()) && !areaItems.get(position).isAllProvince()) {
                return ITEM_TYPE_PROVINCE;
            }

            return ITEM_TYPE_CITY;
        }

        @Override
        public int getCount() {
            // 返回项数量
            return areaItems == null ? 0 : areaItems.size();
        }

        @Override
        public Object getItem(int position) {
            // 返回指定位置的项
            return areaItems == null ? null : areaItems.get(position);
        }

        /**
         * Positions stand in as ids; the rows have no stable ids of their own.
         */
        @Override
        public long getItemId(int position) {
            // 返回项ID
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 获取视图
            int type = getItemViewType(position);
            ViewHolder viewHolder = null;

            // The holder is built per type when a row is inflated and read back from the tag on
            // reuse. The view type count keeps a reused view the same type, so the holder has the
            // fields this type needs.
            if (convertView == null) {
                // 根据类型创建不同的视图
                switch (type) {
                    case ITEM_TYPE_PROVINCE:
                        // 创建省份视图
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_area_item_province, parent, false);
                        viewHolder = new ViewHolder();
                        viewHolder.provinceNameView = (TextView) convertView.findViewById(R.id.tv_province);
                        convertView.setTag(viewHolder);
                        break;
                    case ITEM_TYPE_CITY:
                        // 创建城市视图
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_city_item, parent, false);
                        viewHolder = new ViewHolder();
                        viewHolder.cityButton = (Button) convertView.findViewById(R.id.gridview_item_button);
                        viewHolder.cityLayout = (RelativeLayout) convertView.findViewById(R.id.rl_select_city);
                        viewHolder.divider = convertView.findViewById(R.id.view);
                        viewHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_arraw);
                        viewHolder.countyGrid = (GridView) convertView.findViewById(R.id.county_gridview);
                        convertView.setTag(viewHolder);
                        break;
                }

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // With no data there is nothing to bind, so the row is returned as it is.
            if (areaItems == null) return convertView;

            // 绑定数据
            final JkxAreaResponse areaItem = areaItems.get(position);

            switch (type) {
                case ITEM_TYPE_PROVINCE:
                    // 绑定省份数据
                    viewHolder.provinceNameView.setText(areaItem.getAREA_NAME());
                    break;

                case ITEM_TYPE_CITY:
                    // 绑定城市数据
                    if (areaItem.isAllProvince()) {
                        viewHolder.cityButton.setText(R.string.province);
                        viewHolder.arrowIcon.setVisibility(View.GONE);
                        viewHolder.divider.setVisibility(View.GONE);
                        viewHolder.countyGrid.setVisibility(View.GONE);

                    } else {
                        viewHolder.divider.setVisibility(View.VISIBLE);
                        viewHolder.cityButton.setText(areaItem.getAREA_NAME());

                        // With a null list or at most one county there is nothing to expand: a
                        // city with one county is picked directly, while one with three counties
                        // gets an arrow and a grid.
                        if (areaItem.getCOUNTY() == null || areaItem.getCOUNTY().size() <= 1) {
                            viewHolder.arrowIcon.setVisibility(View.GONE);
                            viewHolder.countyGrid.setVisibility(View.GONE);

                        } else {
                            viewHolder.arrowIcon.setVisibility(View.VISIBLE);
                            // 设置县区列表
                            if (areaItem.isSelected()) {
                                viewHolder.arrowIcon.setBackgroundResource(R.drawable.icon_sq);
                                viewHolder.countyGrid.setVisibility(View.VISIBLE);

                            } else {
                                viewHolder.arrowIcon.setBackgroundResource(R.drawable.icon_zk);
                                viewHolder.countyGrid.setVisibility(View.VISIBLE);
                                viewHolder.countyGrid.setVisibility(View.GONE);
                            }

                            // A new CountyAdapter is set on every bind. A county pick sends code 4
                            // with that county's area bean.
                            viewHolder.countyGrid.setAdapter(new CountyAdapter(mContext, areaItem.getCOUNTY(), new AreaSelectListener() {
                                @Override
                                public void onAreaSelected(JkxAreaBean area) {
                                    mEventCallBack.onCallback(4, area);
                                }
                            }));
                        }
                    }

                    // The rule for a tap: a leaf row (all-province, or one county or none) sends
                    // code 4 with a bean holding the row's id, code, name and level. Any other row
                    // flips its selected flag and posts message 0 so the list rebuilds with the
                    // grid opened or closed.
                    viewHolder.cityButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (areaItem.isAllProvince() || areaItem.getCOUNTY() == null || areaItem.getCOUNTY().size() <= 1) {
                                JkxAreaBean areaBean = new JkxAreaBean();
                                areaBean.setAREA_ID(areaItem.getAREA_ID());
                                areaBean.setAREA_CODE(areaItem.getAREA_CODE());
                                areaBean.setAREA_NAME(areaItem.getAREA_NAME());
                                areaBean.setAREA_LEVEL(areaItem.getAREA_LEVEL());
                                mEventCallBack.onCallback(4, areaBean);
                                
                            } else {
                                areaItem.setSelected(!areaItem.isSelected());
                                pageHandler.sendEmptyMessage(0);
                            }
                        }
                    });

                    // Repeats the button's rule, so a tap anywhere on the row layout acts the same
                    // as a tap on the button.
                    viewHolder.cityLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (areaItem.isAllProvince() || areaItem.getCOUNTY() == null || areaItem.getCOUNTY().size() <= 1) {
                                JkxAreaBean areaBean = new JkxAreaBean();
                                areaBean.setAREA_ID(areaItem.getAREA_ID());
                                areaBean.setAREA_CODE(areaItem.getAREA_CODE());
                                areaBean.setAREA_NAME(areaItem.getAREA_NAME());
                                areaBean.setAREA_LEVEL(areaItem.getAREA_LEVEL());
                                mEventCallBack.onCallback(4, areaBean);

                            } else {
                                areaItem.setSelected(!areaItem.isSelected());
                                pageHandler.sendEmptyMessage(0);
                            }
                        }
                    });
                    break;
            }

            return convertView;
        }
    }

    // 视图持有者类
    static class ViewHolder {
        /**
         * Province rows fill only provinceNameView; city rows fill the other five fields, so
         * reading a field the row's type never set gives null.
         */
        TextView provinceNameView;
        Button cityButton;
        GridView countyGrid;
        View divider;
        ImageView arrowIcon;
        RelativeLayout cityLayout;
    }

    /**
     * 地区选择监听器接口
     */
    public interface OnAreaSelectListener {
        /**
         * Callback shape for handing back a city's county list together with that city.
         */
        void onAreaChosen(ArrayList<JkxSelectCountyResponse> JkxSelectCountyResponses, JkxSelectCityResponse city);
    }
}
