/*
 * Shows a white popup with a 取消/确定 bar from BasePickerView.addButtonBar over two equal-width
 * wheels built by the same helper. Each wheel's adapter maps index i to the number i + 1, so week
 * and day are read back by adding one to the current item. Both bar buttons route to onClick,
 * which closes the popup every time and reports only when 确定 was tapped.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbevan.client.view.pickerview.BasePickerView;
import com.talbevan.client.view.pickerview.Constant;
import com.talbevan.client.view.pickerview.WheelAdapter;
import com.talbevan.client.view.pickerview.WheelView;

import java.util.Date;

/**
 * Pregnancy-week picker (孕周): a week wheel (1-42) and a day wheel (1-7). 确定 hands "week-day",
 * e.g. "12-3", to OnTimeSelectListener and closes the picker.
 */
public class YunZhouPickerView extends PopupWindow implements View.OnClickListener {

	/** Told the chosen week and day as "week-day". */
	public interface OnTimeSelectListener {
		void onTimeSelect(String date);
	}

	private final WheelView weekWheel, dayWheel;
	private final TextView submitView;
	private OnTimeSelectListener listener;

	public YunZhouPickerView(Context context, Constant.Type type) {
		super(context);
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(Color.WHITE);
		// addButtonBar returns the bar with 取消 and 确定 as its children in that order, so child 1 is
		// the confirm button.
		submitView = (TextView) BasePickerView.addButtonBar(context, panel, this).getChildAt(1);
		LinearLayout row = new LinearLayout(context);
		weekWheel = wheel(context, row, 42, "周");
		dayWheel = wheel(context, row, 7, "天");
		panel.addView(row);
		setContentView(panel);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		setFocusable(true);
		setOutsideTouchable(true);
	}

	private WheelView wheel(Context context, LinearLayout row, final int count, String label) {
		WheelView wheel = new WheelView(context);
		wheel.setAdapter(new WheelAdapter<Integer>() {
			@Override
			public Integer getItem(int index) {
				return index + 1;
			}

			@Override
			public int getItemsCount() {
				return count;
			}

			@Override
			public int indexOf(Integer o) {
				// Inverse of getItem: number 1 maps back to index 0.
				return o - 1;
			}
		});
		wheel.setLabel(label);
		// Width 0 with weight 1 gives each wheel half the row.
		row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return wheel;
	}

	/** Starts the wheels at week 1, day 1; the week count is not derived from a date. */
	public void setTime(Date date) {
		weekWheel.setCurrentItem(0);
		dayWheel.setCurrentItem(0);
	}

	public void setCyclic(boolean cyclic) {
		weekWheel.setCyclic(cyclic);
		dayWheel.setCyclic(cyclic);
	}

	public void setOnTimeSelectListener(OnTimeSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v == submitView && listener != null) {
			// Indexes are zero-based: week index 0 and day index 6 give "1-7".
			listener.onTimeSelect((weekWheel.getCurrentItem() + 1) + "-" + (dayWheel.getCurrentItem() + 1));
		}
	}
}
