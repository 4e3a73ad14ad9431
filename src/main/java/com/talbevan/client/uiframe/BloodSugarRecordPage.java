/*
 * Paged list of one member's blood-sugar readings. setMemberInfo or requestFirstPage supplies the
 * member, and sendRequest fills one reused request with that member and the current page and hands
 * it out as event 2. The add button is refused with a toast when deathFlag is "1"; otherwise it
 * sends the member id as event 3. Rows show the time, a label for the test type, and the value
 * colored by status.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxQueryBloodSugarRequest;
import com.talbevan.client.rsp.obj.JkxQueryBloodSugarResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.DragListView;

/**
 * One member's blood-sugar readings, newest page first, 20 a page. Events: 1 back, 2 query (a
 * JkxQueryBloodSugarRequest), 3 add a reading (Bundle with MEMBER_ID), 4 open a reading, 5 open
 * the statistics.
 */
public class BloodSugarRecordPage extends JkxPagedListView<JkxQueryBloodSugarResponse> implements View.OnClickListener {

	/**
	 * One request object is reused for every page; each send overwrites its member and page
	 * fields.
	 */
	private final JkxQueryBloodSugarRequest request = new JkxQueryBloodSugarRequest();
	private String memberId;
	private String deathFlag;

	public BloodSugarRecordPage(Context context, EventCallback callback) {
		super(context, callback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_blood_pressure_records_view, null);
	}

	@Override
	protected void initJkxData() {
		Button back = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		title.setText(mContext.getResources().getString(R.string.health_record));
		TextView statistic = (TextView) mJkxView.findViewById(R.id.jkx_title_right);
		statistic.setText(mContext.getResources().getString(R.string.stastic));
		// The statistics text in the title sends event 5.
		statistic.setOnClickListener(this);
		mJkxView.findViewById(R.id.add_blood_record).setOnClickListener(this);
		initList((DragListView) mJkxView.findViewById(R.id.health_records_list), mJkxView.findViewById(R.id.empty));
	}

	public void setMemberInfo(String memberId, String deathFlag) {
		this.memberId = memberId;
		this.deathFlag = deathFlag;
	}

	public void attachHandler(Handler handler) {
		// The loading hook is bound to the back button view.
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
	}

	/**
	 * Asks for the first page again; a non-empty memberId replaces the member set before. The
	 * fragment shows the loading dialog, so show is not used here.
	 */
	public void requestFirstPage(String memberId, boolean show) {
		// A null or empty id keeps the member set by setMemberInfo or an earlier call.
		if (memberId != null && memberId.length() > 0) {
			this.memberId = memberId;
		}
		requestFirstPage();
	}

	@Override
	protected void sendRequest() {
		request.setMEMBER_ID(memberId);
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE(PAGE_SIZE);
		mEventCallBack.onCallback(2, request);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.jkx_title_left_btn:
				mEventCallBack.onCallback(1, null);
				break;
			case R.id.jkx_title_right:
				mEventCallBack.onCallback(5, null);
				break;
			case R.id.add_blood_record:
				// A member marked dead ("1") gets no new readings.
				if ("1".equals(deathFlag)) {
					ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
					return;
				}
				// The add page gets only the member id, under the key MEMBER_ID.
				Bundle bundle = new Bundle();
				bundle.putString("MEMBER_ID", memberId);
				mEventCallBack.onCallback(3, bundle);
				break;
			default:
				break;
		}
	}

	/**
	 * Test types "1" to "4" map to fasting and to one, two and three hours after a meal; any other
	 * value, null included, gives an empty label.
	 */
	private String typeText(String testType) {
		if ("1".equals(testType)) {
			return mContext.getResources().getString(R.string.fasting);
		} else if ("2".equals(testType)) {
			return mContext.getResources().getString(R.string.onehour_after_dinner);
		} else if ("3".equals(testType)) {
			return mContext.getResources().getString(R.string.twohour_after_dinner);
		} else if ("4".equals(testType)) {
			return mContext.getResources().getString(R.string.threehour_after_dinner);
		}
		return "";
	}

	/** Row: time, measuring moment, value in mmol/L (red when not normal). */
	@Override
	protected View getRow(JkxQueryBloodSugarResponse record, View convertView) {
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = newRow(56);
			// Three columns with zero width and weights 2, 1, 1, so the time takes half the row
			// and the others a quarter each; only the value is right-aligned.
			for (int i = 0; i < 3; i++) {
				TextView text = new TextView(mContext);
				text.setTextSize(15);
				text.setGravity(i == 2 ? Gravity.RIGHT : Gravity.LEFT);
				row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, i == 0 ? 2 : 1));
			}
		}
		((TextView) row.getChildAt(0)).setText(record.getTIME());
		((TextView) row.getChildAt(1)).setText(typeText(record.getTEST_TYPE()));
		TextView value = (TextView) row.getChildAt(2);
		value.setText(record.getVALUE() + " mmol/L");
		// STATUS "1" shows the value dark gray and any other status, null included, shows it red;
		// a VALUE of 6.1 reads 6.1 mmol/L.
		value.setTextColor("1".equals(record.getSTATUS()) ? Color.parseColor("#333333") : Color.parseColor("#f05e5e"));
		return row;
	}
}
