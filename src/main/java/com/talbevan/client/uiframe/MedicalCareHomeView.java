/*
 * Builds and drives the home screen. It inflates the layout and registers this object as click
 * listener for every tile, title-bar control and news row, and it turns each user action or server
 * result into a numbered event on mEventCallBack. The host answers those events by calling the
 * public update and apply methods back. Location runs through startLocation, whose listener caches
 * the fix, fills the province, city and district fields and asks for nearby areas;
 * matchLocatedArea later compares those fields against the area tree. applyArea stores the area's
 * feature flags, and onClick reads them to choose targets. The views are looked up in initTitleBar
 * and initViews, so every update method assumes initJkxData has run, and banner and news data are
 * copied into lists owned here that the banner listener and news adapter read by position.
 */
package com.talbevan.client.uiframe;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.event.LocationInfo;
import com.talbevan.client.event.MessageInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxConsultationDynamicRequest;
import com.talbevan.client.rqt.obj.JkxQueryBindRequest;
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
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.BlessWindow;
import com.talbevan.client.view.ListViewForScrollView;
import com.talbevan.client.view.LocationFailPopupWindow;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康屋 -- 首页
 */
@SuppressLint("InflateParams")
public class MedicalCareHomeView extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, BlessWindow.TransmitData, LocationFailPopupWindow.TransmitDatassQueRen {

    /**
     * Created on the first showBlessWindow call and reused afterwards, with this view registered
     * as the receiver of its data.
     */
    private BlessWindow blessWindow;

    private ImageView bannerImage;
    private Banner banner;

    private LinearLayout nearbyDrugstoreLayout;
    private LinearLayout drugstoreLayout;
    private LinearLayout vaccinationLayout;
    private LinearLayout friendsInfoLayout;
    private LinearLayout healthyCardStatusLayout;

    /**
     * Created once by startLocation and kept, so later calls only restart it; stopLocation stops
     * it only if it exists.
     */
    private LocationClient locationClient;
    private TextView cardNoText;
    private TextView cardNameText;
    /**
     * Owned copy of the articles, filled by updateNewsList and read directly by the adapter; it
     * stays null until the first non-null list arrives, and the adapter then reports zero rows.
     */
    private List<JkxQueryNewInfoResponse> newsList;
    private TextView cityText;
    private ScrollView scrollView;

    /**
     * district, city and province are set by the location listener from a fix that has a city, and
     * matchLocatedArea compares them against the full area names.
     */
    private String district;
    private String city;
    private String province;

    private LocationFailPopupWindow locationFailPopup;
    /**
     * Owned copy of the banners; the click listener reads it by position, so a tap maps to the
     * list last passed to updateBanners.
     */
    private ArrayList<JkxBannerResponse> bannerList;
    private NewsListAdapter newsAdapter;
    private LinearLayout hintLayout;
    /**
     * Holds the health card inflated by refreshHealthCard; it has no child until an area with a
     * usable AREA_ID is applied, and updateHealthCard does nothing while it is empty.
     */
    private LinearLayout healthCardContainer;
    private ImageView ruralCmsIcon;
    private TextView ruralCmsText;
    private ImageView healthFileIcon;
    /**
     * healthyCardIcon, healthyCardStatusLayout, cardNameText and cardNoText all come from the card
     * layout and are rebound each time refreshHealthCard inflates a new one.
     */
    private ImageView healthyCardIcon;
    private TextView healthFileText;
    private TextView myRatingText;
    private TextView ratingDescText;
    private ImageView myRatingIcon;
    private TextView myBraceletText;
    private ImageView myBraceletIcon;
    /**
     * Feature flags: each starts with a default and is overwritten from the selected area in
     * applyArea. onClick uses them to choose which event a tile sends, comparing with the literal
     * first, so a null value falls to the non-"1" branch without throwing.
     */
    private String isRecordFlag = "1";
    private String withNurseFlag = "";
    private String smartGuideFlag = "";
    private String surveyFlag = "0"; // 是否开启调查问卷

    private LinearLayout myBraceletLayout;

    /**
     * Lets refreshHealthCard fill in the user's card only on the first refresh while logged in;
     * every later refresh shows the plain icon state.
     */
    private boolean healthCardFirstLoad = true;

    public MedicalCareHomeView(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    protected void createJkxLayout() {
        // Inflated without a parent, so the XML root's layout params are not applied; every later
        // findViewById in this class searches this view.
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_medicalcare_view, null);
    }

    @Override
    protected void initJkxData() {
        // Title bar first, then body; both only look up views and attach listeners, and the update
        // methods below rely on the fields they set.
        initTitleBar();
        initViews();
    }

    public void onCreateHook() {

    }

