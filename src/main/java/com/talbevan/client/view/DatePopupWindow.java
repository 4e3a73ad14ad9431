/*
 * Shows a white list popup of offered days and passes the tapped day back to the caller.
 * setAdapter fills two lists in the same order, the response objects and their display strings, so
 * a tapped row's position indexes straight into the objects.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talbevan.client.rsp.obj.JkxDateResponse;

import java.util.ArrayList;

/**
 * Drop-down list of the days the caller offers ("DATE WEEK"). A tapped day hands its DATE and WEEK
 * to TransmitData and closes the list.
 */
public class DatePopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

	/** Told the chosen day's date and weekday. */
	public interface TransmitData {
		void TransmitStringData(String date, String week);
	}

	private final ArrayList<JkxDateResponse> items = new ArrayList<JkxDateResponse>();
	private final ArrayAdapter<String> adapter;
	private TransmitData method;

	public DatePopupWindow(Context context) {
		super(context);
		ListView list = new ListView(context);
		list.setBackgroundColor(Color.WHITE);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		setContentView(list);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 240 dp in pixels, e.g. 480 px at density 2.0; a longer list scrolls inside that height.
		setHeight((int) (240 * context.getResources().getDisplayMetrics().density));
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		setFocusable(true);
		// Focusable with a background and outside-touchable, so a tap outside the popup or the
		// back key dismisses it.
		setOutsideTouchable(true);
	}

	public void setTransmitData(TransmitData method) {
		this.method = method;
	}

	/** The days to offer; replaces the earlier list. */
	public void setAdapter(ArrayList<JkxDateResponse> list) {
		// Both lists are cleared and refilled together so positions stay aligned; a null list
		// leaves the popup empty.
		items.clear();
		adapter.clear();
		if (list != null) {
			items.addAll(list);
			for (JkxDateResponse item : list) {
				// A null WEEK shows as nothing after the date, but the callback still receives the
				// raw null.
				adapter.add(item.getDATE() + "  " + (item.getWEEK() == null ? "" : item.getWEEK()));
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The popup closes before the callback, and also when no listener is set.
		dismiss();
		if (method != null) {
			JkxDateResponse item = items.get(position);
			method.TransmitStringData(item.getDATE(), item.getWEEK());
		}
	}
}
