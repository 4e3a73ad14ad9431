/*
 * Builds the home screen from an inflated layout and turns taps on its tiles, title bar, banner,
 * news rows, health card and popups into numbered events sent through mEventCallBack. Data comes
 * in through public methods: setBanners fills the carousel, applyHomeTemplate picks the layout and
 * builds the function row, setNewsList fills the news list, and onAreaSelected updates the city
 * label and rebuilds the health card. Locating runs as a chain. startLocation keeps province, city
 * and district from the first fix and sends events 16 and 14. A province tree passed to
 * matchLocationArea then resolves those names into an area ID for event 39. createJkxLayout and
 * initJkxData must run before any other method, because the rest read views that bindViews and
 * initTitleBar look up.
 */
package com.talbevan.client.uiframe;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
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
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.event.AppState;
import com.talbevan.client.event.MessageInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxConsultationDynamicRequest;
import com.talbevan.client.rqt.obj.JkxQueryNewsRequest;
import com.talbevan.client.rqt.obj.JkxSelectCityRequest;
import com.talbevan.client.rsp.obj.JkxBannerResponse;
import com.talbevan.client.rsp.obj.JkxBlessResponse;
import com.talbevan.client.rsp.obj.JkxHomeTemplateBean;
import com.talbevan.client.rsp.obj.JkxHomeTemplateResponse;
import com.talbevan.client.rsp.obj.JkxQueryNewInfoResponse;
import com.talbevan.client.rsp.obj.JkxSelectCityResponse;
import com.talbevan.client.rsp.obj.JkxSelectCountyResponse;
import com.talbevan.client.rsp.obj.JkxSelectProvinceResponse;
import com.talbevan.client.tool.FontUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.view.BlessWindow;
import com.talbevan.client.view.ListViewForScrollView;
import com.talbevan.client.view.LocationFailPopupWindow;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen view. It reports every user action to the owner through mEventCallBack.onCallback with
 * an event code and an optional argument, and it receives data through its public setters.
 */
