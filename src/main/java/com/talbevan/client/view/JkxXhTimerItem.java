/*
 * One row of the time picker, filled by loadData with a date, period and weekday label plus an
 * index. A tap on the row passes that index to the SelectTimer set through setOnclick.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.R;

public class JkxXhTimerItem extends RelativeLayout implements View.OnClickListener {

	private TextView mDate, mSd, mWeek;
	/**
	 * This is the slot's position in the owning dialog's list, not this row's position in its
	 * parent layout.
	 */
	private int mIndex;
	private JkxHyMenu.SelectTimer mListener;


	public JkxXhTimerItem(Context context) {
		super(context);
		View a_view = LayoutInflater.from(context).inflate(R.layout.jkx_view_hy_timer, this, true);
		mDate = a_view.findViewById(R.id.hy_date);
		mSd = a_view.findViewById(R.id.hy_sd);
		mWeek = a_view.findViewById(R.id.hy_week);
		this.setOnClickListener(this);
	}

	/**
	 * 控件的装载
	 */
	public void loadData(String a_date, String a_sd, String a_week, int a_index) {
		mDate.setText(a_date);
		mSd.setText(a_sd);
		mWeek.setText(a_week);
		this.mIndex = a_index;
	}

	public void setOnclick(JkxHyMenu.SelectTimer a_listener) {// 设置监听
		mListener = a_listener;
	}

	@Override
	public void onClick(View v) {
		// A tap does nothing until setOnclick has been called.
		if (mListener == null) {
			return;
		}
		mListener.currentIndex(mIndex);
	}

}
