/*
 * Shows one hospital's details, its list of detail entries and a favourite toggle, and reports
 * user actions to the host through mEventCallBack with integer codes. initJkxData must run before
 * showHospital, appendXqItems or setCollectedState, since they write to the views it looks up.
 * showHospital stores the id and map location that later clicks send, and appendXqItems fills the
 * list the inner adapter draws. isCollected is set by both appendXqItems and setCollectedState,
 * and it picks the code a favourite tap sends.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.AppState;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxHospitalCollectRequest;
import com.talbevan.client.rqt.obj.JkxQueryHospitalXqRequest;
import com.talbevan.client.rsp.obj.HospitalXq;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HospitalAppointmentPage extends JkxBaseView implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private List<HospitalXq> xqList;
	private HospitalXqAdapter xqAdapter;

	private ListView xqListView;
	private String hospitalName;
	private String hospitalId;

	private RelativeLayout addLayout;
	private TextView levelView, distanceView, featureView, addTextView;

	/**
	 * Rebuilt by each showHospital under the keys Shop_Lng and Shop_Lat and sent as is with code
	 * 3; it is null until showHospital has run.
	 */
	private HashMap<String, String> shopLocation;

	public HospitalAppointmentPage(Context context,
			EventCallback eventCallBack) {
		super(context, eventCallBack);
	}

	@SuppressLint("InflateParams")
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_appointment_register, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		levelView = (TextView) mJkxView.findViewById(R.id.hospital_level);
		distanceView = (TextView) mJkxView.findViewById(R.id.hospital_distance);
		featureView = (TextView) mJkxView.findViewById(R.id.hospital_feature);
		Button button = (Button) mJkxView.findViewById(R.id.button1);
		addLayout = (RelativeLayout) mJkxView.findViewById(R.id.addLY);
		button.setOnClickListener(this);
		addLayout.setOnClickListener(this);
		xqListView = (ListView) mJkxView.findViewById(R.id.hospital_xq_list);
		addTextView = (TextView) addLayout.findViewById(R.id.addTV);

		xqAdapter = new HospitalXqAdapter();
		xqListView.setAdapter(xqAdapter);
		xqListView.setOnItemClickListener(this);
	}

	private void initTitleBar() {
		TextView tv = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		tv.setText(R.string.jkx_yygh);
		Button btn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(this);
	}

	/**
	 * A null argument changes nothing. Null text fields are shown as empty strings, and the
	 * feature line gets its label only when a feature is present.
	 */
	public void showHospital(JkxSelectHospitalResponse hospital) {
		if (hospital == null)
			return;
		TextView nameView = (TextView) mJkxView.findViewById(R.id.textView1);
		hospitalName = hospital.getmHospitalName();
		nameView.setText(hospitalName == null ? "" : hospitalName);
		levelView.setText(hospital.getmHospitalLevel() == null ? "" : hospital
				.getmHospitalLevel());
		distanceView
				.setText(hospital.getmHospitalDistance() == null ? ""
						: hospital.getmHospitalDistance());
		featureView
				.setText(hospital.getmHospitalFeature() == null ? "" : "特色："
						+ hospital.getmHospitalFeature());
		hospitalId = hospital.getmHospitalId();
		RatingBar yxsc = (RatingBar) mJkxView.findViewById(R.id.hospital_rating);
		String scoreString = hospital.getmHospitalScore();
		// A null or empty score counts as 0; any other string must parse as a float or parseFloat
		// throws NumberFormatException.
		float score = scoreString != null && scoreString.length() > 0 ? Float
				.parseFloat(scoreString) : 0.0f;
		// count the whole stars reached by the score, at most five
		int i = 0;
		for (int k = 1; k < 6; k++) {
			if (score >= k) {
				i++;
			}
		}
		// For example a score of 3.7 reaches stars 1 to 3 and gives 3, 0.5 gives 0, and 7 is
		// capped at 5.
		yxsc.setRating(i);
		ImageView imageView = (ImageView) mJkxView.findViewById(R.id.imageView1);
		String pic = hospital.getmHospitalPic();
		com.bumptech.glide.Glide.with(mContext).load(pic)
				.placeholder(R.drawable.ic_hospital_default02)
				.error(R.drawable.ic_hospital_default02).into(imageView);
		shopLocation = new HashMap<String, String>();
		shopLocation.put("Shop_Lng",hospital.getmHospitalLong());
		shopLocation.put("Shop_Lat", hospital.getmHospitalLat());
		JkxQueryHospitalXqRequest xqRequest = new JkxQueryHospitalXqRequest();
		xqRequest.setmHospitalName(hospitalName);
		xqRequest.setmHOS_ID(hospitalId);
		mEventCallBack.onCallback(1, xqRequest);
	}

	/**
	 * True while the label reads 加入收藏, which makes a favourite tap send code 6; false while it
	 * reads 取消收藏, which makes it send code 7.
	 */
	boolean isCollected = false;

	/**
	 * 如果已经收藏，显示取消收藏的按钮
	 */
	public void setCollectedState(boolean yesOrNot) {
		// AppState.tempMap, a static field, is created here if absent; after this call it maps
		// hospitalId to "1" when yesOrNot is true and "0" otherwise.
		if (AppState.tempMap == null) {
			AppState.tempMap = new HashMap<String, String>();
		}
		if (AppState.tempMap.get(hospitalId) != null) {
			AppState.tempMap.remove(hospitalId); 
		}
		if (yesOrNot) {
			addTextView.setText("取消收藏");
			isCollected = false;
			AppState.tempMap.put(hospitalId, "1");
		} else {
			addTextView.setText("加入收藏");
			isCollected = true;
			AppState.tempMap.put(hospitalId, "0");
		}
	}

	/**
	 * A null list is ignored entirely, so its collectStatus is not applied either. A null status
	 * leaves the favourite label and flag unchanged; "1" selects 取消收藏 and any other value selects
	 * 加入收藏. Items are appended, so passing the same list twice shows every entry twice.
	 */
	public void appendXqItems(List<HospitalXq> xqItems, String collectStatus) {
		if (xqItems == null)
			return;
		if (xqList == null)
			xqList = new ArrayList<HospitalXq>();
		if (collectStatus != null) {
			if (collectStatus.equals("1")) {
				addTextView.setText("取消收藏");
				isCollected = false;
			} else {
				addTextView.setText("加入收藏");
				isCollected = true;
			}
		}
		xqList.addAll(xqItems);
		xqAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Entries with TYPE "map" open the hospital location via code 3 with shopLocation; every
		// other entry, including one with a null TYPE, is handed over with code 2.
		HospitalXq xq = (HospitalXq) xqAdapter.getItem(position);
		String typeTmp = xq.getTYPE();
		if (typeTmp != null && typeTmp.equals("map")) {
			mEventCallBack.onCallback(3, shopLocation);
			return;
		}
		mEventCallBack.onCallback(2, xq);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			mEventCallBack.onCallback(4, null);
			break;
		case R.id.addLY:
			onCollectClick();
			break;
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(5, null);
			break;
		}
	}

	public void onCollectClick() {
		// Both codes carry a request holding only hospitalId, which is null if showHospital has
		// not run.
		if (isCollected) {
			mEventCallBack.onCallback(6, buildCollectRequest());
		} else {
			mEventCallBack.onCallback(7, buildCollectRequest());
		}
	}

	public JkxHospitalCollectRequest buildCollectRequest() {
		JkxHospitalCollectRequest collectRequest = new JkxHospitalCollectRequest();
		collectRequest.setmHospitalId(hospitalId);
		return collectRequest;
	}

	/**
	 * Draws each entry as its TITLE in a reused hospital_xq_item row; the row's tag is set to the
	 * entry it currently shows, and item ids are simply positions.
	 */
	class HospitalXqAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return xqList == null ? 0 : xqList.size();
		}

		@Override
		public Object getItem(int position) {
			return xqList == null ? null : xqList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.hospital_xq_item, null);
			}
			HospitalXq xqItem = (HospitalXq) getItem(position);
			convertView.setTag(xqItem);
			TextView titleView = (TextView) convertView
					.findViewById(R.id.item_name);
			titleView.setText(xqItem.getTITLE());
			return convertView;
		}

	}
}
