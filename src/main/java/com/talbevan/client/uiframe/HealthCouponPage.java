/*
 * Builds a two-tab coupon screen in which each tab is a web view inside a pager, and turns user
 * actions into request objects or bundles handed to the host through the event callback.
 * initJkxData sets up the title bar first and then the tabs. The tabs must exist before any method
 * that indexes pageViews by currentPage runs. memberId and sfCode are shared by every request
 * builder, and some builders fill an empty value from the logged-in user first. Two pending flags
 * make each tab request its data only on its first selection after setup or after a member change.
 */
package com.talbevan.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.rqt.obj.JkxCertificateReceivedNumRequest;
import com.talbevan.client.rqt.obj.JkxHealthCertificateRequest;
import com.talbevan.client.rqt.obj.JkxHealthSecuritiesMessageDetailRequest;
import com.talbevan.client.rsp.obj.JkxCertificateReceivedNumResponse;
import com.talbevan.client.rsp.obj.JkxHealthSecuritiesMessageDetailResponse;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.TabIndicatorHelper;
import com.talbevan.client.view.CustomViewPager;
import com.talbevan.client.view.HCertificateReceivedPWindow;
import com.talbevan.client.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康券页面
 */

public class HealthCouponPage extends JkxBaseView implements View.OnClickListener {

    /**
     * Null until initTabs runs; setMemberArgs checks it to tell whether the tabs have been built
     * yet.
     */
    private CustomViewPager viewPager;
    /**
     * One inflated web-view page per tab title, in tab order: index 0 is the first tab, index 1
     * the second, and currentPage indexes into it.
     */
    private ArrayList<View> pageViews;
    private TextView titleText;

    /**
     * Sent with the switch action. It is empty until setMemberArgs or a member selection sets it,
     * and is then filled from the user's idCard when the switch button is pressed.
     */
    private String sfCode;
    /**
     * Id used by every request. When it is empty, requestReceivedNum and requestFamilyCoupons copy
     * the logged-in user's memberId into it, so later requests on this page reuse that value.
     */
    private String memberId;

    /**
     * Changed only by onPageSelected. It starts at 0 because the pager shows the first tab without
     * a selection event.
     */
    private int currentPage = 0; //当前页面
    /**
     * Cleared once this tab's data has been requested, and set again by onSignFriendsSelected, so
     * returning to a tab reloads it only after the member changed.
     */
    private boolean loadFirstTabPending = true; //首页是否需要加载数据
    private boolean loadSecondTabPending = true; //第二页是否需要加载数据

    public HealthCouponPage(Context context, EventCallback eventCallback){
        super(context, eventCallback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_public_health_coupon_view, null);
    }

    @Override
    protected void initJkxData() {
        // The title bar goes first because initTabs ends with showUserName, which writes into
        // titleText and needs it already assigned.
        initTitleBar();
        initTabs();
    }

