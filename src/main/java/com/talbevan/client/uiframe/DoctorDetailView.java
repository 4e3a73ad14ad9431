/*
 * Drives a doctor-detail screen: it shows the doctor's profile, an eight-day grid of forenoon and
 * afternoon booking slots, up to three recommended doctors and one evaluation, and reports each
 * user action or data need to the host as mEventCallBack.onCallback(code, payload). The host feeds
 * data back through the public methods, such as showDoctorDetail, showRecommendCards,
 * showEvaluations and setFavoriteState. loadDoctor or a recommended-card click sends code 6, and
 * showDoctorDetail then fills the profile, asks for recommendations with code 5 and starts
 * LoadScheduleThread. That thread matches the schedule data against the next eight dates and posts
 * sixteen slots through messageHandler to callbackHandler, which fills periodSlots for
 * PeriodAdapter and writes the date range. The views looked up in initJkxData are used by the
 * other methods, so it has to run first.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.fragment.HandlerFactory;
import com.talbevan.client.rqt.obj.JkxCillectRequest;
import com.talbevan.client.rqt.obj.JkxGetDoctorDetailRequest;
import com.talbevan.client.rqt.obj.JkxHYPeriodRequest;
import com.talbevan.client.rqt.obj.JkxRecommandHYRequest;
import com.talbevan.client.rqt.obj.JkxUserEvaluationRequest;
import com.talbevan.client.rsp.obj.HYData;
import com.talbevan.client.rsp.obj.HYDataList;
import com.talbevan.client.rsp.obj.JkxFindDoctorResponse;
import com.talbevan.client.rsp.obj.JkxGetDoctorDetailResponse;
import com.talbevan.client.rsp.obj.JkxHYChildPeriodResponse;
import com.talbevan.client.rsp.obj.JkxHYListResponse;
import com.talbevan.client.rsp.obj.JkxHYPeriodResponse;
import com.talbevan.client.rsp.obj.JkxUserEvaluationDataResponse;
import com.talbevan.client.rsp.obj.JkxUserEvaluationNewResponse;
import com.talbevan.client.tool.HighlightText;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.CircleImageView;
import com.talbevan.client.view.DragListViewForScrollView;
import com.talbevan.client.view.HYPeriodPopupWindows;
import com.talbevan.client.view.MyScrollView;
import com.talbevan.client.view.NoScrollGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

/**
 * Acts as its own click listener for the title bar, cards and links, as the popup's data receiver,
 * and as the scroll listener that fades the title bar.
 */
public class DoctorDetailView extends JkxBaseView implements View.OnClickListener, HYPeriodPopupWindows.TransmitData, MyScrollView.OnScrollListener {

    private ImageView favoriteIcon;
    /**
     * Sixteen schedule slots in the order LoadScheduleThread builds them; stays null until the
     * first showDoctorDetail, and callbackHandler relies on that call having created it.
     */
    private ArrayList<PeriodSlot> periodSlots = null;
    private NoScrollGridView gridView;
    private RelativeLayout alterAlphaLayout;
    private FrameLayout heightLayout;
    private MyScrollView scrollView;
    private PeriodAdapter periodAdapter;
    /**
     * Last value given to setFavoriteState; onClick sends code 8 when it is "0" and code 9 for
     * anything else, null included.
     */
    private String favoriteState;
    /**
     * Doctor passed to loadDoctor; requestFavorite takes its id from here.
     */
    private JkxFindDoctorResponse findDoctorResponse;
    private HYPeriodPopupWindows periodPopup;
    /**
     * Schedule data given to showDoctorDetail and read by LoadScheduleThread on its own thread.
     */
    private HYDataList hyDataList;
    /**
     * Detail response from showDoctorDetail; the evaluation request, favorite click,
     * more-evaluations click and slot click all read its ids, so they need it to be set.
     */
    private JkxGetDoctorDetailResponse doctorDetail;
    private CircleImageView smallDoctorImg, doctorImg;
    private TextView smallDoctorName, doctorName, doctorTitle, hospitalNameText, appointmentCount, scoreText, specialtyText, appointmentTimeText;
    private ExpandableTextView briefText;
    private TextView lookMoreText, loadMoreText, evaluateCountText, recommendMoreText;
    /**
     * Copy of the doctors last drawn as cards; the card clicks index it 0 to 2, matching the card
     * each entry was drawn into.
     */
    private ArrayList<JkxHYListResponse> recommendList;
    /**
     * Card layouts, looked up only in showRecommendCards; hideRecommendCards needs that call to
     * have run.
     */
    RelativeLayout emptyLayout, tuijianLayout, tuijian1Layout, tuijian2Layout;
    private DragListViewForScrollView evaluateList;
    private EvaluateAdapter evaluateAdapter;
    /**
     * One request object reused for every recommendation query, so the more-recommendations click
     * forwards the parameters of the latest one.
     */
    private JkxRecommandHYRequest recommendRequest = new JkxRecommandHYRequest();
    private ArrayList<JkxUserEvaluationNewResponse> evaluations;
    /**
     * Hospital and department of the doctor on screen, set by loadDoctor or a card click and used
     * when the profile, the recommendation request and the booking request are built.
     */
    private String hospitalId, hospitalName, deptName;
    private int pageSize = 10;
    private final int modeSingle = 1;
    private final int modeDouble = 2;

