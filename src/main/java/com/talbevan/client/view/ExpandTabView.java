/*
 * Builds one equal-width tab per title and drops the panel at the same index in a popup under the
 * row. Only one popup exists at a time; openTab records the tab that owns it. Whatever closes the
 * popup, its dismiss listener restores the tab colour, tells a PageAction panel it is hidden and
 * resets openTab to -1.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbevan.client.uiframe.PageAction;

import java.util.ArrayList;

/**
 * Row of filter tabs; a tap on a tab drops its panel below the row, a second tap (or
 * onPressBack) folds it. Panels that are PageActions are told when they show and hide.
 */
public class ExpandTabView extends LinearLayout implements View.OnClickListener {

	private final ArrayList<TextView> tabs = new ArrayList<TextView>();
	private ArrayList<View> panels = new ArrayList<View>();
	private PopupWindow popup;
	/**
	 * -1 while no panel is open.
	 */
	private int openTab = -1;

	public ExpandTabView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/** The tab titles and, at the same index, the panel each tab drops down. */
	public void setValue(ArrayList<String> titles, ArrayList<View> views) {
		removeAllViews();
		tabs.clear();
		// The caller's list is kept by reference; a tab with no panel at its index does nothing
		// when tapped.
		panels = views;
		for (int i = 0; i < titles.size(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(titles.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(15);
			tab.setTextColor(Color.parseColor("#333333"));
			tab.setTag(i);
			tab.setOnClickListener(this);
			addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
			tabs.add(tab);
		}
	}

	public String getTitle(int position) {
		return position >= 0 && position < tabs.size() ? tabs.get(position).getText().toString() : "";
	}

	public void setTitle(String title, int position) {
		if (position >= 0 && position < tabs.size()) {
			tabs.get(position).setText(title);
		}
	}

	/** Folds the open panel; false when none was open. */
	public boolean onPressBack() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// The tag set in setValue is the tab's index.
		int index = (Integer) v.getTag();
		// Read before onPressBack, whose dismiss listener resets openTab: tapping the open tab
		// only folds it, tapping another folds the old panel and opens the new one.
		boolean reopen = openTab != index;
		onPressBack();
		if (reopen && index < panels.size()) {
			show(index);
		}
	}

	private void show(final int index) {
		View panel = panels.get(index);
		// A view has one parent at a time, so the panel is taken out of its previous popup or
		// layout before reuse.
		if (panel.getParent() instanceof ViewGroup) {
			((ViewGroup) panel.getParent()).removeView(panel);
		}
		popup = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// Neither focusable nor outside-touchable, so the panel stays open while the user works
		// elsewhere until a tab tap or onPressBack closes it.
		popup.setOutsideTouchable(false);
		popup.setFocusable(false);
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// index is the tab this popup was opened for, captured as final.
				tabs.get(index).setTextColor(Color.parseColor("#333333"));
				if (panels.get(index) instanceof PageAction) {
					((PageAction) panels.get(index)).onHide();
				}
				openTab = -1;
			}
		});
		openTab = index;
		tabs.get(index).setTextColor(Color.parseColor("#1e9bf0"));
		if (panel instanceof PageAction) {
			((PageAction) panel).onShow();
		}
		popup.showAsDropDown(this);
	}
}
