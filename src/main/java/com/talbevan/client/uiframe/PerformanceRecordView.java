/*
 * Lists service records for one member in two swipeable tabs. Each tab has its own list adapter
 * and pull-to-refresh layout, and requests and actions go to the owner through numbered callbacks.
 * The first tab always queries type "1", and the second queries "2" or "3" according to a radio
 * header. Both tabs share memberId, recordType, PAGE_No and isRefresh, so requestRecordList uses
 * whatever was set last, and showRecordList and finishLoading apply the answer to the page at
 * currentTab. Choosing another member reloads the current tab and marks the other as pending. Row
 * buttons lead to detail (code 3) or to signing (code 4, then 5 or 6).
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.d.a.a.a.BaseQuickAdapter;
import com.rvhelper.library.adapter.base.BaseViewHolder;
import com.talbevan.client.R;
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxPerformanceRecordListRequest;
import com.talbevan.client.rqt.obj.JkxPerformanceRecordSignatureRequest;
import com.talbevan.client.rsp.obj.JkxPerformanceRecordListResponse;
import com.talbevan.client.rsp.obj.JkxPerformanceRecordListResponseList;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.rsp.obj.ResidentBean;
import com.talbevan.client.tool.BirthdayUtils;
import com.talbevan.client.tool.ImageUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.CircleImageView;
import com.talbevan.client.view.CustomViewPager;
import com.talbevan.client.view.MyLinearLayoutManager;
import com.talbevan.client.view.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 履约服务记录界面
 */
