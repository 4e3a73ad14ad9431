/*
 * Shows a paged, pull-to-refresh list of vaccinations for one member, grouped under age headers.
 * Pull and load-more gestures from the DragListView arrive in onRefresh and onLoadMore. These set
 * the isRefreshing mode and hand a request to the host through callback code 2. The host later
 * passes results to setVaccinations, which replaces or appends according to that mode, and
 * onLoadComplete ends whichever gesture is pending. Back presses send code 1, and row taps send
 * code 3 with a title and detail URL.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxVaccinationRequest;
import com.talbevan.client.rsp.obj.JkxVaccinationResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class VaccinationListView extends JkxBaseView implements View.OnClickListener,
		AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

	/**
	 * One request object is reused by every page request, so values set on it in an earlier call
	 * stay on it unless overwritten.
	 */
	private JkxVaccinationRequest request = new JkxVaccinationRequest();
	private DragListView listView;
	private VaccinationAdapter adapter;
	private List<JkxVaccinationResponse> vaccinations;
	/**
	 * Starts true so the first batch passed to setVaccinations replaces the list rather than
	 * appending to it.
	 */
	private boolean isRefreshing = true;
	private String memberId;

	public VaccinationListView(Context mContext, EventCallback callback) {
		super(mContext, callback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_vaccination_list_view, null);
	}

	public void bindTitleHandler(Handler mHandler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), mHandler);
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
			mEventCallBack.onCallback(1, null);
			break;
		default:
			break;
		}

	}

	public void initViews() {
		listView = (DragListView) mJkxView
				.findViewById(R.id.rh_vaccination_list);
		listView.setOnItemClickListener(this);
		adapter = new VaccinationAdapter();
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
	}

	/**
	 * Ends the gesture matching the last mode: a refresh if onRefresh ran last, a load-more if
	 * onLoadMore did.
	 */
	public void onLoadComplete() {
		if (isRefreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}

	/**
	 * Type "1" with page size "20"; the page number comes from the shared PAGE_No counter, which
	 * onRefresh resets to "1" before calling here.
	 */
	public void requestVaccinations() {
		request.setTYPE("1");
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		request.setMEMBER_ID(memberId);
		mEventCallBack.onCallback(2, request);
	}

	private void initTitleBar() {
		Button mBack = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		mBack.setVisibility(View.VISIBLE);
		mBack.setOnClickListener(this);

		TextView titleview = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		titleview.setText("疫苗接种");

	}

	/**
	 * A null batch is ignored entirely, leaving the list and adapter untouched. In refresh mode
	 * the stored list is cleared and refilled; in load-more mode the batch goes on the end, so
	 * pages must arrive in order.
	 */
	public void setVaccinations(ArrayList<JkxVaccinationResponse> vaccinations) {
		if (vaccinations == null) {
			return;
		}
		if (this.vaccinations == null) {
			this.vaccinations = new ArrayList<JkxVaccinationResponse>();
		}
		if (isRefreshing) {
			this.vaccinations.clear();
			this.vaccinations.addAll(vaccinations);
		} else {
			this.vaccinations.addAll(vaccinations);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Reads the outer vaccinations list directly, so every change to it needs a
	 * notifyDataSetChanged, as setVaccinations does.
	 */
	class VaccinationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return vaccinations == null ? 0 : vaccinations.size();
		}

		@Override
		public Object getItem(int position) {
			return vaccinations == null ? null : vaccinations.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_vaccination_list_item, null);
				ViewHolder holder = new ViewHolder();
				holder.birthtimeLayout = (LinearLayout) convertView
						.findViewById(R.id.ifDisplay_birthtime);
				holder.ageText = (TextView) convertView.findViewById(R.id.age);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.vaccination_time);
				holder.marginView = convertView
						.findViewById(R.id.ifDisplay_margin);
				holder.descText = (TextView) convertView
						.findViewById(R.id.vaccination_desc);
				holder.mustText = (TextView) convertView
						.findViewById(R.id.ifmust);
				holder.detailDescText = (TextView) convertView
						.findViewById(R.id.vaccination_detail_desc);
				convertView.setTag(holder);
			}
			// Visibility is set in both branches below because a recycled convertView keeps
			// whatever header state its previous row had.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			// The age header is shown only on the first item of each age group
			if (position == indexOfAge(getAgeAt(position))) {
				holder.birthtimeLayout.setVisibility(View.VISIBLE);
				holder.ageText.setText(vaccinations.get(position).getAGE());
				holder.marginView.setVisibility(View.GONE);
				holder.timeText.setText("接种时间:"
						+ vaccinations.get(position).getTIME());
			} else {
				holder.birthtimeLayout.setVisibility(View.GONE);
				holder.marginView.setVisibility(View.VISIBLE);
			}
			JkxVaccinationResponse vaccination = (JkxVaccinationResponse) getItem(position);
			holder.descText.setText(vaccination.getNAME());
			holder.detailDescText.setText(vaccination.getDISEASE());
			if ("1".equals(vaccination.getIS_INOCULATION())) {
				holder.mustText.setVisibility(View.VISIBLE);
			} else {
				holder.mustText.setVisibility(View.GONE);
			}
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Whitespace-only ages become "", which indexOfAge maps to -1, so such rows never get a
		 * header; other ages are returned untrimmed. Each item's AGE must be non-null, since it is
		 * trimmed here.
		 */
		public String getAgeAt(int position) {
			String age = vaccinations.get(position).getAGE();
			if (age.trim().equals("")) {
				return "";
			}
			return age;
		}

		/**
		 * Linear scan for the first row with the same age, so each getView costs time proportional
		 * to the list size. Example: ages A, A, B give 0 for position 1, so row 1 hides its
		 * header, while row 2 gets 2 and shows one.
		 */
		public int indexOfAge(String age) {
			if (age.equals(""))
				return -1;
			for (int i = 0; i < getCount(); i++) {
				String a = vaccinations.get(i).getAGE();
				if (!a.equals("") && a.equals(age)) {
					return i;
				}
			}
			return -1;
		}

		class ViewHolder {
			LinearLayout birthtimeLayout;
			TextView ageText;
			TextView timeText;
			View marginView;
			TextView descText;
			TextView mustText;
			TextView detailDescText;

		}
	}

	@Override
	public void onRefresh() {

		// Refresh restarts paging at page 1 and marks the mode so the results replace the current
		// list.
		isRefreshing = true;
		PAGE_No = "1";
		requestVaccinations();

	}

	@Override
	public void onLoadMore() {
		isRefreshing = false;
		// Advances PAGE_No by one, e.g. "1" becomes "2"; a non-numeric value throws
		// NumberFormatException. TYPE and MEMBER_ID are not set again, so the request sends
		// whatever it already carries from requestVaccinations.
		int pageno = Integer.parseInt(PAGE_No);
		pageno = pageno + 1;
		PAGE_No = String.valueOf(pageno);
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		mEventCallBack.onCallback(2, request);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The list has a header row, so positions are shifted by one
		JkxVaccinationResponse vaccination = (JkxVaccinationResponse) adapter.getItem(position-1);
		Bundle b = new Bundle();
		b.putString("title", "疫苗详情");
		b.putString("url", vaccination.getURL());
		mEventCallBack.onCallback(3, b);
	}

	/**
	 * Must be called before requestVaccinations for the member ID to be included in the request.
	 */
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

}
