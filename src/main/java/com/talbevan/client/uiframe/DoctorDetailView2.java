/*
 * Shows one doctor's detail page (profile, specialties, an eight-day morning and afternoon booking
 * grid, up to three recommended doctors) and turns user actions into numbered callbacks to the
 * owning page. bindDoctor is the entry point for each doctor. It fills the profile views, sends a
 * recommendation request outward, then starts a worker thread that matches the doctor's schedule
 * entries against the coming days and posts the finished slot list back through a handler, which
 * copies it into the list the grid adapter reads. A load token shared by bindDoctor, the thread
 * and the handler lets only the most recent load reach the grid. initJkxData must run before any
 * binding, because it looks up the views and creates the adapter that later methods use.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.fragment.HandlerFactory;
import com.talbevan.client.fragment.HandlerFactory.MessageCallback;
import com.talbevan.client.fragment.HandlerFactory.WeakCallbackHandler;
import com.talbevan.client.rqt.obj.JkxHYPeriodRequest;
import com.talbevan.client.rqt.obj.JkxRecommandHYRequest;
import com.talbevan.client.rsp.obj.HYData;
import com.talbevan.client.rsp.obj.HYDataList;
import com.talbevan.client.rsp.obj.JkxHYChildPeriodResponse;
import com.talbevan.client.rsp.obj.JkxHYListResponse;
import com.talbevan.client.rsp.obj.JkxHYPeriodResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.CircleImageView;
import com.talbevan.client.view.HYPeriodPopupWindows;
import com.talbevan.client.view.NoScrollGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

/**
 * Also serves as the click listener for the back button, the "more" links and the three
 * recommendation cards, and as the receiver of the period popup's selection.
 */
public class DoctorDetailView2 extends JkxBaseView implements View.OnClickListener, HYPeriodPopupWindows.TransmitData {
	/**
	 * Replaced on each bindDoctor and read by LoadScheduleThread at the time it runs, not when it
	 * is created.
	 */
	private HYDataList scheduleData; 			// 医生排班数据
	/**
	 * Source of the hospital, department and doctor ids put into every outgoing request.
	 */
	private JkxHYListResponse doctorInfo; 		// 传入的医生信息
	
	private ScrollView scrollView; 		// 整个详情的滚动视图
	private NoScrollGridView gridView; 	// 显示排班的表格
	private CircleImageView doctorImage; 		// 医生头像
	private TextView doctorName, doctorTitle; 	// 医生名字、医生职称
	private TextView hospitalName, departName; 	// 医院名字、科室名字
	private LinearLayout symptomLayout; 		// 擅长症状布局
	private ExpandableTextView briefText;	 	// 医生简介
	private TextView lookMoreView;		 		// 查看更多
	RelativeLayout emptyLayout, recommendLayout1, recommendLayout2, recommendLayout3; 		// 推荐医生布局
	private TextView recommendMoreView; 				// 查看更多推荐
	private TextView appointmentTimeView; 				// 预约时间跨度
	private HYPeriodPopupWindows periodPopup; 	// 时段popwindow
	/**
	 * Copy of the last recommendation results; the three cards map to indexes 0, 1 and 2, so a
	 * card's click reads the matching entry.
	 */
	private ArrayList<JkxHYListResponse> recommendList;
	/**
	 * Null until the first bindDoctor; once loaded it holds 16 entries, the first 8 for the
	 * morning row and the next 8 for the afternoon row, each row running from today to seven days
	 * ahead.
	 */
	private ArrayList<ScheduleSlot> slots = null; 	// 存放每个时间段，用来显示
	/**
	 * Raised by each bindDoctor; a finished load carries the value it started with, e.g. a load
	 * started at 1 that ends after a second tap raised this to 2 is dropped by the handler.
	 */
	private int loadToken; 	// 当前排班加载的序号
	/**
	 * Reused for every doctor: requestSchedule overwrites its criteria, and the same object is
	 * handed on when the user asks for more recommendations.
	 */
	private JkxRecommandHYRequest recommendRequest = new JkxRecommandHYRequest();
	
	private ScheduleAdapter adapter;
    private int pageCount=10;


    public DoctorDetailView2(Context mContext, EventCallback pageEventCallBack) {
		super(mContext, pageEventCallBack);
	}

	@Override
	protected void createJkxLayout() {
        mJkxView=LayoutInflater.from(mContext).inflate(R.layout.jkx_hy_detail, null);
	}


