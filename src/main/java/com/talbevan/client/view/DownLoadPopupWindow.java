package com.talbevan.client.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Centred notice (update offer, permission hint) with a message, a cancel and a confirm button.
 * Cancel closes the notice and calls onCancel; confirm only calls onConfim, so the caller decides
 * when to close it (dismissPop). An empty cancel text hides the cancel button.
 */
public class DownLoadPopupWindow extends CardPopupWindow {

	/** Told which button the user tapped. */
	public interface OnSelectOnclickListener {
		void onConfim();

		void onCancel();
	}

	private final Context context;
	private final TextView messageView, cancelView, confirmView;
	private OnSelectOnclickListener listener;

	public DownLoadPopupWindow(Context context) {
		super(context, 36, false);
		this.context = context;
		int pad = (int) (20 * density);
		messageView = new TextView(context);
		messageView.setTextSize(16);
		messageView.setTextColor(Color.parseColor("#333333"));
		messageView.setPadding(pad, pad, pad, pad);
		card.addView(messageView);
		LinearLayout buttons = addButtonRow(context);
		cancelView = button(context, buttons, "", "#666666");
		confirmView = button(context, buttons, "", "#1e9bf0");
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
