/*
 * Lists hospitals in a DragListView that supports pull-to-refresh and load-more, with a keyword
 * search and a location lookup. Every query reuses the one long-lived JkxSelectHospitalRequest,
 * which is refilled and sent to the host with code 9. The refreshing flag is set by onRefresh,
 * requestHospitals and onLoadMore. It tells updateHospitals whether an incoming page replaces the
 * list or extends it, and tells finishLoading which gesture to complete. Both adapters read the
 * same hospitals list: ScreenAdapter is shown at first and HospitalItemAdapter once a search
 * starts. notSearching chooses which adapter is notified and whether updateHospitals filters by
 * collection status.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxSelectHospitalRequest;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class HospitalSelectPage extends JkxBaseView implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		DragListView.OnRefreshLoadingMoreListener {

	/**
	 * True after onRefresh and requestHospitals and false after onLoadMore; it starts true so that
	 * a first result replaces the list.
	 */
	private boolean refreshing = true;

	/**
	 * Created once and changed in place, so fields that a later path does not set keep their
	 * earlier values. This covers the coordinates written by the location listener and the area
	 * and level filters, which onLoadMore does not rewrite.
	 */
	private JkxSelectHospitalRequest hospitalRequest;

	private LinearLayout searchPanel;
	private EditText searchEdit;

	private LocationClient locationClient = null;

	private boolean showImages;
	private String areaId;
	private String areaLevel;
	private String hospitalLevel;
	private String hospitalType;
	private String keyword;
	private String removedHospitalId;

	/**
	 * Null until the first updateHospitals call; both adapters and removeHospital read it in
	 * place.
	 */
	private List<JkxSelectHospitalResponse> hospitals;
	private DragListView hospitalList;
	private ScreenAdapter filterAdapter;
	private HospitalItemAdapter searchAdapter;

	public HospitalSelectPage(Context context, EventCallback eventCallBack) {
		super(context, eventCallBack);
		hospitalRequest = new JkxSelectHospitalRequest();
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_select_hospital_fillter, null);
	}

	@Override
	protected void initJkxData() {
		initViews();
		initList();
	}

	public void initViews() {
		Button left = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		center.setVisibility(View.GONE);
		searchPanel = (LinearLayout) mJkxView.findViewById(R.id.hospital_search);
		searchPanel.setVisibility(View.VISIBLE);
		searchEdit = (EditText) mJkxView.findViewById(R.id.hospital_search_edit);
		searchEdit.setVisibility(View.VISIBLE);
		searchText = (TextView) mJkxView.findViewById(R.id.hospital_search_text);
		searchText.setVisibility(View.VISIBLE);
		searchText.setOnClickListener(this);
	}

	public void initList() {
		hospitalList = (DragListView) mJkxView.findViewById(R.id.selectHospital_list);
		// Matches the page size of 20 that every request below asks for.
		hospitalList.setLimitPage("20");
		hospitalList.setOnItemClickListener(this);
		hospitalList.setOnRefreshListener(this);

		filterAdapter = new ScreenAdapter();
		hospitalList.setAdapter(filterAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(5, null);
			break;
		case R.id.hospital_search_text:
			// Nothing in this class sets notSearching back to true, so later results go to the
			// search adapter and skip the collection filter. Each tap installs a new search
			// adapter over the same list, then fetches page 1 for the typed keyword.
			notSearching = false;
			searchAdapter = new HospitalItemAdapter();
			hospitalList.setAdapter(searchAdapter);

			keyword = searchEdit.getText().toString();
			searchCount++;
			onRefresh();
			break;
		}
	}

	private boolean notSearching = true;
	private TextView searchText;
	private boolean unusedFlag = false;
	/**
	 * At -1 every radio button in ScreenAdapter stays unchecked; a row is checked only when its
	 * position equals this index.
	 */
	private int selectedIndex = -1;
	private int searchCount = 0;
	/**
	 * Shows the loading indicator, then either restarts the existing client or, on the first call,
	 * builds it with its listener and options. Each fix writes latitude and longitude into the
	 * shared request, stops the client and sends code 9. So one start yields one query even though
	 * the scan span asks for a fix every 1000 ms.
	 */
	private void startLocation() {
		LoadingUtil.show(mContext);
		if (locationClient != null) {
			locationClient.start();
			return;
		}
		locationClient = new LocationClient(mContext.getApplicationContext());
		locationClient.registerLocationListener(new BDLocationListener() {
			public void onReceiveLocation(BDLocation bdLocation) {
				hospitalRequest.setmLatitude(String.valueOf(bdLocation
						.getLatitude()));
				hospitalRequest.setmLongitude(String.valueOf(bdLocation
						.getLongitude()));
				locationClient.stop();
				mEventCallBack.onCallback(9, hospitalRequest);
			}

			public void onLocation(BDLocation bdLocation) {
			}
		});
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Coordinates come back in Baidu's bd09ll latitude and longitude system.
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		option.setAddrType("all");
		locationClient.setLocOption(option);
		locationClient.start();
	}

	public void stopLocation() {
		if (locationClient != null)
			locationClient.stop();
	};

	public void requestHospitals(){
		// Sets the same fields as prepareRefreshRequest, including the refreshing flag, but leaves
		// the refresh/load-more flag as it was.
		refreshing = true;
		PAGE_No = "1";
		hospitalRequest.setmKeyWord(keyword);
		hospitalRequest.setmAreaID(areaId);
		hospitalRequest.setmAreaLevel(areaLevel);
		hospitalRequest.setmHospitalLevel(hospitalLevel);
		hospitalRequest.setmHospitalType2(hospitalType);
		hospitalRequest.setmHOS_NAME(keyword);
		hospitalRequest.setmHospitalPageNo(PAGE_No);
		hospitalRequest.setmHospitalPageSize("20");
		hospitalRequest.setmHospitalProvince("");
		mEventCallBack.onCallback(9, hospitalRequest);
	}
	/**
	 * Called by the list on pull-to-refresh and by the search button; it always restarts at page
	 * 1.
	 */
	@Override
	public void onRefresh() {
		prepareRefreshRequest();
		mEventCallBack.onCallback(9, hospitalRequest);
	}

	private void prepareRefreshRequest() {
		refreshing = true;
		PAGE_No = "1";
		hospitalRequest.setmKeyWord(keyword);
		hospitalRequest.setmAreaID(areaId);
		hospitalRequest.setmAreaLevel(areaLevel);
		hospitalRequest.setmHospitalLevel(hospitalLevel);
		hospitalRequest.setmHospitalType2(hospitalType);
		hospitalRequest.setmHOS_NAME(keyword);
		hospitalRequest.setmHospitalPageNo(PAGE_No);
		hospitalRequest.setmHospitalPageSize("20");
		hospitalRequest.setmHospitalProvince("");
		hospitalRequest.setmRefreshOrLoadMore(true);
	}

	@Override
	public void onLoadMore() {
		LoadingUtil.show(mContext);
		refreshing = false;
		if (filterAdapter == null) {
			// filterAdapter is assigned in initList, so page "0" is sent only if this runs before
			// initList.
			hospitalRequest.setmHospitalPageNo("0");
		} else {
			// The page after the whole pages already shown. For example, 45 rows gives page "3"
			// and 40 rows also gives "3".
			PAGE_No = String.valueOf(filterAdapter.getCount()/Integer.parseInt("20")+1);
			hospitalRequest.setmHospitalPageNo(PAGE_No);
		}
		// Only the keyword, page size, province and flag are rewritten here; the area and level
		// filters stay as the last refresh left them.
		hospitalRequest.setmKeyWord(keyword);
		hospitalRequest.setmHospitalPageSize("20");
		hospitalRequest.setmHospitalProvince("");
		hospitalRequest.setmRefreshOrLoadMore(true);
		mEventCallBack.onCallback(9, hospitalRequest);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position 0 is the list header
		mEventCallBack.onCallback(1, filterAdapter.getItem(position-1));
	}

	public interface OnFilterSelectListener {
		public void onFilterSelected(int idx);
	}

	public void bindSearchHandler(Handler searchHandler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.hospital_search_edit),
				searchHandler);
	}

	public void playExitAnimation(int type) {
		Animation out = AnimationUtils.loadAnimation(mContext,
				R.anim.listview_left_out);
		hospitalList.startAnimation(out);

		out.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {					
			}
		});

	}

	/**
	 * Completes the gesture the last request came from, so it relies on refreshing not changing
	 * between the request and its result.
	 */
	public void finishLoading() {
		if (refreshing) {
			hospitalList.onRefreshComplete(true);
		} else {
			hospitalList.onLoadMoreComplete(true);
		}
	}

	/**
	 * A null page clears the list. During a refresh the page replaces the list; during a load-more
	 * only its unseen tail is appended, using the PAGE_No chosen by onLoadMore. If newItemCount is
	 * zero or below, nothing is added: page 2 with 20 returned and 40 already shown gives 20 + 20
	 * - 40 = 0.
	 */
	public void updateHospitals(List<JkxSelectHospitalResponse> hospitalsTmp) {
		if (hospitals == null) {
			hospitals = new ArrayList<JkxSelectHospitalResponse>();
		}
		if (hospitalsTmp == null) {
			hospitals.clear();
		} else {
			if (refreshing) {
				hospitals.clear();
				hospitals.addAll(hospitalsTmp);
			} else if (hospitalsTmp != null){
				// Count of rows in this page not yet shown. With page 3, 20 returned and 45 shown,
				// it is 40 + 20 - 45 = 15.
				int newItemCount = (Integer.parseInt(PAGE_No)-1)*Integer.parseInt("20") + hospitalsTmp.size() - filterAdapter.getCount();
				int totalItem = 0;
				if (newItemCount > 0) {
					int hosCount = hospitalsTmp.size();
					// Takes the last newItemCount entries of the page, in the page's order.
					for (int i = Math.max(0, hosCount - newItemCount); i < hosCount; i++) {
						hospitals
								.add(hospitalsTmp.get(i));
						totalItem++;
						if (totalItem == newItemCount) {
							break;
						}
					}
				}
			}
		}
		// Outside search mode, entries whose getmIs_Collection is null or "0" are dropped and null
		// entries are kept. With flags "1", "0" and null, only the first survives. Walking
		// backwards keeps the remaining indices valid.
		if (hospitals.size() > 0 && notSearching) {
			for (int i = hospitals.size() - 1; i >= 0; i--) {
				if (hospitals.get(i) != null) {
					if (hospitals.get(i).getmIs_Collection() != null) {
						if (hospitals.get(i).getmIs_Collection()
								.equals("0")) {
							hospitals.remove(i);
						}
					} else {
						hospitals.remove(i);
					}
				}
			}
		}
		// Sends the message to the host with code 6 whenever the list ends up empty, including
		// when the filter removes every entry; the adapter is still notified below.
		if (hospitals.size() == 0){
			mEventCallBack.onCallback(6, "未找到符合条件的信息！");
		}
		if (notSearching){
			filterAdapter.notifyDataSetChanged();
		} else{
			searchAdapter.notifyDataSetChanged();
		}			
	}

	/**
	 * Search-mode rows show an icon, name, level, distance and feature. Their views are cached in
	 * a holder kept as the row's tag, so reused rows skip the lookups.
	 */
	class HospitalItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return hospitals == null ? 0 : hospitals.size();
		}

		@Override
		public Object getItem(int position) {
			return hospitals == null ? null : hospitals.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HospitalItemHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_select_hospital_item, null);
				holder = new HospitalItemHolder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.hospital_icon);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.hospital_name);
				holder.levelView = (TextView) convertView
						.findViewById(R.id.hospital_level);
				holder.distanceView = (TextView) convertView
						.findViewById(R.id.hospital_distance);
				holder.featureView = (TextView) convertView
						.findViewById(R.id.hospital_feature);
				convertView.setTag(holder);
			} else {
				holder = (HospitalItemHolder) convertView.getTag();
			}
			JkxSelectHospitalResponse hospital = (JkxSelectHospitalResponse) getItem(position);
			// showImages is read at draw time, so setShowImages affects only rows drawn after it
			// is called.
			if (showImages) {
				com.bumptech.glide.Glide.with(mContext).load(hospital.getmHospitalPic())
						.placeholder(R.drawable.ic_hospital_default)
						.error(R.drawable.ic_hospital_default).into(holder.icon);
			} else {
				holder.icon.setImageResource(R.drawable.ic_hospital_default);
			}
			holder.nameView.setText(hospital.getmHospitalName());
			holder.levelView.setText(hospital.getmHospitalLevel());
			holder.distanceView.setText(hospital.getmHospitalDistance());
			holder.featureView.setText("特色：" + hospital.getmHospitalFeature());
			return convertView;
		}

		class HospitalItemHolder {
			TextView nameView;
			TextView levelView;
			TextView distanceView;
			TextView featureView;
			ImageView icon;
		}
	}

	/**
	 * Rows show only the hospital name and a radio button checked at selectedIndex, and reuse
	 * their views through a holder like the search adapter.
	 */
	class ScreenAdapter extends BaseAdapter {

		public void setOnFilterSelectListener(OnFilterSelectListener listener) {
		}

		@Override
		public int getCount() {
			return hospitals == null ? 0 : hospitals.size();
		}

		@Override
		public Object getItem(int position) {
			return hospitals == null ? null : hospitals.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ScreenItemHolder holder;
			if (convertView == null) {
				holder = new ScreenItemHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_doctor_screen_item, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.jkx_doctor_screen_title);
				holder.radioButton = (RadioButton) convertView
						.findViewById(R.id.jkx_doctor_screen_radio);
				holder.container = (LinearLayout) convertView
						.findViewById(R.id.jkx_doctor_screen_linearlayout);
				convertView.setTag(holder);
			} else {
				holder = (ScreenItemHolder) convertView.getTag();
			}

			holder.titleView.setText(hospitals.get(position).getmHospitalName());
			if (position == selectedIndex) {
				holder.radioButton.setChecked(true);
			} else {
				holder.radioButton.setChecked(false);
			}
			return convertView;
		}

		class ScreenItemHolder {
			TextView titleView;
			RadioButton radioButton;
			LinearLayout container;
		}

	}

	/**
	 * Only stores the flag; rows already on screen keep their icon until the list redraws them.
	 */
	public void setShowImages(boolean showImages) {
		this.showImages = showImages;
	}

	public void removeHospital(String hospitalId) {
		removedHospitalId = hospitalId;
		// Removes every entry with that id, walking backwards so indices stay valid. The adapter
		// the list currently shows is notified.
		for (int i = hospitals.size() - 1; i >= 0; i--) {
			if (hospitals.get(i).getmHospitalId().equals(removedHospitalId)) {
				hospitals.remove(i);
			}
		}
		if (notSearching) {
			filterAdapter.notifyDataSetChanged();
		} else {
			searchAdapter.notifyDataSetChanged();
		}
	}

	public void onCollectionToggled(boolean isCollection) {
	}

}