    public DoctorDetailView(Context context, EventCallback callBack) {
        super(context, callBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(
                R.layout.jkx_find_doctor_detail, null);
    }

    @Override
    protected void initJkxData() {
        // The title bar is set up first; initViews then looks up the remaining views and hides the
        // small title photo and name.
        initTitleBar();
        initViews();
    }

    public void bindTitleHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    private void initViews() {
        LinearLayout dateLayout = (LinearLayout) mJkxView.findViewById(R.id.date_layout);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        // Builds eight header cells for today through today+7, the same days in the same order
        // that LoadScheduleThread uses for each half of periodSlots.
        for (int i = 0; i < 8; i++) {
            Calendar calendar = addDays(date, i);
            String dateString = format.format(calendar.getTime());
            // Drops the first five characters of yyyy-MM-dd, keeping MM-dd.
            dateString = dateString.substring(5, dateString.length());
            String weekdayString = weekdayName(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)));
            View view = LayoutInflater.from(mContext).inflate(R.layout.jkx_hy_detail_date, null);
            TextView weekdayText = (TextView) view.findViewById(R.id.week);
            TextView textDate = (TextView) view.findViewById(R.id.date);
            // The first cell sits over the column where PeriodAdapter draws the forenoon and
            // afternoon row titles, so it shows a caption instead of today's date.
            if (i == 0) {
                weekdayText.setText(mContext.getResources().getString(R.string.scheduling));
                textDate.setVisibility(View.GONE);
            } else {
                // In the later cells the view with id week gets the MM-dd text and the view with
                // id date gets the weekday name.
                weekdayText.setText(dateString);
                textDate.setText(weekdayString);
            }
            // Zero width with weight 1 gives each of the eight cells an equal share of the row.
            view.setLayoutParams(new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            dateLayout.addView(view);
        }
        gridView = (NoScrollGridView) mJkxView.findViewById(R.id.gridview);
        periodAdapter = new PeriodAdapter(mContext);
        gridView.setAdapter(periodAdapter);
        scrollView = (MyScrollView) mJkxView.findViewById(R.id.scrollView);
        // Scroll events go to onScroll, which fades the title bar in.
        scrollView.setOnScrollListener(this);
        heightLayout = (FrameLayout) mJkxView.findViewById(R.id.height_layout);
        alterAlphaLayout = (RelativeLayout) mJkxView.findViewById(R.id.alter_alpha);
        smallDoctorName = (TextView) alterAlphaLayout.findViewById(R.id.doc_name_samll);
        smallDoctorImg = (CircleImageView) alterAlphaLayout.findViewById(R.id.doctor_img_small);
        // Starts with the title background fully transparent and the small photo and name hidden.
        resetTitleAlpha();
        doctorImg = (CircleImageView) mJkxView.findViewById(R.id.doctor_img);
        doctorName = (TextView) mJkxView.findViewById(R.id.doc_name);
        doctorTitle = (TextView) mJkxView.findViewById(R.id.doc_title);
        hospitalNameText = (TextView) mJkxView.findViewById(R.id.hos_name);
        appointmentCount = (TextView) mJkxView.findViewById(R.id.yuyue_count);
        scoreText = (TextView) mJkxView.findViewById(R.id.haoping_zhishu);
        briefText = (ExpandableTextView) mJkxView.findViewById(R.id.brief_tell);
        lookMoreText = (TextView) mJkxView.findViewById(R.id.look_more);
        specialtyText = (TextView) mJkxView.findViewById(R.id.doctor_shanchang);
        lookMoreText.setOnClickListener(this);
        recommendMoreText = (TextView) mJkxView.findViewById(R.id.recommand_more);
        recommendMoreText.setOnClickListener(this);
        appointmentTimeText = (TextView) mJkxView.findViewById(R.id.yuyue_time);
        evaluateList = (DragListViewForScrollView) mJkxView.findViewById(R.id.doctor_evaluate_list);
        evaluateAdapter = new EvaluateAdapter();
        evaluateList.setAdapter(evaluateAdapter);
        TextView emptyText = (TextView) mJkxView.findViewById(R.id.search_empty);
        loadMoreText = (TextView) mJkxView.findViewById(R.id.loading_more_evaluate);
        loadMoreText.setOnClickListener(this);
        evaluateCountText = (TextView) mJkxView.findViewById(R.id.pingjia_count);
    }