    private void initTabs() {
        final TabLayout tabLayout = (TabLayout) mJkxView.findViewById(R.id.tabs);
        pageViews = new ArrayList<>();
        pageViews.clear();
        List<String> pageTitles = new ArrayList<>();
        pageTitles.add("公卫健康劵");
        pageTitles.add("家医健康劵");

        for (int i = 0; i < pageTitles.size(); i++) {
            // Every tab reuses the same web-view layout. Each web view gets its own
            // ProgressWebChromeClient, so the history flag that loadWebUrl sets applies to one tab
            // only.
            View v = LayoutInflater.from(mContext).inflate(R.layout.jkx_x5webview_view, null);
            //隐藏标题
            v.findViewById(R.id.title).setVisibility(View.GONE);
            ((X5WebView) v.findViewById(R.id.webView)).setWebChromeClient(new ProgressWebChromeClient());
            pageViews.add(v);
        }

        // Deferred with post so it runs on a later turn of the message loop, after
        // setupWithViewPager below has created the tabs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                //tab名称左右添加间隔
                TabIndicatorHelper.setIndicatorMargins(tabLayout, 20, 20);
            }
        });

        viewPager = (CustomViewPager) mJkxView.findViewById(R.id.jkx_viewpage);
        viewPager.addOnPageChangeListener(new CouponPageChangeListener());
        CouponPagerAdapter pagerAdapter = new CouponPagerAdapter(pageViews, pageTitles);
        viewPager.setAdapter(pagerAdapter);
        // Creates one tab per title from the adapter's getPageTitle and keeps tab and page
        // selection in step.
        tabLayout.setupWithViewPager(viewPager);

        // Replaces the title set in initTitleBar with the logged-in user's name.
        showUserName();
    }

    /**
     * 页面切换的监听
     */
    class CouponPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Each tab loads on first selection only. For example, selecting position 1 while
            // loadSecondTabPending is true calls requestFamilyCoupons and clears the flag, and a
            // later return to position 1 does nothing until onSignFriendsSelected sets the flag
            // again. Any other position only updates currentPage.
            currentPage = position;
            switch (position) {
                case 0:
                    if (loadFirstTabPending) {
                        requestCertificates();
                        loadFirstTabPending = false;
                    }
                    break;
                case 1:
                    if (loadSecondTabPending) {
                        requestFamilyCoupons();
                        loadSecondTabPending = false;
                    }
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 请求公卫健康券的数量
     */
    public void requestReceivedNum() {
        JkxCertificateReceivedNumRequest request = new JkxCertificateReceivedNumRequest();
        // The fallback writes into the field, so later requests that read memberId directly also
        // use the logged-in user's id.
        if (TextUtils.isEmpty(memberId)) {
            UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
            memberId = userInfo.memberId;
        }
        request.setResId(memberId);
        request.setType("4");
        mEventCallBack.onCallback(6, request);
    }

    /**
     * 显示公共健康券已经接收的数量
     */
    public void showReceivedNumWindow(JkxCertificateReceivedNumResponse response) {
        // The window opens only when num is a non-empty digit string above zero, e.g. "3". A null
        // response, "", "0" or "-1" shows nothing, and the digit check keeps parseInt from
        // throwing on text.
        if (response != null
                && !TextUtils.isEmpty(response.getNum())
                && TextUtils.isDigitsOnly(response.getNum())
                && Integer.parseInt(response.getNum()) > 0) {
            HCertificateReceivedPWindow window = new HCertificateReceivedPWindow(mContext, response);
            window.setTransmitData(new HCertificateReceivedPWindow.TransmitData() {
                @Override
                public void TransmitStringData(String data, String action) {
                    // Any action other than "cancel" sends a follow-up request built from the id
                    // the window passes back, with the same type value as requestReceivedNum.
                    if (!"cancel".equals(action)) {
                        JkxCertificateReceivedNumRequest request = new JkxCertificateReceivedNumRequest();
                        request.setResId(data);
                        request.setType("4");
                        mEventCallBack.onCallback(7, request);
                    }
                }
            });
            // The cast requires mContext to be an Activity; the window is anchored at the bottom
            // of that activity's decor view.
            window.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 请求家医健康券
     */
    public void requestFamilyCoupons() {
        // Same request class as requestReceivedNum, differing in its type value and callback code;
        // it also fills an empty memberId from the logged-in user.
        JkxCertificateReceivedNumRequest request = new JkxCertificateReceivedNumRequest();
        if (TextUtils.isEmpty(memberId)) {
            UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
            memberId = userInfo.memberId;
        }
        request.setResId(memberId);
        request.setType("2");
        mEventCallBack.onCallback(8, request);
    }

    /**
     * 显示提示信息
     * @param hint 提示内容
     */
    public void showEmptyHint(String hint) {
        // Acts on the tab that currentPage names: the hint text is set and that tab's web view is
        // hidden. A later loadWebUrl with a non-empty url makes the web view visible again.
        View view = pageViews.get(currentPage);
        X5WebView webView = (X5WebView) view.findViewById(R.id.webView);
        TextView textView = (TextView) view.findViewById(R.id.hint);
        textView.setText(hint);
        webView.setVisibility(View.GONE);
    }

    /**
     * 初始化标题
     */
    public void initTitleBar() {
        Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn); // 返回按钮
        backBtn.setVisibility(View.VISIBLE);
        // The back button and the right-hand text view both send clicks to this page's onClick,
        // which tells them apart by view id.
        backBtn.setOnClickListener(this);
        titleText = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        // Temporary: initTabs later overwrites this with the user's name.
        titleText.setText(R.string.health_certificate);

        TextView switchTextView = (TextView) mJkxView.findViewById(R.id.jkx_title_right1);
        switchTextView.setText(mContext.getResources().getString(R.string.switchs));
        switchTextView.setVisibility(View.VISIBLE);
        switchTextView.setOnClickListener(this);
    }

    /**
     * 显示用户名至标题中，初始化时使用
     */
    private void showUserName() {
        UserInfo user = JkxApp.getInstance().getJkxUserInfo();
        titleText.setText(user.name);
    }

    /**
     * 设置家庭成员id的信息
     * @param id 成员id
     * @param sfCode sfcode
     * @param tag 为server_bag时切换到家医健康券页
     */
    public void setMemberArgs(String id, String sfCode, String tag) {
        memberId = id;
        this.sfCode = sfCode;
        // Before initTabs, viewPager is null, so only the ids are stored. Afterwards, the
        // server_bag tag moves to the second tab, which fires onPageSelected when the pager is not
        // already there. That runs the lazy load with the new memberId if its flag is still
        // pending. Any other tag requests the first tab's data at once and marks it loaded.
        if ("server_bag".equals(tag)) {
            if(viewPager != null){
                viewPager.setCurrentItem(1);
            }
        } else {
            if(viewPager != null){
                requestCertificates();
                loadFirstTabPending = false;
            }
        }
    }

    /**
     * 请求健康券数据
     */
    public void requestCertificates() {
        JkxHealthCertificateRequest request = new JkxHealthCertificateRequest();
        // Unlike requestReceivedNum and requestFamilyCoupons, this sends memberId unchanged, even
        // when it is empty.
        request.setMEMBER_ID(memberId);
        mEventCallBack.onCallback(2, request);
    }

    /**
     * 选择好签约家庭成员后返回
     * @param obj  签约家庭成员信息
     */
    public void onSignFriendsSelected(Object obj) {
        if (obj != null) {
            // The object is cast without a check, so callers must pass a JkxSignFriendsResponse.
            JkxSignFriendsResponse response = (JkxSignFriendsResponse) obj;
            sfCode = response.getSFCODE();
            memberId = response.getID();
            titleText.setText(response.getMEMBER_NAME());
            // Only the visible tab reloads now. Both pending flags are then set, so the other tab
            // reloads on its next selection, and so does the visible tab after the user leaves it
            // and comes back.
            if (currentPage == 0) { //如果是在公卫健康券页面，请求健康券数据
                requestCertificates();
            } else { //如果是在家医健康券页面，请求家医健康券数据
                requestFamilyCoupons();
            }
            loadFirstTabPending = true;
            loadSecondTabPending = true;
        }
    }

    /**
     * 根据url加载webview
     *
     * @param url 链接
     */
    public void loadWebUrl(String url) {
        // The target tab is chosen from currentPage at the time of the call.
        View currentView = pageViews.get(currentPage);
        X5WebView webView = (X5WebView) currentView.findViewById(R.id.webView);
        if (webView != null) {
            // The cache is cleared first so that cached content from an earlier load does not
            // carry over. clearHistory keeps the page showing when it is called, so history is
            // cleared by ProgressWebChromeClient once this load has finished.
            ((ProgressWebChromeClient) webView.getWebChromeClient()).clearHistoryOnLoad = true;
            webView.clearCache(true);
            webView.loadUrl(url);
            // An empty url is still passed to loadUrl, but the web view is then hidden.
            if (!TextUtils.isEmpty(url)) {
                webView.setVisibility(View.VISIBLE);
            } else {
                webView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * WebView逐级回退
     *
     * @return true，则WebView可回退
     */
    public boolean goBackWebView() {
        // Same back logic as the title bar's back button, but it reports whether a step back
        // happened instead of sending the close event, leaving the no-history case to the caller.
        View currentView = pageViews.get(currentPage);
        X5WebView webView = (X5WebView) currentView.findViewById(R.id.webView);
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                View currentView = pageViews.get(currentPage);
                X5WebView webView = (X5WebView) currentView.findViewById(R.id.webView);
                // Back first walks the current tab's history; the close event is sent only when
                // there is no history left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    mEventCallBack.onCallback(1, null);
                }
                break;
            case R.id.jkx_title_right1:
                // An empty sfCode falls back to the user's idCard, and the fallback stays in the
                // field for later clicks.
                if (TextUtils.isEmpty(sfCode)) {
                    UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
                    sfCode = userInfo.idCard;
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "from_health_certificate_list");
                bundle.putString("SFCODE", sfCode);
                mEventCallBack.onCallback(4, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 请求公卫健康券详情获取未领取的健康券数量
     */
    public void requestSecurities() {
        JkxHealthSecuritiesMessageDetailRequest request = new JkxHealthSecuritiesMessageDetailRequest();
        // Sends memberId unchanged, without the logged-in-user fallback.
        request.setMEMBER_ID(memberId);
        mEventCallBack.onCallback(3, request);
    }

    /**
     * 显示去领取弹窗
     * @param msg 公共健康券详情返回信息
     */
    public void showUnclaimedDialog(JkxHealthSecuritiesMessageDetailResponse msg) {
        // When IS_ZCLQ is "0", the method returns before IS_UNCLAIMED is checked; otherwise the
        // dialog shows only when IS_UNCLAIMED is "1". msg must not be null.
        if ("0".equals(msg.getIS_ZCLQ())) return;
        if ("1".equals(msg.getIS_UNCLAIMED())) {
            com.lxj.xpopup.XPopup.get(mContext).asConfirm("系统提示", "您有未领取的健康券，是否现在去领取",
                    "去领取", "跳过", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    Bundle bundle = new Bundle();
                    // memberId is read when the user confirms, not when the dialog opens.
                    bundle.putString("member_id", memberId);
                    bundle.putString("source", "list");
                    mEventCallBack.onCallback(5, bundle);
                }
            }).show();
        }
    }

    public void bindHandler(Handler handler){
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * 自定义ViewPager的适配器
     */
    class CouponPagerAdapter extends PagerAdapter {

        List<View> pageViews;
        List<String> pageTitles;

        public CouponPagerAdapter(List<View> views, List<String> titles) {
            this.pageViews = views;
            this.pageTitles = titles;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the prebuilt views and instantiateItem returns the view itself as the page
            // key, so identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays in pageViews, so the same instance, with its web view state, is added
            // again when the page comes back.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pageViews.get(position);
            ((ViewPager) container).addView(page, 0);
            return page;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
    }

    public void destroyWebViews(){
        // Every tab's web view is destroyed but stays in pageViews, so this belongs at the end of
        // the page's life, after which no other method here should run.
        for(int i = 0; i < pageViews.size(); i++){
            X5WebView x = (X5WebView)pageViews.get(i).findViewById(R.id.webView);
            if(x != null){
                x.destroy();
            }
        }
    }

    /**
     * 内置浏览器的WebChrome
     */
    class ProgressWebChromeClient extends WebChromeClient {

        /** Set by loadWebUrl: the next finished load clears the history left before it. */
        boolean clearHistoryOnLoad;

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {

            // Progress below 100 shows the loading indicator and 100 dismisses it. The history
            // flag is consumed at 100, so only the first finished load after loadWebUrl clears
            // history and later in-page navigations keep theirs.
            if (newProgress == 100) {
                LoadingUtil.dismiss();
                if (clearHistoryOnLoad) {
                    clearHistoryOnLoad = false;
                    webView.clearHistory();
                }
            } else {
                LoadingUtil.show(mContext);
            }
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // A title containing "404" anywhere hides the web view; title must not be null here.
            if (title.contains("404")) {
                webView.setVisibility(View.GONE);
            }

        }
    }
}
