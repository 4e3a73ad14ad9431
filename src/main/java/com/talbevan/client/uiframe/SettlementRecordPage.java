/*
 * Shows one card's settlement records for a date range in a pull-to-refresh list. readArguments
 * stores the card number and dates from a Bundle, requestSettlements sends them as event 3, and
 * showSettlements takes a response list. It replaces the cached list after a refresh or appends
 * only the unseen items after a load more, choosing by the refreshing flag that onRefresh and
 * onLoadMore set. SettlementAdapter draws each cached record with summary fields and a collapsible
 * HTML detail block toggled by a per-row button.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rqt.obj.JkxC020007Request;
import com.talbevan.client.rsp.obj.JkxC020007Response;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;
import com.talbevan.client.view.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算记录查询
 *
 */
@SuppressLint("InflateParams")
public class SettlementRecordPage extends JkxBaseView implements
        View.OnClickListener, DragListView.OnRefreshLoadingMoreListener {

    private TextView emptyText;// 无数据时显示

    private DragListView listView;// 结算记录列表
    private SettlementAdapter adapter;
    /**
     * Rows drawn by SettlementAdapter; showSettlements replaces it on refresh and appends to it on
     * load more.
     */
    private List<JkxC020007Response> settlements; // 结算列表
    // C020007 获取数据
    private String cardNumber;
    /**
     * These dates and cardNumber come from readArguments and go out unchanged in
     * requestSettlements.
     */
    private String startDate;
    private String endDate;
    //表示是否是下拉刷新状态
    private boolean refreshing = true;

    public SettlementRecordPage(Context context, EventCallback callBack) {
        super(context, callBack);
    }

    @Override
    protected void createJkxLayout() {
        // Must run before initJkxData, since initTitleBar and initViews search the inflated
        // mJkxView.
        mJkxView = LayoutInflater.from(mContext).inflate(
                R.layout.jkx_c020007_view, null);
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
                // As on the card page, a tap with the keyboard showing only hides it, and event 1
                // is sent when there was no keyboard to hide or no decor view.
                View localView = ((JkxContentActivity) this.mContext).getWindow()
                        .peekDecorView();
                if (localView != null) {
                    InputMethodManager localInputMethodManager = (InputMethodManager) this.mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (!localInputMethodManager.hideSoftInputFromWindow(
                            localView.getWindowToken(), 0))
                        this.mEventCallBack.onCallback(1, null);

                } else {
                    this.mEventCallBack.onCallback(1, null);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Marks the next response as a refresh, so showSettlements clears the cache before adding
        // it; the header closes at once and no request is sent here.
        refreshing = true;
        PAGE_No = "1";
        listView.onRefreshComplete(true);
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        // Load more also resets the page to 1, so the offset in showSettlements reduces to the
        // response size minus the rows already shown.
        PAGE_No="1";
        listView.onLoadMoreComplete(true);
    }

    /**
     * 更新界面，将网络请求返回的数据设置到界面
     */
    public void showSettlements(List<JkxC020007Response> settlementResponses) {

        // Created lazily so the clear and add calls below always have a list.
        if(settlements == null){
            settlements = new ArrayList<JkxC020007Response>();
        }
        if(refreshing){
            //对于结算查询，下拉刷新直接清除原有数据，并将第一页数据重新更新到界面
            settlements.clear();
            // A null response after a refresh hides the list behind the empty text; the cache has
            // already been cleared, but the adapter is not notified.
            if(settlementResponses == null){
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("没检索到数据!");
                listView.setVisibility(View.GONE);
                return;
            }
            settlements.addAll(settlementResponses);
            adapter.notifyDataSetChanged();
            listView.setSelection(0);
        }else{
            //加载更多时只添加尚未显示的条目
            if (settlementResponses == null) {
                // A null response on load more leaves the list and its visibility as they were.
                return;
            }
            
            int size = settlementResponses.size();
            int i = size - 1;
            // With PAGE_No at 1 the first term is 0, so sum counts the response items beyond the
            // rows already shown: 10 rows shown and a 14-item response give sum = 0 + 14 - 10 = 4.
            int sum = (Integer.parseInt(PAGE_No)-1) * Integer.parseInt("10") + size - adapter.getCount();
            if(sum > 0){
                int count = 0;
                // Items are taken from the end of the response backwards: with sum 4 and size 14,
                // indices 13, 12, 11 and 10 are appended in that order, so new rows appear
                // reversed. The loop also stops once i drops below 0.
                while(i >= 0){
                    settlements.add(settlementResponses.get(i));
                    count++;
                    if(count == sum){
                        break;
                    }
                    i--;
                }
            }

            // 更新界面显示，将结果设置到界面
            adapter.notifyDataSetChanged();
            // After a load more that leaves the cache empty, the empty text replaces the list.
            if (settlements.isEmpty()) {
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("没检索到数据!");
                listView.setVisibility(View.GONE);
            }
        }


    }

    public void initViews() {
        emptyText = (TextView) mJkxView.findViewById(R.id.rh_C020007_text);
        // No item click listener is set; rows react only through their own toggle button.
        listView = (DragListView) mJkxView.findViewById(R.id.rh_C020007_list);
        // Ten rows per page, the same figure used in the load-more offset.
        listView.setLimitPage("10");
        listView.setOnRefreshListener(this);
        adapter = new SettlementAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * 初始化TITLE
     */
    public void initTitleBar() {
        Button left_btn = (Button) mJkxView
                .findViewById(R.id.jkx_title_left_btn);
        left_btn.setVisibility(View.VISIBLE);
        left_btn.setOnClickListener(this);
        TextView center_title = (TextView) mJkxView
                .findViewById(R.id.jkx_title_center);
        // The title is a fixed string rather than a resource.
        center_title.setText("结算记录查询");
    }

    public void bindTitleHandler(Handler handler) {
        LoadingUtil.bind(this.mJkxView.findViewById(R.id.jkx_title_center),
                handler);
    }

    /**
     * 结算记录查询网络请求
     */
    public void requestSettlements() {
        JkxC020007Request request = new JkxC020007Request();
        request.setmCardNumber(cardNumber);
        request.setmStartDate(startDate);
        request.setmEndDate(endDate);
        // The request carries only the card number and date range; no page number or page size is
        // set.
        mEventCallBack.onCallback(3, request);
    }

    /**
     * 读取跳转该页面时所需的参数
     *
     */
    public void readArguments(Bundle args) {
        // A missing key gives a null field, and these must be read before requestSettlements so
        // the request has its criteria.
        cardNumber = args.getString("CardNumber");
        startDate = args.getString("StartDate");
        endDate = args.getString("EndDate");
    }

    /**
     * Does nothing, because onRefresh and onLoadMore already close their indicators themselves.
     */
    public void finishLoading() {
    }

    /**
     * 初始化Adapter
     */
    @SuppressLint("InflateParams")
    class SettlementAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null cache counts as zero rows, so nothing is drawn before the first response.
            return settlements == null ? 0 : settlements.size();
        }

        @Override
        public Object getItem(int position) {
            return settlements == null ? null : settlements.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {
            final SettlementViewHolder viewHolder;
            // A newly inflated row keeps its child views in a SettlementViewHolder tag so recycled
            // rows skip the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.jkx_c020007_detail, null);
                viewHolder = new SettlementViewHolder();
                viewHolder.capStatusText = (TextView) convertView
                        .findViewById(R.id.c020007_d506_25);
                viewHolder.patientNoText = (TextView) convertView
                        .findViewById(R.id.c020007_d504_09);
                viewHolder.compensationText = (TextView) convertView
                        .findViewById(R.id.c020007_d506_24);
                viewHolder.compensateDateText = (TextView) convertView
                        .findViewById(R.id.c020007_d506_26);
                viewHolder.totalCostText = (TextView) convertView
                        .findViewById(R.id.c020007_d506_03);
                viewHolder.toggleButton = (TextView) convertView
                        .findViewById(R.id.open_more);
                viewHolder.arrowIcon = (ImageView) convertView
                        .findViewById(R.id.arrow_bom);
                viewHolder.detailText = (ExpandableTextView) convertView
                        .findViewById(R.id.c020007_detail);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SettlementViewHolder) convertView.getTag();
            }

            JkxC020007Response response = (JkxC020007Response) getItem(position);
            viewHolder.patientNoText.setText("住院号: "
                    + response.getD504_09());
            // Only the exact string "1" shows the capped label; any other value, null included,
            // shows the not-capped label.
            if("1".equals(response.getD506_25())){
                viewHolder.capStatusText.setText("已达封顶");
            }else{
                viewHolder.capStatusText.setText("未达封顶");
            }
            viewHolder.totalCostText.setText("总费用(元): "
                    + response.getD506_03());
            viewHolder.compensationText.setText("补偿金额(元): "
                    + response.getD506_24());
            String d506_92 = "<div>实付起付线(元): " + response.getD506_92()
                    + "<div>";
            // Each optional line is built first and then replaced by an empty string when its
            // value is empty, which drops that line from the detail text; the same pattern repeats
            // for the seven lines below.
            d506_92 = response.getD506_92().equals("") ? "" : d506_92;
            String d506_57 = "<div>家庭账户冲抵金额(元): " + response.getD506_57()
                    + "<div>";
            d506_57 = response.getD506_57().equals("") ? "" : d506_57;
            String d506_29 = "<div>其它保险补偿(元): " + response.getD506_29()
                    + "<div>";
            d506_29 = response.getD506_29().equals("") ? "" : d506_29;

            String d506_149 = "<div>并发症补偿金额（元）: "+response.getD506_149()+"<div>";
            d506_149 = response.getD506_149().equals("") ? "" : d506_149;
            String d506_150 ="<div>重大疾病补偿金额（元）: "+response.getD506_150()+"<div>";
            d506_150 = response.getD506_150().equals("") ? "" : d506_150;
            String d506_58 = "<div>特殊重大疾病补偿金额(元): "
                    + response.getD506_58() + "<div>";
            d506_58 = response.getD506_58().equals("") ? "" : d506_58;

            String d506_60 = "<div>第三方大额救助补偿金额(元): "
                    + response.getD506_60() + "<div>";
            d506_60 = response.getD506_60().equals("") ? "" : d506_60;

            String d506_59 = "<div>第三方补充医疗保险补偿金额(元): "
                    + response.getD506_59() + "<div>";
            d506_59 = response.getD506_59().equals("") ? "" : d506_59;
            // 设置详细信息
            String detailTextString = "详细信息:" + "<div>" + "医疗证号: "
                    + response.getD504_02() + "<div>" + "<div>" + "姓名: "
                    + response.getD504_03() + "<div>" + "<div>" + "实际住院天数(天): "
                    + response.getD504_13() + "<div>" + "<div>" + "住院可报总费用(元): "
                    + response.getD506_19() + "<div>" + "<div>" + "自付金额(元): "
                    + response.getD506_32() + "<div>" + d506_92 + d506_57
                    + d506_29 + d506_149+d506_150+ d506_58 + d506_60 + d506_59;
            // The fixed fields always appear, the optional lines follow in the order listed, and
            // Html.fromHtml turns the div markup into styled text for the expandable view.
            viewHolder.detailText.setText(Html.fromHtml(detailTextString));
            viewHolder.compensateDateText.setText("补偿日期: "
                    + response.getD506_26());
            viewHolder.toggleButton.setTag(position);

            // A new listener per bind captures this row's final viewHolder, so a recycled row
            // toggles its own detail view.
            viewHolder.toggleButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The label and arrow are chosen from the state read before openOrCloseText
                    // flips it.
                    if (viewHolder.detailText.isOpen()) {
                        viewHolder.toggleButton.setText("收起");
                        viewHolder.arrowIcon
                                .setBackgroundResource(R.drawable.ic_doctor_detail_top_logo);

                    } else {
                        viewHolder.toggleButton.setText("更多");
                        viewHolder.arrowIcon
                                .setBackgroundResource(R.drawable.ic_doctor_detail_logo);
                    }
                    viewHolder.detailText.openOrCloseText();
                }
            });

            return convertView;
        }

        class SettlementViewHolder {
            TextView capStatusText;
            TextView patientNoText;
            TextView compensationText;
            TextView compensateDateText;
            TextView totalCostText;
            TextView toggleButton;
            ImageView arrowIcon;
            ExpandableTextView detailText;
        }
    }

}
