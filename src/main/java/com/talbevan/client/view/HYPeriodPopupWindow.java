/*
 * Shows a full-screen detail view of a service package. The header holds the name, the original
 * and discounted price, the target group, the validity in years and a description, and the inner
 * ListAdapter shows the package's projects. The window is built empty, and setAdapter must be
 * called with a response each time content is shown. setAdapter scrolls back to the top, fills the
 * header fields and replaces the contents of list. ListAdapter reads that outer field directly, so
 * notifyDataSetChanged is how new rows appear. Only the close icon or an outside touch dismisses
 * the window, and row taps do nothing.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxPRODECTResponse;
import com.talbevan.client.rsp.obj.JkxServiceBagResponse;

import java.util.ArrayList;

public class HYPeriodPopupWindow extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView service_bag_name;
	private TextView yuan_price;
	private TextView xian_price;
	private TextView use_people;
	private TextView use_date;
	private TextView jieshao_desc;
	
	/**
	 * Holds the response most recently bound by initUIDATA.
	 */
	private JkxServiceBagResponse hyPeriodRespon;
	private TransmitData method = null;
	private Context context;
	private ListAdapter adapter;
	private ListViewForScrollView view;
	/**
	 * Shared with ListAdapter. It stays null until the first setAdapter, and until then the
	 * adapter reports zero rows.
	 */
	private ArrayList<JkxPRODECTResponse> list;
	private ScrollView scrollview;

	public HYPeriodPopupWindow(Context context) {
		super(context);
		this.context = context;
		View rootView = LayoutInflater.from(this.context).inflate(R.layout.jkx_service_bag_detail, null);
		setContentView(rootView);
		// The project rows sit in this list view inside the scroll view. The view is wired to
		// ListAdapter before initUI looks up the header fields.
		view = (ListViewForScrollView) rootView.findViewById(R.id.service_bag_list);
		view.setOnItemClickListener(this);
		adapter = new ListAdapter(this.context);
		view.setAdapter(adapter);
		initUI(rootView);
		setBackgroundDrawable(new BitmapDrawable());
		setTouchable(true);
		setOutsideTouchable(true);
		setFocusable(true);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setClippingEnabled(false);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
	}

	public void setAdapter(JkxServiceBagResponse hyPeriodRespon) {
		// Jumps to the top and then smooth-scrolls to (0, 0), so a reused window opens at the top
		// and not where the last package was left.
		scrollview.fullScroll(ScrollView.FOCUS_UP);
		scrollview.smoothScrollTo(0, 0);
		initUIDATA(hyPeriodRespon);
		// The list is created lazily, then cleared and refilled in place. The adapter keeps
		// reading this same object.
		if (list == null) {
			list = new ArrayList<JkxPRODECTResponse>();
		}
		list.clear();
		// getPROJECT() must not return null, because ArrayList.addAll throws a
		// NullPointerException on a null collection.
		list.addAll(hyPeriodRespon.getPROJECT());
		adapter.notifyDataSetChanged();
	}

	private void initUI(View view) {
		((ImageView) view.findViewById(R.id.popupwindowClose)).setOnClickListener(this);
		service_bag_name = (TextView) view.findViewById(R.id.service_bag_name);
		yuan_price = (TextView) view.findViewById(R.id.yuan_price);
		xian_price = (TextView) view.findViewById(R.id.xian_price);
		use_people = (TextView) view.findViewById(R.id.use_people);
		use_date = (TextView) view.findViewById(R.id.use_date);
		jieshao_desc = (TextView) view.findViewById(R.id.jieshao_desc);
		scrollview = (ScrollView) view.findViewById(R.id.scrollview);
	}

	private void initUIDATA(JkxServiceBagResponse hyPeriodRespon) {
		this.hyPeriodRespon = hyPeriodRespon;
		service_bag_name.setText(hyPeriodRespon.getNAME());
		yuan_price.setText(hyPeriodRespon.getTOTAL_PRICE());
		xian_price.setText(hyPeriodRespon.getFAVORABLE_PRICE());
		use_people.setText(hyPeriodRespon.getSUITABLE_OBJECT());
		// Appends the localized year unit to the validity value. A value of "2" reads as 2
		// followed by that unit.
		use_date.setText(hyPeriodRespon.getVALIDITY_TIME() + JkxApp.getInstance().getString(R.string.year));
		jieshao_desc.setText(hyPeriodRespon.getDESC());
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		
	}

	public interface TransmitData {
		public void TransmitStringData(JkxServiceBagResponse hourBeanStr);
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
	
	class ListAdapter extends BaseAdapter {
		
		private Context context;
		private LayoutInflater mInflater;

		public ListAdapter(Context context) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so the list view can be drawn before any data is bound.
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
			// A row view is inflated only when there is none to recycle, and its child views are
			// cached in a ViewHolder tag. Recycled rows reuse the tag and skip findViewById.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.jkx_check_item, null);
				holder = new ViewHolder();
				holder.xiangmu = (TextView) convertView.findViewById(R.id.xiangmu);
				holder.pinlv = (TextView) convertView.findViewById(R.id.pinlv);
				holder.zongshu = (TextView) convertView.findViewById(R.id.zongshu);
				holder.danjia = (TextView) convertView.findViewById(R.id.danjia);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// position always lies within list here, because getCount reported the size of that
			// same list.
			JkxPRODECTResponse obj = (JkxPRODECTResponse) getItem(position);
			holder.xiangmu.setText(obj.getNAME());
			holder.pinlv.setText(obj.getFREQUENCY());
			holder.zongshu.setText(obj.getNUM());
			holder.danjia.setText(obj.getPRICE());
			return convertView;
		}

		class ViewHolder {
			TextView xiangmu;
			TextView pinlv;
			TextView zongshu;
			TextView danjia;
		}

	}
	

}
