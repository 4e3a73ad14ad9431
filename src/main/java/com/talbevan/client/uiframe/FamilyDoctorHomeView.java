/*
 * Builds the family-doctor home screen and turns each tap or data need into a numbered
 * mEventCallBack.onCallback call, with a Bundle or request object as payload. A location fix
 * stores the province, city and district names and coordinates and sends request 15.
 * resolveAreaFromList matches those names against a province tree and sends request 39.
 * onAreaChanged stores areaBean and sends request 19, and handleHomeTemplate then chooses a
 * layout; for template "2" it builds the function row and calls requestHospitalList, whose results
 * are drawn by showHospitalList. requestHospitalList needs areaBean already set, and
 * showDynamicFunctions needs setScreenWidth to have run first.
 */
package com.talbevan.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Build;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.event.MessageInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxConsultationDynamicRequest;
import com.talbevan.client.rqt.obj.JkxSelectCityRequest;
import com.talbevan.client.rqt.obj.JkxSignHospitalRequest;
import com.talbevan.client.rsp.obj.JkxBannerResponse;
import com.talbevan.client.rsp.obj.JkxBlessResponse;
import com.talbevan.client.rsp.obj.JkxHomeTemplateBean;
import com.talbevan.client.rsp.obj.JkxHomeTemplateResponse;
import com.talbevan.client.rsp.obj.JkxSelectCityResponse;
import com.talbevan.client.rsp.obj.JkxSelectCountyResponse;
import com.talbevan.client.rsp.obj.JkxSelectProvinceResponse;
import com.talbevan.client.rsp.obj.hospitalResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.BlessWindow;
import com.talbevan.client.view.ListViewForScrollView;
import com.talbevan.client.view.LocationFailPopupWindow;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A single view object that also receives its own click and list-item events and the callbacks
 * from BlessWindow and LocationFailPopupWindow, so every user action ends in an event number sent
 * through mEventCallBack.
 */
public class FamilyDoctorHomeView extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, BlessWindow.TransmitData, LocationFailPopupWindow.TransmitDatassQueRen {

    private TextView cityText;
    /**
     * Coordinates of the last fix that carried a city, written by requestAreaByLocation; both stay
     * 0.0 until such a fix arrives.
     */
    private double latitude;
    private double longitude;
    /**
     * Reused for every hospital query; requestHospitalList overwrites all of its fields on each
     * call, so values never carry over between areas.
     */
    private JkxSignHospitalRequest signRequest = new JkxSignHospitalRequest();
    /**
     * Created lazily by showHospitalList; HospitalAdapter treats null as an empty list.
     */
    private ArrayList<hospitalResponse> hospitals;
    private HospitalAdapter hospitalAdapter;
    private TextView unreadMsgText;
    private LinearLayout hintLayout;
    private ScrollView scrollView;
    /**
     * Kept so that banner click positions index the same list whose images are shown.
     */
    private ArrayList<JkxBannerResponse> banners;
    private LocationClient locationClient;
    /**
     * Names from the location fix, compared with AREA_FULLNAME values in resolveAreaFromList; they
     * stay null if no fix has included a city.
     */
    private String district;
    private String city;
    private String province;

