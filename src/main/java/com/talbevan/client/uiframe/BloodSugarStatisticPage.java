/*
 * Android page that shows a member's blood sugar statistics: a line chart of before-meal and
 * after-meal readings, a pie chart of shares, normal, high and low counts, and a list of report
 * periods that can expand to show doctor advice. Views are bound and both charts configured once
 * in initJkxData. Outside code then pushes data in through setLineData, setPieData and
 * showStatistic. User actions become numbered calls on mEventCallBack: 1 for back, 2 for a month
 * of line data, 4 for reloading statistics, 5 for send and 6 for evaluate. Calls 1 and 4 reuse one
 * shared request object, whose fields each sender rewrites before passing it on.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxBloodSugarStatisticRequest;
import com.talbevan.client.rqt.obj.JkxLineDataRequest;
import com.talbevan.client.rsp.obj.ADVICEResponse;
import com.talbevan.client.rsp.obj.HISTORYResponse;
import com.talbevan.client.rsp.obj.JkxBloodSugarStatisticResponse;
import com.talbevan.client.rsp.obj.LineDataAFTERResponse;
import com.talbevan.client.rsp.obj.LineDataBeforeResponse;
import com.talbevan.client.rsp.obj.PieDataResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.MyMarkerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class BloodSugarStatisticPage extends JkxBaseView implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * The checked button picks the statistic type sent with call 4; PageChangeListener also
	 * reaches its children by position.
	 */
	private RadioGroup typeGroup;

	private LineChart mLineChart;

	/**
	 * Pages served by PagesAdapter; it must be filled before that adapter is used.
	 */
	private ArrayList<View> pageViews;

	/**
	 * Last response given to showStatistic.
	 */
	private JkxBloodSugarStatisticResponse mBloodSugarStatisticResponse;

	private PieChart pieChart;

	/**
	 * Created on first use by setPieData, then cleared and refilled on each call rather than
	 * replaced.
	 */
	private ArrayList<PieDataResponse> mPieListArrayList;

	private TextView NormalTimes;
	private TextView HighTimes;
	private TextView LowTimes;
	/**
	 * Sent as MEMBER_ID by loadStatistic and by type changes, so setMemberId should run before
	 * either; until then it stays empty.
	 */
	private String mMemberId = "";

	/**
	 * Position in the history list of the highlighted report date; reset to 0 when the type
	 * changes.
	 */
	private int index = 0;

	private String type;

	/**
	 * Shared by the back button, the date rows, type changes and loadStatistic; each of them sets
	 * every field it depends on, so values left by an earlier call do not carry over.
	 */
	private JkxBloodSugarStatisticRequest mJkxBloodSugarStatisticRequest = new JkxBloodSugarStatisticRequest();

	public BloodSugarStatisticPage(Context ctx, EventCallback cb) {
		super(ctx, cb);
	}

	@Override
	protected void createJkxLayout() {
		// Inflated without a parent, so the root's layout_ params are not applied until it is
		// attached somewhere.
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_blood_sugar_statistic, null);
	}

	@Override
	protected void initJkxData() {
		// bindViews must run first because the listener binding and chart setup use the fields it
		// assigns. It checks RadioButton1 before the listener exists, so no request fires during
		// setup.
		bindViews();
		bindCheckListener();
		initEmpty();
		initCharts();
	}

	/**
	 * The same back view also gets this page's onClick in bindViews; this adds a binding through
	 * LoadingUtil with the given handler.
	 */
	public void bindBackButton(Handler handler) {
        View backBtn = mJkxView.findViewById(R.id.jkx_title_left_btn);
        LoadingUtil.bind(backBtn, handler);
    }
	private void initCharts() {
		setupLineChart();
		setupPieChart();
	}

	private void setupLineChart() {
		mLineChart.setDescription("");
		mLineChart.setTouchEnabled(true);
		mLineChart.setDragEnabled(true);
		mLineChart.setScaleEnabled(true);
		// With pinch zoom off, the X and Y axes scale separately.
		mLineChart.setPinchZoom(false);
		MyMarkerView mv = new MyMarkerView(mContext,
				R.layout.custom_marker_view);
		mLineChart.setMarkerView(mv);
		mLineChart.setDrawGridBackground(false);

		// x axis at the bottom
		XAxis xl = mLineChart.getXAxis();
		xl.setPosition(XAxis.XAxisPosition.BOTTOM);
		xl.setDrawGridLines(false);
		xl.setDrawAxisLine(false);
		xl.setSpaceBetweenLabels(1);

		// Six left-axis labels, not forced, so the chart may round to neater steps; the right axis
		// is hidden.
		mLineChart.getAxisLeft().setLabelCount(6, false);
		mLineChart.getAxisRight().setEnabled(false);

		mLineChart.getLegend().setForm(Legend.LegendForm.LINE);
		mLineChart.animateXY(2000, 2000);

		mLineChart.invalidate();
	}

	private void setupPieChart() {
		// Hole at 52% of the radius and translucent ring at 57%, which leaves a 5% band around the
		// hole.
		pieChart.setHoleRadius(52f);
		pieChart.setTransparentCircleRadius(57f);
		pieChart.setCenterTextSize(9f);
		pieChart.setDescription("");

		pieChart.setExtraOffsets(0f,0f,0f,0f);

		pieChart.setDrawSliceText(false);
		pieChart.setDrawCenterText(false);

		pieChart.getLegend().setEnabled(false);
		pieChart.animateXY(900, 900);

		pieChart.invalidate();
	}

	/**
	 * Only the before-meal list is null-checked, so a caller passing a non-null before list must
	 * also pass a non-null after list, because buildLineData walks both.
	 */
	public void setLineData(ArrayList<LineDataBeforeResponse> mLinelistsbBefore,
			ArrayList<LineDataAFTERResponse> mLinelistsAfter) {
		if (mLinelistsbBefore != null) {
			LineData data = buildLineData(1,mLinelistsbBefore,mLinelistsAfter);

			mLineChart.setData(data);

			mLineChart.invalidate();
		}
	}

	/**
	 * A null argument empties the list, which gives a pie with no slices instead of skipping the
	 * update.
	 */
	public void setPieData(ArrayList<PieDataResponse> mPiedatalist) {
		if (mPieListArrayList == null) {
			mPieListArrayList = new ArrayList<PieDataResponse>();
		}
		if (mPiedatalist == null) {
			mPieListArrayList.clear();
		} else {
			mPieListArrayList.clear();
			mPieListArrayList.addAll(mPiedatalist);
		}

		ChartData dataSet = buildPieData(mPieListArrayList, 1);

		dataSet.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
		dataSet.setValueTextColor(Color.BLACK);

		// The cast holds because buildPieData returns a PieData.
		pieChart.setData((PieData) dataSet);

		pieChart.invalidate();

	}

	
	/**
	 * Both series use list position as the x index, so before-meal and after-meal readings pair up
	 * by position. Only the before list supplies x labels, so after-meal points beyond its length
	 * have no label.
	 */
	private LineData buildLineData(int src,ArrayList<LineDataBeforeResponse> mLinelistbBefore,ArrayList<LineDataAFTERResponse> mLinelistsAfter){
		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		ArrayList<Entry> beforeMealEntries = new ArrayList<Entry>();
		ArrayList<Entry> afterMealEntries = new ArrayList<Entry>();
		ArrayList<String> xVals = new ArrayList<String>();
		new Random();
		for (int j = 0; j < mLinelistbBefore.size(); j++) {
			// VALUE must parse as a float; a null or non-numeric string throws and stops the
			// build.
			beforeMealEntries.add(new Entry(Float.parseFloat(mLinelistbBefore.get(j).getVALUE()), j));
			// Drops the first five characters of TIME; for a "yyyy-MM-dd" string this keeps
			// "MM-dd".
			xVals.add(mLinelistbBefore.get(j).getTIME().substring(5));
		}
		for (int j = 0; j < mLinelistsAfter.size(); j++) {
			afterMealEntries.add(new Entry(Float.parseFloat(mLinelistsAfter.get(j).getVALUE()), j));
		}
		LineDataSet beforeMealSet;
		LineDataSet afterMealSet;
		beforeMealSet = new LineDataSet(beforeMealEntries, mContext.getResources().getString(R.string.before_dinner));
		beforeMealSet.setColor(Color.RED);
		beforeMealSet.setDrawCubic(true);
		beforeMealSet.setCubicIntensity(0.2f);
		beforeMealSet.setDrawValues(false);
		beforeMealSet.setHighlightEnabled(false);
		afterMealSet = new LineDataSet(afterMealEntries,mContext.getResources().getString(R.string.twohour_after_dinner));
		afterMealSet.setColor(Color.GREEN);
		afterMealSet.setDrawCubic(true);
		afterMealSet.setCubicIntensity(0.2f);
		afterMealSet.setDrawValues(false);
		afterMealSet.setHighlightEnabled(false);

		
		// 定义数据集合
		dataSets.add(beforeMealSet);
		dataSets.add(afterMealSet);
		return new LineData(xVals,dataSets);
	};

	/**
	 * PERCENT must be a whole-number string; "12.5" or null throws NumberFormatException.
	 */
	private PieData buildPieData(List<PieDataResponse> mPiedatalist,
			int src) {
		ArrayList<Entry> entries = new ArrayList<Entry>();
		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < mPiedatalist.size(); i++) {
			entries.add(new Entry(
					Integer.parseInt(mPiedatalist.get(i).getPERCENT()), i));
			xVals.add(mPiedatalist.get(i).getNAME());
		}

		PieDataSet dataSet = new PieDataSet(entries, "");
		dataSet.setSliceSpace(2f);
		dataSet.setSelectionShift(5f);

		dataSet.setSliceSpace(2f);
		// Colors are taken per slice by index modulo three, so a fourth slice reuses the first
		// color.
		int[] colors = new int[] { Color.rgb(249, 107, 52),
				Color.rgb(67, 158, 212), Color.rgb(206, 215, 67) };

		dataSet.setColors(colors);

		// instantiate pie data object
		PieData data = new PieData(xVals, dataSet);
		data.setDrawValues(false);
		return data;
	}

	private void bindViews() {
		// 返回
		TextView btBack = (TextView) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		btBack.setOnClickListener(this);

		typeGroup = (RadioGroup) mJkxView.findViewById(R.id.radioGroup);
		// Checked here, before bindCheckListener runs, so the initial selection sends no request.
		typeGroup.check(R.id.RadioButton1);

		mLineChart = (LineChart) mJkxView.findViewById(R.id.linechart);

		pieChart = (PieChart) mJkxView.findViewById(R.id.piechart);

		NormalTimes = (TextView) mJkxView.findViewById(R.id.NormalTimes);
		HighTimes = (TextView) mJkxView.findViewById(R.id.HighTimes);
		LowTimes = (TextView) mJkxView.findViewById(R.id.LowTimes);
	}

	/**
	 * Rebuilds the whole report list on every call; null counts show as "0". The highlight follows
	 * the index field, which a date click changes without redrawing, so the highlight moves only
	 * on the next call.
	 */
	@SuppressLint("NewApi")
	public void showStatistic(final JkxBloodSugarStatisticResponse statistic) {
		this.mBloodSugarStatisticResponse = statistic;
		NormalTimes.setText(statistic.getNORMAL() == null ? "0" : statistic
				.getNORMAL());
		HighTimes.setText(statistic.getHEIGHT() == null ? "0" : statistic
				.getHEIGHT());
		LowTimes.setText(statistic.getFLAT() == null ? "0" : statistic
				.getFLAT());
		final int listSize = statistic.getHISTORYList() == null ? 0
				: statistic.getHISTORYList().size();
		ViewGroup vpWeekReport = (ViewGroup) mJkxView
				.findViewById(R.id.WeekReport_array);
		vpWeekReport.removeAllViews();
		for (int i = 0; i < listSize; i++) {
			View weekReport = LayoutInflater.from(mContext).inflate(
					R.layout.week_report, null);
			vpWeekReport.addView(weekReport);
			final HISTORYResponse history = statistic.getHISTORYList().get(i);
			final TextView send = (TextView) weekReport
					.findViewById(R.id.send);
			final TextView look = (TextView) weekReport
					.findViewById(R.id.look);
			TextView date = (TextView) weekReport.findViewById(R.id.date);
			date.setText(statistic.getHISTORYList().get(i).getTIME_SCOPE());
			if (index == i) {// 选中咨询日期
				date.setSelected(true);
			} else {
				date.setSelected(false);
			}
			// Per-row copy that hides the field; each listener below keeps its own row position.
			final int index = i;
			date.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BloodSugarStatisticPage.this.index = index;
					// Asks for one report by ID, with member and type cleared.
					mJkxBloodSugarStatisticRequest.setID(history.getID());
					mJkxBloodSugarStatisticRequest.setMEMBER_ID(null);
					mJkxBloodSugarStatisticRequest.setTYPE(null);
					mEventCallBack.onCallback(4,
							mJkxBloodSugarStatisticRequest);
				}
			});
			send.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle btBundle = new Bundle();
					btBundle.putString("RECORD_ID", history.getID());
					btBundle.putString("RECORD_TYPE", "4");
					// Uses the captured row position, so MEMBER_ID comes from the same row as the
					// RECORD_ID.
					btBundle.putString(
							"MEMBER_ID",
							statistic.getHISTORYList().get(index)
									.getMEMBER_ID());
					mEventCallBack.onCallback(5, btBundle);
				}
			});

			final ViewGroup doctorAdviceArray = (ViewGroup) weekReport
					.findViewById(R.id.doctor_advice_array);
			// With no advice list, the look button is disabled and shown greyed out.
			if (statistic.getHISTORYList().get(i).getADVICEList() == null) {
				look.setEnabled(false);
				look.setTextColor(Color.rgb(204, 204, 204));
			} else {
				final int itemsCount = statistic.getHISTORYList().get(i)
						.getADVICEList().size();
				look.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Open or closed state is kept as the string IS_POPUPOUT on the response
						// object, so it stays with the data, not the view.
						if (history.getIS_POPUPOUT().equals("false")) {
							look.setText(mContext.getResources().getString(
									R.string.shrink));
							history.setIS_POPUPOUT("true");
							// Inflates one advice row per entry. Collapsing removes them all, so
							// reopening builds them again and never adds duplicates.
							for (int i = 0; i < itemsCount; i++) {
								View doctorAdviceItem = LayoutInflater.from(
										mContext).inflate(
										R.layout.doctor_advice_item, null);
								doctorAdviceArray.addView(doctorAdviceItem);
								final ADVICEResponse response = history
										.getADVICEList().get(i);
								TextView tv_doctorname = (TextView) doctorAdviceItem
										.findViewById(R.id.tv_doctor_name);
								tv_doctorname.setText(response.getD_NAME()
										+ " "
										+ mContext.getResources().getString(
												R.string.doctor));
								TextView askTextView = (TextView) doctorAdviceItem
										.findViewById(R.id.tv_ask);
								// Advice rows here show only the doctor's reply; the question
								// field is hidden.
								askTextView.setVisibility(View.GONE);
								TextView answerTextView = (TextView) doctorAdviceItem
										.findViewById(R.id.tv_doctor_advice);
								answerTextView.setText(response.getADVICE());

								Button evaluate = (Button) doctorAdviceItem
										.findViewById(R.id.bt_evaluation);
								evaluate.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Bundle btBundle = new Bundle();
										btBundle.putString("RECORD_ID",
												history.getID());
										btBundle.putString("RECORD_TYPE", "4");
										btBundle.putString("DOCTOR_ID",
												response.getD_ID());// 医生ID
										// Call 6 carries the record, type "4" and the doctor's ID
										// so the evaluation can be matched.
										mEventCallBack.onCallback(6, btBundle);

									}
								});
								// Setting a click listener makes a view clickable, so
								// setClickable(false) must come after setOnClickListener; in the
								// other order, already-evaluated buttons would still respond.
								if ("1".equals(response.getE_STATUS())) {// 已经评论
									evaluate.setText(mContext.getResources()
											.getString(R.string.already_pingjia));
									evaluate.setBackgroundResource(R.drawable.bg_shap_button_5);
									evaluate.setFocusable(false);
									evaluate.setClickable(false);
								}
							}
						} else {
							look.setText(mContext.getResources().getString(
									R.string.open));
							history.setIS_POPUPOUT("false");
							doctorAdviceArray.removeAllViews();
						}
					}
				});
			}
		}
	}

	public void requestLineData() {
		JkxLineDataRequest content = new JkxLineDataRequest();
		// Day fixed to 01 gives the first day of the current month; Locale.US keeps the digits
		// ASCII.
		content.setmDataMonth(new SimpleDateFormat("yyyy-MM-01", Locale.US).format(new Date()));
		mEventCallBack.onCallback(2, content);
	}

	private void bindCheckListener() {
		typeGroup.setOnCheckedChangeListener(this);
	}

	private void initEmpty() {
	}

	/**
	 * Each page view serves as its own key object, which is why isViewFromObject compares by
	 * identity.
	 */
	class PagesAdapter extends PagerAdapter {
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
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			Log.i("tag", "PageSelected" + position);
			// Assumes the group's child at this position is a RadioButton. Checking it fires
			// onCheckedChanged, so swiping a page also sends a statistic request.
			RadioButton radioButton = (RadioButton) typeGroup.getChildAt(position);
			radioButton.setChecked(true);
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			// Passes the shared request as it was last set, not a new one.
			mEventCallBack.onCallback(1,
					mJkxBloodSugarStatisticRequest);
			break;
		}
	}

	/**
	 * Each branch sets its type, resets the highlight to the first report and clears ID, so the
	 * request asks by member and type, not by report.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.RadioButton1:
			type = "1";
			index = 0;
			mJkxBloodSugarStatisticRequest.setTYPE(type);
			mJkxBloodSugarStatisticRequest.setID(null);
			mJkxBloodSugarStatisticRequest.setMEMBER_ID(mMemberId);
			mEventCallBack.onCallback(4,
					mJkxBloodSugarStatisticRequest);
			break;
		case R.id.RadioButton2:
			type = "2";
			index = 0;
			mJkxBloodSugarStatisticRequest.setTYPE(type);
			mJkxBloodSugarStatisticRequest.setID(null);
			mJkxBloodSugarStatisticRequest.setMEMBER_ID(mMemberId);
			mEventCallBack.onCallback(4,
					mJkxBloodSugarStatisticRequest);
			break;
		case R.id.RadioButton3:
			type = "3";
			index = 0;
			mJkxBloodSugarStatisticRequest.setTYPE(type);
			mJkxBloodSugarStatisticRequest.setID(null);
			mJkxBloodSugarStatisticRequest.setMEMBER_ID(mMemberId);
			mEventCallBack.onCallback(4,
					mJkxBloodSugarStatisticRequest);
			break;
		}
	}

	/**
	 * Sends type "1" without changing the checked button or index, which avoids the second request
	 * that checking a button would trigger.
	 */
	public void loadStatistic() {
		this.type = "1";
		mJkxBloodSugarStatisticRequest.setID(null);
		mJkxBloodSugarStatisticRequest.setMEMBER_ID(mMemberId);
		mJkxBloodSugarStatisticRequest.setTYPE(type);
		mEventCallBack.onCallback(4,
				mJkxBloodSugarStatisticRequest);
	}

	public void setMemberId(String memberId) {
		this.mMemberId = memberId;
	}
}
