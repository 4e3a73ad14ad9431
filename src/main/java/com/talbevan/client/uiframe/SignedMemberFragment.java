/*
 * Shows signing records as a paged RecyclerView list with pull-to-refresh and load-more. Both
 * gestures set the shared refreshing flag and the inherited PAGE_No string, then requestRecords
 * hands a request out under code 2. The host answers by calling showRecords with the page and then
 * finishRefreshing, which read that same flag to choose between replacing and appending rows and
 * between ending the refresh or the load-more. Tapping a record sends its resident ID and name
 * under code 3.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.d.a.a.a.BaseQuickAdapter;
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

/**
 * 签约档案
 *
 */
public class SignedMemberFragment extends JkxBaseView implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private RecordAdapter recordAdapter;

    /**
     * True while the pending page replaces the list and false while it is appended; it starts true
     * so the first page replaces the empty list.
     */
    private boolean refreshing = true;
    private MySmartRefreshLayout refreshLayout;
    /**
     * The footer currently attached, kept so it can be removed again.
     */
    private View addedFooterView;

    public SignedMemberFragment(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_signed_membe_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initRecyclerView();
    }

    public void initTitleBar() {
        Button button = mJkxView.findViewById(R.id.jkx_title_left_btn);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(this);
        TextView tvCenter = mJkxView.findViewById(R.id.jkx_title_center);
        tvCenter.setText(R.string.signed_member);

    }

    private void initRecyclerView() {
        refreshLayout = mJkxView.findViewById(R.id.refresh);
        RecyclerView recyclerView = mJkxView.findViewById(R.id.recyclerview);
        recordAdapter = new RecordAdapter(R.layout.jkx_signed_member_item, new ArrayList<>());
        recyclerView.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(SignedMemberFragment.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 20, JkxApp.getInstance().getResources().getColor(R.color.color_bacnground_f3f3f3)));
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@android.support.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                refreshing = true;
                // A refresh restarts at page "0".
                PAGE_No = "0";
                requestRecords(PAGE_No);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@android.support.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                refreshing = false;
                // Load-more parses the page string and adds one, so "0" becomes "1".
                PAGE_No = String.valueOf(Integer.parseInt(PAGE_No) + 1);
                requestRecords(PAGE_No);
            }
        });
    }

    /**
     * 请求内容
     *
     * @param PAGE_NO
     */
    public void requestRecords(String PAGE_NO) {
        // The page size is fixed at 20, matching the threshold in showRecords, and QUERY_TYPE is
        // always "2".
        JkxMemberSignRecordRequest request = new JkxMemberSignRecordRequest();
        request.setPAGE_NO(PAGE_NO);
        request.setPAGE_SIZE("20");
        request.setQUERY_TYPE("2");
        mEventCallBack.onCallback(2, request);
    }

    public void bindTitleHandler(Handler refreshEventHandler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), refreshEventHandler);
    }

    /**
     * 展示签约内容
     *
     * @param records
     */
    public void showRecords(ArrayList<JkxMemberSignRecordResponse> records) {
        View footerView = View.inflate(mContext, R.layout.custom_fooder_view, null);
        // A page shorter than 20 is taken as the last one: load-more is switched off and the end
        // footer is added, guarded by the footer count so repeated short pages add only one. A
        // full page re-enables load-more and removes the footer if one is attached.
        if (records.size() < Integer.valueOf("20")) {
            refreshLayout.setEnableLoadMore(false);
            if (recordAdapter.getFooterLayoutCount() == 0) {
                addedFooterView = footerView;
                recordAdapter.addFooterView(addedFooterView);
            }

        } else {
            refreshLayout.setEnableLoadMore(true);
            if (recordAdapter.getFooterLayoutCount() == 1) {
                recordAdapter.removeFooterView(addedFooterView);
            }
        }
        // On refresh the page replaces all rows, and an empty page also installs the empty view;
        // on load-more the rows are appended.
        if (refreshing) {
            if (records.isEmpty()) {
                View emptyView = View.inflate(mContext, R.layout.empty_view, null);
                recordAdapter.setEmptyView(emptyView);
            }
            recordAdapter.setNewData(records);
        } else {
            recordAdapter.addData((Collection<? extends JkxMemberSignRecordResponse>) records);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JkxMemberSignRecordResponse response = (JkxMemberSignRecordResponse) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("RESIDENT_ID", response.getRESIDENT_ID());
        bundle.putString("RESIDENT_NAME", response.getRESIDENT_NAME());
        mEventCallBack.onCallback(3, bundle);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.jkx_title_left_btn) {
            mEventCallBack.onCallback(1, null);
        }
    }

    /**
     * Stops whichever indicator matches the last gesture, relying on refreshing still holding the
     * value that gesture set.
     */
    public void finishRefreshing() {
        if (refreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    public class RecordAdapter extends BaseQuickAdapter<JkxMemberSignRecordResponse, BaseViewHolder> {

        public RecordAdapter(int layoutResId, @android.support.annotation.Nullable List<JkxMemberSignRecordResponse> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JkxMemberSignRecordResponse item) {
            // Each item shows only the resident name and the team name.
            helper.setText(R.id.tv_member, item.getRESIDENT_NAME()).setText(R.id.tv_team, item.getTEAM_NAME());
        }
    }
}
