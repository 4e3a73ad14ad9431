/*
 * Builds the filter layout in code: a label and a horizontally scrolling chip row for dates, the
 * same for titles, then the reset and confirm buttons. Each chip's tag holds its filter value, ""
 * for the 不限 chip, and the current date and title are matched against those tags to colour the
 * chosen chip. The confirmed flag lets the dismiss listener tell a confirm apart from any other
 * close. Chosen values stay between showings until reset.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Drop-down filter of the doctor list: a visit date (the next seven days, yyyy-MM-dd) and a doctor
 * title; "不限" stands for no filter (""). 确定 hands both to TransmitDataFilter; 重置 clears the
 * choice; closing the popup any other way calls cancelPopw.
 */
public class FilterPopupWindow extends PopupWindow implements View.OnClickListener {

	/** Told the chosen date and title, or that the popup was closed without a choice. */
	public interface TransmitDataFilter {
		void TransmitStringData(String dates, String doctorTitle);

		void cancelPopw();
	}

	private static final String[] TITLES = {"主任医师", "副主任医师", "主治医师", "医师"};
	private final List<TextView> dateViews = new ArrayList<TextView>();
	private final List<TextView> titleViews = new ArrayList<TextView>();
	private final TextView resetView, okView;
	/**
	 * "" means no filter and equals the 不限 chip's tag, so a new popup starts with 不限 marked in
	 * both rows.
	 */
	private String date = "", title = "";
	private boolean confirmed;
	private TransmitDataFilter method;

	public FilterPopupWindow(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		int pad = (int) (12 * density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(pad, pad, pad, pad);
		root.addView(label(context, "出诊日期"));
		List<String> dates = new ArrayList<String>();
		// The empty first entry becomes the 不限 chip.
		dates.add("");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Calendar calendar = Calendar.getInstance();
		// Seven dates one day apart starting with today, fixed when the popup is built; the same
		// instance keeps this list on later days.
		for (int i = 0; i < 7; i++) {
			dates.add(format.format(calendar.getTime()));
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		root.addView(row(context, dates, dateViews, density));
		root.addView(label(context, "医生职称"));
		List<String> titles = new ArrayList<String>();
		titles.add("");
		for (String t : TITLES) {
			titles.add(t);
		}
		root.addView(row(context, titles, titleViews, density));
		LinearLayout buttons = new LinearLayout(context);
		buttons.setPadding(0, pad, 0, 0);
		resetView = chip(context, "重置", density);
		okView = chip(context, "确定", density);
		okView.setTextColor(Color.WHITE);
		okView.setBackgroundColor(Color.parseColor("#1e9bf0"));
		buttons.addView(resetView, new LinearLayout.LayoutParams(0, (int) (40 * density), 1));
		buttons.addView(okView, new LinearLayout.LayoutParams(0, (int) (40 * density), 1));
		root.addView(buttons);
		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		setFocusable(true);
		setOutsideTouchable(true);
		// Runs on every dismiss, including the one the confirm click triggers; confirmed, set just
		// before that, keeps cancelPopw from firing then.
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				if (!confirmed && method != null) {
					method.cancelPopw();
				}
				// Cleared so the next close without confirming reports a cancel again.
				confirmed = false;
			}
		});
		// Marks the starting choice, both values "" and so 不限, before the first showing.
		select();
	}

	private TextView label(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextSize(14);
		view.setTextColor(Color.parseColor("#666666"));
		view.setPadding(0, 8, 0, 8);
		return view;
	}

	private View row(Context context, List<String> values, List<TextView> views, float density) {
		HorizontalScrollView scroll = new HorizontalScrollView(context);
		LinearLayout row = new LinearLayout(context);
		for (String value : values) {
			// Shown text and tag differ only for "", which shows as 不限.
			TextView chip = chip(context, value.length() == 0 ? "不限" : value, density);
			chip.setTag(value);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					(int) (32 * density));
			lp.rightMargin = (int) (8 * density);
			row.addView(chip, lp);
			views.add(chip);
		}
		scroll.addView(row);
		return scroll;
	}

	private TextView chip(Context context, String text, float density) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setPadding((int) (10 * density), 0, (int) (10 * density), 0);
		view.setOnClickListener(this);
		return view;
	}

	private void select() {
		mark(dateViews, date);
		mark(titleViews, title);
	}

	private void mark(List<TextView> views, String value) {
		for (TextView view : views) {
			// Tags within a row are distinct, so exactly one chip per row matches the current
			// value.
			boolean selected = value.equals(view.getTag());
			view.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
			view.setBackgroundColor(selected ? Color.parseColor("#1e9bf0") : Color.parseColor("#f3f3f3"));
		}
	}

	public void setTransmitData(TransmitDataFilter method) {
		this.method = method;
	}

	@Override
	public void onClick(View v) {
		if (v == okView) {
			confirmed = true;
			// Closes first, then reports; the dismiss listener sees confirmed and skips
			// cancelPopw.
			dismiss();
			if (method != null) {
				method.TransmitStringData(date, title);
			}
		} else if (v == resetView) {
			// Reset only clears and re-marks the chips; nothing is reported and the popup stays
			// open.
			date = "";
			title = "";
			select();
		} else if (dateViews.contains(v)) {
			date = (String) v.getTag();
			select();
		} else if (titleViews.contains(v)) {
			title = (String) v.getTag();
			select();
		}
	}
}
