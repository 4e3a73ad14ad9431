/*
 * Shows a member's health certificates in a paged pull-to-refresh list. setMemberId, onRefresh and
 * onLoadMore set the refreshing flag and the page number, then requestList sends a page request to
 * the host through callback 1. The host passes the result to setCertificates, which replaces or
 * appends rows depending on that flag. It then calls completeLoading, which ends the matching
 * refresh or load-more animation. The inner adapter draws each row from the same list and styles
 * it by its invalid and status fields; clicking a row sends the certificate ID through callback 3.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxHealthCertificateRequest;
import com.talbevan.client.rsp.obj.JkxHealthCertificateResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class HealthCertificateListView extends JkxBaseView implements AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
	private TextView emptyView;
	private DragListView listView;
	private CertificateAdapter adapter;
	private ArrayList<JkxHealthCertificateResponse> certificates;
	private String memberId;
	/**
	 * True means the next result replaces the list (first load or pull-down); false means it is
	 * appended (load more). setCertificates and completeLoading both read it, so it must still
	 * match the request when they run.
	 */
	private boolean refreshing=true;
	
	public HealthCertificateListView(Context context, EventCallback callback) {
		super(context, callback);
	}
	
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_health_certificate_list_view, null);
	}

	@Override
	protected void initJkxData() {
		emptyView = (TextView) mJkxView.findViewById(R.id.empty);
		listView = (DragListView) mJkxView.findViewById(R.id.health_certificate_list);
		adapter = new CertificateAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
	}
	
	public void setTitleHandler(Handler titlehandler){
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), titlehandler);
	}
	
	public void setCertificates(List<JkxHealthCertificateResponse> certificateList) {
		// A null list returns early without touching the rows, the empty hint or the adapter.
		if (certificateList == null) {
			return;
		}
		
		if (certificates == null) {
			certificates = new ArrayList<JkxHealthCertificateResponse>();
		}
		
		int size = certificateList.size();
		if (refreshing) {
			// On refresh the old rows are dropped first, so an empty reply leaves no rows and
			// emptyView visible.
			certificates.clear();
			//刷新时发现数据为空,提示信息
			if (size > 0) {
				emptyView.setVisibility(View.GONE);
				certificates.addAll(certificateList);
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
		} else {
			// Load-more appends even an empty page, and emptyView keeps whatever state the last
			// refresh gave it.
			for (int i=0; i<size; i++) {
				certificates.add(certificateList.get(i));
			}
		}
		
		adapter.notifyDataSetChanged();
	}

	public void completeLoading() {
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}
	
	public void onRefresh() {
		refreshing = true;
		// Pages start at "0"; onLoadMore parses PAGE_No and adds one, so after a refresh the
		// following pages are "1", "2" and so on.
		PAGE_No = "0";
		requestList();
	}
	
	public void onLoadMore() {
		refreshing = false;
		// PAGE_No must hold an integer string here, or parseInt throws.
		PAGE_No = String.valueOf(Integer.parseInt(PAGE_No)+1);
		requestList();
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle data = new Bundle();
		// Row positions run one ahead of certificates indices, so row 1 opens certificates.get(0).
		data.putString("ID", certificates.get(position-1).getID());
		mEventCallBack.onCallback(3, data);
	}
	
	public void requestList() {
		JkxHealthCertificateRequest request = new JkxHealthCertificateRequest();
		request.setPAGE_NO(PAGE_No);
		// Page size is fixed at 20; memberId stays null until setMemberId receives a non-empty
		// value.
		request.setPAGE_SIZE("20");
		request.setMEMBER_ID(memberId);
		mEventCallBack.onCallback(1, request);
	}
	
	public void setMemberId(String memberId) {
		// Null or empty ids are ignored; a new id restarts at page "0" in refresh mode and fetches
		// at once.
		if (!TextUtils.isEmpty(memberId)) {
			this.memberId = memberId;
			PAGE_No = "0";
			refreshing=true;
			requestList();
		}
	}
	
	public class CertificateAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Before the first result arrives the list is null, which gives zero rows.
			return certificates==null ? 0 : certificates.size();
		}

		@Override
		public Object getItem(int position) {
			return certificates == null ? null : certificates.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder viewHolder = null;
			// Rows are recycled: a newly inflated row stores its ViewHolder as a tag and a reused
			// row reads it back, so the findViewById lookups run once per inflated row.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				view = LayoutInflater.from(mContext).inflate(R.layout.jkx_health_certificate_item, null);
				viewHolder.priceView = (TextView) view.findViewById(R.id.money);
				viewHolder.categoryView = (TextView) view.findViewById(R.id.tv_category);
				viewHolder.itemView = (TextView) view.findViewById(R.id.tv_item);
				viewHolder.validityView = (TextView) view.findViewById(R.id.tv_validity);
				viewHolder.statusView = (ImageView) view.findViewById(R.id.iv_status);
				viewHolder.typeView = (ImageView) view.findViewById(R.id.iv_type);
				viewHolder.backgroundView = (ImageView) view.findViewById(R.id.iv_background);
				viewHolder.rightBackground = (RelativeLayout) view.findViewById(R.id.rl_right_background);
				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (ViewHolder) view.getTag();
			}
			JkxHealthCertificateResponse certificateItem = (JkxHealthCertificateResponse) getItem(position);
			
			viewHolder.priceView.setText("\u00A5 " + certificateItem.getPRICE());
			viewHolder.categoryView.setText(certificateItem.getBAG_NAME());
			viewHolder.itemView.setText(certificateItem.getNAME());
			viewHolder.validityView.setText(mContext.getResources().getString(R.string.shixiao_date)+":"+certificateItem.getVALID_TIME());//失效日期
			// Made visible again on every bind because a recycled row may have hidden it while
			// showing an active certificate.
			viewHolder.statusView.setVisibility(View.VISIBLE);
			// IS_INVALIDATION "1" is checked first and wins over STATUS; STATUS "1" gets active
			// colours with the badge hidden, and STATUS "2" gets grey styling with the used badge.
			if ("1".equals(certificateItem.getIS_INVALIDATION())) {//已失效
				applyInvalidStyle(viewHolder);
				viewHolder.statusView.setBackgroundResource(R.drawable.img_ygq);
			} else if ("1".equals(certificateItem.getSTATUS())) {//可用
				applyActiveStyle(viewHolder);
				viewHolder.statusView.setVisibility(View.GONE);
			} else if ("2".equals(certificateItem.getSTATUS())) {//已使用
				applyInvalidStyle(viewHolder);
				viewHolder.statusView.setBackgroundResource(R.drawable.img_ysy);
			}

			return view;
		}

		/**
		 * The two style methods set the same eight properties, so switching a recycled row between
		 * them leaves none of those properties from its earlier certificate.
		 */
		public void applyActiveStyle(ViewHolder viewHolder) {
			viewHolder.priceView.setBackgroundResource(R.drawable.img_yhj_mianhzi);
			viewHolder.categoryView.setBackgroundResource(R.drawable.icon_yyq_yeqian);
			viewHolder.typeView.setBackgroundResource(R.drawable.icon_yhq_jmjk);
			viewHolder.itemView.setTextColor(mContext.getResources().getColor(R.color.text_color_ef9929));
			viewHolder.validityView.setTextColor(mContext.getResources().getColor(R.color.color_fonts_666666));
			viewHolder.backgroundView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			viewHolder.rightBackground.setBackgroundResource(R.drawable.bg_shape_corner_white);
			viewHolder.categoryView.setTextColor(mContext.getResources().getColor(R.color.text_color_ffd1d1));
		}
		
		private void applyInvalidStyle(ViewHolder viewHolder) {
			viewHolder.priceView.setBackgroundResource(R.drawable.img_yhj_mianhzi_gray);
			viewHolder.categoryView.setBackgroundResource(R.drawable.icon_yyq_yeqian_gray);
			viewHolder.typeView.setBackgroundResource(R.drawable.icon_yhq_jmjk_gray);
			viewHolder.itemView.setTextColor(mContext.getResources().getColor(R.color.grey));
			viewHolder.validityView.setTextColor(mContext.getResources().getColor(R.color.grey));
			viewHolder.categoryView.setTextColor(mContext.getResources().getColor(R.color.rh_bottom_menu));
			viewHolder.backgroundView.setBackgroundColor(mContext.getResources().getColor(R.color.rh_bottom_menu));
			viewHolder.rightBackground.setBackgroundResource(R.drawable.bg_shape_corner_gray);
		}


		public class ViewHolder {
			TextView priceView;
			TextView categoryView;
			TextView itemView;
			TextView validityView;
			ImageView statusView;
			ImageView typeView;
			ImageView backgroundView;
			RelativeLayout rightBackground;
		}
	}

}