    /**
     * The window is built from the first response only; later calls show the same window again
     * without handing it the new response. It is anchored to the decor view, so mContext has to be
     * an Activity or the cast throws.
     */
    public void showBlessWindow(JkxBlessResponse response) {
        if (blessWindow == null) {
            blessWindow = new BlessWindow(mContext, response);
            blessWindow.setTransmitData(this);
        }
        blessWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Copies the incoming list into the owned field before choosing what to show. An empty list
     * shows the static bannerImage and hides the carousel; otherwise the carousel is configured
     * and started. A null argument makes addAll throw.
     */
    public void updateBanners(final ArrayList<JkxBannerResponse> bannerList) {
        if (this.bannerList == null) {
            this.bannerList = new ArrayList<>();
        }
        this.bannerList.clear();
        this.bannerList.addAll(bannerList);
        if (this.bannerList.isEmpty()) {
            bannerImage.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
        } else {
            bannerImage.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            initBannerView(bannerList);
        }

    }

    /**
     * Collects each banner's IMAGE in order, so carousel page i and click position i refer to the
     * same entry of the owned list.
     */
    private void initBannerView(ArrayList<JkxBannerResponse> bannerList) {
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            images.add(bannerList.get(i).getIMAGE());
        }
        // Chained setup of indicator drawables, image URLs, the loader, a 3000 ms page delay and
        // the click listener; start() comes last so the carousel only runs once everything is set.
        banner.setmIndicatorResId(R.drawable.icon_lbd, R.drawable.icon_lbd1).setImages(images)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, View imageView) {
                        loadImage(context, path, (ImageView) imageView);
                    }

