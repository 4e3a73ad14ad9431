/*
 * Builds a form for adding one blood sugar reading: a date-time, a measurement period, a remark
 * and a value picked by dragging a horizontal ruler. initJkxData sets up the title bar, the inputs
 * and two pickers. layoutRuler must then be called once with the parent width to draw the ruler
 * and scroll it to the default reading of 7.0. Touch events on the ruler turn the scroll offset
 * into the value shown in two text views. The title bar's confirm button checks the period, value
 * and date, then buildRequest gathers every field into a request passed to the event callback with
 * code 2; the back button sends code 1.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.bean.Interval;
import com.talbevan.client.rqt.obj.JkxSignBloodSugarPressureRequest;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.view.pickerview.Constant;
import com.talbevan.client.view.pickerview.MesureTimePickerView;
import com.talbevan.client.view.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 类描述： 血糖记录新增
 */
public class BloodSugarRecordView extends JkxBaseView implements OnClickListener {
	// 添加记录，日期，时间，
	private TextView remarkText, dateText;
	private Context context;
	private String startYear = "1970";
	private TimePickerView timePicker;
	private View view;
	private int rulerWidth;
	private HorizontalScrollView rulerScroll;
	private LinearLayout rulerLayout;
	private TextView sugarText, numberText;
	private EditText intervalEdit;
	private long selectedMillis = 0;
	/**
	 * Stays true until layoutRuler has built the ruler, so that later layout calls do not append a
	 * second set of units.
	 */
	private boolean scrollPending = true;
	private ArrayList<Interval> intervals;
	private MesureTimePickerView measureTimePicker;
	/**
	 * Period code sent as TYPE: the list position in intervals plus one, starting at 1 for the
	 * first entry.
	 */
	private int measureInterval;
	/**
	 * Value at scroll offset 0; buildRuler resets it to 0 and also uses it as the first unit
	 * label.
	 */
	private int rulerBase;
	RelativeLayout timeRow;
	/**
	 * Working values for the date-time dialog; the month is zero-based, as Calendar and DatePicker
	 * report it.
	 */
	private int pickYear;
	private int pickMonth;
	private int pickDay;
	private int pickHour;
	private int pickMinute;
	private Dialog pickerDialog = null;
	private DatePicker datePicker;
	private TimePicker clockPicker;
	/**
	 * Copied into every request; it stays empty unless setMemberId is called before confirming.
	 */
	private String memberId = "";

