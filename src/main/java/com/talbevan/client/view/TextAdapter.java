/*
 * Binds a fixed array of strings to list rows built in code and keeps one selected position across
 * binds. A row click stores its position and calls notifyDataSetChanged, so every visible row is
 * rebound and only the new selection gets the selected background; then the listener is told.
 * setSelectedPositionNoNotify and setTextSize only store values, which show on the next bind.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One-line rows of texts for the filter lists of ExpandTabView. The selected row gets the
 * selected background; a tap selects the row and tells the OnItemClickListener.
 */
public class TextAdapter extends BaseAdapter {

	/** Told the row the user tapped. */
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	private final Context context;
	private final String[] texts;
	private final int selectedDrawable;
	private final int normalDrawable;
	/**
	 * -1 marks no row as selected, so every row gets the normal background.
	 */
	private int selectedPosition = -1;
	private float textSize = 15;
	private OnItemClickListener listener;

	public TextAdapter(Context context, String[] texts, int selectedDrawable, int normalDrawable) {
		this.context = context;
		this.texts = texts;
		this.selectedDrawable = selectedDrawable;
		this.normalDrawable = normalDrawable;
	}

	/** Marks the row as selected without redrawing the list. */
	public void setSelectedPositionNoNotify(int position) {
		selectedPosition = position;
	}

	/** Text size in sp. */
	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return texts == null ? 0 : texts.length;
	}

	@Override
	public Object getItem(int position) {
		return texts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) convertView;
		if (view == null) {
			view = new TextView(context);
			float density = context.getResources().getDisplayMetrics().density;
			view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
			view.setGravity(Gravity.CENTER_VERTICAL);
			view.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
			view.setTextColor(Color.parseColor("#333333"));
		}
		// Size, text, background and click listener are set on every bind, because a recycled row
		// still carries the values of the position it last showed.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setText(texts[position]);
		view.setBackgroundResource(position == selectedPosition ? selectedDrawable : normalDrawable);
		// Each bind installs a new listener, so the captured position matches the row now shown.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedPosition = position;
				// The list is rebound before the listener is told, with the tapped row
				// highlighted.
				notifyDataSetChanged();
				if (listener != null) {
					listener.onItemClick(v, position);
				}
			}
		});
		return view;
	}
}
