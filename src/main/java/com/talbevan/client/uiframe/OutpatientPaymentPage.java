/*
 * Shows a patient's outpatient payment records in two swipeable tabs, pending ("1") and all ("0"),
 * each with its own RecyclerView adapter and pull-to-refresh layout. requestPayList builds a query
 * from shared fields (queryType, resId, PAGE_No) and hands it to the event callback with code 2;
 * the host is then expected to pass the rows to showPayList and call finishRefreshing. Those two
 * methods act on the tab in currentPage and choose replace or append from isRefresh, so neither
 * field may change between a request and its result. Tapping a row stores its order id and sends a
 * Bundle with code 3.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.d.a.a.a.BaseQuickAdapter;
import com.rvhelper.library.adapter.base.BaseViewHolder;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxZJKOutpatientPaymentRequest;
import com.talbevan.client.rsp.obj.JkxZJKOutpatientPaymentReponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.CustomViewPager;
import com.talbevan.client.view.MyLinearLayoutManager;
import com.talbevan.client.view.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 门急诊缴费列表页
 */
public class OutpatientPaymentPage extends JkxBaseView implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private CustomViewPager pager;
    private int currentPage = 0;
    private List<View> pageViews;
    /**
     * One "no more data" footer per tab, indexed like pageViews, so showPayList can later remove
     * the exact view it added.
     */
    private View[] footerViews = new View[2];
    private String payOrderId;
    /**
     * True means the next result replaces the tab's list and finishRefreshing stops the pull-down
     * spinner; false means it is appended and the load-more spinner stops.
     */
    private boolean isRefresh=true;
    private String resId;
    private String queryType = "1";//1待支付，0全部
    /**
     * Tab 1 starts true so its first selection triggers a load; tab 0 starts false, so selecting
     * it reloads only once this flag has been set.
     */
    private boolean needReloadTab0 = false;
    private boolean needReloadTab1 = true;//是否需要重新加载Tab页

    public OutpatientPaymentPage(Context context, EventCallback pageEventCallBack) {
        super(context, pageEventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_zjk_outpatient_payment_list_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViewPager();
        // Runs after initViewPager, so the first requestPayList asks for page 1 no matter what the
        // listeners did during setup.
        PAGE_No="1";
    }

    public void initTitleBar(){
        Button button=mJkxView.findViewById(R.id.jkx_title_left_btn);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(this);
        TextView textView=mJkxView.findViewById(R.id.jkx_title_center);
        textView.setText(R.string.outpatient_payment);
    }

    private void initViewPager() {
        pager = mJkxView.findViewById(R.id.jkx_viewpage);
        pager.addOnPageChangeListener(new PageChangeListener());
        initPages();
    }

    public void requestPayList(){
        JkxZJKOutpatientPaymentRequest payRequest=new JkxZJKOutpatientPaymentRequest();
        payRequest.setType(queryType);
        payRequest.setResId(resId);
        payRequest.setPAGE_NO(PAGE_No);
        // The page size of 20 also appears in showPayList's last-page check and in onLoadMore's
        // page arithmetic; all three must change together.
        payRequest.setPAGE_SIZE("20");
        mEventCallBack.onCallback(2,payRequest);
    }

    public void bindTitleHandler(Handler handler){
        TextView tvTitle = mJkxView.findViewById(R.id.jkx_title_center);
        LoadingUtil.bind(tvTitle, handler);
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    /**
     * A null list returns before anything changes, so spinners must still be stopped through
     * finishRefreshing. The result always goes to the tab in currentPage, not to the tab that made
     * the request.
     */
    public void showPayList(ArrayList<JkxZJKOutpatientPaymentReponse> payList){
        if (payList == null){
            return;
        }
        View view = pageViews.get(currentPage);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        PaymentRecordAdapter adapter = (PaymentRecordAdapter) recyclerView.getAdapter();
        MySmartRefreshLayout all_refreshLayout = view.findViewById(R.id.refresh);
        // A fresh footer is inflated on every call but kept only when the last-page branch adds
        // it.
        View loadMoreFooter = View.inflate(mContext, R.layout.custom_fooder_view, null);
        //判断是否有更多数据来决定是否显示底部加载更多
        if (payList.size() < Integer.valueOf("20")) {
            // Fewer than 20 rows marks the last page: with 13 rows load-more is switched off and
            // the footer is added once, guarded by the footer count. A full page of 20 removes
            // that footer and re-enables load-more.
            all_refreshLayout.setEnableLoadMore(false);
            if (adapter.getFooterLayoutCount() == 0) {
                footerViews[currentPage] = loadMoreFooter;
                adapter.addFooterView(footerViews[currentPage]);
            }
        } else {
            if (adapter.getFooterLayoutCount() == 1) {
                adapter.removeFooterView(footerViews[currentPage]);
            }
            all_refreshLayout.setEnableLoadMore(true);
        }
        // On refresh an empty result installs a text-only empty view (image hidden) before
        // setNewData, so the adapter shows the hint in place of rows.
        if (isRefresh){  //下拉刷新或第一次加载数据
            // 查询后台没有数据的时候
            if (payList.isEmpty()) {
                //展示空视图
                View emptyView = View.inflate(mContext, R.layout.empty_view, null);
                TextView hint = emptyView.findViewById(R.id.hint);
                hint.setVisibility(View.VISIBLE);
                ImageView imgHint = emptyView.findViewById(R.id.img_hint);
                imgHint.setVisibility(View.GONE);
                hint.setText("您还没有门诊缴费记录哦");
                adapter.setEmptyView(emptyView);
            }
            adapter.setNewData(payList);//用这一页数据重新设置list
        }else {
            adapter.addData((Collection) payList);//将这一页数据追加到list
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item is ignored. payOrderId is kept so the host can read it later through
        // getPayOrderId.
        JkxZJKOutpatientPaymentReponse payment = (JkxZJKOutpatientPaymentReponse) adapter.getItem(position);
        if (payment != null){
            Bundle bundle=new Bundle();
            bundle.putString("recordId",payment.getPayOrderId());
            payOrderId = payment.getPayOrderId();
            // The bundle carries queryType as "type", so it reflects the tab that was showing when
            // the row was tapped.
            bundle.putString("type",queryType);
            bundle.putString("enter_source", "from_yy");
            bundle.putString("pay_status",payment.getRecordStatus());//订单状态
            mEventCallBack.onCallback(3,bundle);
        }
    }

    /**
     * 门急诊缴费列表适配器
     */
    public class PaymentRecordAdapter extends BaseQuickAdapter<JkxZJKOutpatientPaymentReponse, BaseViewHolder> {

        public PaymentRecordAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, JkxZJKOutpatientPaymentReponse outpatientPayment) {
            // Fills one row; the amount is shown with a "¥" prefix, and the payment-time row
            // starts hidden on every bind because holders are reused.
            helper.setText(R.id.tv_money,"¥"+outpatientPayment.getRealCount());
            helper.setText(R.id.tv_hosp_name,outpatientPayment.getHospital());
            helper.setText(R.id.tv_dep_name,outpatientPayment.getDepartment());
            helper.setText(R.id.tv_checklist_number,outpatientPayment.getPayOrderNo());//缴费单号
            helper.setText(R.id.tv_time_billing,outpatientPayment.getOrderTime());//开单时间
            String payTimeText = outpatientPayment.getPayTime(); //缴费时间
            helper.setText(R.id.tv_payment_time,payTimeText); //缴费时间
            helper.setVisible(R.id.ll_payment_time,false);
            int res = 0;
            String status = outpatientPayment.getRecordStatus();
            //根据订单状态显示对应的状态图标
            switch (status){
                case "-1":
                    res = R.drawable.img_ysx;
                    break;
                case "0":
                    res = R.drawable.img_dzf;
                    break;
                case "1":
                    helper.setVisible(R.id.ll_payment_time,true);
                    res = R.drawable.img_yzf;
                    break;
                case "2":
                    res = R.drawable.img_yzf;
                    break;
                default:
                    break;
            }
            helper.setImageResource(R.id.iv_status,res);
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // currentPage is updated first so that a reload started here, and the showPayList and
            // finishRefreshing calls that follow it, reach the newly selected tab.
            currentPage = position;
            switch (position) {
                case 0: //待支付
                    queryType = "1";
                    if (needReloadTab0) {
                        PAGE_No = "1";
                        isRefresh = true;
                        requestPayList();//重新加载待支付列表
                        // The flag is cleared after the request, so later swipes back to this tab
                        // keep the list already shown instead of reloading.
                        needReloadTab0 = false;
                    }
                    break;
                case 1: //全部
                    queryType = "0";
                    if (needReloadTab1) {
                        isRefresh = true;
                        PAGE_No = "1";
                        requestPayList();//加载全部列表
                        needReloadTab1 = false;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Serves the pre-inflated views in pageViews. destroyItem only detaches a view from the
     * container and leaves it in the list, so instantiateItem can re-add the same view with its
     * adapter and data intact.
     */
    class PageListAdapter extends PagerAdapter {
        List<View> views;

        public PageListAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = views.get(position);
            ((ViewPager) container).addView(view, 0);

            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the view itself as the key, so identity comparison is
            // enough.
            return arg0 == arg1;
        }
    }

    /**
     * Builds one page per title (two in all), each with its own adapter and refresh listener, then
     * wires the tab strip to the pager.
     */
    private void initPages() {
        pageViews = new ArrayList<>();
        pageViews.clear();

        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("待支付");
        tabTitles.add("全部");

        for (int i=0; i < tabTitles.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.jkx_zjk_outpatient_payment_item, null);
            MySmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.refresh);

            RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
            // final so the anonymous refresh listener below can read this tab's own data size.
            final PaymentRecordAdapter adapter = new PaymentRecordAdapter(R.layout.jkx_zjk_outpatient_payment_list_item);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            //设置RecyclerView布局管理器
            recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext,MyLinearLayoutManager.VERTICAL,false));

            smartRefreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@android.support.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                    // Load-more asks for the page after those this tab already shows. PAGE_No is
                    // shared between tabs, so it is worked out from this tab's own list.
                    isRefresh = false;
                    // Worked example: with 40 rows loaded, 40 / 20 + 1 = 3; with 23 rows, integer
                    // division gives 23 / 20 + 1 = 2.
                    PAGE_No = String.valueOf(adapter.getData().size() / 20 + 1);
                    requestPayList();
                }

                @Override
                public void onRefresh(@android.support.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                    // A pull-down starts over from page 1 in replace mode, for whichever tab's
                    // queryType is current.
                    isRefresh = true;
                    PAGE_No = "1";
                    requestPayList();
                }
            });

            pageViews.add(view);
        }
        // The tab strip spreads the titles across its width (adjust mode), greys unselected
        // titles, colours the selected one, and draws a 46dp line under it. Tapping a title moves
        // the pager to that index.
        MagicIndicator magicIndicator = mJkxView.findViewById(R.id.magic_indicator);
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#00c4ad"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 46));
                indicator.setColors(new Integer[]{Color.parseColor("#00c4ad")});
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(15);
        titleContainer.setDividerDrawable(mContext.getResources().getDrawable(R.drawable.simple_splitter));

        // ViewPagerHelper.bind keeps the indicator in step with swipes, while the title click
        // listeners handle the other direction.
        ViewPagerHelper.bind(magicIndicator, pager);
        pager.setAdapter(new PageListAdapter(pageViews));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.jkx_title_left_btn://返回上一页
                // Code 1 tells the host to go back; this is the only action the click listener
                // takes.
                mEventCallBack.onCallback(1,null);
                break;

        }
    }

    /**
     * 结束下拉刷新或上拉加载
     */
    public void finishRefreshing() {
        // Returns if pageViews does not exist yet, that is, if called before initPages has run.
        if (pageViews == null){
            return;
        }
        //根据当前页找到刷新控件
        View view = pageViews.get(currentPage);
        MySmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.refresh);
        // Which spinner stops depends on isRefresh as set by the last request, so this must be
        // called before another refresh or load-more changes it.
        if (isRefresh) {  //是下拉刷新
            smartRefreshLayout.finishRefresh();
        } else {  //是上拉加载
            //结束加载
            smartRefreshLayout.finishLoadMore();
        }
    }

}