	public BloodSugarRecordView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
		this.context = context;
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_sign_add_bloodsugar_pressure_record_view, null);
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initViews();
		initTimePicker();
		initMeasureTimePicker();
	}

	/**
	 * Reads each value from the views at call time, so DATE is whatever dateText shows, normally
	 * the yyyy-MM-dd HH:mm text written by initTitleBar or the time picker.
	 */
	private JkxSignBloodSugarPressureRequest buildRequest() {
		JkxSignBloodSugarPressureRequest request = new JkxSignBloodSugarPressureRequest();
		request.setMEMBER_ID(memberId);
		request.setTYPE(String.valueOf(measureInterval));
		request.setDESC(remarkText.getText().toString());
		request.setDATE(dateText.getText().toString());
		request.setVALUE(sugarText.getText().toString());
		return request;
	}

	private void initTitleBar() {
		Button titleBack = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		TextView titleRight = (TextView) mJkxView.findViewById(R.id.jkx_title_right);
		titleBack.setVisibility(View.VISIBLE);
		TextView titleText = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		titleText.setText("增加记录");
		titleRight.setVisibility(View.VISIBLE);
		titleRight.setBackgroundResource(R.drawable.ic_yes_white);
		titleBack.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		dateText = (TextView) mJkxView.findViewById(R.id.tv_date);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		Date curDate = new Date(System.currentTimeMillis());
		// Prefills the current time so a reading can be saved without opening the picker.
		dateText.setText(simpleDateFormat.format(curDate));
		remarkText = (TextView) mJkxView.findViewById(R.id.AddbeizhuInfo);
	}

	private void initMeasureTimePicker() {
		intervals = new ArrayList<Interval>();
		// Each Interval pairs a number with a label. Only the label is read in the listener below;
		// the period code comes from the list position instead.
		intervals.add(new Interval(0, "空腹"));
		intervals.add(new Interval(1, "餐后1小时"));
		intervals.add(new Interval(3, "餐后2小时"));
		intervals.add(new Interval(4, "餐后3小时"));
		measureTimePicker = new MesureTimePickerView<Interval>(mContext,
				Constant.TypeW.TIME_INTERVAL);
		measureTimePicker.setPicker(intervals);
		measureTimePicker.setCyclic(false);
		measureTimePicker.setTitle("设置测量时段");
		measureTimePicker.setCancelable(false);
		// 默认选择第一项
		int defaultPos = 0;
		// Position 0 matches the 空腹 text and the code 1 that initViews sets up.
		measureTimePicker.setSelectOptions(defaultPos);
		measureTimePicker
				.setOnoptionsSelectListener(new MesureTimePickerView.OnOptionsSelectListener() {

					@Override
					public void onOptionsSelect(int options1, int option2,
							int options3) {
						String tx = intervals.get(options1).getPickerViewText();
						intervalEdit.setText(tx);
						// Uses the position plus one, not the Interval's own number. For example,
						// the second entry gives 2 although it was built with 1, and the fourth
						// gives 4.
						measureInterval = options1 + 1;
					}
				});

	}

	// 初始化日期选择
	private void initTimePicker() {
		timePicker = new TimePickerView(mContext, Constant.Type.ALL);
		// Starts the wheels at the current time, matching the text prefilled in initTitleBar.
		timePicker.setTime(new Date());
		// 循环显示
		timePicker.setCyclic(true);
		// 不允许点击返回键|外围取消
		timePicker.setCancelable(false);
		timePicker
				.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date) {
						dateText.setText(formatDate(date));
					}

					@Override
					public void onCancelSelect() {

					}
				});
	}

	/**
	 * Minute precision with no seconds, the same pattern initTitleBar uses, so the shown date
	 * always has one shape whichever way it was set.
	 */
	public static String formatDate(Date date) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		return simpleDateFormat.format(date);

	}

	@SuppressLint("NewApi")
	private void showDateTimeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.jkx_datetime_choice, null);
		builder.setView(linearLayout);
		datePicker = (DatePicker) linearLayout.findViewById(R.id.datePicker);
		clockPicker = (TimePicker) linearLayout.findViewById(R.id.timePicker);
		pickerDialog = builder.create();
		Window dialogWindow = pickerDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// An alpha of 0.6 makes the dialog window partly see-through.
		lp.alpha = 0.6f;
		dialogWindow.setAttributes(lp);
		pickerDialog.show();
		// 初始化日期、时钟
		Calendar calendar = Calendar.getInstance();
		pickYear = calendar.get(Calendar.YEAR);
		pickMonth = calendar.get(Calendar.MONTH);
		pickDay = calendar.get(Calendar.DAY_OF_MONTH);
		pickHour = calendar.get(Calendar.HOUR);
		pickMinute = calendar.get(Calendar.MINUTE);
		// Seeds the date wheels with today, and the listener keeps the pick fields in step with
		// every change.
		datePicker.init(pickYear, pickMonth, pickDay,
				new OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						pickYear = year;
						pickMonth = monthOfYear;
						pickDay = dayOfMonth;
					}
				});
		clockPicker.setOnTimeChangedListener(new OnTimeChangedListener() {

			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay,
					int minute) {
				pickHour = hourOfDay;
				pickMinute = minute;
			}
		});
		Button yesBtn = (Button) linearLayout.findViewById(R.id.btn_ok);
		yesBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 直接在这里生成固定的显示 "yyyy-MM-dd HH:mm:ss"
				String s = String.format("%02d", pickYear) + "-"
						+ String.format("%02d", (pickMonth + 1)) + "-"
						+ String.format("%02d", pickDay) + " "
						+ String.format("%02d", pickHour) + ":"
						+ String.format("%02d", pickMinute) + ":00";
				// The month is stored zero-based, hence the +1. Each part is zero-padded to two
				// digits and the seconds are fixed at :00, so this text carries a seconds field
				// that the other pickers do not write.
				dateText.setText(s);
				pickerDialog.dismiss();
			}
		});
	}

	private void initViews() {
		intervalEdit = (EditText) mJkxView.findViewById(R.id.edittext);
		sugarText = (TextView) mJkxView.findViewById(R.id.xuetang);
		// Value and period start at 7.0 and 空腹, which match the default ruler scroll of 1400 px
		// and the first picker entry.
		sugarText.setText("7.0");
		intervalEdit.setText("空腹");
		timeRow = (RelativeLayout) mJkxView.findViewById(R.id.RlTime);
		timeRow.setOnClickListener(this);
		intervalEdit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				measureTimePicker.show();
			}
		});
		numberText = (TextView) mJkxView.findViewById(R.id.tv_number);
		numberText.setText("7.0");
		measureInterval = 1;
		rulerScroll = (HorizontalScrollView) mJkxView
				.findViewById(R.id.birthruler);
		rulerLayout = (LinearLayout) mJkxView.findViewById(R.id.ruler_layout);
		rulerScroll.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				// 每滚动20像素对应0.1
				int mins = (int) Math.ceil(rulerScroll.getScrollX() / 20);
				// getScrollX() / 20 is integer division, so a partial step is dropped before ceil.
				// For example, 1419 px gives 70 steps, and 0 + 70 × 0.1 = 7.0. The ×10, round, ÷10
				// step trims floating error such as 7.000000000000001 to one decimal.
				double dNum = Math.round((rulerBase + mins * 0.1) * 10) / 10.0;
				numberText.setText(String.valueOf(dNum));
				sugarText.setText(String.valueOf(dNum));
				switch (action) {
				case MotionEvent.ACTION_UP:
					// The view may still be moving after release, so the reading is worked out
					// again one second later from the offset where it settled.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							int mins = (int) Math.ceil(rulerScroll.getScrollX() / 20);
							double dNum = Math.round((rulerBase + mins * 0.1) * 10) / 10.0;
							numberText.setText(String.valueOf(dNum));
							sugarText.setText(String.valueOf(dNum));
							try {
								SimpleDateFormat pid = new SimpleDateFormat(
										"yyyy");
								selectedMillis = pid.parse(
										String.valueOf(startYear)).getTime();
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
					}, 1000);
					break;
				default:
					break;
				}
				// Returning false leaves the event to the scroll view, so dragging and flinging
				// still work.
				return false;
			}
		});
	}

	public void bindTitleHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
	}

	public void layoutRuler(int parentWidth) {
		// Only the first call builds the ruler; later calls, such as those from repeated layout
		// passes, are ignored.
		if (scrollPending) {
			rulerWidth = parentWidth;
			buildRuler();
			// The scroll is posted 100 ms later so the newly added units have been laid out and
			// give the view content width to scroll into.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					scrollRulerToDefault();
				}
			}, 100);
			scrollPending = false;
		}
	}

	private void scrollRulerToDefault() {
		// 1400 px / 20 = 70 steps of 0.1, so the default reading is 7.0, the same as the initial
		// text.
		rulerScroll.smoothScrollTo(1400, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RlTime:
			timePicker.startThread();
			timePicker.show();
			break;
		case R.id.jkx_title_left_btn:
			this.mEventCallBack.onCallback(1, null);
			break;
		case R.id.jkx_title_right:
			if (measureInterval == -1) {
				Toast.makeText(mContext, "请选择测量时段", Toast.LENGTH_SHORT).show();
				return;
			}
			if (sugarText.getText().toString().equals("")) {
				Toast.makeText(mContext, "请填写血糖值", Toast.LENGTH_SHORT).show();
				return;
			}
			SimpleDateFormat formatDate = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date curDate = new Date(System.currentTimeMillis());
			String nowText = formatDate.format(curDate);
			// With now as the first argument and the chosen text as the second, a negative result
			// from compareDate stops the save with a toast. Otherwise the request is built from
			// the current view contents.
			if (TimeUtils.compareDate(nowText, dateText.getText().toString()) < 0) {
				Toast.makeText(mContext, "记录日期必须小于当前时间!", Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				this.mEventCallBack.onCallback(2,
						buildRequest());
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 功能描述 ：构造尺子
	 */
	private void buildRuler() {
		// Keeps the labels and the touch formula in step: unit i is labelled i and starts at
		// scroll offset i × 200.
		rulerBase = 0;
		View startPadding = LayoutInflater.from(mContext).inflate(
				R.layout.blankhrulerunit, null);
		// Half-width blank pads at both ends let the first and last ticks reach the middle of a
		// scroll view that is rulerWidth wide.
		startPadding
				.setLayoutParams(new LayoutParams(rulerWidth / 2, LayoutParams.MATCH_PARENT));
		rulerLayout.addView(startPadding);
		// 30 units × 200 px = 6000 px of scale, so readings run from 0.0 up to about 30.0.
		for (int i = 0; i < 30; i++) {
			view = LayoutInflater.from(mContext).inflate(R.layout.hrulerunit,
					null);
			// Each unit is 200 px wide and labelled one whole number higher than the last. 200 px
			// / 20 px = 10 steps of 0.1, so one unit spans 1.0, for labels 0 to 29.
			view.setLayoutParams(new LayoutParams(200, LayoutParams.MATCH_PARENT));
			((TextView) view.findViewById(R.id.hrulerunit)).setText(String
					.valueOf(rulerBase + i * 1));
			rulerLayout.addView(view);
		}
		View endPadding = LayoutInflater.from(mContext).inflate(
				R.layout.blankhrulerunit, null);
		endPadding.setLayoutParams(new LayoutParams(
				rulerWidth / 2, LayoutParams.MATCH_PARENT));
		rulerLayout.addView(endPadding);
	}
}