    private Banner banner;
    private LinearLayout dynamicLayout;
    private LinearLayout dynamicModuleLayout;
    private BlessWindow blessWindow;
    private TextView moreHospitalText;
    /**
     * Set only by onAreaChanged; requestHospitalList reads its id and level without a null check.
     */
    private JkxAreaBean areaBean;
    private LinearLayout emptyLayout;
    /**
     * Width in pixels shared among the dynamic function tiles; it stays 0 until setScreenWidth is
     * called, and then every tile gets zero width.
     */
    private int screenWidth;
    private ImageView bannerImage;
    public FamilyDoctorHomeView(Context context, EventCallback eventCallback) {
        super(context, eventCallback);

    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_family_doctor_home_view, null);
    }

    @Override
    protected void initJkxData() {
        // Both steps look up views and store them in fields, so they must run before any show
        // method uses those fields.
        initTitleBar();
        initMainViews();
    }

    /**
     * The city button and the city text share one handler and lead to the same event; the hint bar
     * and its close icon are wired separately because only a tap on the bar opens the message as
     * well.
     */
    private void initTitleBar() {
        TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        title.setText(R.string.rh_home);

        Button cityButton = (Button) mJkxView.findViewById(R.id.jkx_title_city);
        cityButton.setVisibility(View.VISIBLE);
        cityButton.setOnClickListener(this);

        cityText = (TextView) mJkxView.findViewById(R.id.jkx_title_city_text);
        cityText.setVisibility(View.VISIBLE);
        cityText.setOnClickListener(this);

        hintLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_hint);
        hintLayout.setOnClickListener(this);
        ImageView hideHint = (ImageView) mJkxView.findViewById(R.id.iv_hide_view);
        hideHint.setOnClickListener(this);

        TextView scanButton = (TextView) mJkxView.findViewById(R.id.jkx_title_right);
        scanButton.setOnClickListener(this);
        scanButton.setBackgroundResource(R.drawable.icon_saoys);
        scanButton.setVisibility(View.VISIBLE);
    }


    private void initMainViews() {
        ListViewForScrollView listView = (ListViewForScrollView) mJkxView.findViewById(R.id.hospital_list);
        emptyLayout = (LinearLayout) mJkxView.findViewById(R.id.empty);
        bannerImage = (ImageView) mJkxView.findViewById(R.id.iv_banner_img);

        LinearLayout myDoctorLayout = (LinearLayout) mJkxView.findViewById(R.id.layout_my_doctor);
        LinearLayout myFamilyLayout = (LinearLayout) mJkxView.findViewById(R.id.my_family);
        LinearLayout healthRecordLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_health_record);
        LinearLayout serviceBagLayout = (LinearLayout) mJkxView.findViewById(R.id.my_service_bag);

        unreadMsgText = (TextView) mJkxView.findViewById(R.id.unread_msg_number);
        dynamicLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_dynamic_line);

        moreHospitalText = (TextView) mJkxView.findViewById(R.id.more_hospital);
        moreHospitalText.setOnClickListener(this);
        LinearLayout chatLayout = (LinearLayout) mJkxView.findViewById(R.id.layout_conversation);
        chatLayout.setOnClickListener(this);
        scrollView = (ScrollView) mJkxView.findViewById(R.id.widget54);
        // Needs scrollView, which is assigned on the line just above.
        scrollToTop();
        hospitalAdapter = new HospitalAdapter();
        listView.setAdapter(hospitalAdapter);
        // Keeps the nested list from taking focus, so the enclosing ScrollView is not moved off
        // the top position set above.
        listView.setFocusable(false);
        listView.setOnItemClickListener(this);

        myDoctorLayout.setOnClickListener(this);
        myFamilyLayout.setOnClickListener(this);
        healthRecordLayout.setOnClickListener(this);
        serviceBagLayout.setOnClickListener(this);
        dynamicModuleLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_dynamic_module);

        banner= (Banner)mJkxView.findViewById(R.id.banner);
    }


    /**
     * 显示未读消息数量
     *
     * @param count
     */
    public void showUnreadCount(final int count) {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (count > 0) {
                    unreadMsgText.setText(String.valueOf(count));
                    unreadMsgText.setVisibility(View.VISIBLE);
                } else {
                    unreadMsgText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 显示医院通告框
     */
    public void showHintVisibility(boolean isUserShow,String MSG_TYPE) {
        // The constant is the receiver of equals, so a null MSG_TYPE just hides the bar; only the
        // exact string "1" shows it.
        if ("1".equals(MSG_TYPE)){
            hintLayout.setVisibility(View.VISIBLE);
        }else{
            hintLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 显示消息是否已读
     *
     * @param show
     */
    public void showMessageAlert(boolean show) {
        // The view is looked up again on every call instead of being kept in a field.
        TextView messageAlert = (TextView) mJkxView.findViewById(R.id.message_alert);
        if (show) {
            messageAlert.setVisibility(View.VISIBLE);
        } else {
            messageAlert.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the bar, then loads the MessageInfo cached under "key_message", sets its open state to
     * "2" and saves it back under the same key, so both the bar tap and the close icon record that
     * the message has been opened.
     */
    private void markMessageRead() {
        hintLayout.setVisibility(View.GONE);
        com.talbevan.client.event.AppState cacheEntry = new com.talbevan.client.event.AppState();
        cacheEntry.setStringValue("key_message");
        MessageInfo messageInfo = (MessageInfo) PreferenceStore.getInstance(mContext).loadItem("key_message");
        messageInfo.setOpenState("2");
        cacheEntry.setObjectValue(messageInfo);
        PreferenceStore.getInstance(mContext).saveItem(cacheEntry);
    }


    /**
     * The first call creates the client, registers the listener and sets the options; later calls
     * only restart the same client. The loading indicator stays up until the listener's first
     * result.
     */
    public void startLocation() {
        LoadingUtil.show(mContext);
        if (locationClient != null) {
            locationClient.start();
        } else {
            locationClient = new LocationClient(mContext.getApplicationContext()); // 声明LocationClient类

            locationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    bdLocation.getAddrStr();
                    // Only a fix that includes a city stores the names and sends the area request;
                    // a fix without a city still clears the loading indicator and fires event 16.
                    if (bdLocation.getCity() != null) {
                        city = bdLocation.getCity();
                        province = bdLocation.getProvince();
                        district = bdLocation.getDistrict();
                        // Records latitude and longitude for requestHospitalList.
                        requestAreaByLocation(bdLocation.getLongitude(), bdLocation.getLatitude());
                    }
                    // Stores the full address string, not the city name.
                    AppState.city = bdLocation.getAddrStr();
                    // Stops after the first result, so the 1000 ms scan span only matters until a
                    // fix comes back.
                    locationClient.stop();
                    LoadingUtil.dismiss();
                    onLocationResolved();
                }

                public void onLocationChanged(BDLocation bdLocation) {

                }
            });

            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // Asks for coordinates of type bd09ll and, through setAddrType("all"), for address
            // fields, which supply the province, city and district names read above.
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            option.setAddrType("all");// 设置定位结果包含地址信息
            locationClient.setLocOption(option);
            locationClient.start();
        }
    }

    /**
     * Sends event 39 with the given area id as AC_ID; resolveAreaFromList calls it with the id of
     * the deepest area it matched.
     */
    public void requestCity(String cityId) {//根据区域编码请求城市
        JkxSelectCityRequest request = new JkxSelectCityRequest();
        request.setAC_ID(cityId);
        mEventCallBack.onCallback(39, request);
    }

    /**
     * 定位完成
     */
    public void onLocationResolved() {
        // Fires on every location result, whether or not a city was found.
        mEventCallBack.onCallback(16, null);
    }

    /**
     * The coordinates are stored before the request is sent, so requestHospitalList can use them
     * later.
     */
    public void requestAreaByLocation(double longitude, double latitude) {
        JkxAreaRequest request = new JkxAreaRequest();
        request.setmLongitude(longitude);
        request.setmLatitude(latitude);
        this.latitude = latitude;
        this.longitude = longitude;
        mEventCallBack.onCallback(15, request);
    }

    /**
     * Does nothing if startLocation has never created a client.
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }


    /**
     * Walks the tree from province to city to county, and each later match overwrites the earlier
     * one, so the deepest match wins. If the province, city and district all match, AREA_ID ends
     * as the county id. The county break only ends that city's county loop, so a match found later
     * in another province still replaces it. If nothing matches, or remoteData is null,
     * requestCity still runs with whatever AREA_ID a new JkxAreaBean holds.
     */
    public void resolveAreaFromList(List<JkxSelectProvinceResponse> remoteData) {
        JkxAreaBean matchedArea = new JkxAreaBean();
        List<JkxSelectProvinceResponse> localData = new ArrayList<>();

        if (remoteData != null) {
            // Iterates a shallow copy of the list rather than the caller's list itself.
            localData.addAll(remoteData);
            for (JkxSelectProvinceResponse province : localData) {
                // A null this.province, before any city fix, never equals a full name, so the
                // province step is skipped.
                if (province.getAREA_FULLNAME().equals(this.province)) {
                    matchedArea.setAREA_ID(province.getPROVINCE_ID());
                    matchedArea.setAREA_CODE(province.getPROVINCE_CODE());
                    matchedArea.setAREA_NAME(province.getPROVINCE_NAME());
                    matchedArea.setAREA_LEVEL(province.getmAREA_LEVEL());
                }
                for (JkxSelectCityResponse city : province.getCityList()) {
                    if (city.getAREA_FULLNAME().equals(this.city)) {

                        matchedArea.setAREA_ID(city.getCITY_ID());
                        matchedArea.setAREA_NAME(city.getCITY_NAME());
                        matchedArea.setAREA_LEVEL(city.getAREA_LEVEL());
                        matchedArea.setAREA_CODE(city.getCITY_CODE());

                    }
                    ArrayList<JkxSelectCountyResponse> countyList = city.getmCountyList();
                    // A city with a null or empty county list is matched only at city level.
                    if (countyList != null && countyList.size() > 0) {
                        for (JkxSelectCountyResponse county : countyList) {
                            if (county.getAREA_FULLNAME().equals(this.district)) {
                                matchedArea.setAREA_ID(county.getCOUNTY_ID());
                                matchedArea.setAREA_NAME(county.getCOUNTY_NAME());
                                matchedArea.setAREA_LEVEL(county.getAREA_LEVEL());
                                matchedArea.setAREA_CODE(county.getCOUNTY_CODE());
                                break;
                            }
                        }
                    }
                }
            }
        }
        requestCity(matchedArea.getAREA_ID());
    }

    public void setHandler(Handler handler) {
        // Passes the title view and the given handler to LoadingUtil.bind.
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * Always asks for page "1" of size "20". With no fix, the coordinates go out as "0.0". AC_ID
     * and type come from areaBean, so onAreaChanged must have run first.
     */
    public void requestHospitalList() {
        signRequest.setPAGE_NO("1");
        signRequest.setPAGE_SIZE("20");
        signRequest.setLATITUDE(Double.toString(this.latitude));
        signRequest.setLONGITUDE(Double.toString(this.longitude));
        signRequest.setAC_ID(areaBean.getAREA_ID());
        signRequest.setType(areaBean.getAREA_LEVEL());
        mEventCallBack.onCallback(3, signRequest);
    }

    /**
     * 轮播图
     */
    public void requestBannerList() {
        mEventCallBack.onCallback(14, null);
    }


    /**
     * A null list throws at addAll. An empty list shows the static image instead of the carousel.
     */
    public void showBanners(ArrayList<JkxBannerResponse> banners) {
        if (this.banners == null) {
            this.banners = new ArrayList<>();
        }
        this.banners.clear();
        this.banners.addAll(banners);
        if (this.banners.isEmpty()) {
            bannerImage.setVisibility(View.VISIBLE);
            this.banner.setVisibility(View.GONE);
        } else {
            this.bannerImage.setVisibility(View.GONE);
            this.banner.setVisibility(View.VISIBLE);
            initBanner(banners);
        }
    }
    /**
     * The paths keep the banners' order, so carousel position i maps to this.banners entry i in
     * the click listener.
     */
    private void initBanner(ArrayList<JkxBannerResponse> banners){
        ArrayList<String> list_path=new ArrayList<>();
        for (int i=0;i<banners.size();i++){
            String image=banners.get(i).getIMAGE();
            list_path.add(image);
        }
        banner.setmIndicatorResId(R.drawable.icon_lbd,R.drawable.icon_lbd1).setImages(list_path).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, View imageView) {
                loadImage(context,path,(ImageView) imageView);
            }
            public void loadImage(Context context, Object path, ImageView imageView) {

                // Skips both the disk cache and the memory cache, so each image is fetched again
                // every time it is shown; it uses mContext rather than the context that was passed
                // in.
                com.bumptech.glide.Glide.with(mContext).load(path).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.drawable.img_more_banner).dontAnimate().into(imageView);
            }

        }).setDelayTime(3000).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", FamilyDoctorHomeView.this.banners.get(position).getTITLE());
                    bundle.putString("url", FamilyDoctorHomeView.this.banners.get(position).getURL());
                    if (!TextUtils.isEmpty(FamilyDoctorHomeView.this.banners.get(position).getURL()))
                        mEventCallBack.onCallback(12, bundle);
                }
            }).start();

    }
    /**
     * A code longer than four characters whose first four characters are "3406" sends logo_value
     * "visible" through event 18; "340602" gives "visible", while "3406" alone, being only four
     * long, gives "gone". A null code throws. The city text is changed only for a non-null name,
     * and event 19 then asks for the dynamic module of the new area.
     */
    public void onAreaChanged(JkxAreaBean model) {
        String areaCode = model.getAREA_CODE();
        areaBean = model;
        boolean isHuaibeiArea = false;
        if (areaCode.length() > 4 && "3406".equals(areaCode.substring(0, 4))) {
            isHuaibeiArea = true;
        }

        Bundle bundle = new Bundle();
        if (isHuaibeiArea) {
            //是淮北区域
            bundle.putString("logo_value", "visible");
        } else {
            bundle.putString("logo_value", "gone");
        }
        mEventCallBack.onCallback(18, bundle);
        String cityName = model.getAREA_NAME();

        if (cityName != null) {
            cityText.setText(cityName);
        }
        // 切换城市之后，请求动态模块
        JkxConsultationDynamicRequest request = new JkxConsultationDynamicRequest();
        request.setAC_ID(model.getAREA_ID());
        mEventCallBack.onCallback(19, request);
    }

    /**
     * The response is always forwarded as event 20 first. When IS_DEPLOY is "1", every template
     * whose MENU_CODE is "1" sets AppState.name and picks an event by TEMPLATE_CODE: "1" gives 22,
     * "3" gives 21, "5" gives 44, and "2" builds the function row in place and requests hospitals.
     * Any other code clears the name and sends 23. If several entries match, each one acts; if
     * none matches, nothing follows event 20.
     */
    public void handleHomeTemplate(JkxHomeTemplateResponse response) {
        mEventCallBack.onCallback(20, response);

        if ("1".equals(response.getIS_DEPLOY())) {
            List<JkxHomeTemplateBean> bean = response.getTEMPLATE();
            for (int k = 0; k < bean.size(); k++) {
                if ("1".equals(bean.get(k).getMENU_CODE())) {
                    AppState.name = bean.get(k).getTEMPLATE_CODE();
                    if ("1".equals(bean.get(k).getTEMPLATE_CODE())) {
                        mEventCallBack.onCallback(22, null);
                    } else if ("2".equals(bean.get(k).getTEMPLATE_CODE())) {
                        // The hospital list is requested whether the row is shown or hidden.
                        if (bean.get(k).getFUNCTION().size() > 0) {
                            dynamicLayout.setVisibility(View.VISIBLE);
                            showDynamicFunctions(bean.get(k));
                        } else {
                            dynamicLayout.setVisibility(View.GONE);
                        }
                        requestHospitalList();
                    } else if ("3".equals(bean.get(k).getTEMPLATE_CODE())) {
                        mEventCallBack.onCallback(21, null);
                    } else if ("5".equals(bean.get(k).getTEMPLATE_CODE())) {
                        mEventCallBack.onCallback(44, null);
                    } else {
                        AppState.name = "";
                        mEventCallBack.onCallback(23, null);
                    }
                }
            }
        } else {
            AppState.name = "";
            mEventCallBack.onCallback(23, null);
        }
    }

    /**
     * Clears the old tiles, then adds one tile per function, each with width screenWidth divided
     * by the count using integer division; 1080 over 4 gives 270 each, and 1080 over 7 gives 154
     * each, leaving 2 px unused. The final position copy lets each click listener read its own
     * function's code when the tap happens.
     */
    public void showDynamicFunctions(final JkxHomeTemplateBean bean) {
        dynamicModuleLayout.removeAllViews();
        for (int i = 0; i < bean.getFUNCTION().size(); i++) {
            View dynamicView = LayoutInflater.from(mContext).inflate(R.layout.jkx_consultation_dynamic_view, null);
            LinearLayout dynamicLayout = (LinearLayout) dynamicView.findViewById(R.id.ll_dynamic);
            TextView dynamicText = (TextView) dynamicView.findViewById(R.id.tv_dynamic);
            ImageView dynamicImage = (ImageView) dynamicView.findViewById(R.id.iv_dynamic);
            final int position = i;
            dynamicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDynamicFunctionClick(bean.getFUNCTION().get(position).getFUNCTION_CODE());
                }
            });
            dynamicText.setText(bean.getFUNCTION().get(i).getFUNCTION_NAME());

            com.bumptech.glide.Glide.with(mContext).load(bean.getFUNCTION().get(i).getFUNCTION_IMG_ANDROID()).placeholder(R.drawable.icon_mrtb).error(R.drawable.icon_mrtb).into(dynamicImage);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth/bean.getFUNCTION().size(), LinearLayout.LayoutParams.MATCH_PARENT);
            dynamicModuleLayout.addView(dynamicView, params);
        }

    }

    /**
     * 首页模块功能点击事件
     *
     * @param value
     */
    private void onDynamicFunctionClick(String value) {
        // A non-numeric code throws NumberFormatException, and codes without a case are ignored.
        // Some codes reuse events sent by the fixed shortcuts in onClick: 7 gives 5 like my
        // doctor, 12 gives 6 like my family, 13 gives 9 like the service bag, 14 gives 8 like the
        // conversation entry, and 8 gives 13 like the health record.
        int code = Integer.parseInt(value);
        switch (code) {

            case 1:
                mEventCallBack.onCallback(24, null);
                break;
            case 2:
                mEventCallBack.onCallback(25, null);
                break;
            case 3:
                mEventCallBack.onCallback(26, null);
                break;
            case 4:
                mEventCallBack.onCallback(31, null);
                break;
            case 5:
                mEventCallBack.onCallback(27, null);
                break;
            case 6:
                mEventCallBack.onCallback(35, null);
                break;
            case 7:
                mEventCallBack.onCallback(5, null);
                break;
            case 8:
                mEventCallBack.onCallback(13, null);
                break;
            case 9:
                // Code 9 needs API level 19, KITKAT, or higher; older devices only get a toast.
                if(JkxApp.getInstance().android_sdk_int_version() >= Build.VERSION_CODES.KITKAT) {
                    mEventCallBack.onCallback(28, null);
                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.bracelet_error_msg), Toast.LENGTH_SHORT).show();
                }
                break;
            case 10:
                mEventCallBack.onCallback(29, null);
                break;
            case 11:
                mEventCallBack.onCallback(30, null);
                break;
            case 12:
                mEventCallBack.onCallback(6, null);
                break;
            case 13:
                mEventCallBack.onCallback(9, null);
                break;
            case 14:
                mEventCallBack.onCallback(8, null);
                break;
            case 15:
                mEventCallBack.onCallback(7, null);
                break;
            case 27:
                mEventCallBack.onCallback(12, null);
                break;
            case 32:
                mEventCallBack.onCallback(40, null);
                break;
            case 33:
                mEventCallBack.onCallback(41, null);
                break;
            case 34:
                mEventCallBack.onCallback(42, null);
                break;
            case 35:
                mEventCallBack.onCallback(43, null);
                break;
            default:
                break;
        }
    }

    /**
     * Both methods pass straight through to the Banner and assume initMainViews has assigned it.
     */
    public void startBannerAutoPlay() {
        banner.startAutoPlay();
    }

    public void stopBannerAutoPlay() {
        banner.stopAutoPlay();
    }


    /**
     * 指纹提示弹框
     */
    public void showFingerTipDialog() {
        // Pressing either button stores "first_use" = "no" in the "first_use" preferences with
        // apply, which writes in the background; only confirm also sends event 37.
        com.lxj.xpopup.XPopup.get(mContext).asConfirm(mContext.getResources().getString(R.string.system_tip),
                mContext.getResources().getString(R.string.finger_tip),
                mContext.getResources().getString(R.string.set),
                "取消",
                new com.lxj.xpopup.interfaces.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        SharedPreferences  shared = JkxApp.getInstance().getSharedPreferences("first_use", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = shared.edit();
                        editor.putString("first_use", "no");
                        editor.apply();
                        mEventCallBack.onCallback(37, null);
                    }
                }, new com.lxj.xpopup.interfaces.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        SharedPreferences  shared = JkxApp.getInstance().getSharedPreferences("first_use", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = shared.edit();
                        editor.putString("first_use", "no");
                        editor.apply();
                    }
                }).show();
    }

    /**
     * The window is built once, from the first bless passed in; later calls show the same window
     * and do not use their bless argument.
     */
    public void showBlessWindow(JkxBlessResponse bless) {
        if (blessWindow == null) {
            blessWindow = new BlessWindow(mContext, bless);
            blessWindow.setTransmitData(this);
        }
        blessWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void TransmitStringDataQueRen(String data) {
        // Sends the same event 32 as a tap on the city button; the data string is not read.
        mEventCallBack.onCallback(32, null);
    }

    /**
     * Must be called before showDynamicFunctions, which divides this width among the tiles.
     */
    public void setScreenWidth(int screenWidth) {
        this.screenWidth= screenWidth;
    }

    /**
     * The bundle takes the title first and the URL second, the reverse of the parameter order.
     */
    @Override
    public void TransmitStringData(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        mEventCallBack.onCallback(38, bundle);

    }

    /**
     * A null list throws at size(). An empty list clears the old rows and shows the empty layout,
     * and the adapter is notified either way.
     */
    public void showHospitalList(ArrayList<hospitalResponse> list) {
        if (hospitals == null) {
            hospitals = new ArrayList<>();
        }
        hospitals.clear();
        if (list.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            hospitals.addAll(list);
        }
        hospitalAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Each view id maps to one event number. The hint bar both marks the message as read and
        // sends 33, while its close icon only marks it as read.
        switch (v.getId()) {

            case R.id.jkx_title_city:
            case R.id.jkx_title_city_text:
                mEventCallBack.onCallback(32, null);
                break;
            case R.id.layout_my_doctor:
                mEventCallBack.onCallback(5, null);
                break;
            case R.id.my_family:
                mEventCallBack.onCallback(6, null);
                break;
            case R.id.ll_health_record:
                mEventCallBack.onCallback(13, null);
                break;
            case R.id.my_service_bag:
                mEventCallBack.onCallback(9, null);
                break;
            case R.id.more_hospital:
                mEventCallBack.onCallback(11, null);
                break;
            case R.id.jkx_title_right:
                //扫一扫
                mEventCallBack.onCallback(2,null);
                break;

            case R.id.layout_conversation:
                mEventCallBack.onCallback(8,null);
                break;
            case R.id.ll_hint:
                markMessageRead();
                mEventCallBack.onCallback(33, null);
                break;
            case R.id.iv_hide_view:
                markMessageRead();
                break;
        }
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Positions index hospitals directly; because getCount caps the count at five, only the
        // first five entries can be tapped.
        bundle.putString("BASEAGENCY_ID", ((hospitalResponse)hospitalAdapter.getItem(position)).getBASEAGENCY_ID());
        mEventCallBack.onCallback(4, bundle);
    }


    public void scrollToTop() {
        // Scrolls with animation back to the origin.
        scrollView.smoothScrollTo(0, 0);
    }


    /**
     * Shows at most five hospitals, and getCount also sets the visibility of the "more" link: 8
     * hospitals give 5 rows with the link visible, while exactly 5 give 5 rows with the link
     * hidden.
     */
    class HospitalAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            int count = hospitals == null ? 0 : hospitals.size();
            if (count > 5) {
                moreHospitalText.setVisibility(View.VISIBLE);
                count = 5;
            } else {
                moreHospitalText.setVisibility(View.GONE);
            }
            return count;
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
            // Reuses a recycled row through the holder stored in its tag, so each row's views are
            // looked up only once.
            HospitalViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_hospital_item, null);
                viewHolder = new HospitalViewHolder();
                viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_image);
                viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.address = (TextView) convertView.findViewById(R.id.tv_address);
                viewHolder.distance = (TextView) convertView.findViewById(R.id.tv_distance);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (HospitalViewHolder) convertView.getTag();
            }
            hospitalResponse info = (hospitalResponse) getItem(position);
            viewHolder.name.setText(info.getBASEAGENCY_NAME());
            viewHolder.address.setText(info.getBASEAGENCY_ADDRESS());
            // A null distance shows the placeholder string; otherwise "km" is appended, so "2.3"
            // becomes "2.3km".
            viewHolder.distance.setText(info.getDISTANCE()==null? mContext.getResources().getString(R.string.zan_wu) : info.getDISTANCE() + "km");

            com.bumptech.glide.Glide.with(mContext).load(info.getBASEAGENCY_URL()).placeholder(R.drawable.ic_hospital_default02).error(R.drawable.ic_hospital_default02).into(viewHolder.image);

            return convertView;
        }

        /**
         * Holds one row's views so recycled rows skip findViewById.
         */
        class HospitalViewHolder {
            ImageView image;
            TextView name;
            TextView address;
            TextView distance;
        }
    }
}
