package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.rqt.obj.JkxZJKCheckTestListRequest;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.rsp.obj.JkxZJKCheckTestListResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.List;

/**
 * A patient's check (检查, type "1") and test (检验, type "2") reports, 20 a page, starting with the
 * signed-in resident. Events: 1 back, 2 list request, 3 open a report (Bundle source, recordId,
 * type), 4 choose another patient (Bundle SFCODE, MEMBER_ID, type).
 */
public class CheckTestListView extends JkxPagedListView<JkxZJKCheckTestListResponse> implements View.OnClickListener {

	private TextView nameView;
	private String emrType = "1";
	private String residentId, sfCode;

	public CheckTestListView(Context context, EventCallback callback) {
		super(context, callback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_zjk_check_test_list_view, null);
	}

	@Override
	protected void initJkxData() {
		mJkxView.findViewById(R.id.jkx_title_left_btn).setOnClickListener(this);
		((TextView) mJkxView.findViewById(R.id.jkx_title_center)).setText("检查检验报告");
		mJkxView.findViewById(R.id.jkx_title_right1).setOnClickListener(this);
		nameView = (TextView) mJkxView.findViewById(R.id.tv_name);
		((RadioGroup) mJkxView.findViewById(R.id.rg_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				emrType = checkedId == R.id.rb_test ? "2" : "1";
				requestList();
			}
		});
		initList((DragListView) mJkxView.findViewById(R.id.check_test_list), mJkxView.findViewById(R.id.empty));
		UserInfo user = JkxApp.getInstance().getJkxUserInfo();
		if (user != null) {
			residentId = user.residentId;
			sfCode = user.idCard;
			nameView.setText(user.name);
		}
	}

	/** The handler gets the first-load message (9000) once the page shows. */
	public void bindTitleHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	/** Asks for the first page of the current patient and type. */
	public void requestList() {
		requestFirstPage();
	}

	@Override
	protected void sendRequest() {
		JkxZJKCheckTestListRequest request = new JkxZJKCheckTestListRequest();
		request.setResId(residentId);
		request.setEmrType(emrType);
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE(PAGE_SIZE);
		mEventCallBack.onCallback(2, request);
	}

	/** One page of reports; replaces the list after a refresh, appended after a load-more. */
	public void showList(List<JkxZJKCheckTestListResponse> page) {
		setRecords(page);
	}

	/** The patient chosen on the member page; null keeps the current one. Reloads the list. */
	public void onSignFriendsLoaded(JkxSignFriendsResponse response, String action) {
		if (response != null) {
			residentId = response.getID();
			sfCode = response.getSFCODE();
			nameView.setText(response.getMEMBER_NAME());
		}
		requestList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.jkx_title_left_btn:
				mEventCallBack.onCallback(1, null);
				break;
			case R.id.jkx_title_right1:
				Bundle bundle = new Bundle();
				bundle.putString("SFCODE", sfCode);
				bundle.putString("MEMBER_ID", residentId);
				bundle.putString("type", "check_test");
				mEventCallBack.onCallback(4, bundle);
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JkxZJKCheckTestListResponse report = recordAt(position);
		if (report == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("source", "check_test_list");
		bundle.putString("recordId", report.getId());
		bundle.putString("type", emrType);
		mEventCallBack.onCallback(3, bundle);
	}

	/** Row: the report's name and department, its date on the right. */
	@Override
	protected View getRow(JkxZJKCheckTestListResponse report, View convertView) {
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = newRow(60);
			TextView name = new TextView(mContext);
			name.setTextSize(15);
			row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			TextView date = new TextView(mContext);
			date.setTextSize(13);
			row.addView(date);
		}
		String department = report.getDepartmentName();
		((TextView) row.getChildAt(0)).setText(report.getPlanName()
				+ (department == null || department.length() == 0 ? "" : "\n" + department));
		((TextView) row.getChildAt(1)).setText(report.getReportDate());
		return row;
	}
}
