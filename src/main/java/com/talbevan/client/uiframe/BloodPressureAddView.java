/*
 * Screen for entering one blood pressure record: systolic, diastolic and heart rate values, a note
 * and a time. Tapping one of the three value rows makes it the target of a horizontal scroll
 * ruler, and scrolling the ruler writes the value under its center into that row and into the
 * large number display. The selection flags decide which row receives the value. The host passes
 * the ruler width through setRulerWidth, and sets the member id and area request before confirm.
 * Confirm checks the chosen time against now, builds a request from the row texts and hands it to
 * the event callback with code 2, while back sends code 1.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxSignAddBloodPressureRequest;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.pickerview.Constant;
import com.talbevan.client.view.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BloodPressureAddView extends JkxBaseView implements View.OnClickListener, View.OnTouchListener {
    
    private TextView tvHigh, tvLow, tvHeart, tvNumber, tvDate, tvUnit;
    private EditText etDesc;
    private RelativeLayout layoutHigh, layoutLow, layoutHeart, layoutTime;
    private LinearLayout rulerLayout;
    private HorizontalScrollView rulerScroll;
    private ImageButton btnTrash1, btnTrash2, btnTrash3;

    private JkxAreaRequest areaRequest;
    private String memberId;
    private TimePickerView timePickerView;
    /**
     * The three *Selected flags say which row the ruler writes to; each click on a row or trash
     * button sets exactly one of them, and high starts selected to match the defaults. firstScroll
     * lets setRulerWidth build the ruler only once.
     */
    private boolean highSelected = true, lowSelected = false, firstScroll = true, heartSelected = false;
    private int rulerWidth, baseValue;              // 刻度条宽度   基准值
    private Dialog dialog = null;
    private DatePicker datePicker;
    private TimePicker timePicker;
    /**
     * Working copy of the date and time chosen in the dialog, seeded from the current time and
     * updated by the picker listeners until OK formats it.
     */
    private int year,month,day,hour,minute;
    
    public BloodPressureAddView(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    @Override
    protected void createJkxLayout() {
        // Inflated without a parent; every later findViewById in this class searches this tree, so
        // it has to exist before initJkxData runs.
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_add_blood_pressure_record_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
        initTimePicker();
    }
    
    private void initTimePicker() {
		// The picker starts at the current time with cyclic wheels and shows the full date and
		// time type.
		timePickerView = new TimePickerView(mContext, Constant.Type.ALL);
		timePickerView.setTime(new Date());
		timePickerView.setCyclic(true);
		timePickerView.setCancelable(false);
		// 时间选择后回调
		timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

			@Override
			public void onTimeSelect(Date date) {
				// The picked time replaces the date row text at minute precision, the same format
				// as the initial value that confirm compares with now.
				tvDate.setText(formatDate(date));
			}

			@Override
			public void onCancelSelect() {

			}
		});
	}
    
	/**
	 * Builds a new formatter on each call; 24-hour clock, no seconds.
	 */
	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}
    
    private void initTitleBar() {
        Button leftButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        TextView rightButton = (TextView) mJkxView.findViewById(R.id.jkx_title_right_btn);
        leftButton.setVisibility(View.VISIBLE);
        TextView titleTextView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        titleTextView.setText(mContext.getResources().getString(R.string.add_record));
        rightButton.setBackgroundResource(R.drawable.ic_yes_white);
        rightButton.setVisibility(View.VISIBLE);
        // Both title buttons route to onClick in this class; the right one is the confirm action.
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }
    
    private void initViews() {
        tvHigh = (TextView) mJkxView.findViewById(R.id.tv_high);
        tvLow = (TextView) mJkxView.findViewById(R.id.tv_low);
        tvHeart = (TextView) mJkxView.findViewById(R.id.tv_heart);
        tvUnit = (TextView) mJkxView.findViewById(R.id.blood_pressure_unit);
        etDesc = (EditText) mJkxView.findViewById(R.id.et_desc);
        layoutHigh = (RelativeLayout) mJkxView.findViewById(R.id.layout_high);
        layoutLow = (RelativeLayout) mJkxView.findViewById(R.id.layout_low);
        layoutHeart = (RelativeLayout) mJkxView.findViewById(R.id.layout_heart);
        tvNumber = (TextView) mJkxView.findViewById(R.id.tv_number);
        rulerScroll = (HorizontalScrollView) mJkxView.findViewById(R.id.birthruler);
        rulerLayout = (LinearLayout) mJkxView.findViewById(R.id.ruler_layout);
        btnTrash1 = (ImageButton) mJkxView.findViewById(R.id.ib_trash1);
        btnTrash2 = (ImageButton) mJkxView.findViewById(R.id.ib_trash2);
        btnTrash3 = (ImageButton) mJkxView.findViewById(R.id.ib_trash3);
        tvDate = (TextView) mJkxView.findViewById(R.id.tv_date);
        layoutTime = (RelativeLayout) mJkxView.findViewById(R.id.RlTime);
        // Start with the current time so a record can be saved without opening the picker.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String created_time_str = sdf.format(new Date(System.currentTimeMillis()));
        tvDate.setText(created_time_str);
        // 初始化控件的点击事件
        bindClickListeners();
        // 初始化三个控件的值
        initDefaultValues();
    }
    
    private void bindClickListeners() {
        layoutHigh.setOnClickListener(this);
        layoutLow.setOnClickListener(this);
        layoutHeart.setOnClickListener(this);
        rulerScroll.setOnTouchListener(this);
        btnTrash1.setOnClickListener(this);
        btnTrash2.setOnClickListener(this);
        btnTrash3.setOnClickListener(this);
        layoutTime.setOnClickListener(this);
    }
    
    private void initDefaultValues() {
        // Defaults are 120/80/75. tvNumber shows 120 because high is the selected row, and
        // scrollToDefault later moves the ruler to that same value.
        tvHigh.setText("120");
        tvLow.setText("80");
        tvHeart.setText("75");
        tvNumber.setText("120");
        highSelected = true;
        layoutHigh.setFocusable(true);
        layoutHigh.setBackgroundResource(R.color.rh_background_add_record);
    }
    
    public void setTouchHandler(Handler mHandler) {
        View backBtn = mJkxView.findViewById(R.id.jkx_title_left_btn);
        LoadingUtil.bind(backBtn, mHandler);
    }
    
    public void setAreaRequest(JkxAreaRequest areaRequest) {
        this.areaRequest = areaRequest;
    }
    
    /**
     * Expects the ruler's visible width; half of it becomes blank padding at each end so the end
     * marks can reach the center. Only the first call has any effect.
     */
    public void setRulerWidth(int width) {
        if (firstScroll) {
            this.rulerWidth = width;
            buildRuler();
            // The 100 ms delay lets the newly added ruler units go through layout first, so the
            // content is wide enough for the scroll target.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                
                @Override
                public void run() {
                   scrollToDefault();
                }
            }, 100);
            
            firstScroll = false;
        }
    }
    
    private void scrollToDefault() {
        // Each value step is 20 px, so 120 maps to (120 - 30) * 20 = 1800 px of scroll, which puts
        // the 120 mark at the center.
        rulerScroll.smoothScrollTo((120 - baseValue) * 20, 0);
    }
    

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                // Code 1 asks the host to go back; code 2 below carries the request to submit.
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.jkx_title_right_btn:
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String nowText = sdf.format(new Date(System.currentTimeMillis()));
                // A negative result from TimeUtils.compareDate for now versus the chosen time
                // blocks saving with a toast; the return leaves onClick before the request is
                // built.
                if(TimeUtils.compareDate(nowText, tvDate.getText().toString())<0){
                	Toast.makeText(mContext,
                            mContext.getResources().getString(R.string.record_date_wrong),
                            Toast.LENGTH_SHORT).show();
                	return;
                }else{
	                JkxSignAddBloodPressureRequest req = buildRequest();
	                mEventCallBack.onCallback(2, req);
	                break;
                }
            case R.id.layout_high:
                // Switching rows copies that row's stored value into the big display and scrolls
                // the ruler to it. For example, 80 on the low row scrolls to (80 - 30) * 20 = 1000
                // px. This programmatic scroll does not fire onTouch, so the row text keeps its
                // value.
                highSelected = true;
                lowSelected = false;
                heartSelected = false;
                tvUnit.setText(R.string.blood_pressure_unit);
                tvNumber.setText(tvHigh.getText().toString());
                int highValue = Integer.valueOf(tvNumber.getText().toString());
                rulerScroll.smoothScrollTo((highValue - baseValue) * 20, 0);
                layoutHigh.setBackgroundResource(R.color.rh_background_add_record);
                layoutLow.setBackgroundResource(R.color.white);
                layoutHeart.setBackgroundResource(R.color.white);
                break;
            case R.id.layout_low:
                heartSelected = false;
                highSelected = false;
                lowSelected = true;
                tvNumber.setText(tvLow.getText().toString());
                int lowValue = Integer.valueOf(tvNumber.getText().toString());
                rulerScroll.smoothScrollTo((lowValue - baseValue) * 20, 0);
                tvUnit.setText(R.string.blood_pressure_unit);
                layoutHigh.setBackgroundResource(R.color.white);
                layoutLow.setBackgroundResource(R.color.rh_background_add_record);
                layoutHeart.setBackgroundResource(R.color.white);
                break;
            case R.id.layout_heart:
                heartSelected = true;
                highSelected = false;
                lowSelected = false;
                tvNumber.setText(tvHeart.getText().toString());
                int heartValue = Integer.valueOf(tvNumber.getText().toString());
                rulerScroll.smoothScrollTo((heartValue - baseValue) * 20, 0);
                // Heart rate uses a literal unit label, while the two pressure rows use the string
                // resource.
                tvUnit.setText("Beats/min");
                layoutHigh.setBackgroundResource(R.color.white);
                layoutLow.setBackgroundResource(R.color.white);
                layoutHeart.setBackgroundResource(R.color.rh_background_add_record);
                break;
            case R.id.ib_trash1:
                // Clearing a row sets it to 30, the lowest ruler value, selects that row and
                // scrolls the ruler to offset 0; row backgrounds stay as they were.
                tvHigh.setText("30");
                highSelected = true;
                lowSelected = false;
                heartSelected = false;
                tvNumber.setText("30");
                tvUnit.setText(R.string.blood_pressure_unit);
                rulerScroll.smoothScrollTo((30 - baseValue) * 20, 0);
                break;
            case R.id.ib_trash2:
                tvLow.setText("30");
                heartSelected = false;
                highSelected = false;
                lowSelected = true;
                tvNumber.setText("30");
                tvUnit.setText(R.string.blood_pressure_unit);
                rulerScroll.smoothScrollTo((30 - baseValue) * 20, 0);
                break;
            case R.id.ib_trash3:
                tvHeart.setText("30");
                heartSelected = true;
                highSelected = false;
                lowSelected = false;
                tvNumber.setText("30");
                tvUnit.setText("Beats/min");
                rulerScroll.smoothScrollTo((30 - baseValue) * 20, 0);
                break;
            case R.id.RlTime:
            	// startThread is called before show on each tap of the time row.
            	timePickerView.startThread();
    			timePickerView.show();
                break;
            default:
                break;
        }
    }
    @SuppressLint({ "InlinedApi", "NewApi" })
	private void showDateTimeDialog(){
    	LinearLayout timeLaout = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        timeLaout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.jkx_datetime_choice,null);
        builder.setView(timeLaout);
        datePicker = (DatePicker)timeLaout.findViewById(R.id.datePicker);
        timePicker = (TimePicker)timeLaout.findViewById(R.id.timePicker);
		// Blocking descendant focus keeps the picker fields from taking focus for typed entry, so
		// values change only by the spinners.
		datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		timePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS); 
        dialog = builder.create();
		dialog.show();
		// Seed the fields from the current time. The listeners overwrite them as the user turns
		// the pickers, and the OK button reads whatever they hold last.
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		hour = c.get(Calendar.HOUR);
		minute = c.get(Calendar.MINUTE);
		
        datePicker.init(year, month, day,  new DatePicker.OnDateChangedListener(){
        	@Override
        	public void onDateChanged(DatePicker view, int selectedYear,
        			int monthOfYear, int dayOfMonth) {
        		year = selectedYear;
        		month = monthOfYear;
        		day = dayOfMonth;
        	}
        });
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener(){
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int selectedMinute) {
				hour = hourOfDay;
				minute= selectedMinute;
			}
        });
        Button btn_ok = (Button)timeLaout.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(String.format("%02d",year));  
                stringBuilder.append("-");  
                // DatePicker months are zero-based, so a month value of 0 is written as 01.
                stringBuilder.append(String.format("%02d",month + 1));  
                stringBuilder.append("-");  
                stringBuilder.append(String.format("%02d",day));  
                stringBuilder.append(" ");  
                stringBuilder.append(String.format("%02d",hour));  
                stringBuilder.append(":");  
                stringBuilder.append(String.format("%02d",minute));  
                // Seconds are fixed at 00 because the pickers only go down to minutes.
                stringBuilder.append(":00");
                tvDate.setText(stringBuilder);
				dialog.dismiss();
			}
		});
    }
    
    /**
     * Stored for MEMBER_ID and read only when confirm builds the request, so it can be set any
     * time before that.
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
    
    /**
     * Row texts are read as strings and sent unchanged. The empty checks only show a toast, and
     * the request is still built and returned. areaRequest must have been set through
     * setAreaRequest, because its coordinates are read without a check.
     */
    private JkxSignAddBloodPressureRequest buildRequest() {
        String sbp = tvHigh.getText().toString();
        String dbp = tvLow.getText().toString();
        String desc = etDesc.getText().toString();
        String heartbeat = tvHeart.getText().toString();
        if (sbp == null || sbp.length() <= 0) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.input_diastolic_pressure), Toast.LENGTH_SHORT);
        }
        if (dbp == null || dbp.length() <= 0) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.input_systolic_pressure), Toast.LENGTH_SHORT);
        }
        if (heartbeat == null || heartbeat.length() <= 0) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.input_heart_rate), Toast.LENGTH_SHORT);
        }
        JkxSignAddBloodPressureRequest req = new JkxSignAddBloodPressureRequest();
        req.setMEMBER_ID(memberId);
        req.setSBP(sbp);
        // The date is sent as shown in the row, so its format depends on which picker set it last.
        req.setDATE(tvDate.getText().toString());
        req.setDBP(dbp);
        req.setDESC(desc);
        req.setHEARTRATE(heartbeat);
        req.setLATITUDE(Double.toString(areaRequest.getmLatitude()));
        req.setLONGITUDE(Double.toString(areaRequest.getmLongitude()));
        return req;
    }
    
    private void buildRuler() {
        // The ruler has 27 units of 200 px, each labeled every 10 values, so one value step is 20
        // px.
        baseValue = 30;
        View startPadding = LayoutInflater.from(mContext).inflate(R.layout.blankhrulerunit, null);
        // Blank padding of half the width before the first unit means scroll offset 0 centers the
        // 30 mark.
        ViewGroup.LayoutParams startPaddingParams = new ViewGroup.LayoutParams(rulerWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        startPadding.setLayoutParams(startPaddingParams);
        rulerLayout.addView(startPadding);
        for (int i = 0; i < 27; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.hrulerunit, null);
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(param);
            TextView tv = (TextView) view.findViewById(R.id.hrulerunit);
            // Labels run 30, 40, and so on up to 30 + 26 * 10 = 290.
            tv.setText(""+(baseValue+i*10));
            rulerLayout.addView(view);
        }
        
        View endPadding = LayoutInflater.from(mContext).inflate(R.layout.blankhrulerunit, null);
        // Matching padding at the end lets the last unit reach the center. The maximum scroll is
        // 27 * 200 = 5400 px, which reads as 30 + 5400 / 20 = 300.
        ViewGroup.LayoutParams endPaddingParams = new ViewGroup.LayoutParams(rulerWidth/2, ViewGroup.LayoutParams.MATCH_PARENT);
        endPadding.setLayoutParams(endPaddingParams);
        rulerLayout.addView(endPadding);
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // The value under the center is base plus scroll / 20 using integer division, so 1815 px
        // gives 30 + 90 = 120. The listener runs before the scroll view handles this event, so the
        // value reflects the position before this move.
        tvNumber.setText(String.valueOf(baseValue + (int)Math.ceil(rulerScroll.getScrollX()/20)));
    	// Only the selected row follows the ruler; the big display always does.
    	if(highSelected)
    		tvHigh.setText(String.valueOf(baseValue + (int)Math.ceil(rulerScroll.getScrollX()/20)));
    	if(lowSelected)
    		tvLow.setText(String.valueOf(baseValue + (int)Math.ceil(rulerScroll.getScrollX()/20)));
    	if(heartSelected)
    		tvHeart.setText(String.valueOf(baseValue + (int)Math.ceil(rulerScroll.getScrollX()/20)));
        switch (action) {
            case MotionEvent.ACTION_UP:
                // 松手后滚动惯性结束时再次同步刻度值
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {
                    	tvNumber.setText(String.valueOf(baseValue + (int)Math.ceil(rulerScroll.getScrollX()/20)));
                    	if(highSelected)
                    		tvHigh.setText(String.valueOf(baseValue + (int)Math.ceil(rulerScroll.getScrollX()/20)));
                    	if(lowSelected)
                    		tvLow.setText(String.valueOf(baseValue + (int)Math.ceil(rulerScroll.getScrollX()/20)));
                    	if(heartSelected)
                    		tvHeart.setText(String.valueOf(baseValue + (int)Math.ceil(rulerScroll.getScrollX()/20)));
                    }
                }, 1000);
                break;
            default:
                break;
        }
        
        // Returning false leaves the event to the scroll view, so dragging and flinging still
        // work.
        return false;
    }
}
