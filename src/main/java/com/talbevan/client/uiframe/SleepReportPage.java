/*
 * Shows a member's sleep report in day, week or month mode and asks the host for the matching
 * statistics. initJkxData binds the views, hooks up the radio group and inflates the day layout.
 * Each radio change or arrow click does some of the following: swaps the layout inside
 * chartContainer, moves the date calendars, and fills the one shared sportRequest. It then sends
 * that request through mEventCallBack with code 4. The host answers through showSleepStatistics,
 * which reads currentType to pick between day figures, a monthly line chart and a weekly bar
 * chart, so a reply must match the mode that is active when it arrives.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxHealthReportSportRequest;
import com.talbevan.client.rqt.obj.JkxLineDataRequest;
import com.talbevan.client.rsp.obj.JkxBloodSugarStatisticResponse;
import com.talbevan.client.rsp.obj.JkxHealthReportSleepStatisticResponse;
import com.talbevan.client.rsp.obj.JkxHealthReportSleepStatisticResponseList;
import com.talbevan.client.rsp.obj.LineDataAFTERResponse;
import com.talbevan.client.rsp.obj.LineDataBeforeResponse;
import com.talbevan.client.rsp.obj.PieDataResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.view.HealthReportSleepView;
import com.talbevan.client.view.MyMarkerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class SleepReportPage extends JkxBaseView implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Bound once in bindViews from the page root; showPieData draws into it.
     */
    private PieChart pieChart;
    /**
     * Assigned only by showMonthLayout, so it stays null until the month layout has been shown at
     * least once.
     */
    private LineChart lineChart;
    /**
     * Assigned only by showWeekLayout, so it stays null until the week layout has been shown at
     * least once.
     */
    private BarChart weekBarChart;
    /**
     * Empty until setMemberId runs; it is copied into sportRequest on every mode change and in
     * requestDayReport, so it must be set before those run.
     */
    private String memberId = "";

    private ArrayList<View> tabViews;

    private TextView normalTimes;
    private TextView highTimes;
    private TextView lowTimes;

    private ArrayList<PieDataResponse> pieDataList;
    /**
     * "1" for day, "2" for week, "3" for month; null until the first radio change or
     * requestDayReport. The period arrows and showSleepStatistics branch on it.
     */
    private String currentType;
    /**
     * One request object reused for every query. Each mode sets only its own fields (DATE,
     * STIME/ETIME or MONTH), so values written in an earlier mode stay on it.
     */
    private JkxHealthReportSportRequest sportRequest = new JkxHealthReportSportRequest();
    /**
     * Static, so every instance of this page shares it; selectToday sets it and the day arrows
     * replace it with the next or previous day.
     */
    private static Date selectedDate;
    private RadioGroup radioGroup;
    /**
     * Day format used for request dates, for the week and month date lists, and for the keys
     * matched against response DATE values.
     */
    private SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Left on the Monday of the shown week after buildWeekDates.
     */
    private Calendar weekCalendar = Calendar.getInstance();
    /**
     * Seven yyyy-MM-dd strings, Monday first; indices 0 and 6 become STIME and ETIME.
     */
    private ArrayList<String> weekDates = new ArrayList<>();
    /**
     * weekStats and monthStats hold one row per day of the shown period. initWeekStats and
     * initMonthStats rebuild them before each response is merged in.
     */
    private ArrayList<JkxHealthReportSleepStatisticResponse> weekStats = new ArrayList<>();


    /**
     * Left on day 1 of the shown month after buildMonthDates.
     */
    private Calendar monthCalendar = Calendar.getInstance();
    private SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * One yyyy-MM-dd string per day of the shown month, rebuilt by buildMonthDates.
     */
    private ArrayList<String> monthDates = new ArrayList<>();
    private ArrayList<JkxHealthReportSleepStatisticResponse> monthStats = new ArrayList<>();

    /**
     * Holds whichever of the day, week or month layouts is active; each show*Layout method empties
     * it first.
     */
    private LinearLayout chartContainer;
    /**
     * Period label; dashes in the formatted dates are replaced by dots before display.
     */
    private TextView timeText;

    private HealthReportSleepView deepSleepView, shallowSleepView, wakeSleepView;
    private TextView hourText;
    private TextView minuteText;
    private TextView timeLongText;
    /**
     * Loaded in setupBarChart and applied to bar value labels, so it is null until the week layout
     * has been shown once.
     */
    private Typeface typeface;

    public SleepReportPage(Context context, EventCallback eventCallBack) {
        super(context, eventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        // bindViews reads every shared view from this root, so it must be inflated before
        // initJkxData runs.
        mJkxView = LayoutInflater.from(mContext).inflate(
                R.layout.jkx_op_health_report_sleep_view, null);

    }

    @Override
    protected void initJkxData() {
        // Order matters: bindViews checks the day button before setRadioListener attaches the
        // listener, so that first check sends no request.
        bindViews();
        setRadioListener();
        initEmptyStep();
        showDayLayout();
    }

    @SuppressLint("NewApi")
    public void onBloodSugarLoaded(JkxBloodSugarStatisticResponse response) {

    }

    /**
     * 绑定返回按钮响应
     */
    public void bindTitleLeftButton(Handler handler) {
        // Hands the title-bar back button and the given Handler to LoadingUtil.bind; bindViews
        // also makes this page that button's click listener.
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn),
                handler);
    }

    private void setupPieChart() {
        configurePieChart();
    }

    private void configurePieChart() {
        // Hole and transparent ring radii are percentages of the pie radius, so a thin ring from
        // 52 to 57 percent surrounds the hole; slice text, center text and legend are hidden.
        pieChart.setHoleRadius(52f);
        pieChart.setTransparentCircleRadius(57f);
        pieChart.setCenterTextSize(9f);
        pieChart.setDescription("");
        pieChart.setExtraOffsets(0f, 0f, 0f, 0f);
        pieChart.setDrawSliceText(false);
        pieChart.setDrawCenterText(false);
        pieChart.getLegend().setEnabled(false);
        // animateXY starts a 900 ms reveal on both axes, and invalidate forces a redraw with the
        // new settings.
        pieChart.animateXY(900, 900);
        pieChart.invalidate();
    }

    private void configureLineChart() {
        lineChart.setDescription("");
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);
        // Tapping a point shows the custom marker layout; dragging and scaling are on, and with
        // pinch zoom off the X and Y axes scale separately.
        lineChart.setMarkerView(new MyMarkerView(mContext, R.layout.custom_marker_view));
        lineChart.setDrawGridBackground(false);
        com.github.mikephil.charting.components.XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setSpaceBetweenLabels(1);
        com.github.mikephil.charting.components.YAxis leftAxis = lineChart.getAxisLeft();
        // Six left-axis labels without forcing the exact count; the right axis is disabled so only
        // the left scale shows.
        leftAxis.setLabelCount(6, false);
        com.github.mikephil.charting.components.YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        com.github.mikephil.charting.components.Legend legend = lineChart.getLegend();
        legend.setForm(com.github.mikephil.charting.components.Legend.LegendForm.LINE);
        lineChart.animateXY(2000, 2000);
        lineChart.invalidate();
    }

    private void setupBarChart() {
        weekBarChart.setDescription("");

        weekBarChart.setPinchZoom(false);
        weekBarChart.setDrawBarShadow(false);
        weekBarChart.setDrawGridBackground(false);

        // legend position and typeface
        typeface = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
        com.github.mikephil.charting.components.Legend legend = weekBarChart.getLegend();
        legend.setPosition(com.github.mikephil.charting.components.Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
        legend.setTypeface(typeface);
        legend.setYOffset(0f);
        legend.setYEntrySpace(0f);
        legend.setTextSize(8f);
        weekBarChart.getXAxis().setTypeface(typeface);
        com.github.mikephil.charting.components.YAxis leftAxis = weekBarChart.getAxisLeft();
        leftAxis.setTypeface(typeface);
        // LargeValueFormatter shortens big axis values with a suffix such as k.
        leftAxis.setValueFormatter(new com.github.mikephil.charting.formatter.LargeValueFormatter());
        leftAxis.setDrawGridLines(false);
        // setSpaceTop(30f) leaves 30 percent headroom above the tallest bar, which keeps room for
        // the legend drawn inside on the right.
        leftAxis.setSpaceTop(30f);
        com.github.mikephil.charting.components.YAxis rightAxis = weekBarChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * 请求折线图数据
     */
    public void requestLineData() {
        JkxLineDataRequest request = new JkxLineDataRequest();
        // Sends a line-data request with a fixed month value under callback code 2.
        request.setmDataMonth("2015-10-01");
        mEventCallBack.onCallback(2, request);
    }

    /***
     * 折线图
     */
    public void showLineData(ArrayList<LineDataBeforeResponse> lineDataBeforeResponses, ArrayList<LineDataAFTERResponse> lineDataAFTERResponses) {
        // Nothing is drawn when the before list is null; createLineData reads both lists, so the
        // after list must be non-null whenever the before list is.
        if (lineDataBeforeResponses != null) {
            com.github.mikephil.charting.data.LineData data = createLineData(1, lineDataBeforeResponses, lineDataAFTERResponses);
            lineChart.setData(data);
            lineChart.invalidate();
        }
    }

    /***
     * 饼状图
     */
    public void showPieData(ArrayList<PieDataResponse> pieDataList) {
        // The incoming list is copied into the field list, which is created on first use; a null
        // argument makes addAll throw NullPointerException.
        if (this.pieDataList == null) {
            this.pieDataList = new ArrayList<>();
        }
        if (this.pieDataList == null) {
            this.pieDataList.clear();
        } else {
            this.pieDataList.clear();
            this.pieDataList.addAll(pieDataList);
        }
        com.github.mikephil.charting.data.ChartData d = createPieData(this.pieDataList, 1);
        // PercentFormatter formats slice values with a percent sign.
        d.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
        d.setValueTextColor(Color.BLACK);
        pieChart.setData((com.github.mikephil.charting.data.PieData) d);
        pieChart.invalidate();
    }


    public void showWeekBarData() {
        // Fills the week chart from createSampleBarData, not from weekStats; showSleepStatistics
        // is the path that charts real week figures.
        weekBarChart.setData(createSampleBarData());
        weekBarChart.invalidate();
    }

    /***
     * 月 视图
     */
    private void showMonthLayout() {
        chartContainer.removeAllViews();
        // The chart is looked up through mJkxView only after addView, because the inflated view
        // joins the page tree only then; removeAllViews drops the previous mode's views.
        View view = LayoutInflater.from(mContext).inflate(R.layout.jkx_op_health_report_sleep_month_view, null);

        chartContainer.addView(view);

        lineChart = (LineChart) mJkxView.findViewById(R.id.linechart);
        configureLineChart();
    }

    /***
     * 周 视图
     */
    private void showWeekLayout() {
        chartContainer.removeAllViews();
        View view = LayoutInflater.from(mContext).inflate(R.layout.jkx_op_health_report_sleep_week_view, null);
        chartContainer.addView(view);

        // Looked up after addView for the same reason as the month chart; setupBarChart then also
        // loads the typeface the bar data needs.
        weekBarChart = (BarChart) mJkxView.findViewById(R.id.week_bar);
        setupBarChart();
    }

    /***
     * 日 视图
     */
    private void showDayLayout() {
        chartContainer.removeAllViews();
        // Unlike the other modes, the day views are looked up on the inflated view itself. They
        // are rebound on every call, so later calls write into fresh, unfilled views.
        View view = LayoutInflater.from(mContext).inflate(R.layout.jkx_op_health_report_sleep_day_view, null);

        timeLongText = (TextView) view.findViewById(R.id.time_long);
        hourText = (TextView) view.findViewById(R.id.hour);
        minuteText = (TextView) view.findViewById(R.id.minute);
        deepSleepView = (HealthReportSleepView) view.findViewById(R.id.slep_shen);
        shallowSleepView = (HealthReportSleepView) view.findViewById(R.id.slep_qian);
        wakeSleepView = (HealthReportSleepView) view.findViewById(R.id.xing);
        chartContainer.addView(view);
    }

    private com.github.mikephil.charting.data.BarData createSampleBarData() {
        ArrayList<String> xVals = new ArrayList<String>();
        // Seven groups of three random bars: each value is Math.random() in [0,1) times 1000 plus
        // 3, so it falls in [3, 1003); the labels come from a simple counter.
        for (int i = 0; i < 7; i++) {
            xVals.add((1990 + i) + "");
        }

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yVals3 = new ArrayList<BarEntry>();

        for (int i = 0; i < 7; i++) {
            float mult = 1000f;
            float val1 = (float) (Math.random() * mult) + 3f;
            yVals1.add(new BarEntry(val1, i));
        }

        for (int i = 0; i < 7; i++) {
            float mult = 1000f;
            float val2 = (float) (Math.random() * mult) + 3f;
            yVals2.add(new BarEntry(val2, i));
        }

        for (int i = 0; i < 7; i++) {
            float mult = 1000f;
            float val3 = (float) (Math.random() * mult) + 3f;
            yVals3.add(new BarEntry(val3, i));
        }

        // create 3 datasets
        com.github.mikephil.charting.data.BarDataSet set1 = new com.github.mikephil.charting.data.BarDataSet(yVals1, "Company A");
        set1.setColor(Color.rgb(104, 241, 175));
        com.github.mikephil.charting.data.BarDataSet set2 = new com.github.mikephil.charting.data.BarDataSet(yVals2, "Company B");
        set2.setColor(Color.rgb(164, 228, 251));
        com.github.mikephil.charting.data.BarDataSet set3 = new com.github.mikephil.charting.data.BarDataSet(yVals3, "Company C");
        set3.setColor(Color.rgb(242, 247, 158));

        ArrayList<com.github.mikephil.charting.data.BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);
        dataSets.add(set3);

        // BarData pairs the label list with the three sets; a group space of 80 widens the gap
        // between the bar groups of each label.
        com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(xVals, dataSets);
        data.setGroupSpace(80f);
        data.setValueTypeface(typeface);
        return data;
    }

    private com.github.mikephil.charting.data.BarData createSleepBarData(ArrayList<JkxHealthReportSleepStatisticResponse> weekStats) {
        ArrayList<String> xVals = new ArrayList<String>();
        // One x label per row, in list order, so bar index i is weekStats index i; for a week
        // built by initWeekStats that runs Monday through Sunday.
        for (int i = 0; i < weekStats.size(); i++) {
            xVals.add((weekStats.get(i).getDATE()) + "");
        }
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yVals3 = new ArrayList<BarEntry>();
        for (int i = 0; i < weekStats.size(); i++) {
            // Each value goes through Float.parseFloat, so a row holding null or non-numeric text
            // throws; rows no response matched keep the "0" from initWeekStats.
            yVals1.add(new BarEntry(Float.parseFloat(weekStats.get(i).getDEPTHSLEEP()), i));
        }

        for (int i = 0; i < weekStats.size(); i++) {
            yVals2.add(new BarEntry(Float.parseFloat(weekStats.get(i).getSHALLOWSLEEP()), i));
        }
        for (int i = 0; i < weekStats.size(); i++) {
            yVals3.add(new BarEntry(Float.parseFloat(weekStats.get(i).getWAKESLEEP()), i));
        }

        // create 3 datasets
        com.github.mikephil.charting.data.BarDataSet set1 = new com.github.mikephil.charting.data.BarDataSet(yVals1, mContext.getResources().getString(R.string.old_people_healthreport_tip2));
        set1.setColor(Color.rgb(76, 133, 249));
        com.github.mikephil.charting.data.BarDataSet set2 = new com.github.mikephil.charting.data.BarDataSet(yVals2, mContext.getResources().getString(R.string.old_people_healthreport_tip3));
        set2.setColor(Color.rgb(170, 170, 170));
        com.github.mikephil.charting.data.BarDataSet set3 = new com.github.mikephil.charting.data.BarDataSet(yVals3, mContext.getResources().getString(R.string.old_people_healthreport_tip4));
        set3.setColor(Color.rgb(249, 179, 228));

        ArrayList<com.github.mikephil.charting.data.BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);
        dataSets.add(set3);

        com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(xVals, dataSets);
        data.setGroupSpace(80f);
        data.setValueTypeface(typeface);
        return data;
    }

    private com.github.mikephil.charting.data.LineData createLineData(int count, ArrayList<LineDataBeforeResponse> beforeData, ArrayList<LineDataAFTERResponse> afterData) {

        // Both series use their own list index as x, while the labels come only from the before
        // list. TIME.substring(5) drops the first five characters, so yyyy-MM-dd shows as MM-dd,
        // and a TIME shorter than five characters throws.
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<Entry> yVals2 = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();
        Random r = new Random();
        for (int i = 0; i < beforeData.size(); i++) {
            yVals1.add(new Entry(Float.parseFloat(beforeData.get(i).getVALUE()), i));
            xVals.add(beforeData.get(i).getTIME().substring(5));
        }

        for (int i = 0; i < afterData.size(); i++) {
            yVals2.add(new Entry(Float.parseFloat(afterData.get(i).getVALUE()), i));
        }

        // create a dataset
        com.github.mikephil.charting.data.LineDataSet set1 = new com.github.mikephil.charting.data.LineDataSet(yVals1, mContext.getResources().getString(R.string.before_dinner));
        set1.setColor(Color.RED);
        // Cubic smoothing at intensity 0.2 curves the line between points; value text and
        // highlighting are off for both sets.
        set1.setDrawCubic(true);
        set1.setCubicIntensity(0.2f);
        set1.setDrawValues(false);
        set1.setHighlightEnabled(false);
        // create a dataset
        com.github.mikephil.charting.data.LineDataSet set2 = new com.github.mikephil.charting.data.LineDataSet(yVals2, mContext.getResources().getString(R.string.twohour_after_dinner));
        set2.setColor(Color.GREEN);
        set2.setDrawCubic(true);
        set2.setCubicIntensity(0.2f);
        set2.setDrawValues(false);
        set2.setHighlightEnabled(false);
        ArrayList<com.github.mikephil.charting.data.LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);

        // create a data object with the datasets
        com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(xVals, dataSets);

        return data;
    }

    private com.github.mikephil.charting.data.LineData createSleepLineData(ArrayList<JkxHealthReportSleepStatisticResponse> monthStats) {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<Entry> yVals2 = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();
        Random r = new Random();
        // Only deep and shallow sleep are plotted for the month, and wake sleep has no line.
        // Labels are the full DATE strings, and x index i matches monthStats index i.
        for (int i = 0; i < monthStats.size(); i++) {
            yVals1.add(new Entry(Float.parseFloat(monthStats.get(i).getDEPTHSLEEP()), i));
            xVals.add(monthStats.get(i).getDATE());
        }

        for (int i = 0; i < monthStats.size(); i++) {
            yVals2.add(new Entry(Float.parseFloat(monthStats.get(i).getSHALLOWSLEEP()), i));
        }

        // create a dataset
        com.github.mikephil.charting.data.LineDataSet set1 = new com.github.mikephil.charting.data.LineDataSet(yVals1, mContext.getResources().getString(R.string.old_people_healthreport_tip2));
        // The colours match the week bar sets, so deep and shallow sleep look the same in both
        // modes.
        set1.setColor(Color.rgb(76, 133, 249));
        set1.setDrawCubic(true);
        set1.setCubicIntensity(0.2f);
        set1.setDrawValues(false);
        set1.setHighlightEnabled(false);
        // create a dataset
        com.github.mikephil.charting.data.LineDataSet set2 = new com.github.mikephil.charting.data.LineDataSet(yVals2, mContext.getResources().getString(R.string.old_people_healthreport_tip3));
        set2.setColor(Color.rgb(170, 170, 170));
        set2.setDrawCubic(true);
        set2.setCubicIntensity(0.2f);
        set2.setDrawValues(false);
        set2.setHighlightEnabled(false);
        ArrayList<com.github.mikephil.charting.data.LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);

        // create a data object with the datasets
        com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(xVals, dataSets);

        return data;
    }

    private com.github.mikephil.charting.data.PieData createPieData(List<PieDataResponse> yVals1, int count) {

        ArrayList<Entry> yVals = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < yVals1.size(); i++) {
            // PERCENT goes through Integer.parseInt, so it must be a whole number such as "35";
            // "35.5" or null throws. Slice i takes its label from NAME at the same index.
            yVals.add(new Entry(Integer.parseInt(yVals1.get(i).getPERCENT()), i));
            xVals.add(yVals1.get(i).getNAME());
        }
        com.github.mikephil.charting.data.PieDataSet dataSet = new com.github.mikephil.charting.data.PieDataSet(yVals, "");
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);
        dataSet.setSliceSpace(2f);
        // set colors
        dataSet.setColors(new int[]{Color.rgb(249, 107, 52), Color.rgb(67, 158, 212), Color.rgb(206, 215, 67)});

        // instantiate pie data object now
        com.github.mikephil.charting.data.PieData data = new com.github.mikephil.charting.data.PieData(xVals, dataSet);
        data.setDrawValues(false);

        return data;
    }

    /**
     * 绑定控件
     */
    private void bindViews() {

        // 绑定返回按钮响应
        ((TextView) mJkxView
                .findViewById(R.id.jkx_title_left_btn))
                .setOnClickListener(this);
        radioGroup = (RadioGroup) mJkxView
                .findViewById(R.id.radioGroup);
        radioGroup.check(R.id.RadioButton1);

        pieChart = (PieChart) mJkxView.findViewById(R.id.piechart);

        normalTimes = (TextView) mJkxView.findViewById(R.id.NormalTimes);
        highTimes = (TextView) mJkxView.findViewById(R.id.HighTimes);
        lowTimes = (TextView) mJkxView.findViewById(R.id.LowTimes);

        // The container the show*Layout methods swap mode layouts into.
        chartContainer = (LinearLayout) mJkxView.findViewById(R.id.mpchart);

        ((ImageView) mJkxView.findViewById(R.id.left)).setOnClickListener(this);
        ((ImageView) mJkxView.findViewById(R.id.right)).setOnClickListener(this);
        timeText = (TextView) mJkxView.findViewById(R.id.time);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case swaps the layout, resets that mode's date to now, sets currentType and the
        // mode's request fields, then sends the shared request under code 4.
        switch (checkedId) {
            case R.id.RadioButton1:    //日
                showDayLayout();
                selectToday();
                currentType = "1";
                sportRequest.setTYPE(currentType);
                sportRequest.setDATE(selectToday());
                sportRequest.setMEMBER_ID(memberId);

                mEventCallBack.onCallback(4, sportRequest);
                break;
            case R.id.RadioButton2:    //周
                showWeekLayout();
                weekCalendar.setTime(new Date());
                // weekDates must be filled before get(0) and get(6) are read; an empty list would
                // make them throw.
                buildWeekDates();
                currentType = "2";
                sportRequest.setTYPE(currentType);

                sportRequest.setMEMBER_ID(memberId);
                sportRequest.setSTIME(weekDates.get(0));
                sportRequest.setETIME(weekDates.get(6));
                mEventCallBack.onCallback(4, sportRequest);
                break;
            case R.id.RadioButton3:    //月
                showMonthLayout();
                monthCalendar.setTime(new Date());
                // selectCurrentMonth formats monthCalendar and rebuilds monthDates; running it
                // twice here gives the same month both times.
                selectCurrentMonth();
                currentType = "3";
                sportRequest.setTYPE(currentType);
                sportRequest.setMEMBER_ID(memberId);
                sportRequest.setMONTH(selectCurrentMonth());
                mEventCallBack.onCallback(4, sportRequest);
                break;
            default:
                break;
        }
    }

    /**
     * 请求日模式数据
     */
    public void requestDayReport() {
        // Sends a day query for today without changing the radio selection or layout; setting
        // currentType makes the reply render as day data.
        currentType = "1";
        sportRequest.setMEMBER_ID(memberId);
        sportRequest.setDATE(selectToday());
        sportRequest.setTYPE(currentType);
        mEventCallBack.onCallback(4, sportRequest);

    }


    private String selectCurrentMonth() {
        // The label shows yyyy.MM with dots, while the returned MONTH value keeps the yyyy-MM
        // form.
        timeText.setText(yearMonthFormat.format(monthCalendar.getTime()).replace("-", "."));
        buildMonthDates();
        return yearMonthFormat.format(monthCalendar.getTime());
    }

    private String previousMonth() {
        // Calendar.add carries into the prior year when needed, e.g. month 1 steps back to month
        // 12; the day stays 1 because buildMonthDates left the calendar there.
        monthCalendar.add(Calendar.MONTH, -1);
        timeText.setText(yearMonthFormat.format(monthCalendar.getTime()).replace("-", "."));
        buildMonthDates();
        return yearMonthFormat.format(monthCalendar.getTime());
    }

    private String nextMonth() {
        monthCalendar.add(Calendar.MONTH, 1);
        timeText.setText(yearMonthFormat.format(monthCalendar.getTime()).replace("-", "."));
        buildMonthDates();
        return yearMonthFormat.format(monthCalendar.getTime());
    }


    private int getLastDayOfMonth() {
        // roll, unlike add, wraps within the month without changing it. Rolling day 1 back by one
        // lands on the last day: 31 for a 31-day month, 28 or 29 for February. This leaves
        // monthCalendar on that last day.
        monthCalendar.set(Calendar.DATE, 1);
        monthCalendar.roll(Calendar.DATE, -1);
        return monthCalendar.get(Calendar.DATE);
    }

    private void buildMonthDates() {
        monthCalendar.set(Calendar.DATE, 1);
        monthDates.clear();
        int lastDay = getLastDayOfMonth();
        // Day 1 is set again because getLastDayOfMonth leaves the calendar on the month's last
        // day.
        monthCalendar.set(Calendar.DATE, 1);
        for (int i = 0; i < lastDay; i++) {
            monthDates.add(newDateFormat.format(monthCalendar.getTime()));
            monthCalendar.add(Calendar.DATE, 1);
        }
        // Walking forward lastDay days ends on day 1 of the next month. Subtracting lastDay
        // returns to day 1 of the shown month (30 steps forward and 30 back for a 30-day month),
        // so later month moves start from day 1.
        monthCalendar.add(Calendar.DATE, -lastDay);
    }

    private void buildWeekDates() {
        /*回退到本周一*/
        moveToMonday(weekCalendar);

        // Seven consecutive days from Monday; adding -7 afterwards puts the calendar back on that
        // Monday, so previousWeek and nextWeek step from a Monday.
        weekDates.clear();
        for (int i = 0; i < 7; i++) {
            String d = newDateFormat.format(weekCalendar.getTime());
            weekDates.add(d);
            weekCalendar.add(Calendar.DATE, 1);
        }
        weekCalendar.add(Calendar.DATE, -7);
        // The label reads yyyy.MM.dd-yyyy.MM.dd, from Monday to Sunday.
        timeText.setText(weekDates.get(0).replace("-", ".") + "-" + weekDates.get(6).replace("-", "."));
    }

    private void previousWeek() {
        // Moving a Monday back seven days lands on the previous Monday, so moveToMonday in
        // buildWeekDates leaves it there.
        weekCalendar.add(Calendar.DATE, -7);
        newDateFormat.format(weekCalendar.getTime());
        buildWeekDates();
    }

    private void nextWeek() {
        weekCalendar.add(Calendar.DATE, 7);
        buildWeekDates();
    }

    private void moveToMonday(Calendar c) {
        // Steps back one day at a time until Monday, at most six steps: a Sunday goes back six
        // days and a Monday stays put. Weeks therefore run Monday to Sunday whatever the device's
        // first day of week.
        while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)
            c.add(Calendar.DATE, -1); // 向前
    }

    private String selectToday() {
        // Uses the current device time on each call; the returned string is the request DATE, and
        // the label swaps dashes for dots.
        Date date = new Date();
        selectedDate = date;
        timeText.setText(newDateFormat.format(date).replace("-", "."));
        return newDateFormat.format(date);
    }

    private Date nextDay(Date date) {
        // Works on a fresh Calendar, so the passed Date is unchanged and the caller stores the
        // result; add carries across month and year ends.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTime(date);
        tomorrow.add(Calendar.DATE, 1);
        Date next = tomorrow.getTime();
        timeText.setText(newDateFormat.format(next).replace("-", "."));
        return next;
    }

    private Date previousDay(Date date) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTime(date);
        yesterday.add(Calendar.DATE, -1);
        Date previous = yesterday.getTime();
        timeText.setText(newDateFormat.format(previous).replace("-", "."));
        return previous;
    }

    private void goPreviousPeriod() {
        // Any value other than "1" or "2", including null before the first mode is chosen, takes
        // the month branch. Day mode is only entered through selectToday, so selectedDate is set
        // when the day branch runs.
        if ("1".equals(currentType)) {
            selectedDate = previousDay(selectedDate);
            sportRequest.setDATE(newDateFormat.format(selectedDate));
        } else if ("2".equals(currentType)) {
            previousWeek();
            // previousWeek has just rebuilt weekDates, so indices 0 and 6 are the new Monday and
            // Sunday.
            sportRequest.setSTIME(weekDates.get(0));
            sportRequest.setETIME(weekDates.get(6));
        } else {
            sportRequest.setMONTH(previousMonth());
        }
        // The request is resent from every branch, carrying the fields just changed plus whatever
        // earlier modes left on it.
        mEventCallBack.onCallback(4, sportRequest);
    }

    private void goNextPeriod() {
        if ("1".equals(currentType)) {
            selectedDate = nextDay(selectedDate);
            sportRequest.setDATE(newDateFormat.format(selectedDate));
        } else if ("2".equals(currentType)) {
            nextWeek();
            sportRequest.setSTIME(weekDates.get(0));
            sportRequest.setETIME(weekDates.get(6));
        } else {
            sportRequest.setMONTH(nextMonth());
        }
        mEventCallBack.onCallback(4, sportRequest);
    }

    public void setMemberId(String memberId) {
        // Only stored here; it reaches sportRequest the next time a mode change or
        // requestDayReport copies it.
        this.memberId = memberId;
    }

    @Override
    public void onClick(View v) {
        // The back button sends code 1 with the shared request; the arrows move the period and
        // resend code 4.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, sportRequest);
                break;
            case R.id.left:
                goPreviousPeriod();
                break;
            case R.id.right:
                goNextPeriod();
                break;
            default:
                break;
        }
    }

    private void initEmptyStep() {
    }

    private void setRadioListener() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    private void initWeekStats() {
        // One placeholder row per week date with all three values "0", so days without a response
        // still chart as zero and parse cleanly.
        weekStats.clear();
        for (int i = 0; i < weekDates.size(); i++) {
            JkxHealthReportSleepStatisticResponse response = new JkxHealthReportSleepStatisticResponse();
            response.setDATE(weekDates.get(i));
            response.setDEPTHSLEEP("0");
            response.setSHALLOWSLEEP("0");
            response.setWAKESLEEP("0");
            weekStats.add(response);
        }
    }

    private void initMonthStats() {
        // Same placeholders for each day of the month, so the month line has a point for every
        // date in monthDates.
        monthStats.clear();
        for (int i = 0; i < monthDates.size(); i++) {
            JkxHealthReportSleepStatisticResponse response = new JkxHealthReportSleepStatisticResponse();
            response.setDATE(monthDates.get(i));
            response.setDEPTHSLEEP("0");
            response.setSHALLOWSLEEP("0");
            response.setWAKESLEEP("0");
            monthStats.add(response);
        }
    }

    public void showSleepStatistics(JkxHealthReportSleepStatisticResponseList responseList) {
        // The branch follows currentType at call time, not the request that produced the response;
        // week is taken for anything other than "1" and "3".
        if ("1".equals(currentType)) {
            if (responseList.getPAGE().size() > 0) {
                // Day mode uses only the first PAGE row; its start and end times form the
                // time-range label.
                timeLongText.setText(responseList.getPAGE().get(0).getSLEEP_STIME() + "-" + responseList.getPAGE().get(0).getSLEEP_ETIME());
                // gap takes TOTALTIME whenever any of the three parts is present; if none is, it
                // stays 0 and 0 hours 0 minutes are shown.
                int gap = 0;
                if (TimeUtils.isNotEmpty(responseList.getPAGE().get(0).getDEPTHSLEEP()) && TimeUtils.isNotEmpty(responseList.getPAGE().get(0).getTOTALTIME())) {
                    int deepSleep = Integer.parseInt(responseList.getPAGE().get(0).getDEPTHSLEEP());
                    int totalSleep = Integer.parseInt(responseList.getPAGE().get(0).getTOTALTIME());
                    gap = totalSleep;
                    // Integer division truncates: a part of 90 out of 480 gives 9000 / 480 = 18,
                    // not 18.75. A TOTALTIME of 0 makes this throw ArithmeticException.
                    int percent = (deepSleep * 100) / totalSleep;
                    deepSleepView.setsleepTime(deepSleep + "");
                    deepSleepView.setProgress(percent);
                    deepSleepView.setsleepValue(percent + "%");
                }
                if (TimeUtils.isNotEmpty(responseList.getPAGE().get(0).getSHALLOWSLEEP()) && TimeUtils.isNotEmpty(responseList.getPAGE().get(0).getTOTALTIME())) {
                    // Same calculation for shallow sleep; the local deepSleep here holds the
                    // shallow value.
                    int deepSleep = Integer.parseInt(responseList.getPAGE().get(0).getSHALLOWSLEEP());
                    int totalSleep = Integer.parseInt(responseList.getPAGE().get(0).getTOTALTIME());
                    gap = totalSleep;
                    int percent = (deepSleep * 100) / totalSleep;
                    shallowSleepView.setsleepTime(deepSleep + "");
                    shallowSleepView.setProgress(percent);
                    shallowSleepView.setsleepValue(percent + "%");
                }
                if (TimeUtils.isNotEmpty(responseList.getPAGE().get(0).getWAKESLEEP()) && TimeUtils.isNotEmpty(responseList.getPAGE().get(0).getTOTALTIME())) {
                    int deepSleep = Integer.parseInt(responseList.getPAGE().get(0).getWAKESLEEP());
                    int totalSleep = Integer.parseInt(responseList.getPAGE().get(0).getTOTALTIME());
                    gap = totalSleep;
                    int percent = (deepSleep * 100) / totalSleep;
                    wakeSleepView.setsleepTime(deepSleep + "");
                    wakeSleepView.setProgress(percent);
                    wakeSleepView.setsleepValue(percent + "%");
                }
                // gap is split into hours and minutes: 455 gives 455 / 60 = 7 and 455 % 60 = 35.
                hourText.setText((gap / 60) + "");
                minuteText.setText((gap % 60) + "");
            } else {
                // With no rows, the day layout is re-inflated, which replaces any earlier day's
                // figures with blank views.
                showDayLayout();
            }
        } else if ("3".equals(currentType)) {
            // Rows are reset to zero before merging, so values from a previously shown month never
            // carry over.
            initMonthStats();
            for (int j = 0; j < responseList.getPAGE().size(); j++) {
                JkxHealthReportSleepStatisticResponse response = responseList.getPAGE().get(j);
                for (int i = 0; i < monthDates.size(); i++) {
                    JkxHealthReportSleepStatisticResponse dayStat = monthStats.get(i);
                    // Matching uses the exact DATE string, so response dates must use the same
                    // yyyy-MM-dd form. Response rows with no matching date are ignored, and a
                    // repeated date keeps its last row.
                    if (dayStat.getDATE().equals(response.getDATE())) {
                        dayStat.setWAKESLEEP(response.getWAKESLEEP());
                        dayStat.setSHALLOWSLEEP(response.getSHALLOWSLEEP());
                        dayStat.setDEPTHSLEEP(response.getDEPTHSLEEP());
                    }
                }
            }
            // lineChart must already be the month chart from showMonthLayout.
            lineChart.setData(createSleepLineData(monthStats));
            lineChart.invalidate();
        } else {
            initWeekStats();
            for (int j = 0; j < responseList.getPAGE().size(); j++) {
                JkxHealthReportSleepStatisticResponse response = responseList.getPAGE().get(j);
                for (int i = 0; i < weekStats.size(); i++) {
                    JkxHealthReportSleepStatisticResponse dayStat = weekStats.get(i);
                    // Same merge against the seven week rows; a null field in a matched response
                    // replaces the "0" placeholder and then fails in Float.parseFloat.
                    if (dayStat.getDATE().equals(response.getDATE())) {
                        dayStat.setWAKESLEEP(response.getWAKESLEEP());
                        dayStat.setSHALLOWSLEEP(response.getSHALLOWSLEEP());
                        dayStat.setDEPTHSLEEP(response.getDEPTHSLEEP());
                    }
                }
            }
            // weekBarChart and typeface come from showWeekLayout, which must have run before week
            // data arrives.
            weekBarChart.setData(createSleepBarData(weekStats));
            weekBarChart.invalidate();
        }
    }
}
