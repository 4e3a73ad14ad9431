/*
 * Builds and drives the home screen. It picks one of two layouts by the first four characters of
 * the user's area code, binds every clickable widget to onClick, and turns taps and incoming data
 * into numbered events sent through mEventCallBack, each carrying a Bundle, a request object or
 * null. Callers push data in through the public methods (banners, message list, card state, home
 * template, location results), and the view updates visibility, the banner carousel and the
 * vertical text scroller. A location fix leads to an area request by coordinates, and the province
 * list returned later is matched against the located names to request city info. Fields such as
 * haveCard, cardId, areaId and isFirstLogin carry state between these calls.
 */
package com.talbevan.client.uiframe;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.event.MessageInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxConsultationDynamicRequest;
import com.talbevan.client.rqt.obj.JkxHealthyCardRequest;
import com.talbevan.client.rqt.obj.JkxSelectCityRequest;
import com.talbevan.client.rsp.obj.JkxBannerResponse;
import com.talbevan.client.rsp.obj.JkxBlessResponse;
import com.talbevan.client.rsp.obj.JkxClassifiedMessageDetailResponse;
import com.talbevan.client.rsp.obj.JkxExerciseStatusResponse;
import com.talbevan.client.rsp.obj.JkxHealthyCardResponse;
import com.talbevan.client.rsp.obj.JkxHomeTemplateBean;
import com.talbevan.client.rsp.obj.JkxHomeTemplateResponse;
import com.talbevan.client.rsp.obj.JkxSelectCityResponse;
import com.talbevan.client.rsp.obj.JkxSelectCountyResponse;
import com.talbevan.client.rsp.obj.JkxSelectProvinceResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.QrCodeUtil;
import com.talbevan.client.view.BlessWindow;
import com.talbevan.client.view.LocationFailPopupWindow;
import com.talbevan.client.view.RxTextViewVertical;
import com.talbevan.client.view.SignatureImgShowPopWindow;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页视图
 */
