/*
 * Shows a pull-to-refresh list of inpatient admission records gathered card by card. Settlement
 * batches given to addSettlements are cached, and each entry with a non-empty card number sends
 * its own card-info request as event 5. The page then redraws from cardResponses, which
 * addCardResponses fills. CardAdapter renders that cache, and each row's button checks the card
 * and inpatient numbers and sends event 6 only when bizCode is B020011, otherwise event 2 with an
 * error message. onRefresh and onLoadMore set PAGE_No and the refreshing flag that
 * requestQueryList and finishLoading read. initJkxData must run before any list method because it
 * creates the views and the adapter.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rqt.obj.JkxC020003Request;
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rsp.obj.JkxC020003Response;
import com.talbevan.client.rsp.obj.JkxC020007Response;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：入院列表页面
 * 介绍：入院列表页面,界面采用JkxC020003
 */
@SuppressLint("InflateParams")
public class CardQueryPage extends JkxBaseView implements View.OnClickListener,
        AdapterView.OnItemClickListener,DragListView.OnRefreshLoadingMoreListener  {

    /**
     * 所有的view
     */
    private TextView emptyText;
    private DragListView listView;
    private CardAdapter adapter;


    /**
     * 缓存list页面保存的数据
     */
    private List<JkxC020003Response> cardResponses; // 入院列表添加成员
    private List<JkxC020007Response> settlementResponses; // 结算列表添加成员

    /**
     * 点击时所需的数据
     */

    private String cardNumber;// 医疗证号
    private String inhospitalNo;// 住院号
    /**
     * Stored as given by setBizCode; DetailClickListener compares it with B020011 on every button
     * click, and null falls to the error branch.
     */
    private String bizCode;// 业务代码
    //表示是否是下拉刷新状态
    private boolean refreshing = true;

    /**
     * 构造方法，传递所需的参数
     */
    public CardQueryPage(Context context, EventCallback callBack) {
        super(context, callBack);
    }


    @Override
    protected void createJkxLayout() {
        // The row layout is inflated without a parent into mJkxView, which initTitleBar and
        // initViews search, so this must run before initJkxData.
        mJkxView = LayoutInflater.from(mContext).inflate(
                R.layout.jkx_c020003_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                // The cast assumes mContext is a JkxContentActivity. If the soft keyboard was
                // showing, hideSoftInputFromWindow returns true and the tap only closes it; event
                // 1 is sent only when there was no keyboard to hide or no decor view.
                View decorView = ((JkxContentActivity) this.mContext).getWindow()
                        .peekDecorView();
                if (decorView != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) this.mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (!inputMethodManager.hideSoftInputFromWindow(
                            decorView.getWindowToken(), 0))
                        this.mEventCallBack.onCallback(1, null);

                } else {
                    this.mEventCallBack.onCallback(1, null);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Marks the next finishLoading as a refresh and resets the page to 1. The refresh header
        // is closed at once and no request is sent here, so requestQueryList must be called to
        // load page 1.
        refreshing = true;
        PAGE_No = "1";
        listView.onRefreshComplete(true);
    }

    @Override
    public void onLoadMore() {
        refreshing = false;

        // With no adapter yet, because initViews has not run, paging restarts at 1.
        if (adapter == null) {
            PAGE_No = "1";
        } else {
            // The next page follows from the rows already shown at 10 per page with integer
            // division: 0 rows give page 1, 23 rows give 23/10 + 1 = 3, and exactly 20 rows also
            // give 3.
            PAGE_No = (adapter.getCount() / Integer.parseInt("10")) + 1 + "";
        }
        listView.onLoadMoreComplete(true);
    }

    public void finishLoading(){
        // Closes whichever indicator the last onRefresh or onLoadMore opened; the flag starts
        // true, so a call before either gesture closes the refresh header.
        if(refreshing){
            listView.onRefreshComplete(true);
        }else{
            listView.onLoadMoreComplete(true);
        }
    }

    /**
     * 添加指数结算列表
     */
    public void addSettlements(List<JkxC020007Response> settlementResponses){
        // The cache is created before the null check, so even a null batch leaves a non-null list
        // behind.
        if (this.settlementResponses == null) {
            this.settlementResponses = new ArrayList<JkxC020007Response>();
        }

        // A null batch adds nothing and sends no card requests.
        if (settlementResponses == null) {
            return;
        }
        
        // Settlements accumulate across calls, but only the new batch is handed on, so a card
        // request is sent once per settlement.
        this.settlementResponses.addAll(settlementResponses);
        // 根据调用来源加载相关的数据
        loadCardsFromList(settlementResponses);
    }
    
    /**
     * 添加医院病人列表
     */
    public void addCardResponses(List<JkxC020003Response> cardResponses){
        // Created first for the same reason as in addSettlements, so getCount and updateList see a
        // list after any call.
        if (this.cardResponses == null) {
            this.cardResponses = new ArrayList<JkxC020003Response>();
        }

        if (cardResponses == null) {
            return;
        }
        
        // Batches are appended without removing duplicates, and nothing in this class clears the
        // list, so a refresh keeps rows already shown.
        this.cardResponses.addAll(cardResponses);
    }



    /**
     * 更新界面，将网络请求返回的数据设置到界面
     *
     */
    public void updateList() {
        // The adapter reads cardResponses directly, so this redraw shows whatever addCardResponses
        // has appended so far; the list then scrolls back to the first row.
        adapter.notifyDataSetChanged();
        listView.setSelection(0);
        // Creating the list here lets the empty check below run before any card batch has arrived.
        if(cardResponses==null) {cardResponses=new ArrayList<JkxC020003Response>();}
        // The empty text and the list are shown one at a time: one is VISIBLE and the other GONE.
        if (this.cardResponses.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("没检索到数据!");
            listView.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        // The adapter is created here, so updateList and the row buttons depend on this having
        // run; onLoadMore alone copes with a null adapter.
        emptyText = (TextView) mJkxView.findViewById(R.id.rh_C020003_text);
        listView = (DragListView) mJkxView
                .findViewById(R.id.rh_C020003_list);
        // Ten rows per page, the same figure used by requestQueryList and by the divisor in
        // onLoadMore.
        listView.setLimitPage("10");// 设置分页每页显示的条数
        listView.setOnItemClickListener(this);
        // This one listener receives both the refresh and the load-more gestures.
        listView.setOnRefreshListener(this);
        adapter = new CardAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * 初始化TITLE
     */
    public void initTitleBar() {
        Button left_btn = (Button) mJkxView
                .findViewById(R.id.jkx_title_left_btn);
        left_btn.setVisibility(View.VISIBLE);
        // The left title button acts as back and is handled by onClick.
        left_btn.setOnClickListener(this);
        TextView center_title = (TextView) mJkxView
                .findViewById(R.id.jkx_title_center);
        center_title.setText(mContext.getResources().getString(
                R.string.courtyard_query));
    }

    /**
     * bindTitleHandler 方法说明:(将标题栏绑定到handler)
     * 
     * @return void
     */
    public void bindTitleHandler(Handler handler) {
        LoadingUtil.bind(this.mJkxView.findViewById(R.id.jkx_title_center),
                handler);
    }

    /**
     * 请求指数列表
     */
    public void requestQueryList() {
        JkxQueryListRequest request = new JkxQueryListRequest();
        // The page number comes from the last onRefresh or onLoadMore. This request uses a page
        // size of "10", matching the list view limit and the divisor in onLoadMore.
        request.setmPageNo(PAGE_No);
        request.setmPageSize("10");
        mEventCallBack.onCallback(7, request);
    }

    /**
     * 请求医院病人列表
     */
    public void requestCardInfo(String cardNo) {
        JkxC020003Request jkxC020003Request = new JkxC020003Request();
        // Only the card number is filled in, and each call sends its own event 5, so a batch with
        // N usable card numbers produces N requests.
        jkxC020003Request.setD504_02(cardNo);// 设置医疗证号
        this.mEventCallBack.onCallback(5, jkxC020003Request);
    }

    /**
     * 将加载数据抽出，可根据调用来源加载指数数据和结算数据
     */
    public void loadCardsFromList(List<JkxC020007Response> settlementResponses){
        // A null list shows the no-index message and hides the list without touching the adapter;
        // addSettlements returns before calling here with null, so only direct callers reach this
        // branch.
        if(settlementResponses == null){
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(mContext.getResources().getString(R.string.no_index_data));
            listView.setVisibility(View.GONE);
            return;
        }

        // For a batch whose card numbers are A, null and "", only A is requested.
        for (int i = 0; i < settlementResponses.size(); i++) {
            // Null and empty card numbers are skipped.
            if (settlementResponses.get(i).getD504_02() != null
                    && !"".equals(settlementResponses.get(i).getD504_02())) {
                requestCardInfo(settlementResponses.get(i).getD504_02());
            }
        }

        // 更新界面显示，将结果设置到界面
        updateList();
    }

    /**
     * 设置传入的业务代码
     * 业务代码为B020011时，点击"入住"按钮发起查询
     */
    public void setBizCode(String bizCode){
        // Must be set before the user taps a row's button, since the click compares the value held
        // at that moment.
        this.bizCode = bizCode;
    }

    /**
     * Row taps do nothing; the action lives on each row's button, wired in getView.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }

    /**
     * 列表按钮点击监听
     *
     */
    private class PositionClickListener implements View.OnClickListener {
        int position;

        public PositionClickListener(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
        }

    }

    /**
     * 入住病人列表"入住"按钮
     *
     */
    private class DetailClickListener implements View.OnClickListener {
        /**
         * Row index captured when getView bound the button; it is looked up in the adapter again
         * on click, so it names whatever record sits at that index then.
         */
        int position;

        public DetailClickListener(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            JkxC020003Response response = (JkxC020003Response) adapter
                    .getItem(position);
            JkxC020003Request request = new JkxC020003Request();
            request.setD504_02(response.getD504_02());
            request.setD504_09(response.getD504_09());

            // The numbers are copied into the page's fields before validation, so those fields
            // hold the last tapped row's values even when a check below fails.
            cardNumber = request.getD504_02();// 医疗证号
            inhospitalNo = request.getD504_09(); // 住院号

            // 查询条件不完善
            if (cardNumber == null || cardNumber.equals("")) {
                // The card number is checked first, so a row missing both numbers reports only the
                // card-number message.
                mEventCallBack.onCallback(2, mContext.getResources()
                        .getString(R.string.medicals_card_no_wrong));
                return;
            }
            if (inhospitalNo == null || inhospitalNo.equals("")) {
                mEventCallBack.onCallback(2, mContext.getResources()
                        .getString(R.string.inhospital_no_wrong));
                return;
            }

            // Putting the constant first makes a null bizCode take the error branch instead of
            // throwing; only B020011 sends the request as event 6.
            if ("B020011".equals(bizCode)) {
                mEventCallBack.onCallback(6, request);
            } else {
                mEventCallBack.onCallback(2, mContext.getResources().getString(
                        R.string.not_know_parameter));
            }
        }

    }

    /**
     * 初始化Adapter
     *
     */
    @SuppressLint("InflateParams")
    class CardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null cache counts as zero rows, so the list is empty before the first batch
            // arrives.
            return cardResponses == null ? 0 : cardResponses.size();
        }

        @Override
        public Object getItem(int position) {
            return cardResponses == null ? null : cardResponses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CardViewHolder holder = null;
            // A newly inflated row keeps its child views in a CardViewHolder tag, so recycled rows
            // skip the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.jkx_c020003_item, null);
                holder = new CardViewHolder();
                holder.medicalCardNoText = (TextView) convertView
                        .findViewById(R.id.c020003_d504_02);
                holder.inhospitalNoText = (TextView) convertView
                        .findViewById(R.id.c020003_d504_09);
                holder.patientNameText = (TextView) convertView
                        .findViewById(R.id.c020003_d504_03);
                holder.institutionText = (TextView) convertView
                        .findViewById(R.id.c020003_d101_02);
                holder.timeText = (TextView) convertView
                        .findViewById(R.id.c020003_d504_11);
                holder.okText = (TextView) convertView
                        .findViewById(R.id.c020003_ok_text);
                convertView.setTag(holder);
            } else {
                holder = (CardViewHolder) convertView.getTag();
            }
            // getItem is non-null here because positions stay below getCount, which is 0 while the
            // cache is null. A null field prints as "null" through string concatenation.
            JkxC020003Response response = (JkxC020003Response) getItem(position);
            holder.medicalCardNoText.setText(mContext.getResources().getString(
                    R.string.medicals_card_no)
                    + ": " + response.getD504_02());
            holder.inhospitalNoText.setText(mContext.getResources().getString(
                    R.string.inhospital_no)
                    + ": " + response.getD504_09());
            holder.patientNameText.setText(mContext.getResources().getString(R.string.change_info_name) + 

                    ": " + response.getD504_03());
            holder.institutionText
                    .setText(mContext.getResources().getString(
                            R.string.inhospital_institutions)
                            + ": " + response.getD101_02());
            holder.timeText.setText(mContext.getResources().getString(
                    R.string.inhospital_time)
                    + ": " + response.getD504_11());

            // 入住按钮
            holder.okText.setTag(position);
            // A new listener is attached on every bind, so a recycled row's button refers to its
            // current position rather than the one it was first inflated for.
            holder.okText.setOnClickListener(new DetailClickListener(position));

            return convertView;
        }

        class CardViewHolder {
            TextView medicalCardNoText;
            TextView inhospitalNoText;
            TextView patientNameText;
            TextView institutionText;
            TextView timeText;
            TextView okText;
        }
    }




}