    /**
     * Returns a new Calendar set to date plus days. Calendar.getInstance is lenient by default, so
     * a day-of-month past the month's end rolls over: day 30 of a 31-day month plus 5 becomes day
     * 4 of the next month.
     */
    private Calendar addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + days);//把日期往后增加days天.整数往后推,负数往前移动
        return calendar;
    }

    /**
     * Maps a Calendar.DAY_OF_WEEK value given as a string, where "1" is Sunday and "7" Saturday,
     * to its localized name; any other string comes back unchanged.
     */
    private String weekdayName(String weekday) {
        String weekdayName = weekday;
        if ("1".equals(weekday)) {
            weekdayName = mContext.getResources().getString(R.string.sunday);
        } else if ("2".equals(weekday)) {
            weekdayName = mContext.getResources().getString(R.string.monday);
        } else if ("3".equals(weekday)) {
            weekdayName = mContext.getResources().getString(R.string.tuesday);
        } else if ("4".equals(weekday)) {
            weekdayName = mContext.getResources().getString(R.string.wednesday);
        } else if ("5".equals(weekday)) {
            weekdayName = mContext.getResources().getString(R.string.thursday);
        } else if ("6".equals(weekday)) {
            weekdayName = mContext.getResources().getString(R.string.friday);
        } else if ("7".equals(weekday)) {
            weekdayName = mContext.getResources().getString(R.string.saturday);
        }
        return weekdayName;
    }

    /**
     * Sends code 7 with type "2" and the id of the doctor given to loadDoctor, so loadDoctor must
     * have run first.
     */
    public void requestFavorite() {
        JkxCillectRequest request = new JkxCillectRequest();
        request.setTYPE("2");
        request.setCILLECT_ID(findDoctorResponse.getDOCTOR_ID());
        mEventCallBack.onCallback(7, request);
    }

    /**
     * Stores the state for onClick and swaps the icon: "0" shows icon_guanzhu, any other value,
     * null included, icon_yiguanzhu.
     */
    public void setFavoriteState(String state) {
        this.favoriteState = state;
        boolean show = "0".equals(favoriteState);
        if (show) {
            favoriteIcon.setImageResource(R.drawable.icon_guanzhu);
        } else {
            favoriteIcon.setImageResource(R.drawable.icon_yiguanzhu);
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // Half of the header's bottom edge is the scroll distance at which the title bar becomes
        // fully opaque.
        int mBuyHeight = heightLayout.getBottom() / 2;
        //滑动距离未达头部一半高度时按比例改变alpha  255为不透明 0为全透明
        if (scrollY >= mBuyHeight) {
            scrollY = mBuyHeight;
            smallDoctorImg.setVisibility(View.VISIBLE);
            smallDoctorName.setVisibility(View.VISIBLE);
        } else {
            // Negative positions are clamped to 0 so the computed alpha never drops below 0.
            if (scrollY <= 0) {
                scrollY = 0;
            }
            smallDoctorImg.setVisibility(View.GONE);
            smallDoctorName.setVisibility(View.GONE);
        }
        alterAlphaLayout.getBackground().setAlpha(scrollY * 255 / mBuyHeight);
    }

    /**
     * Puts the title bar back to its unscrolled look; used at start and whenever another doctor is
     * loaded.
     */
    public void resetTitleAlpha() {
        alterAlphaLayout.getBackground().setAlpha(0);
        smallDoctorImg.setVisibility(View.GONE);
        smallDoctorName.setVisibility(View.GONE);
    }

    /**
     * Changes only the background alpha; the small photo and name keep whatever visibility they
     * had.
     */
    public void showTitleOpaque() {
        alterAlphaLayout.getBackground().setAlpha(255);
    }

    /**
     * Starts showing a doctor: scrolls to the top, resets the title, keeps the hospital and
     * department for later requests and asks the host for the detail with code 6.
     */
    public void loadDoctor(JkxFindDoctorResponse doctor) {
        scrollView.scrollTo(0, 0);
        resetTitleAlpha();
        findDoctorResponse = doctor;
        hospitalName = findDoctorResponse.getHOS_NAME();
        hospitalId = findDoctorResponse.getHOS_ID();
        deptName = findDoctorResponse.getDEPT_NAME();
        JkxGetDoctorDetailRequest request = new JkxGetDoctorDetailRequest();
        request.setID(doctor.getDOCTOR_ID());
        request.setHOS_ID(doctor.getHOS_ID());
        request.setPCATE_ID(doctor.getDEPT_ID());
        mEventCallBack.onCallback(6, request);
    }

    /**
     * Order matters here. doctorDetail must be set before fillDoctorDetail and requestRecommend
     * read it, and the slot list is emptied before LoadScheduleThread builds 16 new entries.
     */
    public void showDoctorDetail(HYDataList hyData, JkxGetDoctorDetailResponse response) {
        doctorDetail = response;
        hyDataList = hyData;
        fillDoctorDetail();
        requestRecommend();
        // Created here, before the thread starts, because callbackHandler adds into this list
        // without a null check.
        if (periodSlots == null) {
            periodSlots = new ArrayList<>();
        }
        periodSlots.clear();
        // Refreshes the grid at once so the previous doctor's slots disappear while the new ones
        // are built.
        periodAdapter.notifyDataSetChanged();
        // The fields set above are visible to the new thread because Thread.start happens-before
        // everything that thread does.
        new LoadScheduleThread().start();
    }

    /**
     * Asks for page 1 of 20 recommended doctors with code 5, using the id from doctorDetail and
     * the hospital and department kept by loadDoctor or a card click.
     */
    private void requestRecommend() {
        recommendRequest.setDoctorId(doctorDetail.getDOCTOR_ID());
        recommendRequest.setShopId(hospitalId);
        recommendRequest.setDeptName(deptName);
        recommendRequest.setPAGE_SIZE("20");
        recommendRequest.setPAGE_NO("1");
        mEventCallBack.onCallback(5, recommendRequest);
    }

    private void fillDoctorDetail() {
        // The same photo goes into the small title image and the large one, with the default
        // picture shown as placeholder and on error.
        com.bumptech.glide.Glide.with(mContext).load(doctorDetail.getDOCTOR_PHOTO()).placeholder(R.drawable.ic_doctor_default).error(R.drawable.ic_doctor_default).dontAnimate().into(smallDoctorImg);
        com.bumptech.glide.Glide.with(mContext).load(doctorDetail.getDOCTOR_PHOTO()).placeholder(R.drawable.ic_doctor_default).error(R.drawable.ic_doctor_default).dontAnimate().into(doctorImg);
        smallDoctorName.setText(doctorDetail.getDOCTOR_NAME());
        doctorName.setText(doctorDetail.getDOCTOR_NAME());
        doctorTitle.setText(doctorDetail.getDOCTOR_TITLE());
        hospitalNameText.setText(hospitalName);
        // A missing or empty score shows as "5", and a missing or empty order total as "0".
        if (doctorDetail.getDOCTOR_SCORE() == null || "".equals(doctorDetail.getDOCTOR_SCORE())) {
            scoreText.setText("5");
        } else {
            scoreText.setText(doctorDetail.getDOCTOR_SCORE());
        }
        if (doctorDetail.getDOCTOR_ORDER_TOTAL() == null || "".equals(doctorDetail.getDOCTOR_ORDER_TOTAL())) {
            appointmentCount.setText("0");
        } else {
            appointmentCount.setText(doctorDetail.getDOCTOR_ORDER_TOTAL());
        }
        // Concatenating the Spanned from Html.fromHtml into a String keeps only its plain text;
        // HighlightText is then given the label with colon to colour inside the full text.
        String goodAt = mContext.getResources().getString(R.string.be_good_at) + ": " + Html.fromHtml(doctorDetail.getDOCTOR_DOMAIN());
        String goodAtStr = mContext.getResources().getString(R.string.be_good_at) + ":";
        HighlightText builder = new HighlightText(mContext, goodAt.trim(), goodAtStr, R.color.highlight_color1).highlight();
        specialtyText.setText(builder.getText());
        // The brief is built the same way, with its converted text trimmed before the label is put
        // in front.
        String goodBrief = mContext.getResources().getString(R.string.brief) + ": " + Html.fromHtml(doctorDetail.getDOCTOR_DESC()).toString().trim();
        String briefStr = mContext.getResources().getString(R.string.brief) + ":";
        HighlightText briefBuilder = new HighlightText(mContext, goodBrief.trim(), briefStr, R.color.highlight_color1).highlight();
        briefText.setText(briefBuilder.getText());
    }

    /**
     * Called by the popup with the chosen period and sub-period; both go to the host as code 3 in
     * a Bundle under "Period" and "Child_Period", which putSerializable only accepts because both
     * types are Serializable.
     */
    @Override
    public void TransmitStringData(JkxHYPeriodResponse periodResponse, JkxHYChildPeriodResponse childPeriodResponse) {
        Bundle data = new Bundle();
        data.putSerializable("Period", periodResponse);
        data.putSerializable("Child_Period", childPeriodResponse);
        mEventCallBack.onCallback(3, data);
    }

    /**
     * The popup is created once and reused; each call only replaces its data with period and shows
     * it at the bottom of the window holding mJkxView.
     */
    public void showPeriodPopup(JkxHYPeriodResponse period) {
        if (periodPopup == null) {
            periodPopup = new HYPeriodPopupWindows(mContext);
            periodPopup.setTransmitData(this);   //为了将popupwindow选择的数据传回当前页面，一定要有这一句
        }
        periodPopup.setAdapter(period);
        periodPopup.showAtLocation(mJkxView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Returns the section to its empty state: the empty layout visible, all three cards and the
     * more link gone.
     */
    public void hideRecommendCards() {
        emptyLayout.setVisibility(View.VISIBLE);
        tuijianLayout.setVisibility(View.GONE);
        tuijian1Layout.setVisibility(View.GONE);
        tuijian2Layout.setVisibility(View.GONE);
        recommendMoreText.setVisibility(View.GONE);
    }

    /**
     * Shows up to three recommended doctors, filling card n from entry n.
     */
    public void showRecommendCards(ArrayList<JkxHYListResponse> doctors) {
        if (recommendList == null) {
            recommendList = new ArrayList<>();
        }
        // Copies the entries so the card clicks can read them later.
        recommendList.clear();
        recommendList.addAll(doctors);
        emptyLayout = (RelativeLayout) mJkxView.findViewById(R.id.tuijian_empty);
        tuijianLayout = (RelativeLayout) mJkxView.findViewById(R.id.tuijian);
        tuijian1Layout = (RelativeLayout) mJkxView.findViewById(R.id.tuijian1);
        tuijian2Layout = (RelativeLayout) mJkxView.findViewById(R.id.tuijian2);
        tuijianLayout.setOnClickListener(this);
        tuijian1Layout.setOnClickListener(this);
        tuijian2Layout.setOnClickListener(this);
        // Starting from the empty state means the zero-doctor case needs no further work.
        hideRecommendCards();
        if (doctors.size() <= 0) {
            return;
        } else if (doctors.size() > 0 && doctors.size() <= 1) {
            emptyLayout.setVisibility(View.GONE);
            tuijianLayout.setVisibility(View.VISIBLE);
            tuijian1Layout.setVisibility(View.INVISIBLE);
            tuijian2Layout.setVisibility(View.INVISIBLE);
            recommendMoreText.setVisibility(View.GONE);
            CircleImageView recommendImg = (CircleImageView) tuijianLayout.findViewById(R.id.tuijian_img);
            TextView recommendDocName = (TextView) tuijianLayout.findViewById(R.id.tuijian_doctor_name);
            TextView recommendDocTitle = (TextView) tuijianLayout.findViewById(R.id.tuijian_zhicheng);
            com.bumptech.glide.Glide.with(mContext).load(doctors.get(0).getDOCTOR_IMG()).placeholder(R.drawable.ic_doctor_default).dontAnimate().error(R.drawable.ic_doctor_default).into(recommendImg);
            recommendDocName.setText(doctors.get(0).getDOCTOR_NAME());
            recommendDocTitle.setText(doctors.get(0).getDOCTOR_TITLE());
        } else if (doctors.size() > 1 && doctors.size() <= 2) {
            emptyLayout.setVisibility(View.GONE);
            tuijianLayout.setVisibility(View.VISIBLE);
            tuijian1Layout.setVisibility(View.VISIBLE);
            tuijian2Layout.setVisibility(View.INVISIBLE);
            recommendMoreText.setVisibility(View.GONE);
            CircleImageView recommendImg = (CircleImageView) tuijianLayout.findViewById(R.id.tuijian_img);
            TextView recommendDocName = (TextView) tuijianLayout.findViewById(R.id.tuijian_doctor_name);
            TextView recommendDocTitle = (TextView) tuijianLayout.findViewById(R.id.tuijian_zhicheng);
            com.bumptech.glide.Glide.with(mContext).load(doctors.get(0).getDOCTOR_IMG()).placeholder(R.drawable.ic_doctor_default).dontAnimate().error(R.drawable.ic_doctor_default).into(recommendImg);
            recommendDocName.setText(doctors.get(0).getDOCTOR_NAME());
            recommendDocTitle.setText(doctors.get(0).getDOCTOR_TITLE());
            CircleImageView recommendImg1 = (CircleImageView) tuijian1Layout.findViewById(R.id.tuijian_img1);
            TextView recommendDocName1 = (TextView) tuijian1Layout.findViewById(R.id.tuijian_doctor_name1);
            TextView recommendDocTitle1 = (TextView) tuijian1Layout.findViewById(R.id.tuijian_zhicheng1);
            com.bumptech.glide.Glide.with(mContext).load(doctors.get(1).getDOCTOR_IMG()).placeholder(R.drawable.ic_doctor_default).dontAnimate().error(R.drawable.ic_doctor_default).into(recommendImg1);
            recommendDocName1.setText(doctors.get(1).getDOCTOR_NAME());
            recommendDocTitle1.setText(doctors.get(1).getDOCTOR_TITLE());
        } else {
            emptyLayout.setVisibility(View.GONE);
            tuijianLayout.setVisibility(View.VISIBLE);
            tuijian1Layout.setVisibility(View.VISIBLE);
            tuijian2Layout.setVisibility(View.VISIBLE);
            recommendMoreText.setVisibility(View.VISIBLE);
            CircleImageView recommendImg = (CircleImageView) tuijianLayout.findViewById(R.id.tuijian_img);
            TextView recommendDocName = (TextView) tuijianLayout.findViewById(R.id.tuijian_doctor_name);
            TextView recommendDocTitle = (TextView) tuijianLayout.findViewById(R.id.tuijian_zhicheng);
            com.bumptech.glide.Glide.with(mContext).load(doctors.get(0).getDOCTOR_IMG()).placeholder(R.drawable.ic_doctor_default).error(R.drawable.ic_doctor_default).dontAnimate().into(recommendImg);
            recommendDocName.setText(doctors.get(0).getDOCTOR_NAME());
            recommendDocTitle.setText(doctors.get(0).getDOCTOR_TITLE());
            CircleImageView recommendImg1 = (CircleImageView) tuijian1Layout.findViewById(R.id.tuijian_img1);
            TextView recommendDocName1 = (TextView) tuijian1Layout.findViewById(R.id.tuijian_doctor_name1);
            TextView recommendDocTitle1 = (TextView) tuijian1Layout.findViewById(R.id.tuijian_zhicheng1);
            com.bumptech.glide.Glide.with(mContext).load(doctors.get(1).getDOCTOR_IMG()).placeholder(R.drawable.ic_doctor_default).error(R.drawable.ic_doctor_default).dontAnimate().into(recommendImg1);
            recommendDocName1.setText(doctors.get(1).getDOCTOR_NAME());
            recommendDocTitle1.setText(doctors.get(1).getDOCTOR_TITLE());
            CircleImageView recommendImg2 = (CircleImageView) tuijian2Layout.findViewById(R.id.tuijian_img2);
            TextView recommendDocName2 = (TextView) tuijian2Layout.findViewById(R.id.tuijian_doctor_name2);
            TextView recommendDocTitle2 = (TextView) tuijian2Layout.findViewById(R.id.tuijian_zhicheng2);
            com.bumptech.glide.Glide.with(mContext).load(doctors.get(2).getDOCTOR_IMG()).placeholder(R.drawable.ic_doctor_default).error(R.drawable.ic_doctor_default).dontAnimate().into(recommendImg2);
            recommendDocName2.setText(doctors.get(2).getDOCTOR_NAME());
            recommendDocTitle2.setText(doctors.get(2).getDOCTOR_TITLE());
        }
    }

    /**
     * Parses entries separated by ";" whose fields are separated by "##" in the order ID, TIME,
     * COUNT, PERIOD; for example "A##T##3##0" gives ID A, TIME T, COUNT 3 and PERIOD 0. Null input
     * returns null.
     */
    public HYDataList parseHYData(String hyData) {

        if (hyData == null) {
            return null;
        }

        HYDataList mHYList = new HYDataList();

        // String.split drops trailing empty strings, so a trailing ";" adds no entry; each
        // remaining entry needs at least four parts or the indexing below throws.
        String[] HYArray = hyData.split(";");

        // An empty input splits into one empty string, which this test turns into an empty list.
        if (HYArray.length > 0 && !"".equals(HYArray[0])) {
            for (int j = 0; j < HYArray.length; j++) {
                HYData mHYData = new HYData();
                String[] HYItem = HYArray[j].split("##");
                mHYData.setID(HYItem[0]);
                mHYData.setTIME(HYItem[1]);
                mHYData.setCOUNT(HYItem[2]);
                mHYData.setPERIOD(HYItem[3]);
                // LoadScheduleThread later matches each item's trimmed TIME against yyyy-MM-dd
                // dates and its trimmed PERIOD against "0" or "1", so only entries in that form
                // reach the grid.
                mHYList.setmListJg(mHYData);
            }
        }
        return mHYList;
    }

    /**
     * Asks for page 1 of 10 evaluations of type "A" with code 10; needs doctorDetail to be set.
     */
    public void requestEvaluations() {
        JkxUserEvaluationRequest request = new JkxUserEvaluationRequest();
        request.setPAGE_NO("1");
        request.setPAGE_SIZE("10");
        request.setTYPE("A");
        request.setDOCTOR_ID(doctorDetail.getDOCTOR_ID());
        mEventCallBack.onCallback(10, request);
    }

    /**
     * Replaces the evaluations with the response's list; a null response or a null list leaves it
     * empty.
     */
    public void showEvaluations(JkxUserEvaluationDataResponse dataResponse) {
        if (evaluations == null) {
            evaluations = new ArrayList<>();
        }
        evaluations.clear();
        if (dataResponse != null && dataResponse.getMVALUATION() != null) {
            evaluations.addAll(dataResponse.getMVALUATION());
        }
        evaluateAdapter.notifyDataSetChanged();
        // Shows the number of evaluations received in this response.
        evaluateCountText.setText(evaluations.size() + "");
        // The adapter draws at most one evaluation, so the load-more link appears only with two or
        // more: a list of 1 hides it, a list of 5 shows it.
        if (evaluations.size() > 0) {
            if (evaluations.size() <= 1) {
                loadMoreText.setVisibility(View.GONE);
            } else {
                loadMoreText.setVisibility(View.VISIBLE);
            }
        } else {
            loadMoreText.setVisibility(View.GONE);
        }
    }

    /**
     * The back button is shown; the favorite icon is wired for clicks but starts hidden.
     */
    private void initTitleBar() {
        Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setBackgroundResource(R.drawable.bt_back);
        leftBtn.setOnClickListener(this);
        favoriteIcon = (ImageView) mJkxView
                .findViewById(R.id.jkx_title_right_icon);
        favoriteIcon.setVisibility(View.GONE);
        favoriteIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each action goes to the host as a callback code: 1 back, 8 or 9 favorite, 11 more
        // evaluations, 4 more recommendations, 6 detail of a recommended doctor.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.jkx_title_right_icon:   //关注
                JkxCillectRequest request = new JkxCillectRequest();
                request.setTYPE("2");
                request.setCILLECT_ID(doctorDetail.getDOCTOR_ID());
                // The same "0" test as in setFavoriteState picks code 8; any other state, null
                // included, sends code 9.
                if ("0".equals(favoriteState)) {
                    mEventCallBack.onCallback(8, request);
                } else {
                    mEventCallBack.onCallback(9, request);
                }
                break;
            case R.id.loading_more_evaluate:   //加载更多评价
                Bundle data1 = new Bundle();
                // The doctor id goes in the Bundle under "docID".
                data1.putString("docID", doctorDetail.getDOCTOR_ID());
                mEventCallBack.onCallback(11, data1);
                break;
            case R.id.recommand_more:   //加载更多推荐
                Map<String, Object> moreRecommendData = new HashMap<String, Object>();
                // The shared recommendRequest goes under "recommand_request", carrying the doctor,
                // hospital and department of the latest recommendation query.
                moreRecommendData.put("recommand_request", recommendRequest);
                mEventCallBack.onCallback(4, moreRecommendData);
                break;
            // Each card repeats loadDoctor's steps for the recommended entry at its index: scroll
            // to the top, reset the title, keep the hospital and department, and send code 6 with
            // the entry's doctor, hospital and department ids.
            case R.id.tuijian:
                scrollView.scrollTo(0, 0);
                resetTitleAlpha();
                JkxGetDoctorDetailRequest request0 = new JkxGetDoctorDetailRequest();
                request0.setID(recommendList.get(0).getDOCTOR_ID());
                request0.setHOS_ID(recommendList.get(0).getHOS_ID());
                request0.setPCATE_ID(recommendList.get(0).getDEPT_ID());
                hospitalName = recommendList.get(0).getHOS_NAME();
                hospitalId = recommendList.get(0).getHOS_ID();
                deptName = recommendList.get(0).getDEPT_NAME();
                mEventCallBack.onCallback(6, request0);
                break;
            // Same steps as the first card, for entry 1.
            case R.id.tuijian1:
                scrollView.scrollTo(0, 0);
                resetTitleAlpha();
                JkxGetDoctorDetailRequest request1 = new JkxGetDoctorDetailRequest();
                request1.setID(recommendList.get(1).getDOCTOR_ID());
                request1.setHOS_ID(recommendList.get(1).getHOS_ID());
                request1.setPCATE_ID(recommendList.get(1).getDEPT_ID());
                hospitalName = recommendList.get(1).getHOS_NAME();
                hospitalId = recommendList.get(1).getHOS_ID();
                deptName = recommendList.get(1).getDEPT_NAME();
                mEventCallBack.onCallback(6, request1);
                break;
            // Same steps as the first card, for entry 2.
            case R.id.tuijian2:
                scrollView.scrollTo(0, 0);
                resetTitleAlpha();
                JkxGetDoctorDetailRequest request2 = new JkxGetDoctorDetailRequest();
                request2.setID(recommendList.get(2).getDOCTOR_ID());
                request2.setHOS_ID(recommendList.get(2).getHOS_ID());
                request2.setPCATE_ID(recommendList.get(2).getDEPT_ID());
                hospitalName = recommendList.get(2).getHOS_NAME();
                hospitalId = recommendList.get(2).getHOS_ID();
                deptName = recommendList.get(2).getDEPT_NAME();
                mEventCallBack.onCallback(6, request2);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a one-row preview of the evaluations list.
     */
    class EvaluateAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Caps the count at 1 however many evaluations arrived, so only the first is drawn and
            // the rest are reached through the load-more link.
            if (evaluations != null && evaluations.size() >= 1) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return evaluations == null ? null : evaluations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EvaluateHolder holder = null;
            // Rows are inflated once and then reuse their holder through the view tag.
            if (convertView == null) {
                holder = new EvaluateHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_doctor_evaluate_list_item, null);
                holder.mobileText = (TextView) convertView.findViewById(R.id.mobile);
                holder.praiseIcon = (ImageView) convertView.findViewById(R.id.pingjia_img);
                holder.praiseText = (TextView) convertView.findViewById(R.id.pingjia_text);
                holder.contentText = (TextView) convertView.findViewById(R.id.pingjia_content);
                holder.dateText = (TextView) convertView.findViewById(R.id.pingjia_date);
                convertView.setTag(holder);
            } else {
                holder = (EvaluateHolder) convertView.getTag();
            }
            JkxUserEvaluationNewResponse response = (JkxUserEvaluationNewResponse) getItem(position);
            holder.mobileText.setText(response.getRESIDENT_MOBILE());
            // RATE "1" and "2" get their own icon and label; any other value, null included, gets
            // the third icon and label.
            if ("1".equals(response.getRATE())) {
                holder.praiseIcon.setBackgroundResource(R.drawable.icon_hx);
                holder.praiseText.setText(mContext.getResources().getString(R.string.praise));
            } else if ("2".equals(response.getRATE())) {
                holder.praiseIcon.setBackgroundResource(R.drawable.icon_zx);
                holder.praiseText.setText(mContext.getResources().getString(R.string.half_praise));
            } else {
                holder.praiseIcon.setBackgroundResource(R.drawable.icon_cx);
                holder.praiseText.setText(mContext.getResources().getString(R.string.no_praise));
            }
            holder.contentText.setText(response.getCOMMENT_COTENT());
            holder.dateText.setText(response.getCOMMENT_TIME());
            return convertView;
        }

        class EvaluateHolder {
            TextView mobileText;
            ImageView praiseIcon;
            TextView praiseText;
            TextView contentText;
            TextView dateText;
        }
    }

    /**
     * Binds periodSlots to the booking grid; positions 0 and 8 are drawn as row titles and the
     * others as slots.
     */
    class PeriodAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;

        public PeriodAdapter(Context context) {

            super();
            this.context = context;
            inflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return periodSlots == null ? 0 : periodSlots.size();
        }

        @Override
        public Object getItem(int position) {
            return periodSlots == null ? null : periodSlots.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            PeriodHolder holder = null;
            if (convertView == null) {
                convertView = inflater
                        .inflate(R.layout.jkx_hy_detail_date_order, null);
                holder = new PeriodHolder();
                holder.orderText = (TextView) convertView.findViewById(R.id.order);
                holder.period0Text = (TextView) convertView.findViewById(R.id.period0);
                holder.period1Text = (TextView) convertView.findViewById(R.id.period1);
                holder.fullText = (TextView) convertView.findViewById(R.id.full);

                convertView.setTag(holder);
            } else {
                holder = (PeriodHolder) convertView.getTag();
            }
            final PeriodSlot slot = (PeriodSlot) getItem(position);
            // Positions 0 and 8 are today's forenoon and afternoon slots, which lie under the
            // caption cell of the header, so they show the row titles instead.
            if (position == 0 || position == 8) {
                holder.orderText.setVisibility(View.GONE);
                holder.period1Text.setVisibility(View.GONE);
                holder.fullText.setVisibility(View.GONE);
                holder.period0Text.setVisibility(View.VISIBLE);
                if (position == 0) {
                    holder.period0Text.setText(
                            mContext.getResources().getString(R.string.forenoon));
                } else {
                    holder.period0Text.setText(
                            mContext.getResources().getString(R.string.afternoon));
                }
            } else {
                // Each branch sets all four views because a recycled row may still carry another
                // slot's visibility. An available slot with a count above 0 shows the order
                // button; with a count of 0 it shows the full text.
                if (slot.getAvailable().equals("true")) {
                    // count is set only on matched slots, so an available slot has one; parseInt
                    // needs it to be a whole number.
                    if (Integer.parseInt(slot.getCount()) > 0) {
                        holder.orderText.setVisibility(View.VISIBLE);
                        holder.fullText.setVisibility(View.GONE);
                    } else {
                        holder.orderText.setVisibility(View.GONE);
                        holder.fullText.setVisibility(View.VISIBLE);
                    }
                    holder.period0Text.setVisibility(View.GONE);
                    holder.period1Text.setVisibility(View.GONE);
                    // The listener is replaced on every bind so it captures this position's slot;
                    // it sends code 2 with the slot's date, id and period plus the hospital id and
                    // the department id from doctorDetail.
                    holder.orderText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JkxHYPeriodRequest requestData = new JkxHYPeriodRequest();
                            requestData.setHOS_ID(hospitalId);
                            requestData.setDEPT_ID(doctorDetail.getDEPT_ID());
                            requestData.setDATE(slot.getDate());
                            requestData.setNS_ID(slot.getId());
                            requestData.setPERIOD(slot.getPeriod());
                            mEventCallBack.onCallback(2, requestData);
                        }
                    });
                } else {
                    // Slots with no matching schedule entry show only period1Text.
                    holder.orderText.setVisibility(View.GONE);
                    holder.period0Text.setVisibility(View.GONE);
                    holder.period1Text.setVisibility(View.VISIBLE);
                    holder.fullText.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        class PeriodHolder {
            TextView orderText;
            TextView period0Text;
            TextView period1Text;
            TextView fullText;
        }
    }

    /**
     * One half-day in the grid; available holds "true" or "false", and id and count are set only
     * when a schedule entry matched.
     */
    class PeriodSlot {
        String id;
        String date;
        String count;
        String period;
        String available;

        public String getAvailable() {
            return available;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }
    }

    /**
     * Builds 16 entries off the UI thread, which callbackHandler puts into periodSlots. Positions 0-7 are period "0" for today
     * through today+7, and positions 8-15 are period "1" for the same days. PeriodAdapter and the
     * range text in callbackHandler rely on this order and count.
     */
    class LoadScheduleThread extends Thread {
        @Override
        public void run() {
            ArrayList<PeriodSlot> slots = new ArrayList<>();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(System.currentTimeMillis());
            // First pass: forenoon slots, period "0", for today through today+7, filling positions
            // 0 to 7.
            for (int i = 0; i < 8; i++) {
                Calendar calendar = addDays(date, i);
                String dateString = format.format(calendar.getTime());
                dateString = dateString.substring(5, dateString.length());
                String weekdayString = weekdayName(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)));
                PeriodSlot slot = new PeriodSlot();
                slot.setDate(format.format(calendar.getTime()));
                slot.setPeriod("0");
                boolean valid = false;
                // Linear search for the first entry whose trimmed PERIOD and TIME equal this
                // slot's period and yyyy-MM-dd date; later entries for the same half-day are
                // ignored.
                if (hyDataList != null && hyDataList.getHYList() != null) {
                    for (int j = 0; j < hyDataList.getHYList().size(); j++) {
                        HYData item = (HYData) hyDataList.getHYList().get(j);
                        if (item.getPERIOD().trim().equals(slot.getPeriod())) {
                            if (item.getTIME().trim().equals(slot.getDate())) {
                                slot.setId(item.getID());
                                slot.setCount(item.getCOUNT());
                                valid = true;
                                break;
                            }
                        }
                    }
                }
                if (valid) {
                    slot.setAvailable("true");
                } else {
                    slot.setAvailable("false");
                }
                slots.add(slot);
            }
            // Second pass: afternoon slots, period "1", for the same days, filling positions 8 to
            // 15.
            for (int i = 0; i < 8; i++) {
                Calendar calendar = addDays(date, i);
                String dateString = format.format(calendar.getTime());
                dateString = dateString.substring(5, dateString.length());
                String weekdayString = weekdayName(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)));
                PeriodSlot slot = new PeriodSlot();
                slot.setDate(format.format(calendar.getTime()));
                slot.setPeriod("1");
                boolean valid = false;
                if (hyDataList != null && hyDataList.getHYList() != null) {
                    for (int j = 0; j < hyDataList.getHYList().size(); j++) {
                        HYData item = (HYData) hyDataList.getHYList().get(j);
                        if (item.getPERIOD().trim().equals(slot.getPeriod())) {
                            if (item.getTIME().trim().equals(slot.getDate())) {
                                slot.setId(item.getID());
                                slot.setCount(item.getCOUNT());
                                valid = true;
                                break;
                            }
                        }
                    }
                }
                if (valid) {
                    slot.setAvailable("true");
                } else {
                    slot.setAvailable("false");
                }
                slots.add(slot);
            }
            // what = 1 is the case callbackHandler handles; the list is handed over whole, so
            // periodSlots itself is only changed by the handler.
            Message message = new Message();
            message.what = 1;
            message.obj = slots;
            messageHandler.sendMessage(message);
        }
    }

    /**
     * Receives the thread's slot list and writes the bookable date range.
     */
    HandlerFactory.MessageCallback callbackHandler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Replaces rather than appends, so each message leaves exactly the 16 slots it
                    // carried.
                    periodSlots.clear();
                    periodSlots.addAll((ArrayList<PeriodSlot>) msg.obj);
                    periodAdapter.notifyDataSetChanged();
                    // The range starts at position 1, today+1, because position 0 is drawn as the
                    // forenoon title, and ends at position 15, the afternoon slot of today+7.
                    String startTimeString = periodSlots.get(1).getDate();
                    // In yyyy-MM-dd, characters 5 to 6 are the month and 8 to 9 the day.
                    String month = startTimeString.substring(5, 7);
                    String day = startTimeString.substring(8, 10);
                    String endTimeString = periodSlots.get(periodSlots.size() - 1).getDate();
                    String endMonth = endTimeString.substring(5, 7);
                    String endDay = endTimeString.substring(8, 10);
                    appointmentTimeText.setText(month + mContext.getResources().getString(R.string.month) + day +
                            mContext.getResources().getString(R.string.day) + "-" + endMonth +
                            mContext.getResources().getString(R.string.month) + endDay +
                            mContext.getResources().getString(R.string.day));
                    break;
            }
        }
    };

    /**
     * Field initializers run in textual order, so callbackHandler is already set when it is passed
     * here.
     */
    HandlerFactory.WeakCallbackHandler messageHandler = HandlerFactory.createHandler(this, callbackHandler);
}
