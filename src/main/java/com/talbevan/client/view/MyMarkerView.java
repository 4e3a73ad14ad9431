package com.talbevan.client.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.talbevan.client.R;

public class MyMarkerView extends MarkerView {

	private TextView tvContent;

	public MyMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		tvContent = (TextView) findViewById(R.id.tvContent);
	}

	// callbacks every time the MarkerView is redrawn, can be used to update the
	// content (user-interface)
	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		// Candle entries and plain entries read different values, then both are formatted the same
		// way.
		if(e instanceof CandleEntry){
			CandleEntry ce = (CandleEntry) e;
			tvContent.setText(""+Utils.formatNumber(ce.getHigh(),0,true));
		}else{
			tvContent.setText(""+Utils.formatNumber(e.getVal(),0,true));
		}
	}

	/**
	 * For example, a marker 90 px wide is shifted left by 30 px.
	 */
	@Override
	public int getXOffset(float xpos) {
		// shift the marker-view left by a third of its width
		return -(getWidth() / 3);
	}

	/**
	 * The full-height offset puts the marker's bottom edge at the selected point.
	 */
	@Override
	public int getYOffset(float ypos) {
		// this will cause the marker-view to be above the selected value
		return -getHeight();
	}
}
