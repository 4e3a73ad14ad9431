package com.talbevan.client.view.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
}
