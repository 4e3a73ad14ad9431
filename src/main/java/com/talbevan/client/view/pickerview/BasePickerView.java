package com.talbevan.client.view.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the pickers: a panel (contentContainer) at the bottom of the activity's content over a
 * dimmed screen. A tap on the dimmed part closes the picker unless setCancelable(false).
 */
public class BasePickerView {

	protected final Context context;
	protected final ViewGroup contentContainer;
	private final ViewGroup decorView;
	private final FrameLayout rootView;
	private boolean cancelable = true;

	public BasePickerView(Context context) {
		this.context = context;
		decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
		rootView = new FrameLayout(context);
		rootView.setBackgroundColor(0x60000000);
		rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cancelable) {
					dismiss();
				}
			}
		});
		FrameLayout container = new FrameLayout(context);
		container.setBackgroundColor(Color.WHITE);
		container.setClickable(true);
		rootView.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		contentContainer = container;
	}

	public void show() {
		if (!isShowing()) {
			decorView.addView(rootView);
		}
	}

	public boolean isShowing() {
		return rootView.getParent() != null;
	}

	public void dismiss() {
		decorView.removeView(rootView);
	}

	/** Whether a tap outside the panel closes the picker. */
	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public View findViewById(int id) {
		return contentContainer.findViewById(id);
	}

	/**
	 * Adds the bar over a picker's wheels to panel: 取消 on the left, 确定 on the right, their taps
	 * going to listener. Returns the bar; its children are the two buttons in that order.
	 */
	public static LinearLayout addButtonBar(Context context, LinearLayout panel, View.OnClickListener listener) {
		float density = context.getResources().getDisplayMetrics().density;
		LinearLayout bar = new LinearLayout(context);
		bar.setBackgroundColor(Color.parseColor("#f3f3f3"));
		barButton(context, bar, "取消", Gravity.LEFT | Gravity.CENTER_VERTICAL, density, listener);
		barButton(context, bar, "确定", Gravity.RIGHT | Gravity.CENTER_VERTICAL, density, listener);
		panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
		return bar;
	}

	private static void barButton(Context context, LinearLayout bar, String text, int gravity, float density,
								  View.OnClickListener listener) {
		TextView button = new TextView(context);
		button.setText(text);
		button.setTextSize(16);
		button.setTextColor(Color.parseColor("#1e9bf0"));
		button.setGravity(gravity);
		button.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
		button.setOnClickListener(listener);
		bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
	}
}
