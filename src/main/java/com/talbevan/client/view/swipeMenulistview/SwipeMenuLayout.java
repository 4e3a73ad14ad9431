/*
 * Wraps a list row's content view and a horizontal strip of menu buttons. The content fills the
 * row's width and the strip is laid out just beyond its right edge, so scrollX between 0 and the
 * summed button widths uncovers the menu. Each button's tag is its index in the menu, and all
 * buttons share one click listener.
 */
package com.talbevan.client.view.swipeMenulistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of SwipeMenuListView: the adapter's view, with the menu buttons laid out just right of
 * it. Scrolling the row left by the menu width shows the menu.
 */
class SwipeMenuLayout extends ViewGroup {

	View contentView;
	final SwipeMenu menu;
	private final LinearLayout menuView;
	int position;

	SwipeMenuLayout(Context context, View contentView, SwipeMenu menu, final OnClickListener itemClick) {
		super(context);
		this.contentView = contentView;
		this.menu = menu;
		menuView = new LinearLayout(context);
		menuView.setOrientation(LinearLayout.HORIZONTAL);
		int index = 0;
		for (SwipeMenuItem item : menu.getMenuItems()) {
			ImageView button = new ImageView(context);
			button.setScaleType(ImageView.ScaleType.CENTER);
			button.setBackground(item.getBackground());
			button.setImageDrawable(item.getIcon());
			// The shared click listener tells buttons apart by this tag.
			button.setTag(index++);
			button.setOnClickListener(itemClick);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT);
			lp.gravity = Gravity.CENTER_VERTICAL;
			menuView.addView(button, lp);
		}
		// The content view is child 0 and the menu strip child 1.
		addView(contentView);
		addView(menuView);
	}

	void setContentView(View view) {
		if (view != contentView) {
			removeView(contentView);
			contentView = view;
			// A new content view goes back to index 0, ahead of the menu strip.
			addView(view, 0);
		}
	}

	int getMenuWidth() {
		int width = 0;
		for (SwipeMenuItem item : menu.getMenuItems()) {
			width += item.getWidth();
		}
		return width;
	}

	/** Shows offset pixels of the menu, 0 (closed) to the menu width (open). */
	void setOffset(int offset) {
		// Clamps to the menu width: with buttons of 120 and 120, 300 becomes 240 and -5 becomes 0.
		scrollTo(Math.max(0, Math.min(offset, getMenuWidth())), 0);
	}

	int getOffset() {
		return getScrollX();
	}

	boolean isOpen() {
		return getScrollX() > 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		ViewGroup.LayoutParams lp = contentView.getLayoutParams();
		// A fixed positive height on the content's layout params is used exactly; otherwise the
		// content sets its own height.
		int heightSpec = lp != null && lp.height > 0
				? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
		int height = contentView.getMeasuredHeight();
		// The menu gets exactly the buttons' total width and the content's height, so the buttons
		// fill the row's height.
		menuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		contentView.layout(0, 0, width, contentView.getMeasuredHeight());
		// The menu starts at the row's right edge and stays hidden until the row is scrolled.
		menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
	}
}
