/*
 * A dialog pinned to the bottom of the screen that lets the user pick an appointment time slot
 * from the responses passed to addData. All addData calls must come before the dialog is first
 * shown, because onCreate builds the rows only once, from whatever the list holds at that moment.
 * Each row shown carries its slot's position in the list. Tapping a row stores that position in
 * mIndex and dismisses the dialog, and getCurrentClickItem then returns the chosen slot.
 */
package com.talbevan.client.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxQueryAppointmentTimeResponse;
import com.talbevan.client.tool.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间选择弹框
 */

public class JkxHyMenu extends Dialog implements View.OnClickListener {
	private Context mContext;
	/**
	 * Stays -1 until a row is tapped. After that it holds the slot's position in mList, counting
	 * skipped entries, not its position among the visible rows.
	 */
	private int mIndex = -1;

	private List<JkxQueryAppointmentTimeResponse> mList;

	public JkxHyMenu(Context a_context) {
		super(a_context, R.style.MyDialogTheme);
		mContext = a_context;
	}

	public void addData(JkxQueryAppointmentTimeResponse a_resp) {
		// The list is created on the first add, so it stays null if nothing was added. initWidget
		// and getCurrentClickItem both allow for that.
		if (this.mList == null) {
			mList = new ArrayList<>();
		}
		mList.add(a_resp);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View a_view = LayoutInflater.from(mContext).inflate(R.layout.jkx_hy_menu, null);
		setContentView(a_view);
		initWidget(a_view);
		Window a_window = this.getWindow();
		WindowManager.LayoutParams a_params = a_window.getAttributes();
		a_params.width = WindowManager.LayoutParams.MATCH_PARENT;
		// The height is fixed at 300dp, converted to pixels for this screen's density.
		a_params.height = TimeUtils.dip2px(300.0F, mContext);
		a_window.setGravity(Gravity.BOTTOM);
		a_window.setAttributes(a_params);
		this.setCanceledOnTouchOutside(true);
		a_window.setWindowAnimations(R.style.ghTheme);
	}

	/**
	 * 控件的添加
	 */
	private void initWidget(View a_view) {
		// With no data, no rows are added and the empty-list text is not set either.
		if (mList == null || mList.size() < 1) {
			return;
		}
		LinearLayout mLayout = a_view.findViewById(R.id.jkx_hy_timer);
		TextView mTextView = a_view.findViewById(R.id.jkx_yy_timer);
		int skippedCount = 0;
		for (int i = 0; i < mList.size(); i++) {
			JkxQueryAppointmentTimeResponse a_resp = mList.get(i);
			// Slots with status "2" or with a remaining count of "0" get no row, but they still
			// take up their position in the list.
			if (a_resp.getmDoctorProductIN_STATUS().equals("2") || a_resp.getmDoctorInSurplus().equals("0")) {
				skippedCount++;
				continue;
			}
			JkxXhTimerItem mItem = new JkxXhTimerItem(mContext);
			String date = a_resp.getmDoctorProductTime();
			// A period of "0" gets the morning label, and any other value gets the afternoon
			// label.
			String period = a_resp.getmDoctorProductPeriod().equals("0") ? "上午" : "下午";
			String weekDay = TimeUtils.getWeekByDate(date);
			// Passing i keeps each row tied to its list entry. For example, if entry 0 is skipped,
			// the first visible row carries 1, and a tap on it later returns mList.get(1).
			mItem.loadData(date, period, weekDay, i);
			mItem.setOnclick(new SelectTimer());
			mLayout.addView(mItem);
		}
		// The empty-time message replaces the text only when every entry was skipped.
		if (skippedCount == mList.size()) {
			mTextView.setText("无预约时间");
		}

	}

	/**
	 * 获取当前点击的时间段
	 */
	public JkxQueryAppointmentTimeResponse getCurrentClickItem() {
		if (mList == null || mList.size() < 1) {
			return null;
		}
		if (mIndex == -1) {
			return null;
		}
		return mList.get(mIndex);
	}

	class SelectTimer implements ItemBack {

		@Override
		public void currentIndex(int index) {
			// The index is stored before dismiss, so code that reacts to the dismissal can already
			// read the choice.
			mIndex = index;
			dismiss();
		}
	}

	public interface ItemBack {
		public void currentIndex(int index);
	}
	@Override
	public void onClick(View v) {

	}

}
