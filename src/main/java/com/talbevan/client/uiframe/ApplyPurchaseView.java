/*
 * Shows a user's medicine purchase applications in four swipeable tabs, each a pull-to-refresh
 * list. Choosing a tab by tap or swipe runs requestPage, which fills one reused
 * JkxApplyPurchaseRequest with page 1, size 20 and the tab's status, then passes it upward as
 * event 2. The host answers through updateList with the rows and completeRefresh to end the list's
 * spinner. The refreshing flag is set by requestPage and onRefresh and cleared by onLoadMore, and
 * it decides both whether updateList replaces or appends and which completion completeRefresh
 * signals. One adapter and one purchases list serve all four pages, and every click is reported
 * through mEventCallBack as an integer event code.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxApplyPurchaseRequest;
import com.talbevan.client.rsp.obj.JkxApplyPurchaseResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;

public class ApplyPurchaseView extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener{

    /**
     * Rows of the last loaded tab, held in one list for all four pages; it stays null until the
     * first updateList call, and getCount treats null as empty.
     */
    private ArrayList<JkxApplyPurchaseResponse> purchases;

    private ViewPager			pager;
    private ArrayList<View>		pageViews;
    private TextView 			allTab;
    private TextView 			pendingTab;
    private TextView 			processedTab;
    private TextView 			boughtTab;
    private ImageView 			tabLine;
    /**
     * Selected page, 0 to 3, set in onPageSelected; it is also the status used by refreshes and it
     * decides the status text getView writes.
     */
    private int 				currentPage;
    private int 				tabLineWidth;// Tab横线宽度
    private int 				tabSpacing;// tab之间的偏移间距
    /**
     * Page indices follow the tab order, and for pages 1 to 3 the index, as text, is also the
     * STATUS value that requestPage sends.
     */
    private final static int 	TAB_ALL = 0;
    private final static int 	TAB_PENDING = 1;
    private final static int 	TAB_PROCESSED = 2;
    private final static int 	TAB_BOUGHT = 3;
    /**
     * True means the next updateList replaces the rows and completeRefresh ends a pull-down; false
     * means append and end a load-more.
     */
    private boolean 			refreshing = true;	//是否是下拉刷新
    private ApplyListAdapter 	listAdapter;
    /**
     * Created on the first requestPage call and then reused, so page number, size and status carry
     * over between calls; onLoadMore and refreshKeepingPages need it to exist already.
     */
    private JkxApplyPurchaseRequest request;//申请请求实体

    public ApplyPurchaseView(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_apply_purchase_view , null);
    }

    @Override
    protected void initJkxData() {
        // The order matters: initTabs looks up the pager, and initPages later sets its adapter, so
        // initPages must run after initTabs.
        initTitleBar();
        initTabLine();
        initTabs();
        initPages();
        pager.setCurrentItem(0);
    }

    private void initPages() {
        pageViews = new ArrayList<View>();
        // Builds four pages from the same list layout and changes only the empty-state text per
        // page.
        for(int i = 0;i < 4; i++) {
            View view =
                    LayoutInflater.from(mContext).inflate(R.layout.jkx_lists, null);
            DragListView listView = (DragListView)view.findViewById(R.id.Jkx_drag_listview);
            TextView empty = (TextView) view.findViewById(R.id.empty);
            switch (i){
                case TAB_ALL:
                    empty.setText(mContext.getResources().getString(R.string.no_medicine_apply_info));
                    break;
                case TAB_PENDING:
                    empty.setText(mContext.getResources().getString(R.string.no_pending_info));
                    break;
                case TAB_PROCESSED:
                    empty.setText(mContext.getResources().getString(R.string.no_already_processed_info));
                    break;
                case TAB_BOUGHT:
                    empty.setText(mContext.getResources().getString(R.string.no_already_buy_info));
                    break;
            }
            listView.setEmptyView(empty);
            // The adapter is created once and set on all four list views, so every page draws the
            // same purchases list.
            if(listAdapter == null) {
                listAdapter = new ApplyListAdapter();
            }
            listView.setAdapter(listAdapter);
            listView.setOnRefreshListener(this);
            listView.setOnItemClickListener(this);

            pageViews.add(view);
        }
        // The adapter is set only after pageViews is full, because its getCount reads
        // pageViews.size().
        pager.setAdapter(new ApplyPagerAdapter());

    }

    private void initTitleBar() {
        TextView center = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        center.setText(mContext.getResources().getString(R.string.medicine_apply));
        Button left = (Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);
        Button right = (Button)mJkxView.findViewById(R.id.jkx_title_right_btn);
        right.setVisibility(View.VISIBLE);
        right.setText(mContext.getResources().getString(R.string.apply));
        right.setOnClickListener(this);
    }

    private void initTabs() {
        allTab = (TextView)mJkxView.findViewById(R.id.tv_all);
        allTab.setOnClickListener(this);
        pendingTab = (TextView)mJkxView.findViewById(R.id.tv_pending);
        pendingTab.setOnClickListener(this);
        processedTab = (TextView)mJkxView.findViewById(R.id.tv_already_processed);
        processedTab.setOnClickListener(this);
        boughtTab = (TextView)mJkxView.findViewById(R.id.tv_already_buy);
        boughtTab.setOnClickListener(this);
        pager = (ViewPager)mJkxView.findViewById(R.id.jkx_viewPager);
        pager.setOffscreenPageLimit(0);
        // Tab 0 is highlighted here directly because the pager starts on page 0.
        allTab.setTextColor(mContext.getResources().getColor(R.color.rh_background_menu));
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Every tab is reset to grey first, so only the tab chosen in the switch below
                // ends up highlighted.
                resetTabColors();
                currentPage = position;
                switch (position) {
                    case TAB_ALL:
                        requestPage(0);
                        allTab.setTextColor(mContext.getResources().getColor(R.color.rh_background_menu));
                        break;
                    case TAB_PENDING:
                        requestPage(1);
                        pendingTab.setTextColor(mContext.getResources().getColor(R.color.rh_background_menu));
                        break;
                    case TAB_PROCESSED:
                        requestPage(2);
                        processedTab.setTextColor(mContext.getResources().getColor(R.color.rh_background_menu));
                        break;
                    case TAB_BOUGHT:
                        requestPage(3);
                        boughtTab.setTextColor(mContext.getResources().getColor(R.color.rh_background_menu));
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams)tabLine.getLayoutParams();
                // The line is only moved for these (currentPage, position) pairs. Any other pair keeps
                // the previous margin but still re-applies the layout params.
                if(currentPage == 0 && position == 0){//0->1
                    // For example, on a 1080 px screen, a half drag from page 0 gives 67 + 0.5 *
                    // 270 = 202, and a full drag gives 337, which is under tab 1.
                    mLayoutParams.leftMargin =
                            (int) (tabLineWidth / 2 + positionOffset * tabSpacing);
                } else if(currentPage == 1 && position == 0){//1->0
                    // Every branch here works out to tabLineWidth / 2 + (position + positionOffset) *
                    // tabSpacing, with position the left page and positionOffset the drag fraction. For example,
                    // with a 1080 px screen, from page 1 dragging back to 0 at positionOffset = 0.25 gives
                    // 67 + 270 - 0.75 * 270 = 134.
                    mLayoutParams.leftMargin =
                            (int) (tabLineWidth / 2 + currentPage * tabSpacing + (positionOffset - 1) * tabSpacing);
                } else if(currentPage == 1 && position == 1){
                    //1->2
                    mLayoutParams.leftMargin =
                            (int) (tabLineWidth / 2 + currentPage * tabSpacing + positionOffset * tabSpacing);
                } else if(currentPage == 2 && position == 1){
                    //2->1
                    mLayoutParams.leftMargin =
                            (int) (tabLineWidth / 2 + currentPage * tabSpacing + (positionOffset - 1) * tabSpacing);
                } else if (currentPage == 2 && position == 2){
                    //2->3
                    mLayoutParams.leftMargin =
                            (int) (tabLineWidth / 2 + currentPage *  tabSpacing + positionOffset * tabSpacing);
                } else if(currentPage == 3 && position == 2){
                    //3->2
                    mLayoutParams.leftMargin =
                            (int) (tabLineWidth / 2 + currentPage * tabSpacing + (positionOffset - 1) * tabSpacing);
                } else if(currentPage == 3 && position == 3){
                    //3->3
                    mLayoutParams.leftMargin =
                            (int) (tabLineWidth / 2 + currentPage * tabSpacing + positionOffset * tabSpacing);
                }
                tabLine.setLayoutParams(mLayoutParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Loads the first page of tab which: PAGE_No goes back to "1" and refreshing is set, so
     * updateList will replace the rows. Status is "" for tab 0 and otherwise the index as text, so
     * tab 2 sends "2".
     */
    public void requestPage(int which){
        if(request == null){
            request = new JkxApplyPurchaseRequest();
        }
        refreshing = true;
        PAGE_No = "1";
        request.setPAGE_NO(PAGE_No);
        request.setPAGE_SIZE("20");
        if(which == 0){
            request.setSTATUS("");
        }else{
            request.setSTATUS(which+"");
        }
        // Event 2 carries the shared request itself, not a copy, so later edits to request also
        // change what the caller holds.
        mEventCallBack.onCallback(2,request);
    }

    public void attachHandler(Handler handler){
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    @Override
    public void onClick(View v) {
        // Events 0 and 1 come from the title buttons. The tab taps only move the pager, and the
        // onPageSelected handler then sends the request.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn://返回
                mEventCallBack.onCallback(0 , null);
                break;
            case R.id.jkx_title_right_btn:
                //申请//
                mEventCallBack.onCallback(1 , null);
                break;
            case R.id.tv_all:
                pager.setCurrentItem(0);
                break;
            case R.id.tv_pending:
                pager.setCurrentItem(1);
                break;
            case R.id.tv_already_processed:
                pager.setCurrentItem(2);
                break;
            case R.id.tv_already_buy:
                pager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    private void initTabLine(){
        tabLine = (ImageView)mJkxView.findViewById(R.id.id_iv_tabline);
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int screenW = display.getWidth();
        // The line is one eighth of the screen and each tab one quarter, so a left margin of
        // tabLineWidth / 2 centres the line under a tab. On a 1080 px screen the width is 135 and
        // the spacing 270, and under tab 2 the margin is 67 + 540 = 607.
        tabLineWidth = screenW / 8;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
        tabSpacing = screenW / 4;
        lp.width = tabLineWidth;
        tabLine.setLayoutParams(lp);
    }

    /**
     * 重置tab颜色
     */
    private void resetTabColors() {
        allTab.setTextColor(Color.parseColor("#666666"));
        pendingTab.setTextColor(Color.parseColor("#666666"));
        processedTab.setTextColor(Color.parseColor("#666666"));
        boughtTab.setTextColor(Color.parseColor("#666666"));
    }

    public void completeRefresh(){
        if(pageViews == null){
            return;
        }
        // Picks the list on the current page, so the response being completed must belong to the
        // tab that is still selected.
        DragListView dragListView = (DragListView) pageViews.get(currentPage).findViewById(R.id.Jkx_drag_listview);
        if(refreshing){
            dragListView.onRefreshComplete(true);
        }else{
            dragListView.onLoadMoreComplete(true);
        }
    }

    @Override
    public void onRefresh() {
        // requestPage sets refreshing as well; setting it here keeps it right for the pull-down
        // path.
        refreshing = true;
        requestPage(currentPage);
    }

    @Override
    public void onLoadMore() {
        // Clearing refreshing makes updateList append the next page instead of replacing.
        refreshing = false;
        if(listAdapter == null){
            request.setPAGE_NO("1");
        }else{
            // PAGE_No is kept as text, so it is parsed and then rewritten: "1" becomes "2", and
            // the next call makes "3".
            PAGE_No = String.valueOf(Integer.parseInt(PAGE_No)+1);
            request.setPAGE_NO(PAGE_No);
        }
        request.setPAGE_SIZE("20");
        mEventCallBack.onCallback(2,request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is reduced by one before indexing purchases, so row position 1 reads
        // the first entry. Status "0" or "1" always sends event 3; other rows send 3 when
        // DOCTOR_OPERATE is "0" and 4 otherwise.
        if("0".equals(purchases.get(position-1).getSTATUS()) || "1".equals(purchases.get(position-1).getSTATUS())){
            Bundle bundle = new Bundle();
            bundle.putString("ID",purchases.get(position-1).getID());
            mEventCallBack.onCallback(3,bundle);
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("ID",purchases.get(position-1).getID());
            if("0".equals(purchases.get(position-1).getDOCTOR_OPERATE()))
                mEventCallBack.onCallback(3,bundle);
            else
                mEventCallBack.onCallback(4,bundle);
        }
    }

    public void updateList(ArrayList<JkxApplyPurchaseResponse> response){
        // The list is created here on the first call and kept afterwards, and the adapter reads
        // this same object.
        if(purchases == null)
            purchases = new ArrayList<JkxApplyPurchaseResponse>();
        // A refresh clears the list even if response is null, so a failed first page leaves the
        // list empty; a null response while loading more leaves it unchanged.
        if(refreshing){
            purchases.clear();
            if(response != null){
                purchases.addAll(response);
            }
        } else {
            if (response != null){
                purchases.addAll(response);
            }
        }
        // listAdapter exists once initPages has run, and notifying it redraws whichever page is
        // visible.
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 重置
     */
    public void resetToAll() {
        // Selecting page 0 while the pager is already on it does not fire onPageSelected, so the
        // request is sent directly in that case.
        if(currentPage == 0) {
            this.requestPage(0);
        } else {
            pager.setCurrentItem(0);
        }
    }

    /**
     * 保持当前页刷新
     */
    public void refreshKeepingPages(){
        // Reloads every row shown so far in one request: with 40 rows it asks for page 1 of size
        // 40. PAGE_No is left alone, so the next onLoadMore still continues from the last page
        // number. It needs request and purchases to be non-null.
        refreshing = true;
        request.setPAGE_NO("1");
        request.setPAGE_SIZE(purchases.size()+"");
        if(currentPage == 0){
            request.setSTATUS("");
        }else{
            request.setSTATUS(currentPage+"");
        }
        mEventCallBack.onCallback(2,request);
    }

    class ApplyPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            // Always 4, the number of pages built in initPages.
            return pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager)container).removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            // The page view itself serves as the page key, which isViewFromObject then matches by
            // identity.
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    class ApplyListAdapter extends BaseAdapter{

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the ListView never calls getItemViewType or
            // getView before data arrives.
            return null == purchases ? 0 : purchases.size();
        }

        public JkxApplyPurchaseResponse getItemAt(int position){
            return null == purchases ? null : purchases.get(position);
        }

        //item类型数量
        @Override
        public int getViewTypeCount() {
            // This must cover every value getItemViewType returns, 0 through 3, or recycled views
            // would be handed to the wrong layout.
            return 3+1;
        }

        //item类型
        @Override
        public int getItemViewType(int position) {
            // Status "0" and "1" share layout type 0. For status "2", type 2 is used when
            // DOCTOR_OPERATE is "0" and type 1 otherwise; any other status uses type 3.
            if("1".equals(purchases.get(position).getSTATUS())){
                return 0;
            }else if("2".equals(purchases.get(position).getSTATUS())){
                if("0".equals(purchases.get(position).getDOCTOR_OPERATE())){
                    return 2;
                }else{
                    return 1;
                }
            }else if("0".equals(purchases.get(position).getSTATUS())){
                return 0;
            }else{
                return 3;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The ListView recycles views by type, so a non-null convertView always came from the
            // same branch, and the holder cast below matches its layout.
            int type = getItemViewType(position);

            JkxApplyPurchaseResponse item = getItemAt(position);

            if (type == 0){
                ItemViewHolder holder;
                if(convertView == null){
                    holder = new ItemViewHolder();
                    convertView =
                            LayoutInflater.from(mContext).inflate(R.layout.jkx_apply_purchase_item,null);
                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
                    holder.patientView = (TextView) convertView.findViewById(R.id.tv_patient);
                    holder.doctorView = (TextView) convertView.findViewById(R.id.tv_doctor);
                    holder.callView = (TextView) convertView.findViewById(R.id.tv_call);
                    holder.applyTimeView = (TextView) convertView.findViewById(R.id.tv_apply_time);
                    holder.cancelTimeView = (TextView) convertView.findViewById(R.id.tv_cancel_time);
                    holder.cancelView = (TextView) convertView.findViewById(R.id.tv_cancel);
                    convertView.setTag(holder);
                }else{
                    holder = (ItemViewHolder) convertView.getTag();
                }
                // Status "0" shows only the cancel time. Any other status shows the cancel button,
                // plus the call button when IS_LOCK is "1".
                if("0".equals(item.getSTATUS())){
                    holder.callView.setVisibility(View.GONE);
                    holder.cancelView.setVisibility(View.GONE);
                    holder.cancelTimeView.setVisibility(View.VISIBLE);
                    holder.cancelTimeView.setText(mContext.getResources().getString(R.string.cancel_time)+": "+item.getDTIME());
                }else{
                    if("1".equals(item.getIS_LOCK())){
                        holder.callView.setVisibility(View.VISIBLE);
                        // The listener is attached again on every bind so a recycled row acts on
                        // the item it now shows. Event 5 carries a request holding only the ID.
                        holder.callView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JkxApplyPurchaseRequest request = new JkxApplyPurchaseRequest();
                                request.setID(item.getID());
                                mEventCallBack.onCallback(5,request);
                            }
                        });
                    }else{
                        holder.callView.setVisibility(View.GONE);
                    }
                    holder.cancelView.setVisibility(View.VISIBLE);
                    // This listener is also reattached on every bind, so it captures the item the
                    // recycled row now shows.
                    holder.cancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String id = item.getID();
                            showCancelDialog(id);
                        }
                    });
                    holder.cancelTimeView.setVisibility(View.GONE);
                }
                holder.titleView.setText(mContext.getResources().getString(R.string.medicine_apply));
                if("0".equals(item.getSTATUS())){
                    holder.statusView.setText(mContext.getResources().getString(R.string.already_chexiao));
                }else if("1".equals(item.getSTATUS())){
                    // The "pending" label appears only on tab 0 and is cleared on other tabs,
                    // since each of those tabs shows a single status.
                    if(currentPage == 0){
                        holder.statusView.setText(mContext.getResources().getString(R.string.pending));
                    }else {
                        holder.statusView.setText("");
                    }
                }
                holder.patientView.setText(item.getPATIENT_NAME());
                // An empty or null doctor name falls back to the medical_permanence string; the
                // other layouts use the same rule.
                holder.doctorView.setText(TextUtils.isEmpty(item.getDOCTOR_NAME())?mContext.getResources().getString(R.string.medical_permanence):item.getDOCTOR_NAME());
                holder.applyTimeView.setText(item.getCTIME());
            } else if(1 == type) {
                ItemViewHolder holder;
                if(convertView == null){
                    holder = new  ItemViewHolder();
                    convertView =
                            LayoutInflater.from(mContext).inflate(R.layout.jkx_apply_purchase_item1,null);
                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
                    holder.doctorView = (TextView) convertView.findViewById(R.id.tv_doctor);
                    holder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
                    holder.openerTimeView = (TextView) convertView.findViewById(R.id.tv_opener_time);
                    holder.effectiveTimeView = (TextView) convertView.findViewById(R.id.tv_effective_time);
                    convertView.setTag(holder);
                }else{
                    holder = (ItemViewHolder) convertView.getTag();
                }
                // On tab 2, RECIPE_STATUS "0" is labelled already_shixiao and any other value is
                // cleared. On tab 0, "1" is labelled already_processed and any other value
                // already_shixiao.
                if(currentPage == 2){
                    if("0".equals(item.getRECIPE_STATUS())){
                        holder.statusView.setText(mContext.getResources().getString(R.string.already_shixiao));
                    }else{
                        holder.statusView.setText("");
                    }
                }
                if(currentPage == 0){
                    if("1".equals(item.getRECIPE_STATUS())){
                        holder.statusView.setText(mContext.getResources().getString(R.string.already_processed));
                    }else{
                        holder.statusView.setText(mContext.getResources().getString(R.string.already_shixiao));
                    }
                }
                holder.titleView.setText(mContext.getResources().getString(R.string.medicine_apply));
                holder.numberView.setText(item.getRECIPE_NUMBER());
                holder.doctorView.setText(TextUtils.isEmpty(item.getDOCTOR_NAME())?mContext.getResources().getString(R.string.medical_permanence):item.getDOCTOR_NAME());
                holder.openerTimeView.setText(item.getUTIME());
                holder.effectiveTimeView.setText(item.getVALID_TIME());
            } else if(2 == type) {
                ItemViewHolder holder;
                if(convertView == null){
                    holder = new  ItemViewHolder();
                    convertView =
                            LayoutInflater.from(mContext).inflate(R.layout.jkx_apply_purchase_item2,null);
                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
                    holder.doctorView = (TextView) convertView.findViewById(R.id.tv_doctor);
                    holder.processTimeView = (TextView) convertView.findViewById(R.id.tv_process_time);
                    holder.suggestionView = (TextView) convertView.findViewById(R.id.tv_process_suggestion);
                    convertView.setTag(holder);
                }else{
                    holder = (ItemViewHolder) convertView.getTag();
                }
                // Only tab 0 mixes statuses, so only there does the row state that it has been
                // processed.
                if(currentPage == 0){
                    holder.statusView.setText(mContext.getResources().getString(R.string.already_processed));
                }else{
                    holder.statusView.setText("");
                }
                holder.titleView.setText(mContext.getResources().getString(R.string.medicine_apply));
                holder.doctorView.setText(TextUtils.isEmpty(item.getDOCTOR_NAME())?mContext.getResources().getString(R.string.medical_permanence):item.getDOCTOR_NAME());
                holder.processTimeView.setText(item.getUTIME());
                holder.suggestionView.setText(item.getREASON());
            } else if(3 == type) {//已购药//
                ItemViewHolder holder;
                if(convertView == null){
                    holder = new  ItemViewHolder();
                    convertView =
                            LayoutInflater.from(mContext).inflate(R.layout.jkx_apply_purchase_item3,null);
                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
                    holder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
                    holder.doctorView = (TextView) convertView.findViewById(R.id.tv_doctor);
                    holder.processTimeView = (TextView) convertView.findViewById(R.id.tv_process_time);
                    holder.purchaseTimeView = (TextView) convertView.findViewById(R.id.tv_purchase_time);
                    convertView.setTag(holder);
                }else{
                    holder = (ItemViewHolder) convertView.getTag();
                }
                // As in the other layouts, the bought label is shown only on tab 0.
                if(currentPage == 0){
                    holder.statusView.setText(mContext.getResources().getString(R.string.already_buy));
                }else{
                    holder.statusView.setText("");
                }
                holder.titleView.setText(mContext.getResources().getString(R.string.medicine_apply));
                holder.numberView.setText(item.getRECIPE_NUMBER());
                holder.doctorView.setText(TextUtils.isEmpty(item.getDOCTOR_NAME())?mContext.getResources().getString(R.string.medical_permanence):item.getDOCTOR_NAME());
                holder.processTimeView.setText(item.getUTIME());
                holder.purchaseTimeView.setText(item.getVTIME());
            }

            return convertView;
        }

        /**
         * One holder class serves all four layouts; each branch of getView fills only the fields
         * its layout has, and leaves the rest null.
         */
        class ItemViewHolder{
            TextView titleView;
            TextView statusView;
            TextView numberView;
            TextView doctorView;
            TextView processTimeView;
            TextView purchaseTimeView;
            TextView patientView;
            TextView callView;
            TextView applyTimeView;
            TextView cancelTimeView;
            TextView cancelView;
            TextView openerTimeView;
            TextView effectiveTimeView;
            TextView suggestionView;
        }

        /**
         * The listener's a() sends event 6 with a request holding only this ID.
         */
        private void showCancelDialog(final String id) {
            // Confirming builds a new request instead of reusing the view's paging request, so
            // that request's page, size and status are not changed.
            com.lxj.xpopup.XPopup.get(mContext).asConfirm(JkxApp.getInstance().getResources().getString(R.string.system_tip), mContext.getResources().getString(R.string.medicine_apply_tip), new com.lxj.xpopup.interfaces.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    JkxApplyPurchaseRequest request = new JkxApplyPurchaseRequest();
                    request.setID(id);
                    mEventCallBack.onCallback(6, request);
                }

            }).show();
        }
    }
}