                    public void loadImage(Context context, Object path, ImageView imageView) {
                        //必须在所有ImageView中使用 .setLayoutParams
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        // Universal Image Loader options cache in memory and on disk and show a
                        // placeholder banner while loading; the path object is passed on as its
                        // string form.
                        com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                                .cacheOnDisc()
                                .cacheInMemory()
                                .showImageOnLoading(R.drawable.img_more_banner)
                                .build();
                        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(path.toString(), imageView, options);
                    }
                }).setDelayTime(3000).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(final int position) {
                // Title and URL are both read from the owned list at the tapped position, and
                // event 8 fires only for a non-empty URL, so banners without a link ignore taps.
                Bundle bundle = new Bundle();
                bundle.putString("title", MedicalCareHomeView.this.bannerList.get(position).getTITLE());
                bundle.putString("url", MedicalCareHomeView.this.bannerList.get(position).getURL());
                if (!TextUtils.isEmpty(MedicalCareHomeView.this.bannerList.get(position).getURL())) {
                    mEventCallBack.onCallback(8, bundle);
                }
            }
        }).start();
    }

    /**
     * Created once and reused, centred over the home view; its confirm action arrives in
     * TransmitStringDataQueRen.
     */
    public void showLocationFailPopup() {
        if (locationFailPopup == null) {
            locationFailPopup = new LocationFailPopupWindow(mContext);
            locationFailPopup.setTransmitData(this);
        }
        locationFailPopup.showAtLocation(mJkxView, Gravity.CENTER, 0, 0);
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // Layouts without a field are only registered for clicks here; onClick tells them apart by
        // id.
        LinearLayout registrationHealthyLayout = mJkxView.findViewById(R.id.rh_gh);
        LinearLayout findDoctorLayout = mJkxView.findViewById(R.id.rh_finddoctor);
        LinearLayout myRatingLayout = mJkxView.findViewById(R.id.rh_myrating);
        nearbyDrugstoreLayout = mJkxView.findViewById(R.id.rh_nearbydrugstore);
        drugstoreLayout = mJkxView.findViewById(R.id.ll_drugstore);
        vaccinationLayout = mJkxView.findViewById(R.id.vaccination_appointment);
        healthCardContainer = mJkxView.findViewById(R.id.ll_health_card);
        friendsInfoLayout = mJkxView.findViewById(R.id.rh_friendsinformation);
        ruralCmsIcon = mJkxView.findViewById(R.id.rh_ruralcms);
        myRatingIcon = mJkxView.findViewById(R.id.iv_myrating);
        ruralCmsText = mJkxView.findViewById(R.id.rh_ruralcms_text);
        myRatingText = mJkxView.findViewById(R.id.tv_myrating);
        ratingDescText = mJkxView.findViewById(R.id.tv_rating_desc);
        healthFileIcon = mJkxView.findViewById(R.id.rh_healthfile);
        healthFileText = mJkxView.findViewById(R.id.rh_healthfile_text);

        myBraceletIcon = mJkxView.findViewById(R.id.iv_my_bracelet);
        myBraceletText = mJkxView.findViewById(R.id.tv_my_bracelet);

        registrationHealthyLayout.setOnClickListener(this);
        findDoctorLayout.setOnClickListener(this);
        myRatingLayout.setOnClickListener(this);
        nearbyDrugstoreLayout.setOnClickListener(this);
        drugstoreLayout.setOnClickListener(this);
        friendsInfoLayout.setOnClickListener(this);
        vaccinationLayout.setOnClickListener(this);
        // For this tile the icon itself is the click target, not a surrounding layout.
        ruralCmsIcon.setOnClickListener(this);
        bannerImage = mJkxView.findViewById(R.id.iv_banner_img);
        scrollView = mJkxView.findViewById(R.id.widget54);
        // scrollView must be assigned before this call, because scrollToTop dereferences it.
        scrollToTop();
        ListViewForScrollView listView = mJkxView.findViewById(R.id.rh_news_list);
        // Keeps the embedded list from taking focus inside the enclosing scroll view.
        listView.setFocusable(false);
        // The adapter is created once and kept if initViews runs again; it reads newsList, which
        // may still be null.
        if (this.newsAdapter == null) {
            this.newsAdapter = new NewsListAdapter();
        }
        listView.setAdapter(this.newsAdapter);
        listView.setOnItemClickListener(this);
        ImageView xxgzbd = mJkxView.findViewById(R.id.xxgzbd);
        xxgzbd.setOnClickListener(this);
        ImageView ivHideView = mJkxView.findViewById(R.id.iv_hide_view);
        ivHideView.setOnClickListener(this);
        TextView rhMoreList = mJkxView.findViewById(R.id.rh_more_list);
        rhMoreList.setOnClickListener(this);
        // The carousel is looked up last, so updateBanners and the auto-play methods work only
        // after initViews has finished.
        banner = mJkxView.findViewById(R.id.banner);
    }

    /**
     * 初始化标题栏
     */
    public void initTitleBar() {
        TextView titleTextView = mJkxView.findViewById(R.id.jkx_title_center);
        titleTextView.setText(R.string.rh_home);
        TextView messageAlert = mJkxView.findViewById(R.id.message_alert);
        // The alert badge gets its drawable here; its visibility is then driven by
        // updateMessageAndHint and setMessageAlertVisible.
        messageAlert.setBackgroundResource(R.drawable.ic_tip);
        messageAlert.setOnClickListener(this);

        TextView rightTextView = mJkxView.findViewById(R.id.jkx_title_right_btn);
        rightTextView.setBackgroundResource(R.drawable.rh_message_main);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(this);

        // The city button and the city label share one event in onClick.
        Button rightBtn = mJkxView.findViewById(R.id.jkx_title_city);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);

        cityText = mJkxView.findViewById(R.id.jkx_title_city_text);
        cityText.setVisibility(View.VISIBLE);
        cityText.setOnClickListener(this);

        // Kept as a field because the hint helpers toggle it; tapping it both hides it and sends
        // its own event.
        hintLayout = mJkxView.findViewById(R.id.ll_hint);
        hintLayout.setOnClickListener(this);

        LinearLayout healthRecordLayout = mJkxView.findViewById(R.id.ly_health_record);
        healthRecordLayout.setOnClickListener(this);
        myBraceletLayout = mJkxView.findViewById(R.id.jkx_my_bracelet);
        myBraceletLayout.setOnClickListener(this);
        LinearLayout healthFileLayout = mJkxView.findViewById(R.id.ly_healthfile);
        healthFileLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each id maps to a numbered event whose meaning the host decides. Tiles whose target
        // depends on the area read the flags set by applyArea, so before any area is applied the
        // field defaults choose.
        switch (view.getId()) {
            case R.id.rh_gh:
                // 就医
                mEventCallBack.onCallback(2, null);
                break;
            case R.id.rh_finddoctor:
                // 找医生
                mEventCallBack.onCallback(3, null);
                break;
            case R.id.rh_myrating: {
                // 我的评价
                if ("1".equals(withNurseFlag)) {
                    mEventCallBack.onCallback(32, null);
                } else {
                    mEventCallBack.onCallback(4, null);
                }
                break;
            }
            case R.id.rh_nearbydrugstore:
                // 附近药店
                mEventCallBack.onCallback(5, null);
                break;
            case R.id.ll_drugstore:
                // 药店
                mEventCallBack.onCallback(40, null);
                break;
            case R.id.vaccination_appointment:
                // 疫苗接种预约
                ToastUtil.show("功能正在开发中");
                break;
            case R.id.rh_friendsinformation:
                // 亲友信息
                JkxQueryBindRequest request = buildBindRequest();
                mEventCallBack.onCallback(7, request);
                break;
            case R.id.xxgzbd:
                mEventCallBack.onCallback(39, null);
                break;
            case R.id.rh_more_list:
                // 更多-文章列表
                mEventCallBack.onCallback(18, null);
                break;
            case R.id.rh_ruralcms: {
                // 导诊
                if ("1".equals(smartGuideFlag)) {
                    mEventCallBack.onCallback(31, null);
                } else {
                    mEventCallBack.onCallback(19, null);
                }
                break;
            }
            // Both message entry points fall through to the same event 13.
            case R.id.message_alert:
                // 查看消息
            case R.id.jkx_title_right_btn:
                // 查看消息
                mEventCallBack.onCallback(13, null);
                break;
            // Label and button fall through to event 9, the same event the location-failure popup
            // sends on confirm.
            case R.id.jkx_title_city_text:
                // 选择城市
            case R.id.jkx_title_city:
                // 选择城市
                mEventCallBack.onCallback(9, null);
                break;
            case R.id.ll_hint:
                // 点击提醒条
                hideHintAndRecord();
                mEventCallBack.onCallback(24, null);
                break;
            case R.id.iv_hide_view:
                // 删除hint
                hideHintAndRecord();
                break;
            case R.id.ly_health_record:
                // 就医档案
                mEventCallBack.onCallback(14, null);
                break;
            case R.id.ly_healthfile:
                // 档案
                if ("1".equals(isRecordFlag)) {
                    mEventCallBack.onCallback(6, null);
                } else {
                    mEventCallBack.onCallback(20, null);
                }
                break;
            // Both views belong to the card layout and are registered in refreshHealthCard; they
            // share event 21.
            case R.id.iv_healthy_card:
                // 健康卡图标
            case R.id.ll_healthy_card_status:
                // 健康卡状态布局
                mEventCallBack.onCallback(21, null);
                break;
            case R.id.jkx_my_bracelet:
                // surveyFlag "1" sends 36. Any other value falls through to the device check,
                // which either sends 22 or shows the error toast.
                if("1".equals(surveyFlag)){
                    mEventCallBack.onCallback(36, null);
                }else {
                    // 大于＝19才是4.4包含4.4以上的版本  才能调用绑定设备的接口
                    if(JkxApp.getInstance().android_sdk_int_version() >= Build.VERSION_CODES.KITKAT){
                        mEventCallBack.onCallback(22, null);
                    }else {
                        String hintMsg = mContext.getResources().getString(R.string.bracelet_error_msg);
                        Toast.makeText(mContext,hintMsg,Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Used by the relatives tile: first page, 20 per page, empty name and type.
     */
    private JkxQueryBindRequest buildBindRequest() {
        JkxQueryBindRequest request = new JkxQueryBindRequest();
        request.setNAME("");
        request.setPAGE_NO("1");
        request.setTYPE("");
        request.setPAGE_SIZE("20");
        return request;
    }

    /**
     * 弹出是否设置指纹解锁的提示框
     */
    public void showFirstUseDialog() {
        // Confirm and cancel both write "no" under "first_use" in the "first_use" preferences, so
        // either choice records that the prompt was answered; only confirm also sends 33. apply()
        // writes in the background.
        com.lxj.xpopup.XPopup.get(mContext).asConfirm(mContext.getResources().getString(R.string.system_tip), mContext.getResources().getString(R.string.finger_tip),
                mContext.getResources().getString(R.string.set), "取消", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        SharedPreferences.Editor editor = JkxApp.getInstance()
                                .getSharedPreferences("first_use", Context.MODE_PRIVATE).edit();
                        editor.putString("first_use", "no");
                        editor.apply();
                        mEventCallBack.onCallback(33, null);
                    }
                }, new com.lxj.xpopup.interfaces.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        SharedPreferences.Editor editor = JkxApp.getInstance()
                                .getSharedPreferences("first_use", Context.MODE_PRIVATE).edit();
                        editor.putString("first_use", "no");
                        editor.apply();
                    }
                }).show();
    }

    /**
     * banner must already be set by initViews.
     */
    public void startBannerAutoPlay() {
        banner.startAutoPlay();
    }

    public void stopBannerAutoPlay() {
        banner.stopAutoPlay();
    }

    /**
     * Event 30 always goes out first with the whole response. When IS_DEPLOY is "1", the first
     * template whose MENU_CODE is "1" decides the rest: its TEMPLATE_CODE is stored in
     * AppState.name, codes 1, 2, 3 and 5 send 27, 28, 29 and 38, and any other code clears the
     * name and loads news. If no template has menu code "1", nothing more is sent. Without
     * deployment the name is cleared and news is loaded.
     */
    public void handleHomeTemplate(JkxHomeTemplateResponse response) {
        mEventCallBack.onCallback(30, response);
        if ("1".equals(response.getIS_DEPLOY())) {
            List<JkxHomeTemplateBean> templates = response.getTEMPLATE();
            // The loop returns after the first match, so any later template with the same menu
            // code is ignored.
            for (int i = 0; i < templates.size(); i++) {
                if ("1".equals(templates.get(i).getMENU_CODE())) {
                    AppState.name = templates.get(i).getTEMPLATE_CODE();
                    if ("1".equals(templates.get(i).getTEMPLATE_CODE())) {
                        mEventCallBack.onCallback(27, null);
                    } else if ("2".equals(templates.get(i).getTEMPLATE_CODE())) {
                        mEventCallBack.onCallback(28, null);
                    } else if ("3".equals(templates.get(i).getTEMPLATE_CODE())) {
                        mEventCallBack.onCallback(29, null);
                    } else if ("5".equals(templates.get(i).getTEMPLATE_CODE())) {
                        mEventCallBack.onCallback(38, null);
                    } else {
                        AppState.name = "";
                        requestNewsList(false);
                    }
                    return;
                }
            }
        } else {
            AppState.name = "";
            requestNewsList(false);
        }
    }

    /**
     * 是否显示就诊卡信息
     *
     * @param flag 是否显示
     */
    public void updateHealthCard(boolean flag, UserInfo userInfo) {
        // The early return covers the time before refreshHealthCard has inflated a card, so the
        // card view fields are not touched before they exist.
        if (healthCardContainer.getChildCount() == 0) {
            return;
        }
        if (flag) {
            // true 代表显示就诊卡
            if (TextUtils.isEmpty(userInfo.name) || TextUtils.isEmpty(userInfo.medicalCard)) {
                healthyCardIcon.setVisibility(View.VISIBLE);
                healthyCardStatusLayout.setVisibility(View.GONE);
            } else {
                healthyCardIcon.setVisibility(View.GONE);
                healthyCardStatusLayout.setVisibility(View.VISIBLE);
                String no = userInfo.medicalCard;
                String start;
                String middle;
                String end = "";
                // Masks the card number. Take 18 characters "123456789012345678": start is "123*",
                // middle "***6" and end "78", shown as "123* **** **** ***6 78". Otherwise up to
                // three leading characters plus "*" are kept, together with everything from index
                // 12. "1234567890123456" becomes "123* **** **** 3456 " with an empty end, and a
                // number of 12 or fewer characters leaves middle empty.
                if (no.length() == 18) {
                    start = no.substring(0, 3) + "*";
                    middle = "***" + no.substring(15, 16);
                    end = no.substring(16);
                } else {
                    start = no.substring(0, Math.min(3, no.length())) + "*";
                    middle = no.substring(Math.min(12, no.length()));
                }
                cardNoText.setText(start + " **** **** " + middle + " " + end);
                cardNameText.setText(userInfo.name);
            }
        } else {
            // With flag false userInfo is never read, so refreshHealthCard can pass null.
            healthyCardStatusLayout.setVisibility(View.GONE);
            healthyCardIcon.setVisibility(View.VISIBLE);
        }

    }

    public void openHealthCardPage() {
        mEventCallBack.onCallback(34, null);
    }

    public void bindTitleHandler(Handler handler) {
        TextView textView = mJkxView.findViewById(R.id.jkx_title_center);
        LoadingUtil.bind(textView, handler);
    }

    /**
     * Shows the loading indicator. An existing client is simply restarted; otherwise one is built
     * with a single listener, which is registered only once because later calls return early.
     */
    public void startLocation() {
        LoadingUtil.show(mContext);
        if (locationClient != null) {
            locationClient.start();
            return;
        }
        locationClient = new LocationClient(JkxApp.getInstance());
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Only a fix with a city updates the fields, is cached under "key_location" with
                // latitude and longitude as strings, and triggers requestNearbyAreas with the raw
                // coordinates.
                if (bdLocation.getCity() != null) {
                    city = bdLocation.getCity();
                    province = bdLocation.getProvince();
                    district = bdLocation.getDistrict();
                    com.talbevan.client.event.AppState cacheEntry = new com.talbevan.client.event.AppState();
                    LocationInfo locationInfo = new LocationInfo();
                    locationInfo.setLatitude(String.valueOf(bdLocation.getLatitude()));
                    locationInfo.setLongitude(String.valueOf(bdLocation.getLongitude()));
                    locationInfo.setCity(bdLocation.getCity());
                    cacheEntry.setStringValue("key_location");
                    cacheEntry.setObjectValue(locationInfo);
                    PreferenceStore.getInstance(JkxApp.getInstance()).saveItem(cacheEntry);
                    requestNearbyAreas(bdLocation.getLongitude(), bdLocation.getLatitude());

                }
                // Runs for every fix, with or without a city: the address is stored and the client
                // is stopped, so the 1000 ms scan span yields one result per start. Then the
                // loading indicator closes and event 10 reports completion.
                AppState.city = bdLocation.getAddrStr();
                locationClient.stop();
                LoadingUtil.dismiss();

                onLocationResolved();
            }
        });
        // GPS and address resolution are enabled, with coordinate type "bd09ll" and a 1000 ms scan
        // span; the address is what supplies city, province and district.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * 根据选择的地区刷新首页的显示
     *
     * @param bean 地区选择的返回结果
     */
    public void applyArea(JkxAreaBean bean) {
        // True only when the code is longer than four characters and starts with "3406": "340602"
        // qualifies, while exactly "3406" does not. The result sets the logo value sent with event
        // 25, and the same test later swaps the visible service tiles. A null AREA_CODE throws
        // here.
        String areaCode = bean.getAREA_CODE();
        boolean showServiceNo = (areaCode.length() > 4 && "3406".equals(areaCode.substring(0,4)));
        Bundle bundle = new Bundle();
        if (showServiceNo) {
            // 地区编码以 3406 开头
            bundle.putString("logo_value", "visible");
        } else {
            bundle.putString("logo_value", "gone");
        }
        mEventCallBack.onCallback(25, bundle);

        // Event 26 carries a request keyed by the area's AREA_ID.
        JkxConsultationDynamicRequest request = new JkxConsultationDynamicRequest();
        request.setAC_ID(bean.getAREA_ID());
        mEventCallBack.onCallback(26, request);

        String areaName = bean.getAREA_NAME();
        // The flags are stored before the view updates below and stay in force for onClick until
        // the next area is applied.
        isRecordFlag = bean.getIS_RECORD();
        smartGuideFlag = bean.getIS_USING_ZNDZ();
        withNurseFlag = bean.getIS_USING_WITHNURSE();
        surveyFlag = bean.getIS_OPEN_DCWJ();
        if (areaName != null) {
            cityText.setText(areaName);
        }
        // Rebuilds or hides the health card for this area before the tile icons and texts are
        // switched.
        refreshHealthCard(bean);
        if ("1".equals(withNurseFlag)) {
            myRatingIcon.setImageResource(R.drawable.img_hushi);
            myRatingText.setText(mContext.getResources().getString(R.string.beside_the_nurse));
            ratingDescText.setText(mContext.getResources().getString(R.string.beside_nurse_desc));
        } else {
            myRatingIcon.setImageResource(R.drawable.rh_myrating_main);
            myRatingText.setText(mContext.getResources().getString(R.string.rh_myrating_text));
            ratingDescText.setText(mContext.getResources().getString(R.string.rh_myrating_text1));
        }
        if ("1".equals(smartGuideFlag)) {
            ruralCmsIcon.setImageResource(R.drawable.icon_zhdz);
            ruralCmsText.setText("智能导诊");
        } else {
            ruralCmsIcon.setImageResource(R.drawable.rh_ruralcms_main1);
            ruralCmsText.setText(mContext.getResources().getString(R.string.my_reservation));
        }
        if (isRecordFlag != null && isRecordFlag.equals("1")) {
            healthFileIcon.setImageResource(R.drawable.rh_healthfile_main);
            healthFileText.setText(mContext.getResources().getString(R.string.health_records));
        } else {
            healthFileIcon.setImageResource(R.drawable.rh_healthfile_main1);
            healthFileText.setText(mContext.getResources().getString(R.string.my_doctor));
        }
        // "0" hides the bracelet tile; any other value, null included, shows it as the survey
        // tile.
        if (surveyFlag != null && surveyFlag.equals("0")) {
            myBraceletLayout.setVisibility(View.GONE);
            myBraceletIcon.setImageResource(R.drawable.zhinengshouhuan);
            myBraceletText.setText(mContext.getResources().getString(R.string.rh_my_bracelet));
        } else {
            myBraceletLayout.setVisibility(View.VISIBLE);
            myBraceletIcon.setImageResource(R.drawable.investigation);
            myBraceletText.setText(mContext.getResources().getString(R.string.questionnaire_survey));
        }
        // Same prefix test as showServiceNo: matching codes show the drugstore and vaccination
        // tiles, all others show the nearby-pharmacy and relatives tiles.
        if(areaCode.length() > 4 && areaCode.substring(0,4).equals("3406")){
            nearbyDrugstoreLayout.setVisibility(View.GONE);
            friendsInfoLayout.setVisibility(View.GONE);
            drugstoreLayout.setVisibility(View.VISIBLE);
            vaccinationLayout.setVisibility(View.VISIBLE);
        }else {
            nearbyDrugstoreLayout.setVisibility(View.VISIBLE);
            friendsInfoLayout.setVisibility(View.VISIBLE);
            drugstoreLayout.setVisibility(View.GONE);
            vaccinationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新健康卡
     */
    private void refreshHealthCard(JkxAreaBean bean) {
        // When IS_SHOW is "1", the old card is removed and a new one inflated, with the layout
        // chosen by whether AREA_ID starts with "15". An AREA_ID shorter than two characters
        // leaves the container empty, yet it is still faded in and made visible. Otherwise the
        // container is just hidden.
        if (isHealthCardShown(bean)) {
            healthCardContainer.removeAllViews();
            if (!TextUtils.isEmpty(bean.getAREA_ID()) && bean.getAREA_ID().length() >= 2) {
                View contentView;
                if ("15".equals(bean.getAREA_ID().substring(0, 2))) {
                    // 内蒙古
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.jkx_home_health_card_neimeng_view, null);
                } else {
                    // 非内蒙古
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.jkx_home_health_card_normal_view, null);
                }
                // The card fields are rebound to the fresh layout each time, dropping references
                // to the removed one, and this view becomes its click listener.
                healthyCardIcon = contentView.findViewById(R.id.iv_healthy_card);
                healthyCardIcon.setOnClickListener(this);
                healthyCardStatusLayout = contentView.findViewById(R.id.ll_healthy_card_status);
                healthyCardStatusLayout.setOnClickListener(this);
                cardNameText = contentView.findViewById(R.id.tv_name);
                cardNoText = contentView.findViewById(R.id.tv_card_no);
                // Font style 2 is applied to the card number only.
                FontUtil.applyFontWithStyle(mContext, cardNoText, 2);
                healthCardContainer.addView(contentView);

                // Only the first refresh while logged in shows the user's card; the flag is then
                // cleared, so later area changes show the icon state even when logged in.
                if (getIsLogin() && healthCardFirstLoad) {
                    healthCardFirstLoad = false;
                    updateHealthCard(true, JkxApp.getInstance().getJkxUserInfo());
                } else {
                    updateHealthCard(false, null);
                }
            }
            playFadeInAnimation(healthCardContainer);
            healthCardContainer.setVisibility(View.VISIBLE);
        } else {
            healthCardContainer.setVisibility(View.GONE);
        }
    }

    private void playFadeInAnimation(View target) {
        // The animator resource is loaded, then its duration is overridden to 500 ms and an
        // accelerating interpolator is set.
        Animator animator = AnimatorInflater.loadAnimator(mContext, R.animator.animator_alpha__in);
        animator.setDuration(500);
        animator.setTarget(target);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    /**
     * 判断是否要显示健康就诊卡
     *
     * @param bean 地区信息
     * @return IS_SHOW 为 "1" 时显示
     */
    public boolean isHealthCardShown(JkxAreaBean bean) {
        // Literal-first comparison, so a null IS_SHOW counts as hidden.
        if ("1".equals(bean.getIS_SHOW())) {
            return true;
        }
        return false;
    }

    /**
     * 根据定位，请求附近的区域
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    public void requestNearbyAreas(double longitude, double latitude) {
        JkxAreaRequest request = new JkxAreaRequest();
        request.setmLongitude(longitude);
        request.setmLatitude(latitude);
        // Event 12 carries the coordinates in the request.
        mEventCallBack.onCallback(12, request);
    }

    /**
     * 定位完成
     */
    public void onLocationResolved() {
        mEventCallBack.onCallback(10, null);
    }

    /**
     * Walks the province tree and keeps overwriting one bean. A province whose full name equals
     * the located province is written first, then any matching city, then the first matching
     * county of each city, so the most specific match reached last wins. With a null list or no
     * match the bean keeps its initial AREA_ID, which is still passed on. Each full name and each
     * city list is used without a null check.
     */
    public void matchLocatedArea(List<JkxSelectProvinceResponse> provinceResponses) {
        JkxAreaBean bean = new JkxAreaBean();
        List<JkxSelectProvinceResponse> datas = new ArrayList<>();
        if (provinceResponses != null) {
            datas.addAll(provinceResponses);
            for (JkxSelectProvinceResponse province : provinceResponses) {
                if (province.getAREA_FULLNAME().equals(this.province)) {
                    bean.setAREA_ID(province.getPROVINCE_ID());
                    bean.setAREA_CODE(province.getPROVINCE_CODE());
                    bean.setAREA_NAME(province.getPROVINCE_NAME());
                    bean.setAREA_LEVEL(province.getmAREA_LEVEL());
                }
                for (JkxSelectCityResponse city : province.getCityList()) {
                    if (city.getAREA_FULLNAME().equals(this.city)) {
                        bean.setAREA_ID(city.getCITY_ID());
                        bean.setAREA_NAME(city.getCITY_NAME());
                        bean.setAREA_CODE(city.getCITY_CODE());
                        bean.setAREA_LEVEL(city.getAREA_LEVEL());
                    }
                    ArrayList<JkxSelectCountyResponse> counties = city.getmCountyList();
                    if (counties != null && counties.size() > 0) {
                        for (JkxSelectCountyResponse county : counties) {
                            // break ends only the county loop; later cities and provinces are
                            // still checked and can overwrite the bean.
                            if (county.getAREA_FULLNAME().equals(district)) {
                                bean.setAREA_ID(county.getCOUNTY_ID());
                                bean.setAREA_NAME(county.getCOUNTY_NAME());
                                bean.setAREA_CODE(county.getCOUNTY_CODE());
                                bean.setAREA_LEVEL(county.getAREA_LEVEL());
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Event 37 is sent through requestCityArea with the chosen AREA_ID as AC_ID.
        requestCityArea(bean.getAREA_ID());
    }

    public void requestCityArea(String cityName) {
        JkxSelectCityRequest request = new JkxSelectCityRequest();
        request.setAC_ID(cityName);
        mEventCallBack.onCallback(37, request);
    }

    /**
     * showMessageHint 是否显示消息提醒，showHint：是否显示提醒条
     */
    public void updateMessageAndHint(boolean showMessageHint, String showHint) {
        // Same effect as calling setMessageAlertVisible and setHintVisible in turn: the badge
        // follows the boolean, and the hint bar shows only for "1".
        TextView messageAlert = mJkxView.findViewById(R.id.message_alert);
        if (showMessageHint) {
            messageAlert.setVisibility(View.VISIBLE);
        } else {
            messageAlert.setVisibility(View.GONE);
        }

        if ("1".equals(showHint)) {
            hintLayout.setVisibility(View.VISIBLE);
        } else {
            hintLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 是否显示消息提醒
     */
    public void setMessageAlertVisible(boolean showHint) {
        TextView messageAlert = mJkxView.findViewById(R.id.message_alert);
        if (showHint) {
            messageAlert.setVisibility(View.VISIBLE);
        } else {
            messageAlert.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示提醒条
     *
     * @param showHint "1" 时显示
     */
    public void setHintVisible(String showHint) {
        if ("1".equals(showHint)) {
            hintLayout.setVisibility(View.VISIBLE);
        } else {
            hintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the MessageInfo under "key_message", sets its size to 0 and its open state to "2", and
     * saves it back under the same key. The loaded item is used without a null check, so a record
     * must already be stored.
     */
    private void hideHintAndRecord() {
        hintLayout.setVisibility(View.GONE);
        com.talbevan.client.event.AppState entry = new com.talbevan.client.event.AppState();
        entry.setStringValue("key_message");
        MessageInfo messageInfo = (MessageInfo) PreferenceStore.getInstance(mContext).loadItem("key_message");
        messageInfo.setSize(0);
        messageInfo.setOpenState("2");
        entry.setObjectValue(messageInfo);
        PreferenceStore.getInstance(mContext).saveItem(entry);
    }

    /**
     * Hides the badge and replaces the stored record with a new MessageInfo of size 0 that keeps
     * the previous open state and new-message flag.
     */
    private void resetMessageState() {
        // 去除叹号
        TextView messageAlert = mJkxView.findViewById(R.id.message_alert);
        messageAlert.setVisibility(View.GONE);
        MessageInfo messageInfo = (MessageInfo) PreferenceStore.getInstance(mContext).loadItem("key_message");
        com.talbevan.client.event.AppState entry = new com.talbevan.client.event.AppState();
        entry.setStringValue("key_message");
        MessageInfo mInfo = new MessageInfo();
        mInfo.setSize(0);
        mInfo.setOpenState(messageInfo.getOpenState());
        mInfo.setNewMessage(messageInfo.isNewMessage());
        entry.setObjectValue(mInfo);
        PreferenceStore.getInstance(mContext).saveItem(entry);
    }

    /**
     * 点击一条文章的事件
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows exist only after newsList is set. The article at the tapped position supplies the
        // URL, which goes out with a fixed title in event 15.
        if (newsList == null) {
            return;
        }
        JkxQueryNewInfoResponse response = newsAdapter.getNewsItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("title", mContext.getResources().getString(R.string.information));
        bundle.putString("url", response.getARTICLE_URL());
        mEventCallBack.onCallback(15, bundle);
    }

    /**
     * @param isRefresh 是否下拉刷新
     */
    public void requestNewsList(boolean isRefresh) {
        // Always restarts from page "0" with 20 items and an empty category and keyword; isRefresh
        // chooses event 17 for a pull-to-refresh and 16 otherwise.
        PAGE_No = "0";
        JkxQueryNewsRequest request = new JkxQueryNewsRequest();
        request.setCATE_ID("");
        request.setKEYWORD("");
        request.setPAGE_SIZE("20");
        request.setPAGE_NO(PAGE_No);
        mEventCallBack.onCallback(isRefresh ? 17 : 16, request);
    }

    @Override
    public void TransmitStringData(String cardName, String cardID) {
        // Forwards the two values from the bless window in one bundle with event 35, putting
        // cardID under "title" and cardName under "url".
        Bundle bundle = new Bundle();
        bundle.putString("title", cardID);
        bundle.putString("url", cardName);
        mEventCallBack.onCallback(35, bundle);
    }


    public void updateNewsList(List<JkxQueryNewInfoResponse> newList) {
        // A null list clears the current rows, if any. Otherwise the content is copied into the
        // owned list, so later changes to the caller's list do not reach the adapter.
        if (newList == null) {
            if (newsList != null && newsAdapter != null) {
                newsList.clear();
                newsAdapter.notifyDataSetChanged();
            }
            return;
        }

        if (newsList == null) {
            newsList = new ArrayList<>();
        }
        newsList.clear();
        newsList.addAll(newList);
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
    }

    public void requestRefresh() {
        mEventCallBack.onCallback(23, null);
    }

    public void scrollToTop() {
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Shows the first articles of newsList, at most five rows.
     */
    class NewsListAdapter extends BaseAdapter {
        int selectedIndex = 0;

        @Override
        public Object getItem(int position) {
            return getNewsItem(position);
        }

        @Override
        public int getCount() {
            if (newsList == null) {
                return 0;
            }
            // 8 articles give 5 rows, 3 give 3.
            return newsList.size() <= 5 ? newsList.size() : 5;
        }

        public JkxQueryNewInfoResponse getNewsItem(int position) {
            // Returns null before any list arrives; otherwise get throws for a position past the
            // list.
            return newsList == null ? null : newsList.get(position);
        }

        @Override
        @SuppressLint("InflateParams")
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused and refilled below.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_newlist_item, null);
            }
            JkxQueryNewInfoResponse newInfo = newsList.get(position);
            // Each row carries its article as the view tag.
            convertView.setTag(newInfo);

            TextView name = convertView.findViewById(R.id.item_name);
            name.setText(newInfo.getARTICLE_TITLE());

            TextView time = convertView.findViewById(R.id.item_time);
            // ARTICLE_CTIME is scaled from seconds to milliseconds, so "120" becomes 120000; a
            // non-numeric value makes parseLong throw NumberFormatException.
            time.setText(TimeUtils.formatTime(Long.parseLong(newInfo.getARTICLE_CTIME()) * 1000));
            TextView desc = convertView.findViewById(R.id.item_desc);
            if (TextUtils.isEmpty(newInfo.getARTICLE_DESC())) {
                // An empty description shows the fallback string resource.
                desc.setText(R.string.zanwu_news_desc);
            } else {
                desc.setText(newInfo.getARTICLE_DESC());
            }

            ImageView icon = convertView.findViewById(R.id.icon_img);
            ImageView bg = convertView.findViewById(R.id.bg_img);
            // Without an image URL the fixed icon shows. Otherwise Glide loads the image into the
            // background view, using the default picture both as placeholder and on error.
            if (TextUtils.isEmpty(newInfo.getARTICLE_IMG())) {
                icon.setVisibility(View.VISIBLE);
                bg.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.GONE);
                bg.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(mContext).load(newInfo.getARTICLE_IMG())
                        .placeholder(R.drawable.default_hospital)
                        .error(R.drawable.default_hospital)
                        .into(bg);
            }
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    @Override
    public void TransmitStringDataQueRen(String data) {
        // 定位失败，跳转选择城市
        mEventCallBack.onCallback(9, null);
    }
}