	@Override
	protected void initJkxData() {
		// Both must run before bindDoctor, because binding writes into the views looked up here
		// and relies on the adapter initDateViews creates.
		initTitleBar(); 		// 初始化标题栏
		initDateViews(); 		// 初始化时间段布局
	}
	
	public void setTitleHandler(Handler handler) {
		// Passes the title's centre view and the given handler to LoadingUtil.bind.
		View titleCenter = mJkxView.findViewById(R.id.jkx_title_center);
		LoadingUtil.bind(titleCenter, handler);
	}

	@SuppressLint("SimpleDateFormat")
	private void initDateViews() {
		LinearLayout dateLayout = (LinearLayout) mJkxView.findViewById(R.id.date_layout);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(System.currentTimeMillis());
		// Builds eight header cells, one per day from today (i = 0) to seven days ahead, matching
		// the eight columns of each grid row.
		for (int i = 0; i < 8; i++) {
			Calendar nextDate = getDayCalendar(date, i);
			String day = sdf.format(nextDate.getTime());
			// Drops the first five characters of yyyy-MM-dd, keeping only MM-dd.
			day = day.substring(5, day.length());
			// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; getWeekName turns
			// that number, as text, into a localized name.
			String week = String.valueOf(nextDate.get(Calendar.DAY_OF_WEEK));
			week = getWeekName(week);
			// 创建日期布局
			@SuppressLint("InflateParams") View dateItem = (View) LayoutInflater.from(mContext).inflate(R.layout.jkx_hy_detail_date, null);
			TextView weekTextView = (TextView) dateItem.findViewById(R.id.week);
			TextView dateTextView = (TextView) dateItem.findViewById(R.id.date);
			// 第一个日期要显示的样子跟其他不一样
			if (i == 0) {
				weekTextView.setText(mContext.getResources().getString(R.string.scheduling));
				dateTextView.setVisibility(View.GONE);
			} else {
				weekTextView.setText(day);
				dateTextView.setText(week);
			}
			// Width 0 with weight 1 splits the row evenly among the eight cells.
			dateItem.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
			dateLayout.addView(dateItem);
		}
		// The adapter reads slots, which stays null until bindDoctor, so the grid starts empty.
		gridView = (NoScrollGridView) mJkxView.findViewById(R.id.gridview);
		adapter = new ScheduleAdapter(mContext);
		gridView.setAdapter(adapter); 		// 设置排班数据
		scrollView = (ScrollView) mJkxView.findViewById(R.id.scrollView);
		doctorImage = (CircleImageView) mJkxView.findViewById(R.id.hy_img);
		doctorName = (TextView) mJkxView.findViewById(R.id.doctor_name);
		doctorTitle = (TextView) mJkxView.findViewById(R.id.zhicheng);
		hospitalName = (TextView) mJkxView.findViewById(R.id.hospital_name);
		departName = (TextView) mJkxView.findViewById(R.id.hospital_depart);
		symptomLayout = (LinearLayout) mJkxView.findViewById(R.id.zhengzhuangArray);
		briefText = (ExpandableTextView) mJkxView.findViewById(R.id.brief_tell);
		lookMoreView = (TextView) mJkxView.findViewById(R.id.look_more);
		lookMoreView.setOnClickListener(this);
		recommendMoreView = (TextView) mJkxView.findViewById(R.id.recommand_more);
		recommendMoreView.setOnClickListener(this);
		appointmentTimeView = (TextView) mJkxView.findViewById(R.id.yuyue_time);
	}

