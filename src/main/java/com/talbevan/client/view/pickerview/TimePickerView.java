/*
 * Builds a bottom picker of up to five labelled wheels (year, month, day, hour, minute) and shows
 * only the ones the Constant.Type calls for. The day wheel is rebuilt whenever the year or month
 * wheel settles, so its length always matches that month. setTime and getTime convert between a
 * Date and wheel indexes, with the year wheel's index counted from startYear. A button tap
 * dismisses the picker first and then reports either the composed Date or a cancel to the
 * listener. Hidden wheels are still set by setTime, so their values stay part of the returned
 * Date.
 */
package com.talbevan.client.view.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and time picker (年月日时分 as the type asks) at the bottom of the screen. 确定 hands the
 * chosen time to OnTimeSelectListener.onTimeSelect, 取消 calls onCancelSelect; both close it.
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {

	/** Told the chosen time, or that the user cancelled. */
	public interface OnTimeSelectListener {
		void onTimeSelect(Date date);

		void onCancelSelect();
	}

	/**
	 * The year wheel lists startYear to endYear inclusive, which is 201 entries by default.
	 */
	private static final int DEFAULT_START_YEAR = 1900;
	private static final int DEFAULT_END_YEAR = 2100;
	private final TextView cancelView, submitView;
	private final WheelView yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;
	private int startYear = DEFAULT_START_YEAR;
	private int endYear = DEFAULT_END_YEAR;
	private OnTimeSelectListener timeSelectListener;

	public TimePickerView(Context context, Constant.Type type) {
		super(context);
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = addButtonBar(context, panel, this);
		cancelView = (TextView) bar.getChildAt(0);
		submitView = (TextView) bar.getChildAt(1);
		LinearLayout wheelRow = new LinearLayout(context);
		// Wheels are appended left to right in creation order, so hidden ones are GONE rather than
		// absent and keep their place and values.
		yearWheel = addWheel(context, wheelRow, "年", type == Constant.Type.ALL || type == Constant.Type.YEAR_MONTH_DAY
				|| type == Constant.Type.YEAR_MONTH);
		monthWheel = addWheel(context, wheelRow, "月", type != Constant.Type.HOURS_MINS);
		dayWheel = addWheel(context, wheelRow, "日", type != Constant.Type.HOURS_MINS && type != Constant.Type.YEAR_MONTH);
		hourWheel = addWheel(context, wheelRow, "时", type == Constant.Type.ALL || type == Constant.Type.HOURS_MINS
				|| type == Constant.Type.MONTH_DAY_HOUR_MIN);
		// The minute wheel is shown exactly when the hour wheel is, so hours never appear without
		// minutes.
		minuteWheel = addWheel(context, wheelRow, "分", hourWheel.getVisibility() == View.VISIBLE);
		panel.addView(wheelRow);
		contentContainer.addView(panel);
		// Adapters must be set before setTime below, because setCurrentItem clamps the index to
		// the item count, and with no adapter every wheel would stay at 0.
		monthWheel.setAdapter(new ListWheelAdapter<String>(numbers(1, 12)));
		hourWheel.setAdapter(new ListWheelAdapter<String>(numbers(0, 23)));
		minuteWheel.setAdapter(new ListWheelAdapter<String>(numbers(0, 59)));
		// One listener serves both the year and month wheels and keeps the day index that is
		// already chosen, so that changing February to March leaves the same day selected.
		OnItemSelectedListener daysFollow = new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				updateDays(dayWheel.getCurrentItem());
			}
		};
		yearWheel.setOnItemSelectedListener(daysFollow);
		monthWheel.setOnItemSelectedListener(daysFollow);
		setTime(new Date());
	}

	private WheelView addWheel(Context context, LinearLayout row, String label, boolean shown) {
		WheelView wheel = new WheelView(context);
		wheel.setLabel(label);
		wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
		row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return wheel;
	}

	private static ArrayList<String> numbers(int from, int to) {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = from; i <= to; i++) {
			// Pads single digits to two characters, so 5 becomes "05".
			list.add(i < 10 ? "0" + i : String.valueOf(i));
		}
		return list;
	}

	private void updateDays(int dayIndex) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// Calendar months are 0-based, like the month wheel's index. Year index 124 with startYear
		// 1900 and month index 1 gives February 2024, which has 29 days.
		calendar.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		dayWheel.setAdapter(new ListWheelAdapter<String>(numbers(1, days)));
		// Clamps the old day to the new month's length: day index 30 (the 31st) moved to a 30-day
		// month becomes index 29.
		dayWheel.setCurrentItem(Math.min(dayIndex, days - 1));
	}

	/** The years the year wheel offers, first to last. */
	public void setRange(int startYear, int endYear) {
		// The time is read before the range changes, because getTime adds startYear to the year
		// index and would otherwise read the old index against the new start.
		Date current = getTime();
		this.startYear = startYear;
		this.endYear = endYear;
		setTime(current);
	}

	/** Turns the wheels to the given time (years outside the range go to its nearest end). */
	public void setTime(Date date) {
		Calendar calendar = Calendar.getInstance();
		// A null date falls back to now.
		calendar.setTime(date == null ? new Date() : date);
		yearWheel.setAdapter(new ListWheelAdapter<String>(numbers(startYear, endYear)));
		// An out-of-range year gives an index below 0 or past the end, which setCurrentItem clamps
		// to the first or last year.
		yearWheel.setCurrentItem(calendar.get(Calendar.YEAR) - startYear);
		monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
		// The month is set before updateDays, which reads it to size the day wheel and then
		// selects this day.
		updateDays(calendar.get(Calendar.DAY_OF_MONTH) - 1);
		hourWheel.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
		minuteWheel.setCurrentItem(calendar.get(Calendar.MINUTE));
	}

	/** Turns the wheels to the current time. */
	public void startThread() {
		setTime(new Date());
	}

	public void setCyclic(boolean cyclic) {
		yearWheel.setCyclic(cyclic);
		monthWheel.setCyclic(cyclic);
		dayWheel.setCyclic(cyclic);
		hourWheel.setCyclic(cyclic);
		minuteWheel.setCyclic(cyclic);
	}

	public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
		this.timeSelectListener = timeSelectListener;
	}

	private Date getTime() {
		Calendar calendar = Calendar.getInstance();
		// clear() zeroes the seconds and milliseconds, so the Date carries only the five wheel
		// fields.
		calendar.clear();
		calendar.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(),
				dayWheel.getCurrentItem() + 1, hourWheel.getCurrentItem(), minuteWheel.getCurrentItem());
		return calendar.getTime();
	}

	@Override
	public void onClick(View v) {
		// Dismisses first, so the picker closes even when no listener is set.
		dismiss();
		if (timeSelectListener == null) {
			return;
		}
		if (v == submitView) {
			timeSelectListener.onTimeSelect(getTime());
		} else {
			timeSelectListener.onCancelSelect();
		}
	}
}
