/*
 * Shows one day of heart-rate readings for a member and lets the user step back and forward one
 * day at a time. requestHeartData sets the member and today's date on a shared request and passes
 * it to the event callback with code 3. The left and right images move selectedDate by one day and
 * send the same request object again, so the member id set earlier is kept. The host then calls
 * showHeartList, which fills in the headline rate, its level and one row per reading. The view
 * fields are looked up in initViews, so they stay null until initJkxData has run.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxOPHealthReportHeartRequest;
import com.talbevan.client.rsp.obj.JkxOPHealthReportHeartResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 健康报告-心率
 * 
 */
public class HealthReportHeartView extends JkxBaseView implements
		View.OnClickListener {
	private TextView dateView;
	private TextView heartRateView;
	private TextView levelView;
	private TextView tipView;
	private LinearLayout listContainer;

	/**
	 * One request object is reused for every query, and each day step only overwrites its DATE.
	 */
	private JkxOPHealthReportHeartRequest request = new JkxOPHealthReportHeartRequest();
	/**
	 * Holds a copy of the latest readings. It is created on first use, emptied on each
	 * showHeartList call and also read by HeartListAdapter.
	 */
	private ArrayList<JkxOPHealthReportHeartResponse> heartResponses;
	private String memberId;

	/**
	 * Static, so the day being shown is shared by all instances of this view. It is null until
	 * refreshToday runs, and the day-step methods need it to be set.
	 */
	private static Date selectedDate;
	/**
	 * Gives the yyyy-MM-dd text sent in the request; the on-screen label replaces the dashes with
	 * dots.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public HealthReportHeartView(Context context,
			EventCallback eventCallBack) {
		super(context, eventCallBack);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_health_report_heart_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initViews();
	}

	/**
	 * Shows the back button, sends its clicks to onClick and sets the title text.
	 */
	private void initTitleBar() {
		Button leftBtn = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setOnClickListener(this);
		leftBtn.setVisibility(View.VISIBLE);
		TextView rightText = (TextView) mJkxView
				.findViewById(R.id.jkx_title_right);
		TextView selfText = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		selfText.setText(mContext.getResources().getString(R.string.old_people_healthreport_tip23));
	}

	private void initViews() {
		((ImageView) mJkxView.findViewById(R.id.left)).setOnClickListener(this);
		((ImageView) mJkxView.findViewById(R.id.right)).setOnClickListener(this);
		dateView = ((TextView) mJkxView.findViewById(R.id.time));
		heartRateView = ((TextView) mJkxView.findViewById(R.id.first_times));
		levelView = ((TextView) mJkxView.findViewById(R.id.level_value));
		tipView = ((TextView) mJkxView.findViewById(R.id.tip));
		listContainer = (LinearLayout) mJkxView.findViewById(R.id.xinlv_list);
	}

	/**
	 * enable loading tip
	 * 
	 * @param handler
	 */
	public void attachHandler(Handler handler) {
		// Binds the title-centre view to the given handler through LoadingUtil.
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center),
				handler);
	}

	/**
	 * get heart data
	 * 
	 * @param memberid
	 * 
	 */
	public void requestHeartData(String memberid) {
		request.setMEMBER_ID(memberid);
		// Every new request starts from today, whatever day was shown before.
		request.setDATE(refreshToday());

		// 3: request heart data
		mEventCallBack.onCallback(3, request);
	}

	/**
	 * Sets selectedDate to now and updates the label. The label (dots) and the returned request
	 * text (dashes) come from the same Date, so they always show the same day.
	 */
	private String refreshToday() {
		Date date = new Date();
		selectedDate = date;
		dateView.setText(dateFormat.format(date).replace("-", "."));
		return dateFormat.format(date);
	}

	/**
	 * Calendar.add rolls over month and year ends, so the last day of a month becomes the 1st of
	 * the next. It also updates the date label.
	 */
	private Date nextDay(Date ndate) {
		Calendar day = Calendar.getInstance();
		day.setTime(ndate);
		day.add(Calendar.DAY_OF_MONTH, 1);
		ndate = day.getTime();
		dateView.setText(dateFormat.format(ndate).replace("-", "."));
		return ndate;
	}

	/**
	 * Works like nextDay with -1, so the 1st steps back to the last day of the previous month. It
	 * also updates the label.
	 */
	private Date previousDay(Date ndate) {
		Calendar day = Calendar.getInstance();
		day.setTime(ndate);
		day.add(Calendar.DAY_OF_MONTH, -1);
		ndate = day.getTime();
		dateView.setText(dateFormat.format(ndate).replace("-", "."));
		return ndate;
	}

	/**
	 * Needs selectedDate to have been set by requestHeartData. The label changes before the
	 * request is sent, so it shows the new day while the data is still loading.
	 */
	private void moveToPreviousDay() {
		selectedDate = previousDay(selectedDate);
		request.setDATE(dateFormat.format(selectedDate));

		mEventCallBack.onCallback(3, request);
	}

	private void moveToNextDay() {
		selectedDate = nextDay(selectedDate);
		request.setDATE(dateFormat.format(selectedDate));

		mEventCallBack.onCallback(3, request);
	}

	/**
	 * show heart data list
	 * 
	 * @param data
	 */
	public void showHeartList(ArrayList<JkxOPHealthReportHeartResponse> data) {
		if (heartResponses == null) {
			heartResponses = new ArrayList<JkxOPHealthReportHeartResponse>();
		}
		// Old rows are removed before the empty check, so a null or empty result leaves an empty
		// list, a blank rate and a hidden level.
		heartResponses.clear();
		listContainer.removeAllViews();

		if (data == null || data.size() == 0) {
			heartRateView.setText("");
			levelView.setVisibility(View.GONE);
			return;
		}

		// Copies the entries instead of keeping the caller's list.
		heartResponses.addAll(data);
		levelView.setVisibility(View.VISIBLE);
		// The first reading is the headline value. Its level is set only if TimeUtils.isNumber
		// accepts it; otherwise the level text from the previous call stays.
		heartRateView.setText(heartResponses.get(0).getHEARTRATE());
		if(TimeUtils.isNumber(heartResponses.get(0).getHEARTRATE())){
			int heart = Integer.parseInt(heartResponses.get(0).getHEARTRATE());
			// Below 60 is low, above 100 is high, and 60 to 100 inclusive is normal. For example,
			// 59 is low, 100 is normal and 101 is high.
			if(heart<60){
				levelView.setText(mContext.getResources().getString(R.string.little_low));
			}else if(heart>100){
				levelView.setText(mContext.getResources().getString(R.string.little_high));
			}else{
				levelView.setText(mContext.getResources().getString(R.string.normal));
			}
		}
		for (int i = 0; i < heartResponses.size(); i++) {
			// A new row is inflated for each reading; no rows are reused.
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.jkx_health_report_heart_item, null);

			TextView timeView = ((TextView) view.findViewById(R.id.time));
			TextView timesView = ((TextView) view.findViewById(R.id.times));
			// This local levelView hides the field, so the code below changes the row's label, not
			// the headline one.
			TextView levelView = ((TextView) view.findViewById(R.id.level));

			JkxOPHealthReportHeartResponse response = heartResponses.get(i);
			timesView.setText(response.getHEARTRATE()+mContext.getResources().getString(R.string.old_people_healthreport_tip7));
			timeView.setText(response.getADD_TIME());
			// Low and high readings are coloured red and normal ones grey. A rate that is not a
			// number leaves the row's level label as the layout defines it.
			if(TimeUtils.isNumber(response.getHEARTRATE())){
				int heart = Integer.parseInt(response.getHEARTRATE());
				if(heart<60){
					levelView.setText(mContext.getResources().getString(R.string.little_low));
					levelView.setTextColor(Color.parseColor("#d0021b"));
				}else if(heart>100){
					levelView.setText(mContext.getResources().getString(R.string.little_high));
					levelView.setTextColor(Color.parseColor("#d0021b"));
				}else{
					levelView.setText(mContext.getResources().getString(R.string.normal));
					levelView.setTextColor(Color.parseColor("#666666"));
				}
			}

			listContainer.addView(view);
		}
	}

	@Override
	public void onClick(View view) {
		// Code 1 is sent for back, the two images query an adjacent day, and code 4 sends the
		// request with the memberId field.
		switch (view.getId()) {
		case R.id.jkx_title_left_btn:
			// 1: return
			mEventCallBack.onCallback(1, null);
			break;

		case R.id.left:
			moveToPreviousDay();
			break;
		case R.id.right:
			moveToNextDay();
			break;
		case R.id.get_environmen_sound:
			request.setMEMBER_ID(memberId);
			mEventCallBack.onCallback(4, request);
			break;

		default:
			break;
		}

	}

	/**
	 * Builds the same rows as showHeartList, but for an adapter-backed list. It reuses convertView
	 * and keeps the row's three labels in a ViewHolder tag.
	 */
	class HeartListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reports 0 while heartResponses is null; getItem uses the same check.
			return heartResponses == null ? 0 : heartResponses.size();
		}

		@Override
		public Object getItem(int position) {
			return heartResponses == null ? null : heartResponses.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Only new rows are inflated. Recycled rows bring back the ViewHolder stored in their
			// tag here.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_health_report_heart_item, null);
				holder = new ViewHolder();

				holder.timeView = ((TextView) convertView.findViewById(R.id.time));
				holder.timesView = ((TextView) convertView.findViewById(R.id.times));
				holder.levelView = ((TextView) convertView.findViewById(R.id.level));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			JkxOPHealthReportHeartResponse response = (JkxOPHealthReportHeartResponse) getItem(position);
			holder.timesView.setText(response.getHEARTRATE()+mContext.getResources().getString(R.string.old_people_healthreport_tip7));
			holder.timeView.setText(response.getADD_TIME());
			// Uses the same 60 and 100 limits and the same colours as showHeartList.
			if(TimeUtils.isNumber(response.getHEARTRATE())){
				int heart = Integer.parseInt(response.getHEARTRATE());
				if(heart<60){
					holder.levelView.setText(mContext.getResources().getString(R.string.little_low));
					holder.levelView.setTextColor(Color.parseColor("#d0021b"));
				}else if(heart>100){
					holder.levelView.setText(mContext.getResources().getString(R.string.little_high));
					holder.levelView.setTextColor(Color.parseColor("#d0021b"));
				}else{
					holder.levelView.setText(mContext.getResources().getString(R.string.normal));
					holder.levelView.setTextColor(Color.parseColor("#666666"));
				}
			}

			return convertView;
		}

		class ViewHolder {
			public TextView timeView;
			public TextView timesView;
			public TextView levelView;
		}

	}

}
