package com.talbevan.client.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Centred notice (update offer, permission hint) with a message, a cancel and a confirm button.
 * Cancel closes the notice and calls onCancel; confirm only calls onConfim, so the caller decides
 * when to close it (dismissPop). An empty cancel text hides the cancel button.
 */
public class DownLoadPopupWindow extends PopupWindow implements View.OnClickListener {

	/** Told which button the user tapped. */
	public interface OnSelectOnclickListener {
		void onConfim();

		void onCancel();
	}

	private final Context context;
	private final TextView messageView, cancelView, confirmView;
	private OnSelectOnclickListener listener;

	public DownLoadPopupWindow(Context context) {
		super(context);
		this.context = context;
		float density = context.getResources().getDisplayMetrics().density;
		FrameLayout root = new FrameLayout(context);
		root.setBackgroundColor(0x80000000);
		LinearLayout card = new LinearLayout(context);
		card.setOrientation(LinearLayout.VERTICAL);
		card.setBackgroundColor(Color.WHITE);
		int pad = (int) (20 * density);
		messageView = new TextView(context);
		messageView.setTextSize(16);
		messageView.setTextColor(Color.parseColor("#333333"));
		messageView.setPadding(pad, pad, pad, pad);
		card.addView(messageView);
		LinearLayout buttons = new LinearLayout(context);
		cancelView = button(context, buttons, "#666666");
		confirmView = button(context, buttons, "#1e9bf0");
		card.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (48 * density)));
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		lp.leftMargin = lp.rightMargin = (int) (36 * density);
		root.addView(card, lp);
		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setFocusable(true);
		setOutsideTouchable(false);
	}

	private TextView button(Context context, LinearLayout row, String color) {
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(16);
		text.setTextColor(Color.parseColor(color));
		text.setOnClickListener(this);
		row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		return text;
	}

	/** The message and the texts of the cancel and the confirm button. */
	public void setPopData(String message, String cancel, String confirm) {
		messageView.setText(message);
		cancelView.setText(cancel);
		cancelView.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
		confirmView.setText(confirm);
	}

	public void setOnSelectItemOnclickListener(OnSelectOnclickListener listener) {
		this.listener = listener;
	}

	public void showPopWindow() {
		showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	public void dismissPop() {
		if (isShowing()) {
			dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == cancelView) {
			dismiss();
			if (listener != null) {
				listener.onCancel();
			}
		} else if (v == confirmView && listener != null) {
			listener.onConfim();
		}
	}
}
