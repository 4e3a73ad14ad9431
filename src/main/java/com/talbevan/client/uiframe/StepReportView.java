/*
 * Shows a member's step report in one of three modes chosen by a radio group: day (step count,
 * step objective and a reached-or-not message), week and month (a line chart of daily step
 * counts). Each mode change or arrow click updates one shared request object (TYPE, MEMBER_ID, and
 * DATE, STIME/ETIME or MONTH) and passes it to the event callback with code 4. The response goes
 * back through showStatistics, which reads the type field to decide how to render it. Week and
 * month dates come from two Calendar cursors that the navigation methods move, always returning
 * them to the start of the period. Their date lists are filled with zero-count entries before
 * server values are merged in by matching date strings.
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
import com.talbevan.client.rsp.obj.JkxHealthReportSportStatisticResponse;
import com.talbevan.client.rsp.obj.JkxHealthReportSportStatisticResponseList;
import com.talbevan.client.rsp.obj.LineDataAFTERResponse;
import com.talbevan.client.rsp.obj.LineDataBeforeResponse;
import com.talbevan.client.rsp.obj.PieDataResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.view.MyMarkerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 计步器
 */
public class StepReportView extends JkxBaseView implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	
	/**
	 * Sent as MEMBER_ID each time a request is built; setMemberId must be called before a mode is
	 * chosen or the initial value is sent.
	 */
	private String memberId="";
	/**
	 * A single request instance is reused and changed for every mode, and its setters are never
	 * cleared, so fields set by one mode stay set after switching to another.
	 */
	private JkxHealthReportSportRequest request=new JkxHealthReportSportRequest();
	/**
	 * Shared by day labels and by the week and month date lists; list entries must match the DATE
	 * strings in the response exactly for the merge in showStatistics to find them.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Week cursor; after refreshWeekDates it sits on the Monday of the week shown.
	 */
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Seven yyyy-MM-dd strings from Monday to Sunday; index 0 and index 6 become STIME and ETIME.
	 */
	private ArrayList<String> weekList=new ArrayList<String>();
	/**
	 * Rebuilt for each week response with one entry per weekList date, so days the server omits
	 * still plot as 0.
	 */
	private ArrayList<JkxHealthReportSportStatisticResponse> weekTempList=new ArrayList<JkxHealthReportSportStatisticResponse>();
	private ArrayList<JkxHealthReportSportStatisticResponse> monthTempList=new ArrayList<JkxHealthReportSportStatisticResponse>();
	/**
	 * Month cursor; after refreshMonthList it sits on day 1 of the month shown.
	 */
	private Calendar monthCalendar = Calendar.getInstance();
	private SimpleDateFormat monthSimpleDateFormat = new SimpleDateFormat("yyyy-MM");
	/**
	 * One yyyy-MM-dd string for every day of the month under monthCalendar.
	 */
	private ArrayList<String> monthList=new ArrayList<String>();
	private LineChart lineChart;
    private Typeface typeface;
	private RadioGroup radioGroup;
	private PieChart pieChart;
    private ArrayList<PieDataResponse> pieData;
	/**
	 * The three step texts belong to the day layout and are looked up again each time showDayView
	 * inflates it.
	 */
	private TextView normalTimesText, highTimesText,lowTimesText,dateText,stepSizeText,shootStepSizeText,finishShootText;
    private LinearLayout chartContainer;
    /**
     * "1" means day and "2" means week; any other value, including null, takes the month branch in
     * goPrevious and goNext.
     */
    private String type;
    private BarChart barChart;
    private JkxHealthReportSportStatisticResponseList statisticList;

	public StepReportView(Context context, EventCallback callBack) {
		super(context, callBack);
	}
	
	@Override
	protected void createJkxLayout() {
		// mJkxView becomes the root that findViews and the mode views search for child views.
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_op_health_report_step_view, null);
	}
	
	@Override
	public void onClick(View v) {
		// The back button forwards the current request with code 1; the arrows move the shown
		// period and request new data.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1,request);
			break;
		case R.id.left:
			goPrevious();
			break;
		case R.id.right:
			goNext();
			break;
		}
	}
	
	/**
	 * Uses mJkxView, so it must be called after createJkxLayout has inflated the layout.
	 */
	public void bindBackHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn),
				handler);
	}

	@Override
	protected void initJkxData() {
		// findViews must run first because it sets radioGroup and chartContainer, which
		// bindListeners and showDayView use. It also checks the first radio button before the
		// listener is bound, so that initial check does not fire onCheckedChanged and type stays
		// unset until requestDayReport or a user selection.
		findViews();
		bindListeners();
		onReady();
		showDayView();
	}
	
	
	/**
	 * 初始化周列表
	 */
	private void refreshWeekStatisticList(){
		// Creates new entry objects on every call, so step counts merged for an earlier week never
		// carry over into a new one.
		weekTempList.clear();
		for (int i = 0; i < weekList.size(); i++) {
			JkxHealthReportSportStatisticResponse temp=new JkxHealthReportSportStatisticResponse();
			temp.setDATE(weekList.get(i));
			temp.setNUMBER("0");
			weekTempList.add(temp);
		}
	}
	
	/**
	 * 初始化月列表
	 */
	private void refreshMonthStatisticList(){
		// Same padding as the week list, with one zero-count entry per day of the current month.
		monthTempList.clear();
		for (int i = 0; i < monthList.size(); i++) {
			JkxHealthReportSportStatisticResponse temp=new JkxHealthReportSportStatisticResponse();
			temp.setDATE(monthList.get(i));
			temp.setNUMBER("0");
			monthTempList.add(temp);
		}
	}
	
	/**
	  * <p>描述　：[配置折线图]</p>
	 */
	private void setupLineChart() {
		configureLineChart();
	}
	
	/**
	 * 配置折线图
	 */
	private void configureLineChart() {
		lineChart.setDescription("");
		lineChart.setTouchEnabled(true);
		lineChart.setDragEnabled(true);
		lineChart.setScaleEnabled(true);
		// With pinch zoom off, the X and Y axes scale independently.
		lineChart.setPinchZoom(false);
		
		// The marker view appears over the value the user touches, since touch is enabled above.
		MyMarkerView mv = new MyMarkerView(mContext, R.layout.custom_marker_view);
        lineChart.setMarkerView(mv);
		
		lineChart.setDrawGridBackground(false);
		
		com.github.mikephil.charting.components.XAxis xAxis = lineChart.getXAxis();
	        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
	        xAxis.setDrawGridLines(false);
	        xAxis.setDrawAxisLine(false);
	        xAxis.setSpaceBetweenLabels(1);
	        com.github.mikephil.charting.components.YAxis leftAxis = lineChart.getAxisLeft();
	        // false lets the library round the six labels to even steps instead of forcing exactly
	        // six.
	        leftAxis.setLabelCount(6, false);
	        com.github.mikephil.charting.components.YAxis rightAxis = lineChart.getAxisRight();
	        rightAxis.setEnabled(false);
	        lineChart.getLegend().setForm(com.github.mikephil.charting.components.Legend.LegendForm.LINE);
	        //折线图的动画效果，横向纵向
	        lineChart.animateXY(2000, 2000);
	        lineChart.invalidate();
	}
	
	/**
	  * <p>描述　：[配置柱状图]</p>
	 */
	private void configureBarChart() {
		barChart.setDescription("");
		// display no description
		barChart.setPinchZoom(false);//是否显示描述
		barChart.setDrawBarShadow(false);// 是否显示左下方图例
		barChart.setDrawGridBackground(false);//是否显示数据
		
		// The font is reloaded from assets on each call, and the file must exist there or creating
		// the Typeface fails.
		typeface = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
		// adjust the legend position
		com.github.mikephil.charting.components.Legend legend = barChart.getLegend();
		legend.setPosition(com.github.mikephil.charting.components.Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);//设置位置
		legend.setTypeface(typeface);
		legend.setYOffset(0f);
		legend.setYEntrySpace(0f);
		legend.setTextSize(8f);
		
		com.github.mikephil.charting.components.XAxis xl = barChart.getXAxis();
		xl.setTypeface(typeface);

		com.github.mikephil.charting.components.YAxis leftAxis = barChart.getAxisLeft();
		leftAxis.setTypeface(typeface);
		// LargeValueFormatter shortens axis values with unit suffixes, so thousands show as k.
		leftAxis.setValueFormatter(new com.github.mikephil.charting.formatter.LargeValueFormatter());
        leftAxis.setDrawGridLines(false);//是否显示y1轴坐标线条
        // Keeps 30 percent of the axis height free above the tallest bar.
        leftAxis.setSpaceTop(30f);
		
		barChart.getAxisRight().setEnabled(false);
	}
	
	/**
	  * <p>描述　：[配置饼图]</p>
	 */
	private void configurePieChart() {
		// The hole and transparent circle radii are percentages of the pie radius, so a ring of
		// about 5 percent is left between them.
		pieChart.setHoleRadius(52f);//设置中间空洞的大小
		pieChart.setTransparentCircleRadius(57f);//上边和下边留出空隙的大小
		pieChart.setCenterTextSize(9f);
		pieChart.setDescription("");//设置图表的描述，显示在右下边
		pieChart.setExtraOffsets(0f, 0f, 0f, 0f);//设置饼状图顶点的偏移量
		pieChart.setDrawSliceText(false);//将数据值显示在色块上显示
		pieChart.setDrawCenterText(false);//圆圈中间的是否显示文字
		pieChart.getLegend().setEnabled(false);//是否显示图例
		
		//饼状图动画
		pieChart.animateXY(900, 900);
		pieChart.invalidate();
		
	}
	
	/**
	 * this method sets the parsed line data to the line chart
	 */
	public void showLineData(ArrayList<LineDataBeforeResponse> list1arr,ArrayList<LineDataAFTERResponse> list2arr) {
		// Only the first list is null-checked, but createLineData also iterates the second, so
		// both must be non-null.
		if (list1arr!=null) {
			lineChart.setData(createLineData(1,list1arr,list2arr));
			lineChart.invalidate();
		}
	}
	
	/**
	  * <p>描述　：[根据传过来的数值显示饼图]</p>
	 */
	public void showPieData(ArrayList<PieDataResponse> data){
		// pieData is created once and then reused; its contents are replaced with the incoming
		// list, and addAll throws if data is null.
		if (pieData==null) {
			pieData=new ArrayList<PieDataResponse>();
		}
		if (pieData==null) {
			pieData.clear();
		}else {
			pieData.clear();
			pieData.addAll(data);
		}
		// createPieData returns PieData typed as ChartData here, so the cast back when setting it
		// on the chart always succeeds.
		com.github.mikephil.charting.data.ChartData dataSet = createPieData(pieData,1);
		dataSet.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
		dataSet.setValueTextColor(Color.BLACK);
		pieChart.setData((com.github.mikephil.charting.data.PieData) dataSet);
		pieChart.invalidate();
	}
	
	/**
	 * 显示柱状图
	 */
	public void showBarData() {
		// Builds a new data object on each call and redraws the chart.
		barChart.setData(createBarData());
		barChart.invalidate();
	}
	
	@SuppressLint("NewApi")
	public void onBloodSugarLoaded(JkxBloodSugarStatisticResponse data) {
	}
	
	/**
	 * button point to month view
	 */
	private void showMonthView(){
		// The layout is added to chartContainer, which sits inside mJkxView, before lineChart is
		// looked up through mJkxView; reversing these steps would leave lineChart null.
		chartContainer.removeAllViews();
		View view=LayoutInflater.from(mContext).inflate(R.layout.jkx_op_health_report_step_month_view,null);
		chartContainer.addView(view);
		lineChart=(LineChart) mJkxView.findViewById(R.id.linechart);
		setupLineChart();
	}
	
	
	/**
	 *  button point to week view
	 */
	private void showWeekView(){
		chartContainer.removeAllViews();
		// Week mode inflates the same layout as month mode; only the data passed to the chart
		// differs.
		View view=LayoutInflater.from(mContext).inflate(R.layout.jkx_op_health_report_step_month_view,null);
		chartContainer.addView(view);
		lineChart=(LineChart) mJkxView.findViewById(R.id.linechart);
		setupLineChart();
	}
	
	/**
	 * 步数显示界面
	 */
	private void showDayView(){
		chartContainer.removeAllViews();
		View view=LayoutInflater.from(mContext).inflate(R.layout.jkx_op_health_report_step_day_view,null);
		// The text views are looked up in the newly inflated layout, not in mJkxView, so they are
		// found even before it is added.
		stepSizeText=(TextView) view.findViewById(R.id.step_size);
		shootStepSizeText=(TextView) view.findViewById(R.id.shoot_step_size);
		finishShootText=(TextView) view.findViewById(R.id.finish_shoot);
		chartContainer.addView(view);
	}


	/**
	 * Generates a line data object with the provided parameters.
	 */
	private com.github.mikephil.charting.data.LineData createLineData(int count, ArrayList<LineDataBeforeResponse> list1arr,ArrayList<LineDataAFTERResponse> list2arr) {
		// X labels come only from the first list, and both series use position i as their x index,
		// so entries are paired by order, not by time.
		ArrayList<Entry> valsBefore = new ArrayList<Entry>();//一类全是y值(图上的圆圈就是点)
		ArrayList<Entry> valsAfter = new ArrayList<Entry>();//二类全是y值(图上的圆圈就是点)
		ArrayList<String> xVals = new ArrayList<String>();//是x值
		
		Random r = new Random();//可以产生随机数
		for (int i = 0; i < list1arr.size(); i++) {
			// Float.parseFloat throws on a VALUE that is not numeric.
			Entry entryBefore=new Entry(Float.parseFloat(list1arr.get(i).getVALUE()), i);
			valsBefore.add(entryBefore);
			// substring(5) drops the leading year and dash, so a yyyy-MM-dd TIME is labelled as
			// MM-dd; a TIME shorter than five characters throws.
			String xValBefore=list1arr.get(i).getTIME().substring(5);
			xVals.add(xValBefore);//x轴坐标线的值
		}
		for (int i = 0; i < list2arr.size(); i++){
			Entry entryAFER=new Entry(Float.parseFloat(list2arr.get(i).getVALUE()), i);
			valsAfter.add(entryAFER);
		}
		
		// create a dataset and give it a type
		com.github.mikephil.charting.data.LineDataSet set1 = new com.github.mikephil.charting.data.LineDataSet(valsBefore,mContext.getResources().getString(R.string.before_dinner));//这是其中的一条折线图
		set1.setColor(Color.RED);//线的颜色
		set1.setDrawCubic(true);
		set1.setCubicIntensity(0.2f);
		set1.setDrawValues(false);//也就是每个圆圈中间是否显示数字
		set1.setHighlightEnabled(false);//是否有点击高亮点的效果
	     
	    // create a second dataset
		com.github.mikephil.charting.data.LineDataSet set2 = new com.github.mikephil.charting.data.LineDataSet(valsAfter, mContext.getResources().getString(R.string.twohour_after_dinner));
		set2.setColor(Color.GREEN);
		set2.setDrawCubic(true);
		set2.setCubicIntensity(0.2f);
		set2.setDrawValues(false);
		set2.setHighlightEnabled(false);
		
		ArrayList<com.github.mikephil.charting.data.LineDataSet> dataSets = new ArrayList<com.github.mikephil.charting.data.LineDataSet>();
		dataSets.add(set1); // add the datasets折血对应多折线
		dataSets.add(set2);

		// The number of X labels equals the size of the first list; entries of the second list
		// past that size have no label.
		com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData(xVals, dataSets);
		return lineData;
	}
	
	/**
	 * 周/月的步数
	 * @param statisticList，日期，步数
	 */
	private com.github.mikephil.charting.data.LineData createStatisticLineData(ArrayList<JkxHealthReportSportStatisticResponse> statisticList) {
		ArrayList<Entry> valsBefore = new ArrayList<Entry>();//一类全是y值(图上的圆圈就是点)
		ArrayList<String> xVals = new ArrayList<String>();

		
		for (int i = 0; i < statisticList.size(); i++) {
			// NUMBER is parsed as a float, and the full DATE string is used as the label; the
			// placeholder lists guarantee one point per day.
			Entry entryBefore=new Entry(Float.parseFloat(statisticList.get(i).getNUMBER()), i);
			valsBefore.add(entryBefore);
			xVals.add(statisticList.get(i).getDATE());
		}
		
		// create a dataset and give it a type
		com.github.mikephil.charting.data.LineDataSet set1 = new com.github.mikephil.charting.data.LineDataSet(valsBefore,"");//这是其中的一条折线图
		set1.setColor(Color.RED);//线的颜色
		set1.setDrawCubic(true);
		set1.setCubicIntensity(0.2f);
		set1.setDrawValues(false);//也就是每个圆圈中间是否显示数字
		set1.setHighlightEnabled(false);//是否有点击高亮点的效果
		
		ArrayList<com.github.mikephil.charting.data.LineDataSet> dataSets = new ArrayList<com.github.mikephil.charting.data.LineDataSet>();
		dataSets.add(set1); // add the datasets折血对应多折线
		
		com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData(xVals, dataSets);
		return lineData;
	}
	
	
	private com.github.mikephil.charting.data.PieData createPieData(List<PieDataResponse> data,int count){
		ArrayList<Entry> yVals = new ArrayList<Entry>();//百分比饼状图所占的比例
		ArrayList<String> xVals = new ArrayList<String>();//分类
		
		for (int i = 0; i < data.size(); i++) {
			// PERCENT must be an integer string such as "35"; a value like "35.5" makes
			// Integer.parseInt throw.
			yVals.add(new Entry(Integer.parseInt(data.get(i).getPERCENT()), i));
			xVals.add(data.get(i).getNAME());
		}
		
		// create pie data set
        com.github.mikephil.charting.data.PieDataSet dataSet = new com.github.mikephil.charting.data.PieDataSet(yVals, "");
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);
        dataSet.setSliceSpace(2f);
        // add many colors
        final int[] _COLORS = new int[]{	Color.rgb(249, 107, 52), //pie first color
						        Color.rgb( 67, 158, 212), //pie second color
						        Color.rgb(206, 215, 67)}; //put rgb color
        // The library reuses colours by index modulo the array length, so a fourth slice takes the
        // first colour again.
        dataSet.setColors(_COLORS);
        
        // instantiate pie data object
        com.github.mikephil.charting.data.PieData pieData = new com.github.mikephil.charting.data.PieData(xVals, dataSet);
        pieData.setDrawValues(false);//不显示一行的图例的值
        return pieData;
	}
	
	private com.github.mikephil.charting.data.BarData createBarData() {
		ArrayList<String> xVals = new ArrayList<String>();
		// The labels are seven consecutive years counted up from a constant base.
		for (int i = 0; i < 7; i++) {
			xVals.add((1990 + i) + "");  // x轴
		}
        
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yVals3 = new ArrayList<BarEntry>();
        
        for (int i = 0; i < 7; i++) {
            double mult = 1000;
			// Each bar gets a random height between 3 and 1003, so the chart changes on every
			// call.
			yVals1.add(new BarEntry((float) (Math.random() * mult) + 3f, i)); 
        }
        
        for (int i = 0; i < 7; i++) {
            double mult = 1000;
			yVals2.add(new BarEntry((float) (Math.random() * mult) + 3f, i)); 
        }
        
        for (int i = 0; i < 7; i++) {
            double mult = 1000;
    		yVals3.add(new BarEntry((float) (Math.random() * mult) + 3f, i)); 
        }
        
        // create 3 datasets
        com.github.mikephil.charting.data.BarDataSet set1 = new com.github.mikephil.charting.data.BarDataSet(yVals1, "Company A");
        set1.setColor(Color.rgb(104, 241, 175));
        com.github.mikephil.charting.data.BarDataSet set2 = new com.github.mikephil.charting.data.BarDataSet(yVals2, "Company B");
        set2.setColor(Color.rgb(164, 228, 251));
        com.github.mikephil.charting.data.BarDataSet set3 = new com.github.mikephil.charting.data.BarDataSet(yVals3, "Company C");
        set3.setColor(Color.rgb(242, 247, 158));

        ArrayList<com.github.mikephil.charting.data.BarDataSet> dataSets = new ArrayList<com.github.mikephil.charting.data.BarDataSet>();
        dataSets.add(set1);
        dataSets.add(set2);
        dataSets.add(set3);

        com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(xVals, dataSets);
        // The gap between groups is given as a percentage of bar width.
        data.setGroupSpace(80f);
        data.setValueTypeface(typeface);
        return data;
    }

	
	
	private void findViews() {
		((TextView)mJkxView.findViewById(R.id.jkx_title_left_btn)).setOnClickListener(this);
		// Checking the button here, before bindListeners runs, selects day mode without sending a
		// request.
		radioGroup=(RadioGroup) mJkxView.findViewById(R.id.radioGroup);
		radioGroup.check(R.id.RadioButton1);
		pieChart = (PieChart) mJkxView.findViewById(R.id.piechart);
		normalTimesText = (TextView) mJkxView.findViewById(R.id.NormalTimes);
		highTimesText = (TextView) mJkxView.findViewById(R.id.HighTimes);
		lowTimesText = (TextView) mJkxView.findViewById(R.id.LowTimes);
		// Holds whichever day, week or month layout is shown; each show method clears it first.
		chartContainer=(LinearLayout) mJkxView.findViewById(R.id.mpchart);
		((ImageView)mJkxView.findViewById(R.id.left)).setOnClickListener(this);
		((ImageView)mJkxView.findViewById(R.id.right)).setOnClickListener(this);
		dateText=(TextView) mJkxView.findViewById(R.id.time);
	}

	
	private void bindListeners() {
		radioGroup.setOnCheckedChangeListener(this);
	}

	private void onReady() {
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.RadioButton1:
			showDayView();
			// This call sets the label and resets currentDate to now; the second call below
			// returns the same date string for DATE.
			updateDayLabel();//这是日
			type="1";
			request.setTYPE(type);
			request.setMEMBER_ID(memberId);
			request.setDATE(updateDayLabel());
			mEventCallBack.onCallback(4,request);
			break;

		case R.id.RadioButton2:
			//initializing view after every click to make sure the view is proper
			showWeekView();
				// Resetting to now means that reselecting week mode always returns to the current
				// week, wherever the arrows had moved it.
				calendar.setTime(new Date());
				refreshWeekDates();
				type="2";
				request.setTYPE(type);
				// STIME is the Monday and ETIME is the Sunday of the aligned week.
				request.setSTIME(weekList.get(0));
				request.setETIME(weekList.get(6));
				request.setMEMBER_ID(memberId);
				mEventCallBack.onCallback(4,request);
			break;

		case R.id.RadioButton3:
			//showLineChart
			showMonthView();
			// Resetting to now makes month mode open on the current month on each selection.
			monthCalendar.setTime(new Date());
			updateMonthLabel();
			type="3";
			request.setTYPE(type);
			request.setMEMBER_ID(memberId);
			request.setMONTH(updateMonthLabel());
			mEventCallBack.onCallback(4,request);
			break;
		}
		
	}

	/**
	 * Sends the same day request as the first radio button, but without rebuilding the day layout,
	 * so that layout must already be shown as initJkxData leaves it.
	 */
	public void requestDayReport() {
		
		type="1";
		request.setMEMBER_ID(memberId);
		String dateTime=updateDayLabel();
		request.setDATE(dateTime);//这是日
		request.setTYPE(type);
		mEventCallBack.onCallback(4,request);
	}
	
	/**
	 * 设置月份label的文本
	 */
	private String updateMonthLabel() {
		// The label shows yyyy.MM, while the returned value keeps the yyyy-MM form used for MONTH.
		dateText.setText(monthSimpleDateFormat.format(monthCalendar.getTime()).replace("-", "."));
		refreshMonthList();
		return monthSimpleDateFormat.format(monthCalendar.getTime());
	}
	
	
	/**
	  * <p>描述　：[上个月]</p>
	 */
	private String previousMonth() {
		
		// Because refreshMonthList leaves the cursor on day 1, subtracting a month never overflows
		// into a shorter month.
		monthCalendar.add(Calendar.MONTH, -1);
		dateText.setText(monthSimpleDateFormat.format(monthCalendar.getTime()).replace("-", "."));
		refreshMonthList();
		return monthSimpleDateFormat.format(monthCalendar.getTime());
	}
	
	
	/**
	  * <p>描述　：[下个月]</p>
	 */
	private String nextMonth() {
		monthCalendar.add(Calendar.MONTH, +1);
		dateText.setText(monthSimpleDateFormat.format(monthCalendar.getTime()).replace("-", "."));
		refreshMonthList();
		return monthSimpleDateFormat.format(monthCalendar.getTime());
	}
	
	/**
	 * Rolling day 1 back by one wraps to the last day of the same month without changing the
	 * month, so a 30-day month gives 30. This leaves the cursor on that last day, so callers must
	 * reset it.
	 */
	private int getDaysInMonth() {
		monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
		monthCalendar.roll(Calendar.DAY_OF_MONTH, -1);
		int dayOfMoth=monthCalendar.get(Calendar.DAY_OF_MONTH);
		return dayOfMoth;
	}
	
	/**
	 * 更新月份list
	 */
	private void refreshMonthList() {
		// Setting day 1 first keeps the month unchanged when getDaysInMonth rolls the day.
		monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
		monthList.clear();
		int daysInMonth=getDaysInMonth();
		// getDaysInMonth left the cursor on the last day, so it is moved back to day 1 before the
		// loop.
		monthCalendar.set(Calendar.DAY_OF_MONTH, 1);//这句话是表示java的日历从1号开始
		String date = null;
		for (int i = 0; i < daysInMonth; i++) {
			date = format.format(monthCalendar.getTime());
			monthList.add(date);
			monthCalendar.add(Calendar.DAY_OF_MONTH,+1);
		}
		// After the loop the cursor sits on day 1 of the next month; subtracting daysInMonth
		// returns it to day 1 of this month. For example, with 31 days it moves back 31 days.
		monthCalendar.add(Calendar.DAY_OF_MONTH, -daysInMonth);
	}
	
	/**
	 *更新周的日期
	 */
	private void refreshWeekDates() {
		 // Walks back up to six days until Monday, whatever the locale's first day of the week is.
		 alignToMonday(calendar);
		weekList.clear();
		String date = null;
		for (int i = 0; i < 7; i++) {
			date = format.format(calendar.getTime());
			weekList.add(date);
			calendar.add(Calendar.DAY_OF_MONTH, +1);
		}
		// Seven additions leave the cursor on the next Monday, so stepping back seven keeps it on
		// this week's Monday.
		calendar.add(Calendar.DAY_OF_MONTH, -7);
		// Gives a label like yyyy.MM.dd-yyyy.MM.dd for the Monday and the Sunday.
		dateText.setText(weekList.get(0).replace("-",".")+"-"+weekList.get(6).replace("-",".").toString());
	}
	
	/**
	 * 上周
	 */
	private void previousWeek() {
	      // The cursor is already on a Monday, so alignToMonday inside refreshWeekDates does not
	      // move it.
	      calendar.add(Calendar.DAY_OF_MONTH, -7);
		format.format(calendar.getTime());
		refreshWeekDates();
	}
	
	/**
	 * 下周
	 */
	private void nextWeek() {
		  calendar.add(Calendar.DAY_OF_MONTH, 7);
		  refreshWeekDates();
	}
	
	/**
	 * 把周对齐为星期一
	 * @param calendar
	 */
	 private void alignToMonday(Calendar calendar) {
	        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
	            calendar.add(Calendar.DAY_OF_MONTH, -1);
	        }
	    }
	
	 /**
	  * 设置日期
	  */
	 private static Date currentDate;
	/**
	 * currentDate is static, so every instance shares it; each call resets it to now, which is
	 * where the day arrows start counting from.
	 */
	private String updateDayLabel() {
        Date curDate = new Date();
        currentDate=curDate;
		dateText.setText(format.format(currentDate).replace("-", "."));
    	String dateTime=(format.format(curDate));
		return dateTime;
	}
	
	
		/**
		 * 返回下一天日期
		 * @param dates
		 */
		private Date nextDay(Date dates) {
			// Calendar.add carries over month and year, so the last day of a month is followed by
			// day 1 of the next.
			Calendar c = Calendar.getInstance();
			c.setTime(dates);            
			c.add(Calendar.DATE,1);
			Date tommorrow = c.getTime();
			dateText.setText(format.format(tommorrow).replace("-", "."));
			return tommorrow;
			
		}
		
		/**
		 * 返回前一天日期
		 * @param dates
		 */
		private Date previousDay(Date dates) {
			// Mirrors nextDay: it steps one day back, updates the label and returns the new Date.
			Calendar c = Calendar.getInstance();
			c.setTime(dates);            
			c.add(Calendar.DATE,-1);
			Date yesterday = c.getTime();
			dateText.setText(format.format(yesterday).replace("-", "."));
			return yesterday;
		}
		   
		  /**
		  * <p>描述　：[上一次]</p>
		 */
		private void goPrevious() {
			// The day branch relies on currentDate having been set by updateDayLabel, as day-mode
			// selection and requestDayReport do.
			if ("1".equals(type)) {//type等于1代表是点击的日的按钮，
				//点击往前走，调用上一天的方法，进而触发数据更新
				currentDate=previousDay(currentDate);
				request.setDATE(format.format(currentDate));
			}
			else if ("2".equals(type)) {//等于2表示是点击的周的按钮
				//后退按钮所触发的事件：修改上一周，触发点击
				previousWeek();
				request.setSTIME(weekList.get(0));
				request.setETIME(weekList.get(6));
			}
			else {
				String dateTime=previousMonth();
				request.setMONTH(dateTime);//这是月
			}
			// Sent after every branch, so each arrow click asks for data for the new period.
			mEventCallBack.onCallback(4,request);//请求点击内容的数据
		}
		
		private void goNext() {
			//前进按钮所触发的事件：修改日期，触发数据更新
			if ("1".equals(type)) {
				currentDate=nextDay(currentDate);
				request.setDATE(format.format(currentDate));
			}
			else if ("2".equals(type)) {
				nextWeek();
				request.setSTIME(weekList.get(0));
				request.setETIME(weekList.get(6));
			}
			else {
				String dateTime=nextMonth();
				request.setMONTH(dateTime);//这是月
			}
			mEventCallBack.onCallback(4,request);
			
		}
		
	  /**
	  * <p>描述　：[点击折线图数据，血糖测量数据]</p>
	 */
	public void requestLineData(){
		// This local request hides the shared field and carries a fixed month string with code 2,
		// leaving the step request untouched.
		JkxLineDataRequest request=new JkxLineDataRequest();
	    request.setmDataMonth("2015-10-01");
		mEventCallBack.onCallback(2,request);//请求血糖折线图
	}
	
	/**
	 * Takes effect only when the next request is built.
	 */
	public void setMemberId(String memberId){
		this.memberId=memberId;
	}
	public void showStatistics(JkxHealthReportSportStatisticResponseList statistics) {
		// Day mode uses only the first PAGE entry. When PAGE is empty the step text shows 0,
		// and the blank string fails the numeric check, so tip20 is shown.
		if ("1".equals(type)) {
			// The step text shows the first PAGE entry's NUMBER as given.
			if (statistics.getPAGE().size()>0) {
				stepSizeText.setText(statistics.getPAGE().get(0).getNUMBER());
			}else {
				stepSizeText.setText("0");
			}
			// The objective is shown as given, without numeric checking.
			shootStepSizeText.setText(statistics.getSTEP_OBJECTIVE());
			String stepCount=" ";
			if (statistics.getPAGE().size()>0) {
				stepCount=statistics.getPAGE().get(0).getNUMBER();
			}
			String stepObjective=statistics.getSTEP_OBJECTIVE();
			// The target counts as reached when the count is at least the objective: 8000 against
			// 10000 shows tip20, and 10000 against 10000 shows tip21.
			if (TimeUtils.isNumber(stepCount) && TimeUtils.isNumber(stepObjective)) {
				if (Integer.parseInt(stepCount)<Integer.parseInt(stepObjective)) {
					finishShootText.setText(mContext.getResources().getString(R.string.old_people_healthreport_tip20));
				}else {
					finishShootText.setText(mContext.getResources().getString(R.string.old_people_healthreport_tip21));
				}
			}else {
				finishShootText.setText(mContext.getResources().getString(R.string.old_people_healthreport_tip20));
			}
			
		}else if ("2".equals(type)) {
			//显示获取的数据
			refreshWeekStatisticList();
			for (int i = 0; i < statistics.getPAGE().size(); i++) {
				JkxHealthReportSportStatisticResponse temp=statistics.getPAGE().get(i);
				for (int j = 0; j < weekTempList.size(); j++) {
					JkxHealthReportSportStatisticResponse temp1=weekTempList.get(j);
					if (temp1.getDATE().equals(temp.getDATE())) {
						temp1.setNUMBER(temp.getNUMBER());
					}
				}
			}
			//显示获取的数据
			lineChart.setData(createStatisticLineData(weekTempList));
			lineChart.invalidate();
		}else {
			// Merged the same way as the week case, but across every day of the month under
			// monthCalendar.
			refreshMonthStatisticList();
			for (int i = 0; i < statistics.getPAGE().size(); i++) {
				JkxHealthReportSportStatisticResponse temp=statistics.getPAGE().get(i);
				for (int j = 0; j < monthTempList.size(); j++) {
					JkxHealthReportSportStatisticResponse temp1=monthTempList.get(j);
					if (temp1.getDATE().equals(temp.getDATE())) {
						temp1.setNUMBER(temp.getNUMBER());
					}
				}
			}
			//显示获取的数据
			lineChart.setData(createStatisticLineData(monthTempList));
			lineChart.invalidate();
		}
		
	}
}
