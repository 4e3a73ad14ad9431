/*
 * Builds a bottom sheet in code: a full-screen popup whose half-transparent black root pins a grey
 * sheet of three white 50dp rows to its bottom. The root and all three rows send clicks to the one
 * onClick, which closes the popup and then, only for the two choice rows, passes the row's text to
 * the listener. The rows start empty, so setData fills them before showPopWindow is of use.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom sheet with two choices and a cancel button over a dimmed screen. A chosen text is handed
 * to the OnSelectItemOnclickListener; cancel or a tap outside only closes the sheet.
 */
public class SelectPicPopupWindow extends PopupWindow implements View.OnClickListener {

	/** Told the text of the choice the user tapped. */
	public interface OnSelectItemOnclickListener {
		void selectItem(String text);
	}

	private final View parentView;
	private final TextView firstItem, secondItem, cancelItem;
	private OnSelectItemOnclickListener listener;

	public SelectPicPopupWindow(Context context, View parentView) {
		super(context);
		this.parentView = parentView;
		float density = context.getResources().getDisplayMetrics().density;
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.BOTTOM);
		// Alpha 0x80 dims what lies under the popup by about half; a tap here reaches onClick as
		// neither choice, so it only closes the sheet.
		root.setBackgroundColor(0x80000000);
		root.setOnClickListener(this);
		LinearLayout sheet = new LinearLayout(context);
		sheet.setOrientation(LinearLayout.VERTICAL);
		sheet.setBackgroundColor(Color.parseColor("#f3f3f3"));
		firstItem = item(context, sheet, density, 1);
		// The grey sheet shows through the bottom margins: 1px under the first row reads as a
		// divider, 8dp under the second sets cancel apart.
		secondItem = item(context, sheet, density, (int) (8 * density));
		cancelItem = item(context, sheet, density, 0);
		root.addView(sheet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// The popup itself stays transparent, so only the root's dimming shows.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setFocusable(true);
		setOutsideTouchable(true);
	}

	private TextView item(Context context, LinearLayout sheet, float density, int gapBelow) {
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(17);
		text.setTextColor(Color.parseColor("#333333"));
		text.setBackgroundColor(Color.WHITE);
		text.setOnClickListener(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (50 * density));
		lp.bottomMargin = gapBelow;
		sheet.addView(text, lp);
		return text;
	}

	/** The two choices and the cancel text. */
	public void setData(String first, String second, String cancel) {
		firstItem.setText(first);
		secondItem.setText(second);
		cancelItem.setText(cancel);
	}

	public void setOnSelectItemOnclickListener(OnSelectItemOnclickListener listener) {
		this.listener = listener;
	}

	public void showPopWindow() {
		showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		// The popup is closed before the callback runs, so whatever the listener opens appears
		// after this sheet is gone.
		dismiss();
		if ((v == firstItem || v == secondItem) && listener != null) {
			listener.selectItem(((TextView) v).getText().toString());
		}
	}
}
