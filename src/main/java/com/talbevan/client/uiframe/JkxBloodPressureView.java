/*
 * Shows a blood pressure statistics screen: a three-way type selector, a two-series line chart,
 * seven count and progress-bar rows, and a rebuilt list of period entries, each with expandable
 * doctor advice. The view never fetches data itself. It fills request objects or bundles and hands
 * them to the event callback with a numeric code, and the host later pushes results back through
 * showStatistic and showLineData. One request object is shared and rewritten in two modes: a type
 * change sets TYPE and MEMBER_ID and clears ID, while tapping a period sets ID and clears the
 * other two. setMemberId must come before any request, because requests copy memberId when they
 * are sent.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxBloodSugarStatisticRequest;
import com.talbevan.client.rqt.obj.JkxLineDataRequest;
import com.talbevan.client.rsp.obj.ADVICEResponse;
import com.talbevan.client.rsp.obj.HISTORYResponse;
import com.talbevan.client.rsp.obj.JkxBloodPressureStatisticResponse;
import com.talbevan.client.rsp.obj.LineDataAFTERResponse;
import com.talbevan.client.rsp.obj.LineDataBeforeResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.MyMarkerView;

import java.util.ArrayList;
import java.util.Random;

public class JkxBloodPressureView extends JkxBaseView implements
		OnClickListener, OnCheckedChangeListener {

	/**
	 * Holds the three statistic-type buttons; its checked-change events drive onCheckedChanged.
	 */
	private RadioGroup typeGroup;
	private ArrayList<View> pageViews;
	private LineChart lineChart;
	/**
	 * Holds the current statistic type as a string, "1", "2" or "3" to match the three radio
	 * buttons.
	 */
	private String statisticType;
	private TextView lowTimes, okTimes, normalTimes, normalHighTimes,
			levelOneTimes, levelTwoTimes, levelThreeTimes;
	private ProgressBar lowBar, okBar, normalBar, normalHighBar, levelOneBar,
			levelTwoBar, levelThreeBar;
	/**
	 * Keeps the last response passed to showStatistic.
	 */
	private JkxBloodPressureStatisticResponse statistic;
	/**
	 * Empty until setMemberId is called; every type-based request copies whatever value is here at
	 * that moment.
	 */
	private String memberId = "";
	/**
	 * Index of the period entry to highlight; showStatistic reads it while rebuilding the list, so
	 * it must be set before the response arrives.
	 */
	private int selectedIndex = 0;
	/**
	 * Shared by every statistic request and rewritten in place, so each send overwrites the fields
	 * left by the previous one.
	 */
	private JkxBloodSugarStatisticRequest request = new JkxBloodSugarStatisticRequest();

	public JkxBloodPressureView(Context context,
			EventCallback EventCallBack) {
		super(context, EventCallBack);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_blood_pressure_statistic, null);
	}

	public void setBackHandler(Handler backHandler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn),
				backHandler);
	}

	@Override
	protected void initJkxData() {
		// bindViews must run first because setListeners and setupChart use the views it looks up.
		bindViews();
		setListeners();
		initOptions();
		setupChart();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each case sets its own type, resets the highlight to the first period and sends the
		// request in type mode with code 4; any other id does nothing.
		switch (checkedId) {
		case R.id.RadioButton1:
			statisticType = "1";
			selectedIndex = 0;
			request.setTYPE(statisticType);
			request.setID(null);
			request.setMEMBER_ID(memberId);
			mEventCallBack.onCallback(4,
					request);
			break;

		case R.id.RadioButton2:
			statisticType = "2";
			selectedIndex = 0;
			request.setTYPE(statisticType);
			request.setID(null);
			request.setMEMBER_ID(memberId);
			mEventCallBack.onCallback(4,
					request);
			break;

		case R.id.RadioButton3:
			statisticType = "3";
			selectedIndex = 0;
			request.setTYPE(statisticType);
			request.setID(null);
			request.setMEMBER_ID(memberId);
			mEventCallBack.onCallback(4,
					request);
			break;
		}
	}

	public void requestStatistic() {
		// Resets the type to "1" and sends in type mode, but leaves selectedIndex and the checked
		// radio button as they are.
		statisticType = "1";
		request.setID(null);
		request.setMEMBER_ID(memberId);
		request.setTYPE(statisticType);
		mEventCallBack.onCallback(4,
				request);
	}

	public void setMemberId(String id) {
		memberId = id;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			// The back button sends code 1 together with the shared request in its current state.
			mEventCallBack.onCallback(1,
					request);
			break;
		}
	}

	private void setupChart() {// 初始化图表
		configureChart();// 设置图表属性

	}

	private void configureChart() {// 设置图表属性
		lineChart.setDescription("");
		lineChart.setTouchEnabled(true);
		lineChart.setDragEnabled(true);
		lineChart.setScaleEnabled(true);
		// With pinch zoom off, the chart scales the x and y axes independently.
		lineChart.setPinchZoom(false);
		MyMarkerView mv = new MyMarkerView(mContext,
				R.layout.custom_marker_view);
		lineChart.setMarkerView(mv);
		lineChart.setDrawGridBackground(false);
		com.github.mikephil.charting.components.XAxis xAxis = lineChart.getXAxis();
		xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(false);
		xAxis.setSpaceBetweenLabels(1);
		// Asks for about six left-axis labels without forcing the exact count; the right axis is
		// turned off, so only the left one shows values.
		lineChart.getAxisLeft().setLabelCount(6, false);
		lineChart.getAxisRight().setEnabled(false);
		lineChart.getLegend().setForm(com.github.mikephil.charting.components.Legend.LegendForm.LINE);
		// Both axes animate over 2000 ms.
		lineChart.animateXY(2000, 2000);
		lineChart.invalidate();

	}

	public void showLineData(ArrayList<LineDataBeforeResponse> beforeResponse,
			ArrayList<LineDataAFTERResponse> aftereResponse) {
		// A null first list leaves the chart as it is; a null second list still draws, with an
		// empty second series.
		if (beforeResponse != null) {
			LineData lineData = buildLineData(1, beforeResponse, aftereResponse);
			lineChart.setData(lineData);
			lineChart.invalidate();// 更新折线图
		}

	}

	private LineData buildLineData(int sceneId,
			ArrayList<LineDataBeforeResponse> qoList,
			ArrayList<LineDataAFTERResponse> lvList) {

		ArrayList<Entry> valsComp1 = new ArrayList<Entry>();
		ArrayList<Entry> valsComp2 = new ArrayList<Entry>();
		ArrayList<String> xVals = new ArrayList<String>();
		Random random = new Random();

		// Each point's x index is its position in the list, and its label drops the first five
		// characters of TIME, so "YYYY-MM-DD" becomes "MM-DD". A VALUE that is not a number makes
		// Float.parseFloat throw.
		for (int i = 0; i < qoList.size(); i++) {
			Entry entry = new Entry(Float.parseFloat(qoList.get(i).getVALUE()),
					i);
			valsComp1.add(entry);
			xVals.add(qoList.get(i).getTIME().substring(5));
		}

		// Points in the second list reuse the same x positions, so the two series line up by index
		// against the labels taken from the first list.
		for (int i = 0; lvList != null && i < lvList.size(); i++) {
			Entry entry = new Entry(Float.parseFloat(lvList.get(i).getVALUE()),
					i);
			valsComp2.add(entry);
		}

		// systolic pressure dataset
		LineDataSet setComp1 = new LineDataSet(
				valsComp1,
				mContext.getResources().getString(R.string.SBP));
		setComp1.setColor(Color.RED);
		setComp1.setDrawCubic(true);
		setComp1.setCubicIntensity(0.2f);
		setComp1.setDrawValues(false);
		setComp1.setHighlightEnabled(false);

		// diastolic pressure dataset
		LineDataSet setComp2 = new LineDataSet(
				valsComp2,
				mContext.getResources().getString(R.string.DBP));
		setComp2.setColor(Color.GREEN);
		setComp2.setDrawCubic(true);
		setComp2.setCubicIntensity(0.2f);
		setComp2.setDrawValues(false);
		setComp2.setHighlightEnabled(false);

		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(setComp1);
		dataSets.add(setComp2);
		LineData data = new LineData(xVals, dataSets);
		return data;
	}

	private void bindViews() {

		((TextView) mJkxView.findViewById(R.id.jkx_title_left_btn))
				.setOnClickListener(this);
		typeGroup = (RadioGroup) mJkxView.findViewById(R.id.radioGroup);
		// The default is checked before setListeners registers the listener, so startup sends no
		// request.
		typeGroup.check(R.id.RadioButton1);
		lineChart = (LineChart) mJkxView.findViewById(R.id.linechart);
		lowTimes = (TextView) mJkxView.findViewById(R.id.lowtimes);
		okTimes = (TextView) mJkxView.findViewById(R.id.oktimes);
		normalTimes = (TextView) mJkxView.findViewById(R.id.normaltimes);
		normalHighTimes = (TextView) mJkxView
				.findViewById(R.id.normalHightimes);
		levelOneTimes = (TextView) mJkxView.findViewById(R.id.levelOnetimes);
		levelTwoTimes = (TextView) mJkxView.findViewById(R.id.levelTwotimes);
		levelThreeTimes = (TextView) mJkxView
				.findViewById(R.id.levelThreetimes);
		lowBar = (ProgressBar) mJkxView.findViewById(R.id.lowBar);
		okBar = (ProgressBar) mJkxView.findViewById(R.id.okBar);
		normalBar = (ProgressBar) mJkxView.findViewById(R.id.normalBar);
		normalHighBar = (ProgressBar) mJkxView.findViewById(R.id.normalHighBar);
		levelOneBar = (ProgressBar) mJkxView.findViewById(R.id.levelOneBar);
		levelTwoBar = (ProgressBar) mJkxView.findViewById(R.id.levelTwoBar);
		levelThreeBar = (ProgressBar) mJkxView.findViewById(R.id.levelThreeBar);
	}

	@SuppressLint("NewApi")
	public void showStatistic(final JkxBloodPressureStatisticResponse response) {
		statistic = response;
		// A null count is shown as "0".
		lowTimes.setText((response.getFLAT() == null ? "0" : response.getFLAT()
				.toString()));
		okTimes.setText((response.getCAUSE() == null ? "0" : response
				.getCAUSE()));
		normalTimes.setText((response.getNORMAL() == null ? "0" : response
				.getNORMAL()));
		normalHighTimes.setText((response.getHEIGHT() == null ? "0" : response
				.getHEIGHT()));
		levelOneTimes.setText((response.getHEIGHT1() == null ? "0" : response
				.getHEIGHT1()));
		levelTwoTimes.setText((response.getHEIGHT2() == null ? "0" : response
				.getHEIGHT2()));
		levelThreeTimes.setText((response.getHEIGHT3() == null ? "0" : response
				.getHEIGHT3()));
		// Progress values are parsed as integers; null becomes 0, an empty bar, and a non-numeric
		// string makes parseInt throw.
		lowBar.setProgress(Integer
				.parseInt(response.getSAT_FLAT() == null ? "0" : response
						.getSAT_FLAT()));
		okBar.setProgress(Integer
				.parseInt(response.getSAT_CAUSE() == null ? "0" : response
						.getSAT_CAUSE()));
		normalBar.setProgress(Integer
				.parseInt(response.getSAT_NORMAL() == null ? "0" : response
						.getSAT_NORMAL()));
		normalHighBar.setProgress(Integer
				.parseInt(response.getSAT_HEIGHT() == null ? "0" : response
						.getSAT_HEIGHT()));
		levelOneBar
				.setProgress(Integer
						.parseInt(response.getSAT_HEIGHT1() == null ? "0"
								: response.getSAT_HEIGHT1()));
		levelTwoBar
				.setProgress(Integer
						.parseInt(response.getSAT_HEIGHT2() == null ? "0"
								: response.getSAT_HEIGHT2()));
		levelThreeBar
				.setProgress(Integer
						.parseInt(response.getSAT_HEIGHT3() == null ? "0"
								: response.getSAT_HEIGHT3()));

		int historyListSize = response.getHISTORYList() == null ? 0 : response
				.getHISTORYList().size();
		ViewGroup vg_WeekReport_array = (ViewGroup) mJkxView
				.findViewById(R.id.WeekReport_array);

		// Clearing the container first keeps repeated calls from stacking duplicate period rows.
		vg_WeekReport_array.removeAllViews();

		for (int i = 0; i < historyListSize; i++) {
			View weekReport = LayoutInflater.from(mContext).inflate(
					R.layout.week_report, null);
			vg_WeekReport_array.addView(weekReport);
			final int position = i;
			final HISTORYResponse history = response.getHISTORYList().get(i);
			TextView send = (TextView) weekReport.findViewById(R.id.send);
			final TextView look = (TextView) weekReport.findViewById(R.id.look);
			final TextView date = (TextView) weekReport.findViewById(R.id.date);
			date.setText(response.getHISTORYList().get(i).getTIME_SCOPE());
			// Only the row at selectedIndex is marked selected. For example, after a type change
			// the index is 0, so the first period is highlighted.
			if (selectedIndex == i) {
				date.setSelected(true);
			} else {
				date.setSelected(false);
			}
			date.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Switches the shared request to ID mode with this period's ID and sends code
					// 4; the stored index highlights this row when the reply rebuilds the list.
					selectedIndex = position;
					request.setID(history.getID());
					request.setMEMBER_ID(null);
					request.setTYPE(null);
					mEventCallBack.onCallback(4, request);
				}
			});
			send.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Sends code 5 with a bundle holding this period's record ID, record type "5"
					// and its member ID.
					Bundle bundle = new Bundle();
					bundle.putString("RECORD_ID", history.getID());
					bundle.putString("RECORD_TYPE", "5");
					bundle.putString("MEMBER_ID", response.getHISTORYList().get(position).getMEMBER_ID());
					mEventCallBack.onCallback(5, bundle);
				}
			});
			final ViewGroup vg_doctor_advice_array = (ViewGroup) weekReport
					.findViewById(R.id.doctor_advice_array);

			// With no advice list, the look button is disabled and greyed, and no toggle listener
			// is attached.
			if (response.getHISTORYList().get(i).getADVICEList() == null) {

				look.setEnabled(false);
				look.setTextColor(Color.rgb(204, 204, 204));
			} else {

				final int doctorAdviceListSize = response.getHISTORYList()
						.get(i).getADVICEList().size();
				look.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The expanded state lives on the history object as a string. "false"
						// expands and stores "true"; any other value collapses and stores "false".
						// For example, a first tap on "false" inflates one item per advice entry,
						// and a second tap removes them all.
						if (history.getIS_POPUPOUT().equals("false")) {
							look.setText(mContext.getResources()
									.getString(R.string.shrink));// 点击之后显示
							for (int k = 0; k < doctorAdviceListSize; k++) {
								history.setIS_POPUPOUT("true");
								View doctorAdvice = LayoutInflater.from(
										mContext).inflate(
										R.layout.doctor_advice_item, null);
								vg_doctor_advice_array.addView(doctorAdvice);
								final ADVICEResponse advice = history
										.getADVICEList().get(k);
								TextView tv_doctor_name = (TextView) doctorAdvice
										.findViewById(R.id.tv_doctor_name);
								tv_doctor_name.setText(advice.getD_NAME() + " "
										+ mContext.getString(R.string.doctor));// 医生名字+医生
								TextView t_ask = (TextView) doctorAdvice
										.findViewById(R.id.tv_ask);
								// The ask field is hidden in every advice item shown here.
								t_ask.setVisibility(View.GONE);
								TextView tv_doctor_advice = (TextView) doctorAdvice
										.findViewById(R.id.tv_doctor_advice);
								tv_doctor_advice.setText(advice.getADVICE());
								Button bt_evaluation = (Button) doctorAdvice
										.findViewById(R.id.bt_evaluation);// 评价按钮
								bt_evaluation
										.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												// Sends code 6 with the record ID, record type "5"
												// and this advice's doctor ID.
												Bundle bundle = new Bundle();
												bundle.putString("RECORD_ID", history.getID());
												bundle.putString("RECORD_TYPE", "5");
												bundle.putString("DOCTOR_ID", advice.getD_ID());
												mEventCallBack.onCallback(6, bundle);
											}
										});
								// Status "1" shows the already-rated text. setClickable(false)
								// must come after setOnClickListener, because setting a listener
								// makes the view clickable again.
								if ("1".equals(advice.getE_STATUS())) {
									bt_evaluation.setText(mContext
											.getResources().getString(
													R.string.already_pingjia));
									bt_evaluation
											.setBackgroundResource(R.drawable.bg_shap_button_5);
									bt_evaluation.setFocusable(false);
									bt_evaluation.setClickable(false);
								}
							}
						} else {
							look.setText(mContext.getResources()
									.getString(R.string.open));// 点击之后显示
							history.setIS_POPUPOUT("false");
							vg_doctor_advice_array.removeAllViews();
						}

					}
				});
			}

		}
	}

	public void requestLineData() {
		// The local variable hides the shared request field, so this sends a fresh line-data
		// request with a fixed month under code 2 and leaves the statistic request untouched.
		JkxLineDataRequest request = new JkxLineDataRequest();
		request.setmDataMonth("2015-10-01");
		mEventCallBack.onCallback(2,
				request);

	}

	private void setListeners() {

		typeGroup.setOnCheckedChangeListener(this);
	}

	private void initOptions() {
	}

	/**
	 * Serves the views in pageViews as pages; instantiateItem returns the view itself, so
	 * isViewFromObject can compare by identity.
	 */
	class StatisticPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Checks the radio button at the same index as the page. If that changes the selection,
		 * the group listener runs onCheckedChanged and sends a new request. This relies on the
		 * group's children being radio buttons in page order.
		 */
		public void onPageSelected(int position) {
			Log.i("tag", "PageSelected" + position);
			((RadioButton) typeGroup.getChildAt(position)).setChecked(true);
			switch (position) {
			case 0:
				break;
			case 1:
				break;
			case 2:

				break;
			}
		}

	}

}
