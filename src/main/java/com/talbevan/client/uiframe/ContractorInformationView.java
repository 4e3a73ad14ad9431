/*
 * Shows the sign records of contracted members in a RecyclerView inside a SmartRefresh layout,
 * with 20 records per page. Pull-to-refresh resets PAGE_No to "1", and load-more increments it.
 * Both send a request with query type "2" to the host under event code 2. The host returns the
 * page through showRecords, which uses the refreshing flag shared with the listeners to replace or
 * append records and uses the page size to decide whether more pages exist. Tapping a row sends
 * the record's RESIDENT_ID under event code 3, and finishRefreshOrLoad then closes whichever
 * gesture was active.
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

public class ContractorInformationView extends JkxBaseView implements View.OnClickListener, com.d.a.a.a.BaseQuickAdapter.OnItemClickListener {

	private MySmartRefreshLayout refreshLayout;
	private ContractorInformationAdapter adapter;
	private boolean refreshing = true;
	/**
	 * Holds the footer instance that was added, so the same view can later be removed.
	 */
	private View footerView;

	public ContractorInformationView(Context context, EventCallback callback) {
		super(context, callback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_contractor_information_view, null);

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
		TextView titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleView.setText(R.string.contractor_information);
	}

	private void initViews() {
		refreshLayout = (MySmartRefreshLayout) mJkxView.findViewById(R.id.refresh);
		RecyclerView recyclerView = (RecyclerView) mJkxView.findViewById(R.id.recyclerview);
		adapter = new ContractorInformationAdapter(R.layout.jkx_contractor_information_item, new ArrayList<JkxMemberSignRecordResponse>());
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, JkxApp.getInstance().getResources().getColor(R.color.color_bacnground_f3f3f3)));
		refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
			@Override
			public void onRefresh(@android.support.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
				refreshing = true;
				PAGE_No = "1";
				requestRecords(PAGE_No);
			}
		});
		refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
			@Override
			public void onLoadMore(@android.support.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
				refreshing = false;
				// Advances from the last requested page, so "2" becomes "3". A failed request
				// still leaves the counter advanced.
				PAGE_No = String.valueOf(Integer.parseInt(PAGE_No) + 1);
				requestRecords(PAGE_No);
			}
		});

	}

	public void requestRecords(String pageNo) {
		JkxMemberSignRecordRequest request = new JkxMemberSignRecordRequest();
		request.setPAGE_NO(pageNo);
		request.setPAGE_SIZE("20");
		request.setQUERY_TYPE("2");
		mEventCallBack.onCallback(2, request);
	}

	public void setHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	/**
	 * A new footer view is inflated on every call but kept only when no footer is present yet.
	 */
	public void showRecords(ArrayList<JkxMemberSignRecordResponse> list) {
		View loadMoreView = View.inflate(mContext, R.layout.custom_fooder_view, null);
		// A short page marks the end: with 13 records load-more is disabled and the footer is
		// added once, while a full 20 re-enables load-more and removes the footer.
		if (list.size() < Integer.valueOf("20")) {
			refreshLayout.setEnableLoadMore(false);
			if (adapter.getFooterLayoutCount() == 0) {
				footerView = loadMoreView;
				adapter.addFooterView(footerView);
			}
		} else {
			refreshLayout.setEnableLoadMore(true);
			if (adapter.getFooterLayoutCount() == 1) {
				adapter.removeFooterView(footerView);
			}
		}
		if (refreshing) {
			// The empty view is set only when a refresh comes back empty. An empty load-more page
			// just appends nothing.
			if (list.isEmpty()) {
				View emptyView = View.inflate(mContext, R.layout.empty_view, null);
				adapter.setEmptyView(emptyView);
			}
			adapter.setNewData(list);
		} else {
			adapter.addData((Collection) list);
		}
	}

	@Override
	public void onItemClick(com.d.a.a.a.BaseQuickAdapter adapter, View view, int position) {
		// Items come from this adapter's data, so the cast matches the type passed to setNewData
		// and addData.
		JkxMemberSignRecordResponse record = (JkxMemberSignRecordResponse) adapter.getItem(position);
		Bundle map = new Bundle();
		map.putString("RESIDENT_ID", record.getRESIDENT_ID());
		mEventCallBack.onCallback(3, map);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.jkx_title_left_btn) {
			mEventCallBack.onCallback(1, null);
		}
	}

	public class ContractorInformationAdapter extends com.d.a.a.a.BaseQuickAdapter<JkxMemberSignRecordResponse, BaseViewHolder> {

		public ContractorInformationAdapter(int layoutResId, @android.support.annotation.Nullable List<JkxMemberSignRecordResponse> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, JkxMemberSignRecordResponse item) {
			helper.setText(R.id.tv_member, item.getRESIDENT_NAME());
			helper.setText(R.id.tv_team, item.getTEAM_NAME());

		}
	}

	/**
	 * Must follow showRecords for the same request, because the refreshing flag picks which
	 * SmartRefresh animation is ended.
	 */
	public void finishRefreshOrLoad() {
		if (refreshing) {
			refreshLayout.finishRefresh();
		} else {
			refreshLayout.finishLoadMore();
		}
	}
}
