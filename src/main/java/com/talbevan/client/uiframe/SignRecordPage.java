/*
 * Shows a family member's sign records in a SmartRefreshLayout wrapping a RecyclerView with a
 * BaseQuickAdapter. Each row shows the resident name, a status label chosen from a code, and the
 * team name. Pull-to-refresh and load-more call loadRecords, which raises event 2 with a
 * JkxMemberSignRecordRequest of page size 20 and query type "1". The host answers with setRecords
 * and then finishLoading. A page shorter than 20 rows turns off load-more and adds a footer, and a
 * full page removes the footer and turns load-more back on. Tapping a row sends the resident's id
 * and name as event 3, and the back button raises event 1.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rvhelper.library.adapter.base.BaseViewHolder;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxMemberSignRecordRequest;
import com.talbevan.client.rsp.obj.JkxMemberSignRecordResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.MySmartRefreshLayout;
import com.talbevan.client.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SignRecordPage extends JkxBaseView implements View.OnClickListener ,
        com.d.a.a.a.BaseQuickAdapter.OnItemClickListener{
    /**
     * 签约记录刷新控件
     */
    private MySmartRefreshLayout refreshLayout;
    /**
     * Starts with an empty list; rows arrive only through setRecords.
     */
    private SignRecordAdapter adapter;

    /**
     * True after a pull-to-refresh and false after a load-more; setRecords and finishLoading
     * branch on it.
     */
    private boolean refreshing = true;
    /**
     * Keeps the footer that was added, so the same view can be removed when a full page arrives;
     * it stays null until the first short page.
     */
    private View footerView;

    public SignRecordPage(Context context, EventCallback mEventCallBack) {
        super(context, mEventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_member_sign_record_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
    }

    public void initTitleBar() {
        Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);

        TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        title.setText(R.string.sign_member_recode);
    }

    private void initViews(){
        /**
         * 刷新控件
         */
        refreshLayout = (MySmartRefreshLayout) mJkxView.findViewById(R.id.refresh);
        RecyclerView recyclerView = (RecyclerView) mJkxView.findViewById(R.id.recyclerview);
        adapter = new SignRecordAdapter(R.layout.jkx_member_sign_record_item, new ArrayList<JkxMemberSignRecordResponse>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        // Draws a 20-unit gap in the background colour between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 20,
                JkxApp.getInstance().getResources().getColor(R.color.color_bacnground_f3f3f3)));

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener(){

            @Override
            public void onRefresh(@android.support.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // A refresh resets the counter to "1" but asks for page "0".
                refreshing = true;
                PAGE_No = "1";
                loadRecords("0");
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@android.support.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                refreshing = false;
                // Advances the shared counter before asking, so the first load-more after a
                // refresh sends "2".
                PAGE_No = String.valueOf(Integer.parseInt(PAGE_No)+1);
                loadRecords(PAGE_No);
            }
        });
    }

    /**
     * Builds a new request on every call; the page number is the only field that varies.
     */
    public void loadRecords(String pageNo){

        JkxMemberSignRecordRequest request = new JkxMemberSignRecordRequest();
        request.setPAGE_NO(pageNo);
        request.setPAGE_SIZE("20");
        request.setQUERY_TYPE("1");
        mEventCallBack.onCallback(2, request);
    }
    public void bindTitleHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    public void setRecords(ArrayList<JkxMemberSignRecordResponse> response) {

        // A new footer is inflated on every call but is only attached when no footer is present.
        View newFooter = View.inflate(mContext,R.layout.custom_fooder_view,null);
        // Fewer rows than the page size of 20 means there is nothing further to load.
        if (response.size() < Integer.valueOf("20")){
            refreshLayout.setEnableLoadMore(false);
            // Checking the footer count keeps at most one footer attached.
            if(adapter.getFooterLayoutCount() == 0){
                footerView = newFooter;
                adapter.addFooterView(footerView);
            }
        }else {
            // Removes the footer only when one is attached, which is the one held in footerView.
            if(adapter.getFooterLayoutCount() == 1){

                adapter.removeFooterView(footerView);
            }
            refreshLayout.setEnableLoadMore(true);
        }
        if (refreshing) {
            // The empty view is set only when a refresh returns no rows; an empty load-more leaves
            // the list unchanged.
            if (response.isEmpty()) {
                View empty = View.inflate(mContext, R.layout.empty_view, null);
                adapter.setEmptyView(empty);
            }
            // setNewData replaces every row on a refresh, and addData appends the page on a
            // load-more.
            adapter.setNewData(response);
        } else {
            adapter.addData((Collection) response);
        }
    }



    @Override
    public void onItemClick(com.d.a.a.a.BaseQuickAdapter adapter, View view, int position) {
        // Here adapter is the parameter, which hides the field of the same name.
        JkxMemberSignRecordResponse item = (JkxMemberSignRecordResponse) adapter.getItem(position);
        Bundle info = new Bundle();
        info.putString("RESIDENT_ID",item.getRESIDENT_ID());
        info.putString("RESIDENT_NAME",item.getRESIDENT_NAME());
        mEventCallBack.onCallback(3,info);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jkx_title_left_btn) {
            mEventCallBack.onCallback(1, null);
        }
    }

    public void finishLoading(){
        if (refreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    public class SignRecordAdapter extends com.d.a.a.a.BaseQuickAdapter<JkxMemberSignRecordResponse, BaseViewHolder> {

        public SignRecordAdapter(int layoutResId, @android.support.annotation.Nullable List<JkxMemberSignRecordResponse> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JkxMemberSignRecordResponse response) {

            helper.setText(R.id.tv_member, response.getRESIDENT_NAME());
            String signStatus = response.getSIGN_STATUS();
            // The colour is set on every bind, so a reused row always shows this colour.
            helper.setTextColor(R.id.tv_status, Color.parseColor("#333333"));
            // SIGN_STATUS must not be null, since a switch on a null String throws
            // NullPointerException.
            switch (signStatus) {
                case "0":
                    helper.setText(R.id.tv_status, "已解约");
                    break;
                case "1":
                    helper.setText(R.id.tv_status, "已签约");
                    break;
                case "2":
                    helper.setText(R.id.tv_status, "待审核");
                    break;
                case "3":
                    helper.setText(R.id.tv_status, "已取消");
                    break;
                case "4":
                    helper.setText(R.id.tv_status, "已拒绝");
                    break;
                case "5":
                    helper.setText(R.id.tv_status, "待解约");
                    break;
                case "6":
                    helper.setText(R.id.tv_status, "签约期满");
                    break;
                case "7":
                    helper.setText(R.id.tv_status, "续约");
                    break;
                case "8":
                    helper.setText(R.id.tv_status, "续约期满");
                    break;
                // Any code outside "0" to "8" is shown as unknown.
                default:
                    helper.setText(R.id.tv_status, "未知");
                    break;
            }
            helper.setText(R.id.tv_team, response.getTEAM_NAME());
        }
    }
}
