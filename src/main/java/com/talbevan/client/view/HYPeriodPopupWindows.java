/*
 * Shows a wrap-height popup for one appointment period. It displays the date, weekday, morning or
 * afternoon, clinic title and price, with a grid of sub-periods and their remaining counts below.
 * setAdapter binds a JkxHYPeriodResponse, replaces the grid contents and shows an empty-state text
 * when there are no sub-periods. Tapping a grid cell dismisses the window and passes the parent
 * response and the chosen child to TransmitData. The close icon or an outside touch dismisses the
 * window without any callback.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxHYChildPeriodResponse;
import com.talbevan.client.rsp.obj.JkxHYPeriodResponse;

import java.util.ArrayList;

public class HYPeriodPopupWindows extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ArrayList<JkxHYChildPeriodResponse> list;
	private GridView view;
	private TextView time;
	private TextView week;
	private TextView timePeriod;
	private TextView menzhen;
	private TextView price;
	private TextView search_empty;
	
	private JkxHYPeriodResponse hyPeriodRespon;
	private GridAdapter adapter;
	private TransmitData method = null;
	private Context context;

	public HYPeriodPopupWindows(Context context) {
		super(context);
		this.context = context;
		View rootView = LayoutInflater.from(this.context).inflate(R.layout.jkx_hy_period_item, null);
		setContentView(rootView);
		view = (GridView) rootView.findViewById(R.id.gridview);
		view.setOnItemClickListener(this);
		// search_empty is shown instead of grid content whenever the bound response has no
		// sub-periods.
		search_empty = (TextView) rootView.findViewById(R.id.search_empty);
		adapter = new GridAdapter(this.context);
		view.setAdapter(adapter);
		initUI(rootView);
		setBackgroundDrawable(new BitmapDrawable());
		setTouchable(true);
		setOutsideTouchable(true);
		setFocusable(true);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Unlike the other popups, the height follows the content, so the window is only as tall
		// as the header plus the grid.
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setClippingEnabled(false);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
		
	}

	public void setAdapter(JkxHYPeriodResponse hyPeriodRespon) {
		// hyPeriodRespon must be non-null, because initUIDATA reads it first. The null check below
		// only covers a null TIMES list.
		initUIDATA(hyPeriodRespon);
		if (list == null) {
			list = new ArrayList<JkxHYChildPeriodResponse>();
		}
		list.clear();
		if (hyPeriodRespon != null && hyPeriodRespon.getTIMES() != null) {
			list.addAll(hyPeriodRespon.getTIMES());
		}
		// The list is empty after clearing when TIMES was null or empty, and in that case
		// search_empty becomes visible.
		if (list.size() <= 0) {
			search_empty.setVisibility(View.VISIBLE);
		} else {
			search_empty.setVisibility(View.GONE);
		}
		// GridAdapter reads the shared list field, so this call redraws the grid with the new
		// sub-periods.
		adapter.notifyDataSetChanged();
	}

	private void initUI(View view) {
		time = (TextView) view.findViewById(R.id.time);
		week = (TextView) view.findViewById(R.id.week);
		timePeriod = (TextView) view.findViewById(R.id.timePeriod);
		menzhen = (TextView) view.findViewById(R.id.menzhen);
		price = (TextView) view.findViewById(R.id.price);
		((ImageView) view.findViewById(R.id.popupwindowClose)).setOnClickListener(this);
	}

	private void initUIDATA(JkxHYPeriodResponse hyPeriodRespon) {
		this.hyPeriodRespon = hyPeriodRespon;
		// Drops the first five characters. A value in the form yyyy-MM-dd shows as MM-dd, and any
		// value shorter than five characters throws StringIndexOutOfBoundsException.
		time.setText(hyPeriodRespon.getNS_RT().substring(5));
		week.setText(hyPeriodRespon.getNS_WEEK());
		// Only the exact string "0" selects morning. Any other value, null included, shows
		// afternoon.
		if ("0".equals(hyPeriodRespon.getNS_PERIOD1())) {
			timePeriod.setText(context.getResources().getString(R.string.forenoon));
		} else {
			timePeriod.setText(context.getResources().getString(R.string.afternoon));
		}
		menzhen.setText(hyPeriodRespon.getNS_TITLE());
		// A null or empty price leaves the field blank. Otherwise the currency label, a space and
		// the price are shown.
		if(TextUtils.isEmpty(hyPeriodRespon.getNS_PRICE())){
			price.setText("");
		}else{
			price.setText(context.getResources().getString(R.string.rmb) + " " + hyPeriodRespon.getNS_PRICE());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// The window is dismissed before the callback, so method must already be set. i indexes
		// list, the same data GridAdapter displays, so the chosen child matches the tapped cell.
		dismiss();
		method.TransmitStringData(hyPeriodRespon, list.get(i));
	}

	public interface TransmitData {
		public void TransmitStringData(JkxHYPeriodResponse hyPeriodRespon, JkxHYChildPeriodResponse child);
	}

	public void setTransmitData(TransmitData method) {
		this.method = method;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.popupwindowClose:
			dismiss();
			break;
		}
	}

	class GridAdapter extends BaseAdapter {

		private Context context;
		private LayoutInflater mInflater;

		public GridAdapter(Context context) {
			this.context = context;
			mInflater = LayoutInflater.from(this.context);
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so the grid can be drawn before the first setAdapter.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list == null ? null : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Each cell is inflated once and its views are cached in a ViewHolder tag, so recycled
			// cells skip inflation and lookups.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.jkx_period_item, null);
				holder = new ViewHolder();
				holder.period = (TextView) convertView.findViewById(R.id.period);
				holder.count = (TextView) convertView.findViewById(R.id.count);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			JkxHYChildPeriodResponse object = (JkxHYChildPeriodResponse) getItem(position);
			holder.period.setText(object.getNS_PERIOD2());
			// Combines the localized "left" prefix with NS_SN, for example the prefix followed by
			// "5".
			holder.count.setText(context.getResources().getString(R.string.left) + object.getNS_SN());
			return convertView;
		}

		class ViewHolder {
			TextView period;
			TextView count;
		}

	}

}