@SuppressLint("InflateParams")
public class HomeConsultationView extends JkxBaseView implements View.OnClickListener,
        AdapterView.OnItemClickListener, BlessWindow.TransmitData, LocationFailPopupWindow.TransmitDatassQueRen {

    private ScrollView scrollView;
    /**
     * Keeps its own copy of the last banner list so that a banner click can look up the title and
     * URL at the clicked position.
     */
    private ArrayList<JkxBannerResponse> bannerList;
    private ImageView emptyImage;
    private LinearLayout dynamicLine;
    private LinearLayout dynamicModule;

    private NewsAdapter newsAdapter;
    private Banner banner;
    private TextView cardNoText;
    private TextView nameText;
    private LinearLayout healthCardContainer;
    private ImageView healthCardImage;
    private LocationFailPopupWindow locationFailPopup;
    private TextView cityText;
    private BlessWindow blessWindow;
    /**
     * Full width split between the dynamic function cells. It stays 0 until setContentWidth is
     * called, and then every cell gets width 0.
     */
    private int contentWidth;
    private LinearLayout cardStatusLayout;
    /**
     * Names from the last location fix that had a city. matchLocationArea compares them with area
     * full names.
     */
    private String city;
    private String district;
    private String province;
    /**
     * Cleared by the first health card built while logged in, so only that build is filled with
     * the user's card data.
     */
    private boolean firstHealthCardLoad = true;
    private LocationClient locationClient;
    /**
     * Backing list for the news adapter. It stays null until setNewsList first gets a non-null
     * list, and row clicks are ignored until then.
     */
    private List<JkxQueryNewInfoResponse> newsList;

    public HomeConsultationView(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_medicalcare_consultation_view, null);
    }

    @Override
    protected void initJkxData() {
        // The title bar is bound before the body views, and both need mJkxView from
        // createJkxLayout.
        initTitleBar();
        bindViews();
    }

    /**
     * Copies the list rather than keeping the caller's reference. An empty list hides the carousel
     * and shows the placeholder image instead.
     */
    public void setBanners(ArrayList<JkxBannerResponse> imageList) {
        if (bannerList == null) {
            bannerList = new ArrayList<>();
        }
        bannerList.clear();
        bannerList.addAll(imageList);

        if (bannerList.isEmpty()) {
            emptyImage.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
        } else {
            emptyImage.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            loadBanners(imageList);
        }
    }

    /**
     * Collects one image URL per banner in list order, so carousel position i matches bannerList
     * index i, which the click listener relies on.
     */
    private void loadBanners(ArrayList<JkxBannerResponse> imageList) {
        ArrayList<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            imageUrls.add(imageList.get(i).getIMAGE());
        }
        banner.setmIndicatorResId(R.drawable.icon_lbd, R.drawable.icon_lbd1)
                .setImages(imageUrls)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, View imageView) {
                        loadImage(context, path, (ImageView) imageView);
                    }

                    public void loadImage(Context context, Object res, ImageView imageView) {
                        Glide.with(mContext)
                                .load(res)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)//不使用磁盘缓存
                                .skipMemoryCache(true)//跳过内存缓存
                                .placeholder(R.drawable.img_more_banner)
                                .dontAnimate()
                                .into(imageView);
                    }
                })
                .setDelayTime(3000)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Bundle args = new Bundle();
                        args.putString("title", bannerList.get(position).getTITLE());
                        args.putString("url", bannerList.get(position).getURL());
                        // Event 12 is only sent for a banner that has a URL, so clicking an image
                        // with no link does nothing.
                        if(!TextUtils.isEmpty(bannerList.get(position).getURL())){
                            mEventCallBack.onCallback(12, args);
                        }
                    }
                })
                .start();
    }

    /**
     * The popup is created once and reused. Because this view is its receiver, a confirm there
     * comes back through TransmitStringDataQueRen.
     */
    public void showLocationFailPopup() {
        if (locationFailPopup == null) {
            locationFailPopup = new LocationFailPopupWindow(mContext);
            locationFailPopup.setTransmitData(this);
        }
        locationFailPopup.showAtLocation(mJkxView, Gravity.CENTER, 0, 0);
    }

    /**
     * Looks up the body views once and wires the fixed entry tiles to onClick. The health card
     * views are not bound here, because they are inflated later by updateHealthCardArea.
     */
    private void bindViews() {
        emptyImage = mJkxView.findViewById(R.id.iv_banner_img);

        LinearLayout lyGH = mJkxView.findViewById(R.id.rh_gh);
        lyGH.setOnClickListener(this);
        LinearLayout lyFindDoctor = mJkxView.findViewById(R.id.rh_finddoctor);
        lyFindDoctor.setOnClickListener(this);
        LinearLayout lyFriendInfo = mJkxView.findViewById(R.id.rh_friendsinformation);
        lyFriendInfo.setOnClickListener(this);
        LinearLayout lyOrder = mJkxView.findViewById(R.id.ll_my_order);
        lyOrder.setOnClickListener(this);
        dynamicModule = mJkxView.findViewById(R.id.ll_dynamic_module);
        dynamicLine = mJkxView.findViewById(R.id.ll_dynamic_line);
        scrollView = mJkxView.findViewById(R.id.widget54);
        // Needs scrollView to be assigned first, so this call has to stay after the lookup above.
        scrollToTop();

        ListViewForScrollView listView = mJkxView.findViewById(R.id.rh_news_list);
        // Turning off the list's focus keeps it from taking focus from the enclosing scroll view.
        listView.setFocusable(false);
        // The adapter is created only once, so calling bindViews again keeps the same adapter and
        // its news list.
        if (newsAdapter == null) {
            newsAdapter = new NewsAdapter();
        }
        listView.setAdapter(newsAdapter);
        listView.setOnItemClickListener(this);

        TextView rhMore = mJkxView.findViewById(R.id.rh_more_list);
        rhMore.setOnClickListener(this);
        healthCardContainer = mJkxView.findViewById(R.id.ll_health_card);
        banner = mJkxView.findViewById(R.id.banner);

    }

    /**
     * 初始化标题栏
     */
    public void initTitleBar() {
        // Both the message alert and the right title button send event 17, and both the city
        // button and the city text send event 13, as routed in onClick.
        TextView title = mJkxView.findViewById(R.id.jkx_title_center);
        title.setText(R.string.rh_home);
        TextView message_alert = mJkxView.findViewById(R.id.message_alert);
        message_alert.setBackgroundResource(R.drawable.ic_tip);
        message_alert.setOnClickListener(this);
        TextView rightTv = mJkxView.findViewById(R.id.jkx_title_right_btn);
        rightTv.setBackgroundResource(R.drawable.rh_message_main);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(this);
        Button cityBtn = mJkxView.findViewById(R.id.jkx_title_city);
        cityBtn.setVisibility(View.VISIBLE);
        cityBtn.setOnClickListener(this);
        cityText = mJkxView.findViewById(R.id.jkx_title_city_text);
        cityText.setVisibility(View.VISIBLE);
        cityText.setOnClickListener(this);
    }

    /**
     * Returns early while the container is empty, because healthCardImage, cardStatusLayout,
     * nameText and cardNoText are only assigned when updateHealthCardArea inflates a card.
     * userInfo must be non-null when isLogin is true. A logged-in user with neither a card name
     * nor an ID number sees the add-card image instead of the status block.
     */
    public void updateHealthCard(boolean isLogin, UserInfo userInfo) {
        if (healthCardContainer.getChildCount() == 0) {
            return;
        }
        if (isLogin) {
            if (TextUtils.isEmpty(userInfo.healthCardName) && TextUtils.isEmpty(userInfo.healthCardSfCode)) {
                healthCardImage.setVisibility(View.VISIBLE);
                cardStatusLayout.setVisibility(View.GONE);
            } else {
                healthCardImage.setVisibility(View.GONE);
                cardStatusLayout.setVisibility(View.VISIBLE);
                String number = userInfo.healthCardSfCode;
                String area;
                String min;
                String rand;
                // The ID number is masked to its first three characters plus selected tail
                // characters. An 18-character "123456789012345678" becomes "123* **** **** ***6
                // 78". Any other length keeps everything from index 12 on, so "123456789012345"
                // becomes "123* **** **** 345 " with a trailing space, and a shorter one keeps only
                // what it has of the first three. A missing ID number leaves the number text empty.
                if (TextUtils.isEmpty(number)) {
                    area = "";
                    min = "";
                    rand = "";
                } else if (number.length() == 18) {
                    area = number.substring(0, 3) + "*";
                    min = "***" + number.substring(15, 16);
                    rand = number.substring(16);
                } else {
                    area = number.substring(0, Math.min(3, number.length())) + "*";
                    min = number.substring(Math.min(12, number.length()));
                    rand = "";
                }
                cardNoText.setText(TextUtils.isEmpty(number) ? "" : area + " " + "****" + " " + "****" + " " + min + " " + rand);
                nameText.setText(userInfo.healthCardName);
            }
        } else {
            cardStatusLayout.setVisibility(View.GONE);
            healthCardImage.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Routes each clickable view ID to its event code. The health card IDs only belong to
        // views created in updateHealthCardArea, and any other ID is ignored.
        switch (v.getId()) {
            case R.id.rh_gh:
                mEventCallBack.onCallback(2, null);
                break;
            case R.id.rh_finddoctor:
                mEventCallBack.onCallback(3, null);
                break;
            case R.id.rh_friendsinformation:
                mEventCallBack.onCallback(5, null);
                break;
            case R.id.ll_my_order:
                mEventCallBack.onCallback(24, null);
                break;
            case R.id.jkx_title_right_btn:
            case R.id.message_alert:
                mEventCallBack.onCallback(17, null);
                break;
            case R.id.rh_more_list:
                mEventCallBack.onCallback(23, null);
                break;
            case R.id.iv_healthy_card:
            case R.id.ll_healthy_card_status:
                mEventCallBack.onCallback(38, null);
                break;
            case R.id.jkx_title_city_text:
            case R.id.jkx_title_city:
                mEventCallBack.onCallback(13, null);
                break;
        }
    }

    public void openMedicalRecord() {
        mEventCallBack.onCallback(37, null);
    }

    /**
     * Needs the banner bound by initJkxData and images set by setBanners to have anything to play.
     */
    public void startBannerAutoPlay() {
        banner.startAutoPlay();
    }

    public void stopBannerAutoPlay() {
        banner.stopAutoPlay();
    }

    public void applyHomeTemplate(JkxHomeTemplateResponse response) {
        mEventCallBack.onCallback(35, response);
        // The layout event (35) is always sent first. Every template whose MENU_CODE is "1" is
        // handled in list order, so with several such entries the last one decides
        // AppState.name. An undeployed response or an unknown template code clears
        // templateCode and falls back to event 31.
        if ("1".equals(response.getIS_DEPLOY())) {
            final List<JkxHomeTemplateBean> bean = response.getTEMPLATE();
            // The loop does not stop at the first match. With IS_DEPLOY "1" and no entry whose
            // MENU_CODE is "1", nothing after event 35 is sent and AppState.name keeps its old
            // value.
            for (int i = 0; i < bean.size(); i++) {
                if ("1".equals(bean.get(i).getMENU_CODE())) {
                    Bundle args = new Bundle();
                    args.putSerializable("home_template", bean.get(i));
                    // AppState.name is set before the branch, so codes "1", "2", "3" and "5" keep
                    // their code, and only the fallback branch below clears it.
                    com.talbevan.client.AppState.name = bean.get(i).getTEMPLATE_CODE();
                    if ("1".equals(bean.get(i).getTEMPLATE_CODE())) {
                        // Template "1" is drawn by this view itself. Its functions fill the
                        // dynamic row, and a news refresh is then requested as event 22.
                        if (bean.get(i).getFUNCTION().size() > 0) {
                            dynamicLine.setVisibility(View.VISIBLE);
                            bindDynamicFunctions(bean.get(i));
                        } else {
                            dynamicLine.setVisibility(View.GONE);
                        }
                        requestNews(true);
                    } else if ("2".equals(bean.get(i).getTEMPLATE_CODE())) {
                        // Templates "2" and "3" are handed to the owner with the template bean in
                        // the bundle under "home_template". Template "5" is sent as event 45
                        // without it.
                        mEventCallBack.onCallback(32, args);
                    } else if ("3".equals(bean.get(i).getTEMPLATE_CODE())) {
                        mEventCallBack.onCallback(33, args);
                    } else if ("5".equals(bean.get(i).getTEMPLATE_CODE())) {
                        mEventCallBack.onCallback(45, null);
                    } else {
                        com.talbevan.client.AppState.name = "";
                        mEventCallBack.onCallback(31, null);
                    }
                }
            }
        } else {
            com.talbevan.client.AppState.name = "";
            mEventCallBack.onCallback(31, null);
        }

    }

    /**
     * Rebuilds the function row from scratch, so calling it again replaces the old cells instead
     * of adding to them.
     */
    public void bindDynamicFunctions(JkxHomeTemplateBean module) {
        dynamicModule.removeAllViews();
        for (int i = 0; i < module.getFUNCTION().size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.jkx_consultation_dynamic_view,
                    null);
            final LinearLayout ll_dynamic = view.findViewById(R.id.ll_dynamic);
            final TextView tv_dynamic = view.findViewById(R.id.tv_dynamic);
            final ImageView iv_dynamic = view.findViewById(R.id.iv_dynamic);

            // Copied into a final local so each click listener keeps its own position. The
            // function code is read from module when the click happens.
            final int index = i;
            ll_dynamic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mCode = module.getFUNCTION().get(index).getFUNCTION_CODE();
                    dispatchFunction(mCode);
                }
            });

            tv_dynamic.setText(module.getFUNCTION().get(i).getFUNCTION_NAME());
            Glide.with(mContext).load(module.getFUNCTION().get(i).getFUNCTION_IMG_ANDROID())
                    .placeholder(R.drawable.icon_mrtb)
                    .error(R.drawable.icon_mrtb)
                    .dontAnimate()
                    .into(iv_dynamic);
            // Integer division splits contentWidth evenly, and any remainder is left unused. With
            // 1080 and 4 functions each cell is 270 wide. With 1080 and 7 functions each is 154,
            // filling 1078.
            int width = contentWidth / module.getFUNCTION().size();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            dynamicModule.addView(view, params);
        }
    }

    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
    }

    public void attachTitleHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * Shows the loading indicator for the whole locating pass. The first call builds and
     * configures the client, and later calls just restart the same client with its listener.
     */
    public void startLocation() {
        LoadingUtil.show(mContext);
        if (locationClient != null) {
            locationClient.start();
        } else {
            locationClient = new LocationClient(mContext.getApplicationContext());
            BDAbstractLocationListener myListener = new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    bdLocation.getAddrStr();
                    // Fixes without a city don't change the stored names and don't trigger the
                    // area lookup, but the address string is still stored and event 14 is still
                    // sent.
                    if (bdLocation.getCity() != null) {
                        city = bdLocation.getCity();
                        province = bdLocation.getProvince();
                        district = bdLocation.getDistrict();
                        requestAreaByLocation(bdLocation.getLongitude(), bdLocation.getLatitude());
                    }
                    com.talbevan.client.AppState.city = bdLocation.getAddrStr();
                    // Stops the client after the first result, so the repeating scan span set
                    // below does not keep delivering fixes.
                    locationClient.stop();
                    LoadingUtil.dismiss();
                    onLocationReady();
                }
            };
            locationClient.registerLocationListener(myListener);    //注册监听函数
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            // 设置坐标类型
            option.setCoorType("bd09ll");
            // Asks for a fix every 1000, and address data is requested so that getCity,
            // getProvince and getDistrict are filled.
            option.setScanSpan(1000);
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
            //开始定位
            locationClient.start();
        }
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * Sends event 29 to show or hide a logo, sends event 30 with the area ID, then rebuilds the
     * health card for the area.
     */
    public void onAreaSelected(JkxAreaBean item) {
        String area_CODE = item.getAREA_CODE();
        // Only codes longer than four characters are checked. "340602" starts with "3406" and
        // shows the logo, while exactly "3406" has length 4 and hides it.
        boolean dbQuery = area_CODE.length() > 4 ? "3406".equals(area_CODE.substring(0, 4)) : false;
        Bundle args = new Bundle();
        if (dbQuery) {
            args.putString("logo_value", "visible");
        } else {
            args.putString("logo_value", "gone");
        }
        mEventCallBack.onCallback(29, args);
        String area_NAME = item.getAREA_NAME();
        // A null area name leaves the city label unchanged.
        if (area_NAME != null) {
            cityText.setText(area_NAME);
        }
        JkxConsultationDynamicRequest param = new JkxConsultationDynamicRequest();
        param.setAC_ID(item.getAREA_ID());
        mEventCallBack.onCallback(30, param);

        updateHealthCardArea(item);
    }

    public boolean isAreaShown(JkxAreaBean area) {
        if ("1".equals(area.getIS_SHOW())) {
            return true;
        }
        return false;
    }

    /**
     * Maps a function code of the home template to the event that opens it.
     */
    private void dispatchFunction(String fun_code) {
        int code = Integer.parseInt(fun_code);
        switch (code) {
            case 1:
                mEventCallBack.onCallback(2, null);
                break;
            case 2:
                mEventCallBack.onCallback(3, null);
                break;
            case 3:
                mEventCallBack.onCallback(10, null);
                break;
            case 4:
                mEventCallBack.onCallback(4, null);
                break;
            case 5:
                mEventCallBack.onCallback(7, null);
                break;
            case 6:
                mEventCallBack.onCallback(24, null);
                break;
            case 7:
                mEventCallBack.onCallback(25, null);
                break;
            case 8:
                mEventCallBack.onCallback(19, null);
                break;
            case 9:
                // Function 9 opens only when the API level is at least KITKAT (19). Below that a
                // toast shows the bracelet error message and no event is sent.
                if(JkxApp.getInstance().android_sdk_int_version()>=Build.VERSION_CODES.KITKAT){
                    mEventCallBack.onCallback(26, null);
                }else {
                    Toast.makeText(mContext,mContext.getResources().getString(R.string.bracelet_error_msg),Toast.LENGTH_SHORT).show();
                }
                break;
            case 10:
                mEventCallBack.onCallback(8,null);
                break;
            case 11:
                mEventCallBack.onCallback(18,null);
                break;
            case 12:
                mEventCallBack.onCallback(5, null);
                break;
            case 13:
                mEventCallBack.onCallback(6, null);
                break;
            case 14:
                mEventCallBack.onCallback(9, null);
                break;
            case 15:
                mEventCallBack.onCallback(11, null);
                break;
            case 27:
                mEventCallBack.onCallback(34, null);
                break;
            case 32:
                mEventCallBack.onCallback(41, null);
                break;
            case 33:
                mEventCallBack.onCallback(42, null);
                break;
            case 34:
                mEventCallBack.onCallback(43, null);
                break;
            case 35:
                mEventCallBack.onCallback(44, null);
                break;
        }
    }

    /**
     * Event 16 carries the longitude and latitude of the fix in a JkxAreaRequest.
     */
    public void requestAreaByLocation(double longitude, double latitude) {
        JkxAreaRequest req = new JkxAreaRequest();
        req.setmLongitude(longitude);
        req.setmLatitude(latitude);
        mEventCallBack.onCallback(16, req);
    }

    public void onLocationReady() {
        mEventCallBack.onCallback(14, null);
    }

    public void onIdle() {
    }

    /**
     * Rebuilds the card every time a shown area is selected. The area ID must be at least two
     * characters, and a "15" prefix picks the alternative card layout over the normal one. A
     * shorter ID leaves the container empty but still visible.
     */
    private void updateHealthCardArea(JkxAreaBean item) {
        if (isAreaShown(item)) {
            healthCardContainer.removeAllViews();
            String fixedArea = item.getAREA_ID();
            if (!TextUtils.isEmpty(fixedArea) && fixedArea.length() >= 2) {
                String value = item.getAREA_ID().substring(0, 2);
                boolean is_neimeng = "15".equals(value);
                View cardView = null;
                if (is_neimeng) {
                    cardView = LayoutInflater.from(mContext).inflate(R.layout.jkx_home_health_card_neimeng_view, null);
                } else {
                    cardView = LayoutInflater.from(mContext).inflate(R.layout.jkx_home_health_card_normal_view, null);
                }
                // The card fields must be assigned and the card added before updateHealthCard
                // runs, because it needs a child in the container and reads these fields.
                healthCardImage = cardView.findViewById(R.id.iv_healthy_card);
                healthCardImage.setOnClickListener(this);
                cardStatusLayout = cardView.findViewById(R.id.ll_healthy_card_status);
                cardStatusLayout.setOnClickListener(this);
                nameText = cardView.findViewById(R.id.tv_name);
                cardNoText = cardView.findViewById(R.id.tv_card_no);
                FontUtil.applyFontWithStyle(mContext, cardNoText, 2);

                healthCardContainer.addView(cardView);
                // Only the first card built while logged in shows the user's card data. Later
                // rebuilds show the empty-card state until updateHealthCard is called again with
                // the user.
                if (getIsLogin()) {
                    if (firstHealthCardLoad) {
                        firstHealthCardLoad = false;
                        updateHealthCard(true, JkxApp.getInstance().getJkxUserInfo());
                    } else {
                        updateHealthCard(false, null);
                    }
                } else {
                    updateHealthCard(false, null);
                }
            }


            playFadeIn(healthCardContainer);
            healthCardContainer.setVisibility(View.VISIBLE);
        } else {
            healthCardContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the alpha-in animator for 500 with an accelerating curve, so the card starts slowly and
     * speeds up as it appears.
     */
    private void playFadeIn(View view) {
        Animator animator = AnimatorInflater.loadAnimator(mContext, R.animator.animator_alpha__in);
        animator.setDuration(500);
        animator.setTarget(view);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    public void requestCity(String cityId) {
        JkxSelectCityRequest reqData = new JkxSelectCityRequest();
        reqData.setAC_ID(cityId);
        mEventCallBack.onCallback(39, reqData);
    }

    /**
     * Walks provinces, then their cities, then their counties, comparing full names with the names
     * from the last fix. Later matches overwrite earlier ones, so a county beats its city and a
     * city beats its province. For province P, city C and district D, a county named D wins. If
     * nothing matches, requestCity gets whatever area ID a new JkxAreaBean holds.
     */
    public void matchLocationArea(List<JkxSelectProvinceResponse> provinceList) {
        JkxAreaBean area = new JkxAreaBean();
        List<JkxSelectProvinceResponse> pList = new ArrayList<>();
        if (provinceList != null) {
            pList.addAll(provinceList);
            for (JkxSelectProvinceResponse p_item : provinceList) {
                String province_fullName = p_item.getAREA_FULLNAME();
                if (province_fullName.equals(province)) {
                    area.setAREA_ID(p_item.getPROVINCE_ID());
                    area.setAREA_CODE(p_item.getPROVINCE_CODE());
                    area.setAREA_NAME(p_item.getPROVINCE_NAME());
                    area.setAREA_LEVEL(p_item.getmAREA_LEVEL());
                }

                List<JkxSelectCityResponse> cList = p_item.getCityList();
                for (JkxSelectCityResponse c_item : cList) {
                    String city_fullName = c_item.getAREA_FULLNAME();
                    if (city_fullName.equals(city)) {
                        area.setAREA_ID(c_item.getCITY_ID());
                        area.setAREA_CODE(c_item.getCITY_CODE());
                        area.setAREA_NAME(c_item.getCITY_NAME());
                        area.setAREA_LEVEL(c_item.getAREA_LEVEL());
                    }

                    ArrayList<JkxSelectCountyResponse> countyList = c_item.getmCountyList();
                    if (countyList != null && countyList.size() > 0) {
                        for (JkxSelectCountyResponse county_item : countyList) {
                            String county_fullName = county_item.getAREA_FULLNAME();
                            if (county_fullName.equals(district)) {
                                area.setAREA_ID(county_item.getCOUNTY_ID());
                                area.setAREA_CODE(county_item.getCOUNTY_CODE());
                                area.setAREA_NAME(county_item.getCOUNTY_NAME());
                                area.setAREA_LEVEL(county_item.getAREA_LEVEL());
                                // Only stops the county loop of the current city. Later cities and
                                // provinces are still checked and can overwrite the match.
                                break;
                            }
                        }
                    }
                }
            }
        }

        requestCity(area.getAREA_ID());
    }

    /**
     * The window is built once with the first data. Later calls reshow that same window and do not
     * pass their data to it. mContext must be an Activity, because the window is anchored at the
     * bottom of its decor view.
     */
    public void showBlessWindow(JkxBlessResponse data) {
        if (blessWindow == null) {
            blessWindow = new BlessWindow(mContext, data);
            blessWindow.setTransmitData(this);
        }
        blessWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void TransmitStringData(String url, String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        mEventCallBack.onCallback(40, args);
    }

    public void setMessageAlertVisible(boolean visible) {
        TextView imgWarn = mJkxView.findViewById(R.id.message_alert);
        if (visible) {
            imgWarn.setVisibility(View.VISIBLE);
        } else {
            imgWarn.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the alert and saves the "key_message" item again with a message count of 0, keeping
     * the stored new-message flag.
     */
    private void clearMessageBadge() {
        TextView imgTip = mJkxView.findViewById(R.id.message_alert);
        imgTip.setVisibility(View.GONE);
        MessageInfo info = (MessageInfo) PreferenceStore.getInstance(mContext).loadItem("key_message");
        AppState as = new AppState();
        as.setStringValue("key_message");
        MessageInfo value = new MessageInfo();
        value.setSize(0);
        value.setNewMessage(info.isNewMessage());
        as.setObjectValue(value);
        PreferenceStore.getInstance(mContext).saveItem(as);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row clicks are ignored until setNewsList has set a list. The bundle always has the
        // generic news title plus the article URL.
        if (newsList == null) {
            return;
        }
        JkxQueryNewInfoResponse item = newsAdapter.getNewsItem(position);
        Bundle args = new Bundle();
        args.putString("title", mContext.getResources().getString(R.string.news_information));
        args.putString("url", item.getARTICLE_URL());
        mEventCallBack.onCallback(20, args);
    }

    /**
     * Both buttons save "first_use" as "no", so the prompt is only answered once. Only confirm
     * sends event 36.
     */
    public void showFingerPrompt() {
        com.lxj.xpopup.XPopup.get(mContext).asConfirm(mContext.getResources().getString(R.string.system_tip),
                mContext.getResources().getString(R.string.finger_tip),
                mContext.getResources().getString(R.string.set), "取消", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        SharedPreferences preferences = JkxApp.getInstance().getSharedPreferences("first_use",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("first_use", "no");
                        editor.apply();
                        mEventCallBack.onCallback(36, null);
                    }

                }, new com.lxj.xpopup.interfaces.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        SharedPreferences preferences = JkxApp.getInstance().getSharedPreferences("first_use",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("first_use", "no");
                        editor.apply();
                    }
                }).show();
    }

    /**
     * Always asks for the first page, resetting the inherited PAGE_No to "0", with a page size of
     * 20 and empty category and keyword. Event 22 is used for a refresh and event 21 otherwise.
     */
    public void requestNews(boolean isRefresh) {
        PAGE_No = "0";
        JkxQueryNewsRequest param = new JkxQueryNewsRequest();
        param.setCATE_ID("");
        param.setKEYWORD("");
        param.setPAGE_SIZE("20");
        param.setPAGE_NO(PAGE_No);
        mEventCallBack.onCallback(isRefresh ? 22 : 21, param);
    }

    /**
     * A null list clears any shown news instead of being stored. Otherwise the contents are copied
     * into the field, so later changes to the caller's list don't affect the adapter.
     */
    public void setNewsList(List<JkxQueryNewInfoResponse> newsList) {
        if (newsList == null) {
            if (this.newsList == null || newsAdapter == null) {
                return;
            }
            this.newsList.clear();
            newsAdapter.notifyDataSetChanged();
            return;
        }
        if (this.newsList == null) {
            this.newsList = new ArrayList<>();
        }
        this.newsList.clear();
        this.newsList.addAll(newsList);
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
    }

    public void openHealthAssistant() {
        mEventCallBack.onCallback(27, null);
    }


    /**
     * Shows at most the first five news items from newsList, and can reuse row views passed back
     * by the list.
     */
    class NewsAdapter extends BaseAdapter {
        int selectedPosition = 0;

        @Override
        public Object getItem(int position) {
            return getNewsItem(position);
        }

        @Override
        public int getCount() {
            if (newsList == null) {
                return 0;
            }
            // Caps the rows at five. With 20 items from a full page, five rows are shown, and with
            // 3 items, three.
            return newsList.size() <= 5 ? newsList.size() : 5;
        }

        public JkxQueryNewInfoResponse getNewsItem(int position) {
            return newsList == null ? null : newsList.get(position);
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.jkx_newlist_item, null);
            }

            // Each row is filled completely, so a reused view loses the previous row's text and
            // image visibility.
            JkxQueryNewInfoResponse item = newsList.get(position);
            view.setTag(item);
            TextView tv_name = view.findViewById(R.id.item_name);
            tv_name.setText(item.getARTICLE_TITLE());

            TextView tv_time = view.findViewById(R.id.item_time);
            // ARTICLE_CTIME is taken as seconds and multiplied by 1000 for milliseconds, so "60"
            // becomes 60000. A non-numeric value makes Long.parseLong throw.
            String newsTime = TimeUtils.formatTime(Long.parseLong(item.getARTICLE_CTIME()) * 1000);
            tv_time.setText(newsTime);
            TextView tv_desc = view.findViewById(R.id.item_desc);
            tv_desc.setText(item.getARTICLE_DESC());
            //小图
            ImageView iv_icon = view.findViewById(R.id.icon_img);
            ImageView iv_bg = view.findViewById(R.id.bg_img);

            // Rows without an image URL show the small icon. Rows with one hide it and load the
            // image into the background view.
            if (TextUtils.isEmpty(item.getARTICLE_IMG())) {
                iv_icon.setVisibility(View.VISIBLE);
                iv_bg.setVisibility(View.GONE);
            } else {
                iv_icon.setVisibility(View.GONE);
                iv_bg.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.getARTICLE_IMG())
                        .placeholder(R.drawable.default_hospital)
                        .error(R.drawable.default_hospital)
                        .dontAnimate()
                        .into(iv_bg);
            }
            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    public void scrollToTop() {
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Confirm in the location-fail popup sends event 13, the same as tapping the city in the title
     * bar. The result string is not used.
     */
    @Override
    public void TransmitStringDataQueRen(String result) {
        mEventCallBack.onCallback(13, null);
    }
}
