package com.talbevan.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup over the whole screen, dimmed, with a white card in the middle that the subclasses fill
 * (card, laid out top to bottom). Taps on the buttons made by button go to onClick.
 */
public abstract class CardPopupWindow extends PopupWindow implements View.OnClickListener {

	protected final float density;
	protected final FrameLayout root;
	protected final LinearLayout card;

	/** sideMargin: the card's distance to the screen's left and right edge, in dp. */
	public CardPopupWindow(Context context, int sideMargin, boolean outsideTouchable) {
		super(context);
		density = context.getResources().getDisplayMetrics().density;
		root = new FrameLayout(context);
		root.setBackgroundColor(0x80000000);
		card = new LinearLayout(context);
		card.setOrientation(LinearLayout.VERTICAL);
		card.setBackgroundColor(Color.WHITE);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		lp.leftMargin = lp.rightMargin = (int) (sideMargin * density);
		root.addView(card, lp);
		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setFocusable(true);
		setOutsideTouchable(outsideTouchable);
	}

	/** A row 48dp high at the bottom of the card so far, for the buttons. */
	protected LinearLayout addButtonRow(Context context) {
		LinearLayout buttons = new LinearLayout(context);
		card.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (48 * density)));
		return buttons;
	}

	/** A button taking an equal share of row, its taps going to onClick. */
	protected TextView button(Context context, LinearLayout row, String label, String color) {
		TextView text = new TextView(context);
		text.setText(label);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(16);
		text.setTextColor(Color.parseColor(color));
		text.setOnClickListener(this);
		row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		return text;
	}
}