	/**
	 * 依据用户选择的时间,获取日期
	 */
	private Calendar getDayCalendar(Date mSelDate, int day) {
		// Adds the offset by setting the day-of-month field; the default lenient Calendar carries
		// overflow into the next month, so day 30 of a 30-day month plus 2 becomes day 2 of the
		// next month.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(mSelDate);
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + day);
		return calendar;
	}

	/**
	 * 获取每天的时间,转化成星期一、星期二...
	 */
	private String getWeekName(String week) {
		// Any value outside "1" to "7" is returned unchanged.
		if ("1".equals(week)) {
			week = mContext.getResources().getString(R.string.sunday);
		} else if ("2".equals(week)) {
			week = mContext.getResources().getString(R.string.monday);
		} else if ("3".equals(week)) {
			week = mContext.getResources().getString(R.string.tuesday);
		} else if ("4".equals(week)) {
			week = mContext.getResources().getString(R.string.wednesday);
		} else if ("5".equals(week)) {
			week = mContext.getResources().getString(R.string.thursday);
		} else if ("6".equals(week)) {
			week = mContext.getResources().getString(R.string.friday);
		} else if ("7".equals(week)) {
			week = mContext.getResources().getString(R.string.saturday);
		}
		return week;
	}
	
	/**
	 * 绑定医生信息
	 */
	public void bindDoctor(HYDataList list, JkxHYListResponse doctorInfo) {
		// Both fields are set first because bindDoctorInfo, requestSchedule and the worker thread
		// all read them.
		this.doctorInfo = doctorInfo;
		this.scheduleData = list;
		
		bindDoctorInfo(); 			// 绑定医生公有信息
		// The results are shown only once bindRecommends is called with them.
		requestSchedule(); 			// 请求推荐医生
        if(slots==null){
            slots=new ArrayList<ScheduleSlot>();
        }
        // Emptying the old slots first keeps the grid from showing the previous doctor's schedule
        // while the new one loads.
        slots.clear();
        adapter.notifyDataSetChanged();
        // The new slots reach the grid when the thread posts SLOT_ONE back through messenger.
        loadToken++;
        // The token must be raised before the thread object is created, since the thread copies
        // loadToken at construction.
        new LoadScheduleThread().start();
 	}

	/**
	 * 绑定推荐医生（显示3个表格填充数据）
	 */
	public void bindRecommends(ArrayList<JkxHYListResponse> recommendList) {
		// The caller's entries are copied into this field's own list, so the cards keep pointing
		// at these results if the caller's list changes.
		if (this.recommendList == null) {
			this.recommendList = new ArrayList<JkxHYListResponse>();
		}
		this.recommendList.clear();
		this.recommendList.addAll(recommendList);
		// The card views are looked up here rather than in initDateViews, so hideRecommends can
		// only run after the first call to this method.
		emptyLayout = (RelativeLayout) mJkxView.findViewById(R.id.tuijian_empty);
		recommendLayout1 = (RelativeLayout) mJkxView.findViewById(R.id.tuijian);
		recommendLayout2 = (RelativeLayout) mJkxView.findViewById(R.id.tuijian1);
		recommendLayout3 = (RelativeLayout) mJkxView.findViewById(R.id.tuijian2);
		recommendLayout1.setOnClickListener(this);
		recommendLayout2.setOnClickListener(this);
		recommendLayout3.setOnClickListener(this);
		CircleImageView recommendImg1, recommendImg2, recommendImg3;
		TextView recommendName1, recommendName2, recommendName3;
		TextView recommendTitle1, recommendTitle2, recommendTitle3;
		
		// 先把布局隐藏
		hideRecommends();
		// 判断情况，显示布局
		if (recommendList.size() <= 0) {
			// 如果啥都没有就不用处理
			return;
		} else if ((recommendList.size() > 0) && (recommendList.size() <= 1)) {
			// 如果只有一个，只显示第一个
			emptyLayout.setVisibility(View.GONE);
			// With exactly one result, the second and third cards are made INVISIBLE rather than
			// GONE, so they keep their space and the first card stays in place; an empty list
			// returned above, leaving the placeholder from hideRecommends shown.
			recommendLayout1.setVisibility(View.VISIBLE);
			recommendLayout2.setVisibility(View.INVISIBLE);
			recommendLayout3.setVisibility(View.INVISIBLE);
			// 不需要显示查看更多
			recommendMoreView.setVisibility(View.GONE);
			recommendImg1 = (CircleImageView) recommendLayout1.findViewById(R.id.tuijian_img);
			recommendName1 = (TextView) recommendLayout1.findViewById(R.id.tuijian_doctor_name);
			recommendTitle1 = (TextView) recommendLayout1.findViewById(R.id.tuijian_zhicheng);
			// Glide loads the photo asynchronously and shows the default doctor drawable while
			// loading and when the load fails.
			com.bumptech.glide.Glide.with(mContext).load(recommendList.get(0).getDOCTOR_IMG())
			.placeholder(R.drawable.ic_doctor_default)
			.error(R.drawable.ic_doctor_default)
			.dontAnimate().into(recommendImg1); // 显示头像
			recommendName1.setText(recommendList.get(0).getNS_NAME()); 			// 显示名字
			recommendTitle1.setText(recommendList.get(0).getDOCTOR_TITLE()); 	// 显示职称
		} else if ((recommendList.size() > 1) && (recommendList.size() <= 2)) {
			// 如果有两个，显示前两个
			emptyLayout.setVisibility(View.GONE);
			// Two results follow the same pattern, with only the third card kept INVISIBLE.
			recommendLayout1.setVisibility(View.VISIBLE);
			recommendLayout2.setVisibility(View.VISIBLE);
			recommendLayout3.setVisibility(View.INVISIBLE);
			// 不需要显示查看更多
			recommendMoreView.setVisibility(View.GONE);
			// 设置第一个
			recommendImg1 = (CircleImageView) recommendLayout1.findViewById(R.id.tuijian_img);
			recommendName1 = (TextView) recommendLayout1.findViewById(R.id.tuijian_doctor_name);
			recommendTitle1 = (TextView) recommendLayout1.findViewById(R.id.tuijian_zhicheng);
			com.bumptech.glide.Glide.with(mContext).load(recommendList.get(0).getDOCTOR_IMG())
			.placeholder(R.drawable.ic_doctor_default)
			.error(R.drawable.ic_doctor_default).dontAnimate().into(recommendImg1); 	// 显示头像
			recommendName1.setText(recommendList.get(0).getNS_NAME()); 			// 显示名字
			recommendTitle1.setText(recommendList.get(0).getDOCTOR_TITLE()); 	// 显示职称
			// 设置第二个
			recommendImg2 = (CircleImageView) recommendLayout2.findViewById(R.id.tuijian_img1);
			recommendName2 = (TextView) recommendLayout2.findViewById(R.id.tuijian_doctor_name1);
			recommendTitle2 = (TextView) recommendLayout2.findViewById(R.id.tuijian_zhicheng1);
			com.bumptech.glide.Glide.with(mContext).load(recommendList.get(1).getDOCTOR_IMG())
			.placeholder(R.drawable.ic_doctor_default).dontAnimate()
			.error(R.drawable.ic_doctor_default).into(recommendImg2); 	// 显示头像
			recommendName2.setText(recommendList.get(1).getNS_NAME()); 			// 显示名字
			recommendTitle2.setText(recommendList.get(1).getDOCTOR_TITLE()); 	// 显示职称
		} else {
			// 如果有3个及以上，要显示查看更多
			emptyLayout.setVisibility(View.GONE);
			// Three or more results fill all three cards from indexes 0 to 2; entries past the
			// third are reachable only through the "more" link shown here.
			recommendLayout1.setVisibility(View.VISIBLE);
			recommendLayout2.setVisibility(View.VISIBLE);
			recommendLayout3.setVisibility(View.VISIBLE);
			recommendMoreView.setVisibility(View.VISIBLE);
			// 设置第一个
			recommendImg1 = (CircleImageView) recommendLayout1.findViewById(R.id.tuijian_img);
			recommendName1 = (TextView) recommendLayout1.findViewById(R.id.tuijian_doctor_name);
			recommendTitle1 = (TextView) recommendLayout1.findViewById(R.id.tuijian_zhicheng);
			com.bumptech.glide.Glide.with(mContext).load(recommendList.get(0).getDOCTOR_IMG())
			.placeholder(R.drawable.ic_doctor_default)
			.error(R.drawable.ic_doctor_default).dontAnimate().into(recommendImg1); // 显示头像
			recommendName1.setText(recommendList.get(0).getNS_NAME()); 			// 显示名字
			recommendTitle1.setText(recommendList.get(0).getDOCTOR_TITLE()); 	// 显示职称
			// 设置第二个
			recommendImg2 = (CircleImageView) recommendLayout2.findViewById(R.id.tuijian_img1);
			recommendName2 = (TextView) recommendLayout2.findViewById(R.id.tuijian_doctor_name1);
			recommendTitle2 = (TextView) recommendLayout2.findViewById(R.id.tuijian_zhicheng1);
			com.bumptech.glide.Glide.with(mContext).load(recommendList.get(1).getDOCTOR_IMG())
			.placeholder(R.drawable.ic_doctor_default)
			.error(R.drawable.ic_doctor_default).dontAnimate().into(recommendImg2); // 显示头像
			recommendName2.setText(recommendList.get(1).getNS_NAME()); 			// 显示名字
			recommendTitle2.setText(recommendList.get(1).getDOCTOR_TITLE()); 	// 显示职称
			// 设置第三个
			recommendImg3 = (CircleImageView) recommendLayout3.findViewById(R.id.tuijian_img2);
			recommendName3 = (TextView) recommendLayout3.findViewById(R.id.tuijian_doctor_name2);
			recommendTitle3 = (TextView) recommendLayout3.findViewById(R.id.tuijian_zhicheng2);
			com.bumptech.glide.Glide.with(mContext).load(recommendList.get(2).getDOCTOR_IMG())
			.placeholder(R.drawable.ic_doctor_default)
			.error(R.drawable.ic_doctor_default).dontAnimate().into(recommendImg3); // 显示头像
			recommendName3.setText(recommendList.get(2).getNS_NAME());
			recommendTitle3.setText(recommendList.get(2).getDOCTOR_TITLE());
		}
	}

	/**
	 * 隐藏推荐医生布局
	 */
	public void hideRecommends() {
		// Resets to the empty state: the placeholder is shown and every card and the "more" link
		// are removed from layout; bindRecommends calls this first and then reveals only what it
		// needs.
		emptyLayout.setVisibility(View.VISIBLE);
		recommendLayout1.setVisibility(View.GONE);
		recommendLayout2.setVisibility(View.GONE);
		recommendLayout3.setVisibility(View.GONE);
		recommendMoreView.setVisibility(View.GONE);
	}
	
	/**
	 * 排班数据生成后，刷新表格并显示预约时间跨度
	 */
    private final int SLOT_ONE=1;
    private final int SLOT_TWO=2;

    /**
     * Runs for each message sent through messenger; a SLOT_ONE whose arg1 differs from the current
     * loadToken comes from an older load and is ignored.
     */
    MessageCallback scheduleHandler=new MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==SLOT_ONE && msg.arg1==loadToken)
            {
                // The worker's list is copied in, so the grid only ever reads the list held in
                // slots.
                slots.clear();
                slots.addAll((ArrayList<ScheduleSlot>) msg.obj);
                adapter.notifyDataSetChanged();
                // The span starts at index 1 (tomorrow's morning) because index 0 is today's
                // column, used for the row label, and ends at the last entry, the afternoon seven
                // days ahead; this relies on the 16 entries the thread builds.
                String startSlot = slots.get(1).getTime();
                // In yyyy-MM-dd text, characters 5 to 6 are the month and 8 to 9 the day.
                String startMonth = startSlot.substring(5, 7);
                String startDay = startSlot.substring(8, 10);
                String endSlot = slots.get(slots.size() -1).getTime();
                String endMonth = endSlot.substring(5, 7);
                String endDay = endSlot.substring(8, 10);
                appointmentTimeView.setText(startMonth + mContext.getResources().getString(R.string.month) + startDay + mContext.getResources().getString(R.string.day) +
                        "-" + endMonth + mContext.getResources().getString(R.string.month) + endDay + mContext.getResources().getString(R.string.day));
            }
        }
    };


    /**
     * Built by HandlerFactory from this view and scheduleHandler; the worker thread sends its
     * result through it instead of changing slots itself.
     */
    WeakCallbackHandler messenger=HandlerFactory.createHandler(this,scheduleHandler);
    /**
     * 请求推荐医生数据
     */
	private void requestSchedule() {
		// Fills department, doctor id and hospital from the current doctor, asks for the first
		// page of 20, and hands the request to the page callback with code 5.
		recommendRequest.setDeptName(doctorInfo.getDEPT_NAME());
		recommendRequest.setDoctorId(doctorInfo.getDOCTOR_ID());
		recommendRequest.setShopId(doctorInfo.getHOS_ID());
		recommendRequest.setPAGE_SIZE("20");
		recommendRequest.setPAGE_NO("0");
		mEventCallBack.onCallback(5, recommendRequest);
	}
	
	/**
	 * 绑定医生信息
	 */
	private void bindDoctorInfo() {
		com.bumptech.glide.Glide.with(mContext).load(doctorInfo.getDOCTOR_IMG())
				.placeholder(R.drawable.ic_doctor_default)
				.error(R.drawable.ic_doctor_default)
				.dontAnimate()
				.into(doctorImage);
		doctorName.setText(doctorInfo.getNS_NAME());
		doctorTitle.setText(doctorInfo.getNS_TITLE());
		hospitalName.setText(doctorInfo.getHOS_NAME());
		departName.setText(doctorInfo.getDEPT_NAME());
		// A summary that is empty or only whitespace after markup is stripped falls back to the
		// no-introduction text.
		String brief = Html.fromHtml(doctorInfo.getNS_SUMMARY()).toString().trim(); 	// 先解析，然后去掉头尾的空格
		if (brief.length() <= 0) {
			briefText.setText(mContext.getResources().getString(R.string.no_introduction)); 	// 暂无简介
		} else {
			briefText.setText(brief); 		// 医生简介(转码)
		}
		// 切换医生时先清掉上一个医生的擅长症状
		symptomLayout.removeAllViews();
		// Specialties come as one ';'-separated string, e.g. "a;b" gives two items; an empty
		// string splits into a single empty element, which the check below treats as none.
		String[] symptoms = doctorInfo.getNS_SPECIALTY().split(";");
		if (symptoms.length > 0 && !"".equals(symptoms[0])) {
			for (int i = 0; i < symptoms.length; i++) {
				View symptomItem = LayoutInflater.from(mContext).inflate(R.layout.jkx_zhengzhuang_item, null);
				TextView symptomText = (TextView) symptomItem.findViewById(R.id.zhengzhuang);
				symptomText.setText(symptoms[i]);
				View margin = symptomItem.findViewById(R.id.margin);
				// The margin view separates an item from the one before it, so the first item
				// shows none.
				if (i == 0) {
					margin.setVisibility(View.GONE);
				} else {
					margin.setVisibility(View.VISIBLE);
				}
				symptomLayout.addView(symptomItem);
			}
		}
	}
	
	/**
	 * 医生排班适配器
	 */
	class ScheduleAdapter extends BaseAdapter {
		
		private Context context;
		private LayoutInflater inflater;
		
		public ScheduleAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			// Reports 0 until bindDoctor has created slots.
			return slots == null ? 0 : slots.size();
		}

		@Override
		public Object getItem(int position) {
			return slots == null ? null : slots.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ScheduleHolder holder;
			// Rows are reused through ScheduleHolder, so each branch below sets the visibility of
			// all four text views; a reused view still holds whatever the previous cell set.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.jkx_hy_detail_date_order, null);
				holder = new ScheduleHolder();
				holder.orderText = (TextView) convertView
						.findViewById(R.id.order);
				holder.period0Text = (TextView) convertView.findViewById(R.id.period0);
				holder.period1Text = (TextView) convertView.findViewById(R.id.period1);
				holder.fullText = (TextView) convertView.findViewById(R.id.full);
				convertView.setTag(holder);
			} else {
				holder = (ScheduleHolder) convertView.getTag();
			}
			
			final ScheduleSlot slot = (ScheduleSlot) getItem(position);
			
			// Positions 0 and 8 are today's cells in the morning and afternoon rows, and they show
			// the row label instead of a slot.
			if (position == 0) {
				holder.orderText.setVisibility(View.GONE);
				holder.period1Text.setVisibility(View.GONE);
				holder.fullText.setVisibility(View.GONE);
				holder.period0Text.setVisibility(View.VISIBLE);
				holder.period0Text.setText(mContext.getResources().getString(R.string.forenoon));
			} else if (position == 8) {
				holder.orderText.setVisibility(View.GONE);
				holder.period1Text.setVisibility(View.GONE);
				holder.fullText.setVisibility(View.GONE);
				holder.period0Text.setVisibility(View.VISIBLE);
				holder.period0Text.setText(mContext.getResources().getString(R.string.afternoon));
			} else if (slot.getAvailable().equals("true")) {
				// The count is parsed from text on every bind; a non-numeric value makes
				// Integer.parseInt throw NumberFormatException.
				if (Integer.parseInt(slot.getCount()) > 0) {
					holder.orderText.setVisibility(View.VISIBLE);
					holder.fullText.setVisibility(View.GONE);
				} else {
					holder.orderText.setVisibility(View.GONE);
					holder.fullText.setVisibility(View.VISIBLE);
				}
				holder.period0Text.setVisibility(View.GONE);
				holder.period1Text.setVisibility(View.GONE);
				// A new listener is set on each bind, so a reused view always submits the slot it
				// now shows.
				holder.orderText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Takes hospital and department from the bound doctor and date, id and
						// period from the slot, and sends the request with code 2.
						JkxHYPeriodRequest request = new JkxHYPeriodRequest();
						request.setHOS_ID(doctorInfo.getHOS_ID());
						request.setDEPT_ID(doctorInfo.getDEPT_ID());
						request.setDATE(slot.getTime());
						request.setNS_ID(slot.getId());
						request.setPERIOD(slot.getPeriod());
						mEventCallBack.onCallback(2, request);
					}
				});
			} else {
				holder.orderText.setVisibility(View.GONE);
				holder.period0Text.setVisibility(View.GONE);
				holder.fullText.setVisibility(View.GONE);
				holder.period1Text.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
		
		class ScheduleHolder {
			TextView orderText;
			TextView period0Text;
			TextView period1Text;
			TextView fullText;
		}
		
	}
	
	/**
	 * 排班处理使用的类
	 */
	class ScheduleSlot {
		/**
		 * "true" or "false" as text, set by the worker thread; getView compares it with "true".
		 */
		String available; 	// 是否可用
		String id;   // 请求数据(DOCTOR_ID)
		String time; // 日期
		/**
		 * "0" for the morning row and "1" for the afternoon row, matched against each HYData
		 * PERIOD after trimming.
		 */
		String period; // 上午下午
		/**
		 * Kept as text and parsed in getView; it stays null for unmatched slots, whose count is
		 * never parsed.
		 */
		String count; // 剩余挂号数
		public String getAvailable() {
			return available;
		}
		public void setAvailable(String available) {
			this.available = available;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getTime() {
			return time;
		}
		public void setTime(String time) {
			this.time = time;
		}
		public String getCount() {
			return count;
		}
		public void setCount(String count) {
			this.count = count;
		}
		public String getPeriod() {
			return period;
		}
		public void setPeriod(String period) {
			this.period = period;
		}
		
	}

	/**
	 * 显示时间段popwindow
	 * @param children
	 */
	public void showPeriodPopup(JkxHYPeriodResponse children) {
		// The popup is created once and registered with this view as its data receiver; later
		// calls only swap its content.
		if (periodPopup == null) {
			periodPopup = new HYPeriodPopupWindows(mContext);
			periodPopup.setTransmitData(this);
		}
		periodPopup.setAdapter(children);
		periodPopup.showAtLocation(mJkxView, Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * 从时段返回数据
	 */
	@Override
	public void TransmitStringData(JkxHYPeriodResponse parent, JkxHYChildPeriodResponse child) {
		// Packs the chosen period and sub-period under "Period" and "Child_Period" and passes them
		// to the page with code 3.
		Bundle data = new Bundle();
		data.putSerializable("Period", parent);
		data.putSerializable("Child_Period", child);
		mEventCallBack.onCallback(3, data);
	}
	
	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setBackgroundResource(R.drawable.bt_back);
		backBtn.setOnClickListener(this);
		TextView titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleView.setText(mContext.getResources().getString(R.string.source_detail));
	}
	
	@Override
	public void onClick(View view) {
		// Back sends code 1 with no data; "more recommendations" sends the shared request under
		// "recommand_request" with code 4; a card click rebinds the page to that doctor.
		switch (view.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.look_more:
			break;
		case R.id.recommand_more:
			// 显示查看更多页面
			Map<String, Object> objects = new HashMap<String, Object>();
			objects.put("recommand_request", recommendRequest);
			mEventCallBack.onCallback(4, objects);
			break;
		case R.id.tuijian:
			// Scrolling to the top first brings the new doctor's header into view; a card is only
			// visible when the list holds an entry at its index.
			scrollView.scrollTo(0, 0);
			// A recommended doctor carries its schedule as a DAYNUM string, parsed here into the
			// HYDataList form that bindDoctor takes.
			bindDoctor(parseSchedule(recommendList.get(0).getDAYNUM()), recommendList.get(0));
			break;
		case R.id.tuijian1:
			scrollView.scrollTo(0, 0);
			bindDoctor(parseSchedule(recommendList.get(1).getDAYNUM()), recommendList.get(1));
			break;
		case R.id.tuijian2:
			scrollView.scrollTo(0, 0);
			bindDoctor(parseSchedule(recommendList.get(2).getDAYNUM()), recommendList.get(2));
			break;
		
		}
	}
	
	/**
	 * Entries are separated by ';' and fields by '##' in the order id, time, count, period; e.g.
	 * "7##d##3##0" yields one HYData with ID 7, TIME d, COUNT 3, PERIOD 0. An empty string yields
	 * no entries, and an entry with fewer than four fields throws ArrayIndexOutOfBoundsException.
	 */
	private HYDataList parseSchedule(String data) {
		HYDataList scheduleData = new HYDataList();
		String[] schedules = data.split(";");
		if (schedules.length > 0 && !"".equals(schedules[0])) {
			for (int i = 0; i < schedules.length; i++) {
				HYData hyData = new HYData();
				String[] dataStrings = schedules[i].split("##");
				hyData.setID(dataStrings[0]);
				hyData.setTIME(dataStrings[1]);
				hyData.setCOUNT(dataStrings[2]);
				hyData.setPERIOD(dataStrings[3]);
				// Each entry goes to setmListJg; the worker thread reads the entries back through
				// getHYList.
				scheduleData.setmListJg(hyData);
			}
		}
		return scheduleData;
	}

    /**
     * 生成上午、下午两行排班数据，完成后通知界面刷新
     */
    class LoadScheduleThread extends Thread{
        /**
         * Copied from loadToken when the thread object is created, which bindDoctor does right
         * after raising the counter.
         */
        private final int token = loadToken;
        /**
         * Filled only by this thread and handed over whole in the message; the slots list the
         * adapter reads is never touched here.
         */
        private final ArrayList<ScheduleSlot> loaded = new ArrayList<ScheduleSlot>();

        @Override
        public void run() {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(System.currentTimeMillis());
            // The morning row is built first and the afternoon row second, so index d is day d's
            // morning and index 8 + d is its afternoon.
            for (int i = 0; i < 8; i++) {
                Calendar nextDate = getDayCalendar(date, i);
                String day = sdf.format(nextDate.getTime());
                day = day.substring(5, day.length());
                String week = String.valueOf(nextDate.get(Calendar.DAY_OF_WEEK));
                week = getWeekName(week);

                ScheduleSlot slot = new ScheduleSlot();

                boolean matched;
                // The slot time uses the full yyyy-MM-dd form, which must equal an HYData TIME
                // after trimming for the slot to match.
                slot.setTime(sdf.format(nextDate.getTime()));
                slot.setPeriod("0");
                matched = false;
                // The first entry with the same period and date supplies id and count; with no
                // match both stay null and the slot is marked unavailable.
                for (int k = 0; k < scheduleData.getHYList().size(); k++) {
                    HYData data = (HYData) scheduleData.getHYList().get(k);
                    if ((data.getPERIOD().trim().equals(slot.getPeriod()))
                            && (data.getTIME().trim().equals(slot.getTime()))) {
                        slot.setId(data.getID());
                        slot.setCount(data.getCOUNT());
                        matched = true;
                        break;
                    }

                }
                if (matched) {
                    slot.setAvailable("true");
                } else {
                    slot.setAvailable("false");
                }
                loaded.add(slot);
            }

            for (int i = 0; i < 8; i++) {
                Calendar nextDate = getDayCalendar(date, i);
                String day = sdf.format(nextDate.getTime());
                day = day.substring(5, day.length());
                String week = String.valueOf(nextDate.get(Calendar.DAY_OF_WEEK));
                week = getWeekName(week);

                ScheduleSlot slot = new ScheduleSlot();


                boolean matched;
                slot.setTime(sdf.format(nextDate.getTime()));
                // Same matching as the morning row, for period "1".
                slot.setPeriod("1");
                matched = false;
                for (int k = 0; k < scheduleData.getHYList().size(); k++) {
                    HYData data = (HYData) scheduleData.getHYList().get(k);
                    if ((data.getPERIOD().trim().equals(slot.getPeriod()))
                            && (data.getTIME().trim().equals(slot.getTime()))) {
                        slot.setId(data.getID());
                        slot.setCount(data.getCOUNT());
                        matched = true;
                        break;
                    }

                }
                if (matched) {
                    slot.setAvailable("true");
                } else {
                    slot.setAvailable("false");
                }
                loaded.add(slot);


            }
            Message msg=new Message();
            msg.what=SLOT_ONE;
            // The token travels in arg1 so scheduleHandler can drop this result if a newer load
            // has started.
            msg.arg1=token;
            msg.obj=loaded;
            messenger.sendMessage(msg);
        }
    }
}