public class PerformanceRecordView extends JkxBaseView implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Pages in tab order, so currentTab indexes straight into this list.
     */
    private List<View> pageViews;
    private int currentTab = 0;
    /**
     * One "no more data" footer per tab, kept so that the same view can be removed when a later
     * full page arrives.
     */
    private View[] footerViews = new View[2];


    /*界面控件*/
    private CustomViewPager viewPager;

    /**
     * Replaced by each list response; RecordAdapter reads name, gender, age and photo from it for
     * every row, so all rows show this one person.
     */
    private ResidentBean resident;//居民档案


    /*参数*/
    private JkxPerformanceRecordListRequest listRequest = new JkxPerformanceRecordListRequest();
    /**
     * True for a first-page load that replaces the list, false for a load-more that appends;
     * finishLoading also uses it to pick which indicator to stop.
     */
    private boolean isRefresh = true;//是否是刷新，因为分页
    private String memberId;//被查询人
    private String recordId;//记录id
    /**
     * "1" on the first tab; "2" or "3" on the second, following its radio group.
     */
    private String recordType = "1";//查询履约的类型,1：履约记录 2：门诊 3：住院

    /**
     * True when the chosen row already has a sign date, which makes submitSignature send code 6
     * instead of 5.
     */
    private boolean canSign;//是否为重新签名

    private String signatureImage;
    /**
     * Checked and cleared when the first tab is selected; onSignFriendsLoaded sets it while the
     * second tab is showing.
     */
    private boolean pendingOutpatientLoad = false;//履约记录页待刷新
    /**
     * Starts true so that the first move to the second tab loads it; it is checked and cleared
     * each time that tab is selected.
     */
    private boolean pendingHospitalLoad = true;//诊疗记录页待刷新

    /**
     * Empty until onSignFriendsLoaded gets a result; sent under "SFCODE" when the switch title is
     * clicked.
     */
    private String sfCode = "";/*身份证号*/


    public PerformanceRecordView(Context context, EventCallback callBack) {
        super(context, callBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_performance_record_view,null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViewPager();
        // Only resets paging; nothing is requested here, so the first load needs a later
        // requestRecordList or onSignFriendsLoaded call.
        PAGE_No = "1";
    }

    //标题栏初始化
    public void initTitleBar(){
        /*左上角*/
        Button _returnBtn = mJkxView.findViewById(R.id.jkx_title_left_btn);
        _returnBtn.setVisibility(View.VISIBLE);
        _returnBtn.setOnClickListener(this);
        /*中间*/
        TextView _title = mJkxView.findViewById(R.id.jkx_title_center);
        _title.setText(R.string.performance_record);
        /*最右边*/
        TextView rightTitle=mJkxView.findViewById(R.id.jkx_title_right1);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText(mContext.getResources().getString(R.string.switchs));
        // The click goes to onClick, which emits code 7 with the stored SFCODE.
        rightTitle.setOnClickListener(this);
    }

    //初始化模块设置
    private void initViewPager(){
        viewPager = mJkxView.findViewById(R.id.jkx_viewpage);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        initTabs();
    }

    public void requestRecordList() {
        listRequest.setType(recordType);
        listRequest.setMemberId(memberId);
        listRequest.setPAGE_NO(PAGE_No);
        // Page size 20 matches the "20" threshold in showRecordList and the divisor in onLoadMore,
        // so all three have to change together.
        listRequest.setPAGE_SIZE("20");
        // The same request object is refilled each time and handed to the owner with code 2.
        mEventCallBack.onCallback(2, listRequest);
    }

    public void bindTitleHandler(final Handler handler){
        View centerTitle = mJkxView.findViewById(R.id.jkx_title_center);
        LoadingUtil.bind(centerTitle,handler);
    }

    public void showRecordList(JkxPerformanceRecordListResponseList result) {
        if (result == null){
            return;
        }

        resident = result.getResident();


        // The answer goes to the page at currentTab at the moment it arrives.
        View pageView = pageViews.get(currentTab);
        RecyclerView recyclerView = pageView.findViewById(R.id.recyclerview);
        RecordAdapter mAdapter = (RecordAdapter) recyclerView.getAdapter();
        MySmartRefreshLayout refreshLayout = pageView.findViewById(R.id.refresh);
        // A null page on refresh clears the list and shows the empty view; on load-more it only
        // stops further loading.
        if (result.getPAGE()==null && isRefresh){
            mAdapter.setEmptyView(View.inflate(mContext, R.layout.empty_view,null));
            refreshLayout.setEnableLoadMore(false);
            mAdapter.setNewData(result.getPAGE());
            return;
        }
        if (result.getPAGE()==null){
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        //底部视图
        View footView=View.inflate(mContext,R.layout.custom_fooder_view,null);
        // A page shorter than 20 rows is taken as the last one. For example, 45 records arrive as
        // 20, 20 and 5, and the third page turns off load-more and adds the footer once.
        if (result.getPAGE().size() < Integer.valueOf("20")) {
            //数据不到20表示没有更多数据
            refreshLayout.setEnableLoadMore(false);
            //添加没有更多数据的底部视图
            if(mAdapter.getFooterLayoutCount()==0){
                footerViews[currentTab] = footView;
                mAdapter.addFooterView(footerViews[currentTab]);
            }
        } else {
            // A full page means more may follow, so a footer left from an earlier short page is
            // removed.
            if(mAdapter.getFooterLayoutCount()==1){
                mAdapter.removeFooterView(footerViews[currentTab]);
            }
            refreshLayout.setEnableLoadMore(true);
        }

        // A refresh replaces the data and shows the empty view when the page is empty; a load-more
        // appends to the rows already shown.
        if (isRefresh){
            //如果是下拉，就要设置空数据视图或者更新列表
            if (result.getPAGE().isEmpty()){
                mAdapter.setEmptyView(View.inflate(mContext, R.layout.empty_view,null));
            }
            mAdapter.setNewData(result.getPAGE());
        }else{
            //如果是上啦  就要添加数据(改变)显示
            mAdapter.addData((Collection) result.getPAGE());
        }
    }

    //adapter点击事件
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // recordId is kept for the later submitSignature call, which sends it with the signature.
        JkxPerformanceRecordListResponse recordItem = (JkxPerformanceRecordListResponse) adapter.getItem(i);
        if(recordItem!=null){
            recordId = recordItem.getRecordId();
        }
        switch (view.getId()){
            // Detail opens through code 3 with the member id, record id, current type,
            // organisation name and 24-hour flag under the keys below.
            case R.id.look:
                Bundle signInfo = new Bundle();
                signInfo.putString("memberId", memberId);
                signInfo.putString("id", recordItem.getRecordId());
                signInfo.putString("type", recordType);
                signInfo.putString("orgName", recordItem.getOrgName());
                signInfo.putString("resident24h", recordItem.getIs24H());//居民24小时签名限制标志
                mEventCallBack.onCallback(3, signInfo);
                break;
            case R.id.signature:
                // Same rule as the row's button: no sign date means first signing; a date with
                // Is24H "1" is refused with a toast and no callback; anything else means
                // re-signing.
                if(TextUtils.isEmpty(recordItem.getResSignDate())){
                    canSign = false;
                }else{
                    if ("1".equals(recordItem.getIs24H())){
                        ToastUtil.show("居民签名超过24小时限制，不允许重复签名");
                        return ;
                    }
                    canSign = true;
                }
                //签名，，这里判断子类视图能否签名
                mEventCallBack.onCallback(4, null);
                break;
        }
    }

    //提交签名
    public void submitSignature(String signature){
        this.signatureImage=signature;//图片绝对路径
        JkxPerformanceRecordSignatureRequest request = new JkxPerformanceRecordSignatureRequest();
        request.setRecordId(recordId);
        // The record type is read from the current recordType when this method runs.
        request.setRecordType(recordType);
        request.setSignatureType("1");
        request.setResidentId(memberId);
        // canSign from the last signature click picks code 6 for re-signing or code 5 for first
        // signing.
        if(canSign){
            //追签
            mEventCallBack.onCallback(6, request);
        }else{
            //首次签字
            mEventCallBack.onCallback(5, request);
        }
    }

      /**
    * 获取用户信息回调
    */
    public void onSignFriendsLoaded(JkxSignFriendsResponse result, String type){
        // A null result keeps the previous member and SFCODE but still reloads from page 1.
        if (result!=null){
            sfCode = result.getSFCODE();
            memberId = result.getID();
        }
        PAGE_No = "1";
        isRefresh = true;
        requestRecordList();
        // Only the current tab reloads now; the other tab's pending flag makes onPageSelected
        // reload it when it is next shown.
        if(currentTab==0){
            //当前在第一个tab，诊疗记录页待刷新
            pendingHospitalLoad = true;
        }else{
            //当前在第二个tab，履约记录页待刷新
            pendingOutpatientLoad = true;
        }
    }

    /**
     * Wraps the stored path as one "signatureImage" pair; the value is null before submitSignature
     * has run.
     */
    public RequestParams buildSignParams(){
        RequestParams r=new RequestParams();
        ArrayList<NameValuePair> arr=new ArrayList<NameValuePair>();
        //填充参数
        arr.add(new BasicNameValuePair("signatureImage",signatureImage));
        r.setParams(arr);
        return r;
    }

    //根据签名图片路径删除签名图片
    public void deleteSignatureFile() {
        // Deletes the file at the path stored by submitSignature.
        ImageUtil.deleteFile(signatureImage);
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Set before any request, so showRecordList and finishLoading act on the newly
            // selected page.
            currentTab = i;
            switch (i){
                case 0:
                    // The first tab always uses type "1" and reloads only when marked pending.
                    recordType = "1";
                    if(pendingOutpatientLoad){
                        PAGE_No="1";
                        isRefresh = true;
                        requestRecordList();
                        pendingOutpatientLoad = false;
                    }
                    break;
                case 1:
                    //按照选中的tab，重新设置数据查询条件和请求
                    RecordAdapter adapter = (RecordAdapter) ((RecyclerView)pageViews.get(currentTab).findViewById(R.id.recyclerview)).getAdapter();
                    if(adapter!=null){
                        View headView = adapter.getHeaderLayout();
                        RadioGroup radioGroup = headView.findViewById(R.id.rg_group);
                        if(radioGroup.getCheckedRadioButtonId()==R.id.rb_outpatient){
                            recordType="2";
                        }else{
                            recordType="3";
                        }
                    }
                    if(pendingHospitalLoad){
                        isRefresh = true;
                        PAGE_No="1";
                        requestRecordList();
                        pendingHospitalLoad = false;
                    }
                    break;
            }
        }
        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    private void initTabs(){
        pageViews = new ArrayList<>();
        pageViews.clear();
        TabLayout tabLayout = mJkxView.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        titles.add("履约记录");
        titles.add("诊疗记录");

        for(int ii=0;ii<titles.size();ii++){
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(ii)));
        }
        for(int ii=0;ii<titles.size();ii++){
            View item= LayoutInflater.from(mContext).inflate(R.layout.jkx_performance_record_item,null);
            MySmartRefreshLayout refreshLayout = item.findViewById(R.id.refresh);
            RecyclerView  recyclerView = item.findViewById(R.id.recyclerview);
            final RecordAdapter mAdapter = new RecordAdapter(R.layout.jkx_performance_record_list_item, null);

            // Only the second tab gets the radio header.
            if("诊疗记录".equals(titles.get(ii))){
                View view = LayoutInflater.from(mContext).inflate(R.layout.jkx_performance_record_item_headview, null);
                RadioGroup radioGroup = view.findViewById(R.id.rg_group);
                RadioButton radioButton = view.findViewById(R.id.rb_outpatient);
                // Checked before the listener is attached, so building the header fires no
                // request, and the default type is outpatient "2".
                radioButton.setChecked(true);
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int radioId) {
                        // Hospitalization selects "3" and any other button selects "2"; the list
                        // then reloads from page 1.
                        switch (radioId){
                            case R.id.rb_hospitalization:
                                recordType = "3";
                                break;
                            default:
                                recordType = "2";
                        }
                        PAGE_No = "1";
                        isRefresh = true;
                        requestRecordList();
                    }
                });
                mAdapter.addHeaderView(view);
            }

            // Keeps the radio header visible while the empty view shows, so the type can still be
            // switched on an empty list.
            mAdapter.setHeaderAndEmpty(true);
            recyclerView.setAdapter(mAdapter);
            // Receives the look and signature clicks that convert registers on each row.
            mAdapter.setOnItemChildClickListener(this);
            recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            //为刷新和加载更多设置监听
            refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@android.support.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                    // False makes showRecordList append the page and makes finishLoading stop the
                    // load-more indicator.
                    isRefresh = false;
                    // PAGE_No is a decimal string shared by both tabs, so the next page comes from
                    // this tab's row count. For example, 40 rows gives "3".
                    PAGE_No = String.valueOf(mAdapter.getData().size() / 20 + 1);
                    requestRecordList();
                }

                @Override
                public void onRefresh(@android.support.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                    //下拉刷新视图
                    isRefresh = true;
                    // Pull-to-refresh restarts at page 1 and replaces this tab's list.
                    PAGE_No = "1";
                    requestRecordList();
                }
            });
            pageViews.add(item);
        }
        viewPager.setAdapter(new RecordPagerAdapter(pageViews, titles));
        tabLayout.setupWithViewPager(viewPager);

        // The TabLayout's first child is cast to the strip that holds the tabs, and a vertical
        // divider with 40 pixels of padding is drawn between them.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(mContext, R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(40);
    }

    /**
     * 记录list adapter类
     */
    public class RecordAdapter extends BaseQuickAdapter<JkxPerformanceRecordListResponse, BaseViewHolder> {


        public RecordAdapter(int layoutResId, @android.support.annotation.Nullable List<JkxPerformanceRecordListResponse> data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, JkxPerformanceRecordListResponse item) {
            // Relies on resident having been set by showRecordList; both name views get the same
            // text, and the age length decides which one shows.
            helper.setText(R.id.short_name, resident.getName());
            helper.setText(R.id.long_name, resident.getName());
            int sexBackground;
            // Gender "2" shows the female icon and text; any other value shows the male ones.
            String sex = BirthdayUtils.getGender(resident.getSfcode(), resident.getGender());
            if ("2".equals(sex)) {
                sexBackground = R.drawable.img_woman;
                helper.setText(R.id.sex, "女");
            } else {
                sexBackground = R.drawable.img_man;
                helper.setText(R.id.sex, "男");
            }
            //计算年龄
            String age=BirthdayUtils.getAge(resident.getSfcode(),resident.getBirthday());
            //按年龄文本长度切换名字控件
            if (!TextUtils.isEmpty(age) && age.length() > 3) {
                helper.setVisible(R.id.short_name, true);
                helper.setVisible(R.id.long_name, false);
            } else {
                helper.setVisible(R.id.short_name, false);
                helper.setVisible(R.id.long_name, true);
            }

            // No sign date shows the unsigned icon and a "签名" button. A sign date shows the signed
            // icon and "重新签名", and that button is hidden when Is24H is "1", matching the refusal
            // in onItemChildClick.
            if(TextUtils.isEmpty(item.getResSignDate())){
                helper.setImageResource(R.id.iv_sign_status , R.drawable.img_wqm);
                helper.setText(R.id.signature, "签名");
                helper.setVisible(R.id.signature, true);
            }else{
                helper.setImageResource(R.id.iv_sign_status , R.drawable.img_yqm);
                helper.setText(R.id.signature, "重新签名");
                if("1".equals(item.getIs24H())){
                    helper.setVisible(R.id.signature, false);
                }else{
                    helper.setVisible(R.id.signature, true);
                }
            }

            helper.setText(R.id.age, age);
            helper.setText(R.id.address, item.getOrgName());
            helper.setText(R.id.time, item.getServiceDate());
            helper.setText(R.id.doctor, item.getDoctorName());
            helper.setText(R.id.performance_object, item.getContent());

            helper.addOnClickListener(new int[]{R.id.look, R.id.signature});

            // The gender icon is the placeholder while the resident photo loads, and dontAnimate
            // turns off Glide's load animation.
            com.bumptech.glide.Glide.with(mContext)
                    .load(resident.getImg()).placeholder(sexBackground).dontAnimate()
                    .into((CircleImageView) helper.getView(R.id.img));
        }
    }

    /**
     * Serves the prebuilt page views instead of creating new ones: instantiateItem adds the stored
     * view, destroyItem only detaches it, and isViewFromObject compares by identity.
     */
    class RecordPagerAdapter extends PagerAdapter{

        List<View> pageViews;
        List<String> titles;

        public RecordPagerAdapter(List<View> pageViews, List<String> titles) {
            this.pageViews=pageViews;
            this.titles=titles;
        }
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view==o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewPager pViewPager = ((ViewPager)container);
            pViewPager.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            ((ViewPager)container).addView(view,0);
            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //标题栏
            case R.id.jkx_title_left_btn:
                // Code 1 reports back navigation with no payload.
                mEventCallBack.onCallback(1,null);
                break;
            case R.id.jkx_title_right1:
                Bundle args = new Bundle();
                args.putString("SFCODE", sfCode);
                mEventCallBack.onCallback(7, args);
                break;
        }
    }

    /**
     *
     * 判断给出的签字类型是否可签字
     * @param type  String  签字类型
     * @return  boolean  若可签字，则返回true,否则返回FALSE
     */
    private boolean isSignableType(String type){
        // Only "1", "5" and "7" count as signable.
        return "1".equals(type) || "5".equals(type) || "7".equals(type);
    }

    /**
     * 完成加载，更新状态
     */
    public void finishLoading(){
        // Returns when the tabs have not been built yet.
        if(pageViews==null){
            return;
        }
        View layout = pageViews.get(currentTab);
        MySmartRefreshLayout refreshLayout = layout.findViewById(R.id.refresh);
        // Has to follow the load that set isRefresh: a refresh stops the pull indicator, and a
        // load-more stops the footer indicator.
        if(isRefresh){
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishLoadMore();
        }
    }

}