@SuppressLint("InflateParams")
public class JkxHomeView2 extends JkxBaseView implements View.OnClickListener,
        BlessWindow.TransmitData, LocationFailPopupWindow.TransmitDatassQueRen {

    /**
     * Created on the first showBlessWindow call and reused afterwards, so later calls show the
     * window built from the first call's data.
     */
    private BlessWindow mBlessWindow;

    private ScrollView mSrollView;
    private ImageView mBannerImage;
    private ImageView mQRcodeImg;
    private ImageView mCardSignVisible;
    private ImageView noHaveCardSignVisible;
    private TextView mCityName;
    private TextView mHaveCardTv;
    private TextView mCardUserName;
    private TextView mCardNO;
    private TextView mNoticeTv;
    /**
     * mCity, mProvince and mDistrict are filled from a location fix that has a city, and
     * resolveCurrentArea compares them against AREA_FULLNAME values.
     */
    private String mCity;
    private String mProvince;
    private String mDistrict;
    /**
     * Holds its own copy of the last list given to updateBanners; the banner click handler indexes
     * into it by carousel position.
     */
    private ArrayList<JkxBannerResponse> bannerList;
    private RelativeLayout cardHaveLayout;
    private LinearLayout registerHintLl;
    private Banner banner;
    private RxTextViewVertical mRxTextView;

    private LinearLayout allSignView;
    /**
     * The same list object is handed to mRxTextView; setMessageList clears and refills it so its
     * indexes match the message list.
     */
    private ArrayList<String> titles;
    /**
     * Set once in createJkxLayout and read by bindViews and handleHomeTemplate to know which
     * layout is on screen.
     */
    private boolean isZhangjiakou;
    /**
     * Taken from healthCardId in updateCardState; requestCardInfo does nothing while it is empty.
     */
    private String cardId;
    /**
     * Chooses where a tap on my_card goes; set on every updateCardState call.
     */
    private boolean haveCard;

    public JkxHomeView2(Context context, EventCallback callback) {
        super(context, callback);
    }

    /**
     * The area code needs at least four characters for substring(0, 4); the "1307" prefix selects
     * the first layout, and any other prefix selects the second.
     */
    @Override
    protected void createJkxLayout() {
        String areaCode = getUserInCity().getAREA_CODE().substring(0, 4);
        if (areaCode.equals("1307")) {
            isZhangjiakou = true;
            mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_hebei_zhangjiakou_custom_home_view, null);
        } else {
            isZhangjiakou = false;
            mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_hebei_custom_home_view, null);
        }
    }

    @Override
    protected void initJkxData() {
        // Both calls look up views in mJkxView, so the layout from createJkxLayout must already
        // exist, and bindViews also reads isZhangjiakou set there.
        initTitleBar();
        bindViews();
    }

    public boolean isZhangjiakouArea() {
        return isZhangjiakou;
    }

    /**
     * A null argument throws in addAll. An empty list shows the static image and hides the
     * carousel, while a non-empty one hides the image and restarts the carousel with the new
     * images.
     */
    public void updateBanners(ArrayList<JkxBannerResponse> bannerList) {
        if (this.bannerList == null) {
            this.bannerList = new ArrayList<>();
        }
        this.bannerList.clear();
        this.bannerList.addAll(bannerList);
        if (this.bannerList.isEmpty()) {
            mBannerImage.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
        } else {
            mBannerImage.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            setupBanner(bannerList);
        }
    }

    /**
     * Images are added in list order, so carousel position i matches bannerList index i when the
     * click handler reads the title and URL.
     */
    private void setupBanner(ArrayList<JkxBannerResponse> banners) {
        List images = new ArrayList();
        for (int i = 0; i < banners.size(); i++) {
            images.add(banners.get(i).getIMAGE());
        }

        banner.setmIndicatorResId(R.drawable.icon_lbd, R.drawable.icon_lbd1)
                .setImages(images)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path,
                                             View imageView) {
                        loadImage(context, path, (ImageView) imageView);
                    }

                    public void loadImage(Context context, Object path,
                                          ImageView imageView) {
                        // Both Glide caches are turned off, so each display loads the image again
                        // and shows the placeholder until it arrives.
                        com.bumptech.glide.Glide.with(mContext).load(path)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true)
                                .placeholder(R.drawable.img_more_banner).dontAnimate().into(imageView);
                    }
                })
                .setDelayTime(3000)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", bannerList.get(position).getTITLE());
                        bundle.putString("url", bannerList.get(position).getURL());
                        // The Bundle is built either way, but event 24 goes out only when the
                        // banner has a non-empty URL; a null or empty URL makes the tap do
                        // nothing.
                        if (!TextUtils.isEmpty(bannerList.get(position).getURL())) {
                            mEventCallBack.onCallback(24, bundle);
                        }
                    }
                }).start();
    }

    private void bindViews() {
        mRxTextView = mJkxView.findViewById(R.id.mRxVText);
        mBannerImage = mJkxView.findViewById(R.id.iv_banner_img);
        mQRcodeImg = mJkxView.findViewById(R.id.qrcode);
        allSignView = mJkxView.findViewById(R.id.ll_card_bg);
        mSrollView = mJkxView.findViewById(R.id.widget54);
        // Runs right after mSrollView is found, because scrollToTop dereferences that field.
        scrollToTop();

        //绑定
        registerHintLl = (LinearLayout) mJkxView.findViewById(R.id.card_hint);
        registerHintLl.setOnClickListener(this);
        cardHaveLayout = (RelativeLayout) mJkxView.findViewById(R.id.have_card);
        mNoticeTv = (TextView) mJkxView.findViewById(R.id.system_hint);
        mNoticeTv.setOnClickListener(this);
        cardHaveLayout.setOnClickListener(this);

        LinearLayout linearLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_message);
        linearLayout.setOnClickListener(this);
        banner = (Banner) mJkxView.findViewById(R.id.banner);
        mHaveCardTv = mJkxView.findViewById(R.id.no_card);
        mHaveCardTv.setOnClickListener(this);
        mCardUserName = mJkxView.findViewById(R.id.card_name);
        mCardNO = mJkxView.findViewById(R.id.card_no);

        TextView myHaveLocalCard = mJkxView.findViewById(R.id.my_card);
        TextView appointmentRegister = mJkxView.findViewById(R.id.jkx_yygh);
        TextView physiologicRecords = mJkxView.findViewById(R.id.health_records);
        TextView scoreRank = mJkxView.findViewById(R.id.rh_healthrecord_text);

        // Each branch looks up only the widgets of the layout chosen in createJkxLayout. In the
        // first branch mCardSignVisible and noHaveCardSignVisible stay null, which is why
        // updateCardState checks noHaveCardSignVisible before use.
        if (isZhangjiakou) {
            TextView checkTest = mJkxView.findViewById(R.id.check_test);
            TextView financialServices = mJkxView.findViewById(R.id.financial_services);
            TextView outpatient_payment = mJkxView.findViewById(R.id.outpatient_payment);
            TextView medicalAppointment = mJkxView.findViewById(R.id.medical_appointment);
            ImageView signAll = mJkxView.findViewById(R.id.xxgzbd);

            checkTest.setOnClickListener(this);
            financialServices.setOnClickListener(this);
            outpatient_payment.setOnClickListener(this);
            medicalAppointment.setOnClickListener(this);
            signAll.setOnClickListener(this);
        } else {
            ((TextView) mJkxView.findViewById(R.id.friend_card)).setOnClickListener(this);
            ((TextView) mJkxView.findViewById(R.id.using_help)).setOnClickListener(this);
            mCardSignVisible = mJkxView.findViewById(R.id.have_card_xxgzbd);
            noHaveCardSignVisible = mJkxView.findViewById(R.id.nohave_xxgzbd);
            mCardSignVisible.setOnClickListener(this);
            noHaveCardSignVisible.setOnClickListener(this);
        }
        myHaveLocalCard.setOnClickListener(this);
        appointmentRegister.setOnClickListener(this);
        physiologicRecords.setOnClickListener(this);
        scoreRank.setOnClickListener(this);

        // The scroller starts with an empty title list; setMessageList fills the same list later.
        titles = new ArrayList<>();
        mRxTextView.setTextList(titles);
        mRxTextView.setText(13, 5, 0xFF333333);
        mRxTextView.setTextStillTime(3000);
        mRxTextView.setAnimTime(500);
    }

    /**
     * Both city widgets send event 4 from onClick, and the message alert and right button both
     * send event 8.
     */
    public void initTitleBar() {
        TextView titleTv = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        titleTv.setText(R.string.rh_home);

        TextView messageAlert = (TextView) mJkxView.findViewById(R.id.message_alert);
        messageAlert.setBackgroundResource(R.drawable.ic_tip);
        messageAlert.setOnClickListener(this);
        TextView rightBtn = (TextView) mJkxView.findViewById(R.id.jkx_title_right_btn);
        rightBtn.setBackgroundResource(R.drawable.rh_message_main);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);

        Button mctyBtn = (Button) mJkxView.findViewById(R.id.jkx_title_city);
        mctyBtn.setVisibility(View.VISIBLE);
        mctyBtn.setOnClickListener(this);
        mCityName = (TextView) mJkxView.findViewById(R.id.jkx_title_city_text);
        mCityName.setVisibility(View.VISIBLE);
        mCityName.setOnClickListener(this);

    }

    /**
     * There are three outcomes. Logged out shows the no-card state and hides the QR image. Logged
     * in with both card name and ID number empty also shows the no-card state. Any other logged-in
     * user shows the card. When isLogin is true, mInfo must be non-null.
     */
    public void updateCardState(boolean isLogin, UserInfo mInfo) {
        if (isLogin) {
            if (TextUtils.isEmpty(mInfo.healthCardName) && TextUtils.isEmpty(mInfo.healthCardSfCode)) {
                haveCard = false;
                mHaveCardTv.setVisibility(View.VISIBLE);
                // The background depends on the area prefix on every call, not on the layout flag,
                // and the sign icon exists only in the non-1307 layout.
                String areaCode = getUserInCity().getAREA_CODE().substring(0, 4);
                if (areaCode.equals("1307")) {
                    allSignView.setBackgroundResource(R.drawable.card);
                } else {
                    allSignView.setBackgroundResource(R.drawable.home_hebei_card);
                    if (noHaveCardSignVisible != null) {
                        noHaveCardSignVisible.setVisibility(View.VISIBLE);
                    }
                }
                cardHaveLayout.setVisibility(View.GONE);
                registerHintLl.setVisibility(View.GONE);
                fadeIn(mHaveCardTv);
            } else {
                haveCard = true;
                mQRcodeImg.setVisibility(View.VISIBLE);
                mHaveCardTv.setVisibility(View.GONE);
                cardHaveLayout.setVisibility(View.VISIBLE);
                registerHintLl.setVisibility(View.VISIBLE);
                String areaCode = getUserInCity().getAREA_CODE().substring(0, 4);
                if (areaCode.equals("1307")) {
                    allSignView.setBackgroundResource(R.drawable.card_have);
                } else {
                    allSignView.setBackgroundResource(R.drawable.hebei_home_have_card);
                    if (noHaveCardSignVisible != null) {
                        noHaveCardSignVisible.setVisibility(View.GONE);
                    }
                }
                fadeIn(cardHaveLayout);
                fadeIn(registerHintLl);
                final String sfCode = mInfo.healthCardSfCode;
                String first = "";
                String last = "";
                String suffix = "";
                if (TextUtils.isEmpty(sfCode)) {
                    // A missing ID number leaves the number text empty.
                } else if (sfCode.length() == 18) {
                    // For an 18-character value such as "123456789012345678", first is "123*",
                    // last is "***6" (index 15) and suffix is "78", giving "123* **** **** ***6
                    // 78".
                    first = sfCode.substring(0, 3) + "*";
                    last = "***" + sfCode.substring(15, 16);
                    suffix = sfCode.substring(16);
                } else {
                    // Any other length keeps the first three characters and everything from index
                    // 12 on, with an empty suffix. A shorter value keeps only what it has of the
                    // first three characters.
                    first = sfCode.substring(0, Math.min(3, sfCode.length())) + "*";
                    // For example, "1234567890123456" gives "123*" and "3456", so the text reads
                    // "123* **** **** 3456 " with a trailing space from the empty suffix.
                    last = sfCode.substring(Math.min(12, sfCode.length()));
                    suffix = "";
                }
                String hideHealthCardCode = TextUtils.isEmpty(sfCode) ? "" : first + " **** **** " + last + " " + suffix;
                mCardNO.setText(hideHealthCardCode);
                mCardUserName.setText(mInfo.healthCardName);
                // The stored id lets requestCardInfo run later; showQrCode returns at once if the
                // QR string is empty, leaving the previous image.
                cardId = mInfo.healthCardId;
                showQrCode(mInfo.healthCardQrCode);
            }
        } else {
            haveCard = false;
            mHaveCardTv.setVisibility(View.VISIBLE);
            String areaCode = getUserInCity().getAREA_CODE().substring(0, 4);
            if (areaCode.equals("1307")) {
                allSignView.setBackgroundResource(R.drawable.card);
            } else {
                allSignView.setBackgroundResource(R.drawable.home_hebei_card);
                if (noHaveCardSignVisible != null) {
                    noHaveCardSignVisible.setVisibility(View.VISIBLE);
                }
            }
            fadeIn(mHaveCardTv);
            cardHaveLayout.setVisibility(View.GONE);
            registerHintLl.setVisibility(View.GONE);
            // Only the logged-out branch hides the QR image.
            mQRcodeImg.setVisibility(View.GONE);
        }
    }

    public void requestCardInfo() {
        // Without a card id from updateCardState no request is sent; otherwise event 29 carries
        // the id with TYPE "1".
        if (TextUtils.isEmpty(cardId)) return;
        JkxHealthyCardRequest mHttpRequest = new JkxHealthyCardRequest();
        mHttpRequest.setID(cardId);
        mHttpRequest.setTYPE("1");
        mEventCallBack.onCallback(29, mHttpRequest);
    }

    public void showQrCode(String qr) {
        // An empty string leaves the image unchanged and sends no event. Otherwise the code is
        // drawn at size 500 with the bundled icon as its logo, then event 28 follows.
        if (TextUtils.isEmpty(qr)) return;
        Bitmap iconBmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ewm_icon);
        mQRcodeImg.setImageBitmap(QrCodeUtil.createQrCodeWithLogo(qr, 500, iconBmp));
        mEventCallBack.onCallback(28, null);
    }

    public void requestSelfCard() {
        JkxHealthyCardRequest mHttpRequest = new JkxHealthyCardRequest();
        // Asks for the user's own card by setting IS_SELF to "1", with no id.
        mHttpRequest.setIS_SELF("1");
        mEventCallBack.onCallback(30, mHttpRequest);
    }

    public void onDetach() {

    }

    @Override
    public void onClick(View v) {
        Bundle bd;
        // Each view id maps to a fixed event number, and several ids share one event. Ids that
        // exist only in the other layout never reach here, because bindViews registers this
        // listener only on widgets it found.
        switch (v.getId()) {
            case R.id.jkx_title_city_text:   // 城市
            case R.id.jkx_title_city:
                mEventCallBack.onCallback(4, null);
                break;
            case R.id.jkx_title_right_btn:
            case R.id.message_alert:
            case R.id.system_hint:
                mEventCallBack.onCallback(8, null);
                break;
            case R.id.jkx_yygh:   // 预约挂号
                mEventCallBack.onCallback(2, null);
                break;
            case R.id.health_records:
                mEventCallBack.onCallback(3, null);
                break;
            case R.id.rh_healthrecord_text:
                mEventCallBack.onCallback(9, null);
                break;
            case R.id.my_card:
                // Without a card, this tap behaves like no_card and sends event 25 with source
                // "home".
                if (haveCard) {
                    mEventCallBack.onCallback(19, null);
                } else {
                    bd = new Bundle();
                    bd.putString("source", "home");
                    mEventCallBack.onCallback(25, bd);
                }
                break;
            case R.id.no_card:
                bd = new Bundle();
                bd.putString("source", "home");
                mEventCallBack.onCallback(25, bd);
                break;
            case R.id.card_hint:
            case R.id.have_card:
                mEventCallBack.onCallback(19, null);
                break;
            case R.id.check_test:
                // 检查检验
                mEventCallBack.onCallback(32, null);
                break;
            case R.id.financial_services:
                // 金融服务
                mEventCallBack.onCallback(33, null);
                break;
            case R.id.outpatient_payment:
                mEventCallBack.onCallback(34, null);
                break;
            case R.id.medical_appointment:
                mEventCallBack.onCallback(47, null);
                break;

            case R.id.have_card_xxgzbd:
            case R.id.nohave_xxgzbd:
            case R.id.xxgzbd:
                mEventCallBack.onCallback(48, null);
                break;
            case R.id.friend_card:
                bd = new Bundle();
                bd.putString("type", "hb_home");
                mEventCallBack.onCallback(27, bd);
                break;
            case R.id.using_help:
                JkxHealthyCardRequest mHttpRequest = new JkxHealthyCardRequest();
                // areaId comes from the last onAreaSelected call and is null until an area has
                // been selected.
                mHttpRequest.setAC_ID(areaId);
                mEventCallBack.onCallback(23, mHttpRequest);
                break;
            default:
                break;
        }
    }

    public void dispatchEvent18() {
        mEventCallBack.onCallback(18, null);
    }

    /**
     * Cleared by the first logged-in onAreaSelected call. Every later call, and any call while
     * logged out, passes false to updateCardState.
     */
    private boolean isFirstLogin = true;

    /**
     * Starts and stops the banner and the text scroller together; stopCarousel stops them in the
     * reverse order.
     */
    public void startCarousel() {
        banner.startAutoPlay();
        mRxTextView.startAutoScroll();
    }

    public void stopCarousel() {
        mRxTextView.stopAutoScroll();
        banner.stopAutoPlay();
    }

    /**
     * Event 16 is always sent first. When IS_DEPLOY is "1", each template whose MENU_CODE is "1"
     * is handled in list order, so several matches each send their own event and the last one sets
     * AppState.name. When IS_DEPLOY is anything else, the name is cleared and event 13 is sent.
     */
    public void handleHomeTemplate(JkxHomeTemplateResponse templateInfo) {
        mEventCallBack.onCallback(16, templateInfo);
        if ("1".equals(templateInfo.getIS_DEPLOY())) {//是否展示
            List<JkxHomeTemplateBean> templates = templateInfo.getTEMPLATE();
            for (int i = 0; i < templates.size(); i++) {
                if ("1".equals(templates.get(i).getMENU_CODE())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("home_template", templates.get(i));
                    AppState.name = templates.get(i).getTEMPLATE_CODE();
                    if ("1".equals(templates.get(i).getTEMPLATE_CODE())) {
                        mEventCallBack.onCallback(22, bundle);
                    } else if ("2".equals(templates.get(i).getTEMPLATE_CODE())) {
                        mEventCallBack.onCallback(14, bundle);
                    } else if ("3".equals(templates.get(i).getTEMPLATE_CODE())) {
                        mEventCallBack.onCallback(15, bundle);
                    } else if ("5".equals(templates.get(i).getTEMPLATE_CODE())) {
                        // Compares the current area prefix with the layout chosen at creation. If
                        // the user is now in a "1307" area but the other layout is showing, or the
                        // reverse, event 31 is sent; when they agree, requestRefresh sends event
                        // 10.
                        JkxAreaBean mAreaBean = getUserInCity();
                        String areaCode = mAreaBean.getAREA_CODE().substring(0, 4);
                        if (areaCode.equals("1307") && !isZhangjiakouArea()) {
                            mEventCallBack.onCallback(31, null);
                        } else if (!areaCode.equals("1307") && isZhangjiakouArea()) {
                            mEventCallBack.onCallback(31, null);
                        } else {
                            requestRefresh();
                        }

                    } else {
                        // An unknown template code clears the stored name before event 13, so
                        // AppState.name never keeps an unhandled code.
                        AppState.name = "";
                        mEventCallBack.onCallback(13, null);
                    }
                }
            }
        } else {
            AppState.name = "";
            mEventCallBack.onCallback(13, null);
        }
    }

    public void bindTitleHandler(Handler handler) {
        {
            View view = mJkxView.findViewById(R.id.jkx_title_center);
            LoadingUtil.bind(view, handler);
        }
    }

    /**
     * Created on the first startLocation call; later calls restart the same client and its
     * listener.
     */
    private LocationClient mLocationClient;

    public void startLocation() {
        // The loading indicator is shown on every start, including restarts, and is dismissed only
        // when the listener receives a result.
        LoadingUtil.show(mContext);
        if (mLocationClient != null) {
            mLocationClient.start();
            return;
        }
        mLocationClient = new LocationClient(mContext.getApplicationContext());
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                location.getAddrStr();
                // Only a fix with a city stores the names and sends event 7. A fix without one
                // still ends the request below, so event 5 is sent either way.
                if (location.getCity() != null) {
                    mCity = location.getCity();
                    mProvince = location.getProvince();
                    mDistrict = location.getDistrict();
                    requestAreaByCoordinates(location.getLongitude(), location.getLatitude());
                }

                AppState.city = location.getAddrStr();
                // Stops after the first result, so the repeating scan set below does not keep
                // calling back, and the loading indicator is dismissed once per start.
                mLocationClient.stop();
                LoadingUtil.dismiss();
                onLocationFinished();
            }

        });
        //设置定位请求参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // The bd09ll coordinate type is the Baidu latitude/longitude system, and setIsNeedAddress
        // is required for getCity, getProvince, getDistrict and getAddrStr to be filled.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        //启动定位
        mLocationClient.start();
    }

    public void stopLocation() {
        // The client exists only after the first startLocation call.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    private String areaId;

    public void onAreaSelected(JkxAreaBean selectedArea) {
        areaId = selectedArea.getAREA_ID();
        String areaCode = selectedArea.getAREA_CODE();
        boolean flag = false;
        // Only codes longer than four characters whose first four are "3406" set logo_value to
        // "visible"; a code of exactly "3406" gets "gone".
        if (areaCode.length() > 4) {
            String subStrCode = areaCode.substring(0, 4);
            if ("3406".equals(subStrCode)) {
                flag = true;
            }
        }
        Bundle bundle = new Bundle();
        if (flag) {
            bundle.putString("logo_value", "visible");
        } else {
            bundle.putString("logo_value", "gone");
        }
        mEventCallBack.onCallback(11, bundle);
        //刷新界面
        String title = selectedArea.getAREA_NAME();
        if (title != null) {
            mCityName.setText(title);
        }

        JkxConsultationDynamicRequest mHttpRequest = new JkxConsultationDynamicRequest();
        mHttpRequest.setAC_ID(selectedArea.getAREA_ID());
        mEventCallBack.onCallback(12, mHttpRequest);

        // The first selection while logged in shows the card from the app's user info; later
        // selections show the no-card state.
        if (getIsLogin() && isFirstLogin) {
            isFirstLogin = false;
            updateCardState(true, JkxApp.getInstance().getJkxUserInfo());
        } else {
            updateCardState(false, null);
        }
    }

    public void requestAreaByCoordinates(double longitude, double latitude) {
        JkxAreaRequest regionRequest = new JkxAreaRequest();
        regionRequest.setmLongitude(longitude);
        regionRequest.setmLatitude(latitude);
        mEventCallBack.onCallback(7, regionRequest);
    }

    public void onLocationFinished() {
        mEventCallBack.onCallback(5, null);
    }

    /**
     * The animator is loaded fresh for each call, so several views can fade at once. The duration
     * is forced to 500 ms, overriding the resource's own value.
     */
    private void fadeIn(View view) {
        Animator animator = AnimatorInflater.loadAnimator(mContext, R.animator.animator_alpha__in);
        animator.setDuration(500);
        animator.setTarget(view);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    public void requestCityInfo(String code) {
        JkxSelectCityRequest mQueryRequest = new JkxSelectCityRequest();
        mQueryRequest.setAC_ID(code);
        mEventCallBack.onCallback(20, mQueryRequest);
    }

    /**
     * Every province, city and county is checked, and later matches overwrite earlier ones, so the
     * deepest match wins. For a fix with province P, city C and district D, the P match sets P's
     * id, then C's, then D's, and D's id is requested. Cities of every province are scanned, not
     * only the matching province, and the county loop stops at the first match within each city.
     * With null provinces or no match, AREA_ID is never set before requestCityInfo.
     */
    public void resolveCurrentArea(List<JkxSelectProvinceResponse> provinces) {
        JkxAreaBean currentArea = new JkxAreaBean();
        if (provinces != null) {
            for (JkxSelectProvinceResponse province : provinces) {
                if (province.getAREA_FULLNAME().equals(mProvince)) {
                    //  存储该对象,判断参数
                    currentArea.setAREA_ID(province.getPROVINCE_ID());
                    currentArea.setAREA_CODE(province.getPROVINCE_CODE());
                    currentArea.setAREA_NAME(province.getPROVINCE_NAME());
                    currentArea.setAREA_LEVEL(province.getmAREA_LEVEL());
                }
                //再判断 city
                List<JkxSelectCityResponse> cities = province.getCityList();
                for (JkxSelectCityResponse city : cities) {
                    if (city.getAREA_FULLNAME().equals(mCity)) {
                        //  存储该对象,判断参数
                        currentArea.setAREA_ID(city.getCITY_ID());
                        currentArea.setAREA_CODE(city.getCITY_CODE());
                        currentArea.setAREA_NAME(city.getCITY_NAME());
                        currentArea.setAREA_LEVEL(city.getAREA_LEVEL());
                    }
                    //如果定位到县，则继续判断县
                    ArrayList<JkxSelectCountyResponse> counties = city.getmCountyList();
                    if (counties != null && counties.size() > 0) {
                        for (JkxSelectCountyResponse county : counties) {
                            if (county.getAREA_FULLNAME().equals(mDistrict)) {
                                //  存储该对象,判断参数
                                currentArea.setAREA_ID(county.getCOUNTY_ID());
                                currentArea.setAREA_CODE(county.getCOUNTY_CODE());
                                currentArea.setAREA_NAME(county.getCOUNTY_NAME());
                                currentArea.setAREA_LEVEL(county.getAREA_LEVEL());
                                break;
                            }
                        }
                    }
                }
            }
        }
        requestCityInfo(currentArea.getAREA_ID());
    }

    public void showBlessWindow(JkxBlessResponse data) {
        if (mBlessWindow == null) {
            mBlessWindow = new BlessWindow(mContext, data);
            mBlessWindow.setTransmitData(this);
        }
        // mContext must be an Activity for this cast; the window is anchored to the bottom of its
        // decor view.
        mBlessWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dispatchEvent26() {
        mEventCallBack.onCallback(26, null);
    }

    @Override
    public void TransmitStringData(String url, String title) {
        Bundle bd = new Bundle();
        bd.putString("title", title);
        bd.putString("url", url);
        mEventCallBack.onCallback(21, bd);
    }

    public void setMessageAlertVisible(boolean visible) {
        TextView tv = (TextView) mJkxView.findViewById(R.id.message_alert);
        if (visible) {
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the alert and rewrites the stored "key_message" item with size 0, keeping its
     * newMessage flag. It reads the stored item first, so one must already be saved.
     */
    private void clearMessageAlert() {
        TextView tv = (TextView) mJkxView.findViewById(R.id.message_alert);
        tv.setVisibility(View.GONE);

        MessageInfo storedInfo = (MessageInfo) PreferenceStore.getInstance(mContext).loadItem("key_message");
        com.talbevan.client.event.AppState messageState = new com.talbevan.client.event.AppState();
        messageState.setStringValue("key_message");
        MessageInfo obj = new MessageInfo();
        obj.setSize(0);
        obj.setNewMessage(storedInfo.isNewMessage());
        messageState.setObjectValue(obj);
        PreferenceStore.getInstance(mContext).saveItem(messageState);
    }

    //首次使用弹框
    public void showFirstUseDialog() {
        // Both buttons write "first_use" = "no", so the prompt is recorded as seen either way, but
        // only confirm sends event 17; apply writes in the background.
        com.lxj.xpopup.XPopup.get(mContext)
                .asConfirm(mContext.getResources().getString(R.string.system_tip), mContext.getResources()
                        .getString(R.string.finger_tip), mContext.getResources().getString(R.string.set), "取消",
                        new com.lxj.xpopup.interfaces.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        SharedPreferences sp = JkxApp.getInstance().getSharedPreferences(
                                "first_use", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("first_use", "no");
                        editor.apply();
                        mEventCallBack.onCallback(17, null);
                    }
                }, new com.lxj.xpopup.interfaces.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        SharedPreferences sp = JkxApp.getInstance().getSharedPreferences(
                                "first_use", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("first_use", "no");
                        editor.apply();
                    }
                }).show();
    }

    public void requestRefresh() {
        mEventCallBack.onCallback(10, null);
    }

    public void scrollToTop() {
        // 滑动到顶部
        mSrollView.smoothScrollTo(0, 0);
    }

    /**
     * The content argument is ignored; this sends the same event 4 as a tap on the city title.
     */
    @Override
    public void TransmitStringDataQueRen(String content) {
        //更新城市
        mEventCallBack.onCallback(4, null);
    }

    public void setMessageList(final ArrayList<JkxClassifiedMessageDetailResponse> messages) {
        // Null or empty input hides the scroller and shows the notice text without clearing
        // titles.
        if (messages == null || messages.isEmpty()) {
            mRxTextView.setVisibility(View.GONE);
            mNoticeTv.setVisibility(View.VISIBLE);
        } else {
            titles.clear();
            for (int i = 0; i < messages.size(); i++) {
                // Type "21" shows the messageTwo article title, and type "22" shows the first
                // child's title. A "22" with no children adds an empty title, and every other type shows
                // MSG_TEXT.
                if ("21".equals(messages.get(i).getMSG_TYPE())) {
                    titles.add(messages.get(i).getMessageTwo().getARTICLE_TITLE());
                } else if ("22".equals(messages.get(i).getMSG_TYPE())) {
                    if (!messages.get(i).getMessageThreeList().isEmpty()) {
                        titles.add(messages.get(i).getMessageThreeList().get(0)
                                .getARTICLE_TITLE());
                    } else {
                        titles.add("");
                    }
                } else {
                    titles.add(messages.get(i).getMSG_TEXT());
                }
            }
            mRxTextView.setTextList(titles);
            mRxTextView.setOnItemClickListener(new RxTextViewVertical.OnItemClickListener() {
                // MSG_TYPE "21" and "22" are checked before MSG_PROPERTY, and a message whose
                // property is not "1", "2" or "3" is ignored. For example, property "2" with type
                // "49" sends event 36 with the check_list title and MSG_URL.
                @Override
                public void onItemClick(int position) {
                    Bundle bundle = new Bundle();
                    if (TextUtils.equals("21", messages.get(position).getMSG_TYPE())) {
                        bundle.putString("title", mContext.getResources().getString(R.string.message_detail));
                        bundle.putString("url", messages.get(position).getMessageTwo().getURL());
                        mEventCallBack.onCallback(36, bundle);
                    } else if (TextUtils.equals("22", messages.get(position).getMSG_TYPE())) {
                        bundle.putString("title", mContext.getResources().getString(R.string.message_detail));
                        // A type "22" message with no children sends event 36 with a title but no
                        // url.
                        if (!messages.get(position).getMessageThreeList().isEmpty()) {
                            bundle.putString("url", messages.get(position)
                                    .getMessageThreeList().get(0).getURL());
                        }
                        mEventCallBack.onCallback(36, bundle);
                    } else if (TextUtils.equals("1", messages.get(position).getMSG_PROPERTY())) {
                        // 系统消息
                        bundle.putSerializable("system_message_detail", messages.get(position));
                        mEventCallBack.onCallback(37, bundle);
                    } else if (TextUtils.equals("2", messages.get(position).getMSG_PROPERTY())) {  // 外链
                        switch (messages.get(position).getMSG_TYPE()) {
                            case "48":
                            case "47":
                                bundle.putString("title", mContext.getResources().getString(R.string.health_records));
                                break;
                            case "49":
                                bundle.putString("title", mContext.getResources().getString(R.string.check_list));
                                break;
                            default:
                                bundle.putString("title", mContext.getResources().getString(R.string.message_detail));
                                break;
                        }
                        bundle.putString("url", messages.get(position).getMSG_URL());
                        mEventCallBack.onCallback(36, bundle);
                    } else if (TextUtils.equals("3", messages.get(position).getMSG_PROPERTY())) {  //业务
                        onMessageClick(messages.get(position));
                    }
                }
            });
            mRxTextView.setVisibility(View.VISIBLE);
            mNoticeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Reached only for property "3". The id key differs by event ("MSG_ID", "msg_id" or "msgId"),
     * event 43 receives the id string itself instead of a Bundle, and unknown types send nothing.
     */
    private void onMessageClick(JkxClassifiedMessageDetailResponse message) {
        Bundle bundle = new Bundle();
        switch (message.getMSG_TYPE()) {
            case "29":
                bundle.putString("MSG_ID", message.getMSG_ID());
                mEventCallBack.onCallback(38, bundle);
                break;
            case "37":
                bundle.putString("msg_id", message.getMSG_ID());
                mEventCallBack.onCallback(39, bundle);
                break;
            case "42":
            case "43":
            case "46":
                bundle.putString("msg_id", message.getMSG_ID());
                bundle.putString("msg_type", message.getMSG_TYPE());
                mEventCallBack.onCallback(40, bundle);
                break;
            case "39":
                Bundle bundle2 = new Bundle();
                bundle2.putString("msg_id", message.getMSG_ID());
                mEventCallBack.onCallback(41, bundle2);
                break;
            case "57":
                Bundle bundle3 = new Bundle();
                bundle3.putString("msg_id", message.getMSG_ID());
                mEventCallBack.onCallback(42, bundle3);
                break;
            case "60":
            case "61":
            case "62":
            case "73":
                mEventCallBack.onCallback(43, message.getMSG_ID());
                break;
            case "64":
            case "65":
            case "66":
                bundle.putSerializable("system_message_detail", message);
                mEventCallBack.onCallback(44, bundle);
                break;
            case "67":
                Bundle b3 = new Bundle();
                b3.putSerializable("system_message_detail", message);
                mEventCallBack.onCallback(45, b3);
                break;
            case "71":
                bundle.putString("type", "1");
                bundle.putString("msgId", message.getMSG_ID());
                mEventCallBack.onCallback(46, bundle);
                break;
            case "72":
                bundle.putString("msgId", message.getMSG_ID());
                bundle.putString("type", "2");
                mEventCallBack.onCallback(46, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Writes the response into the app-wide user info object, then redraws as logged in; that
     * stores the new card id and draws its QR code.
     */
    public void applyHealthyCard(JkxHealthyCardResponse response) {
        UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
        userInfo.healthCardId = response.getID();
        userInfo.healthCardQrCode = response.getQR_CODE_STR();
        userInfo.healthCardSfCode = response.getSFCODE();
        userInfo.healthCardName = response.getNAME();
        updateCardState(true, userInfo);
    }

    public void showSignature(final JkxExerciseStatusResponse response) {
        // A new popup is built on every call, showing the response's signature image.
        SignatureImgShowPopWindow signaturePop = new SignatureImgShowPopWindow(mContext, response.getSIGNATURE_IMG());
        signaturePop.showPopWindow();
    }

}
