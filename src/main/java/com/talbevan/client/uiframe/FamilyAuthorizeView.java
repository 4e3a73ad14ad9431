/*
 * Shows the family member list with one record authorization switch per row, and turns taps into
 * calls to the host callback. requestFamilyList sends code 1 with a list query. The host passes
 * the result to setMembers, and the adapter then draws each row's switch from H_RECORD_SWITCH. A
 * row tap flips that flag in the shared response object and on the row icon at once, then sends
 * code 2 with a member request carrying the new value. The back button sends code 0.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxFamilyMemberRequest;
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.tool.LoadingUtil;

import java.util.ArrayList;

public class FamilyAuthorizeView extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Created in setupList during initJkxData, so setMembers and onItemClick must not run before
	 * that setup.
	 */
	private MemberAdapter adapter;
	/**
	 * Holds the caller's list itself, as assigned, not a copy. Null counts as an empty list for
	 * the adapter.
	 */
	private ArrayList<JkxFamilyMemberResponse> members;

	public FamilyAuthorizeView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_home_doctor_authorize_view, null);
	}

	@Override
	protected void initJkxData() {
		setupTitleBar();
		setupList();
	}

	private void setupList() {
		ListView listView = (ListView) mJkxView.findViewById(R.id.home_authorize_list);
		adapter = new MemberAdapter(mContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	private void setupTitleBar() {
		Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		TextView titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleView.setText(mContext.getResources().getString(R.string.electronic_history_shouquan));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.jkx_title_left_btn) {
			mEventCallBack.onCallback(0, null);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		JkxFamilyMemberRequest member = new JkxFamilyMemberRequest();
		// This is the same object the adapter draws from, so changing its flag in place keeps the
		// row correct when it is recycled and redrawn later.
		JkxFamilyMemberResponse response = (JkxFamilyMemberResponse) adapter.getItem(position);

		// The icon is changed directly because no notifyDataSetChanged follows the tap.
		ImageView switchView = (ImageView) view.findViewById(R.id.iv_switchs);

		// toggle the record authorization of the tapped member
		member.setMEMBER_ID(response.getID());
		// Any value other than "1", null included, counts as off. So a tap on a "0" or null row
		// stores "1" and shows but_open.
		if ("1".equals(response.getH_RECORD_SWITCH())) {
			member.setH_RECORD_SWITCH("0");
			response.setH_RECORD_SWITCH("0");
			switchView.setBackgroundResource(R.drawable.but_close);
		} else {
			response.setH_RECORD_SWITCH("1");
			member.setH_RECORD_SWITCH("1");
			switchView.setBackgroundResource(R.drawable.but_open);
		}
		member.setNAME(response.getMEMBER_NAME());
		member.setSFCODE(response.getSFCODE());
		mEventCallBack.onCallback(2, member);
	}

	public void bindTitleHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
	}

	/**
	 * Builds the query with RESIDENT_TYPE "2" and sends it with code 1; the matching list arrives
	 * later through setMembers.
	 */
	public void requestFamilyList() {
		JkxQueryListRequest request = new JkxQueryListRequest();
		request.setRESIDENT_TYPE("2");
		mEventCallBack.onCallback(1, request);
	}

	public void setMembers(ArrayList<JkxFamilyMemberResponse> members) {
		this.members = members;
		// Replacing the reference alone would not redraw the list; the notify makes the ListView
		// ask getCount again and rebuild the visible rows.
		adapter.notifyDataSetChanged();
	}

	class MemberAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public MemberAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null list gives zero rows, so getView is never reached before setMembers has
			// supplied data.
			return members == null ? 0 : members.size();
		}

		@Override
		public Object getItem(int position) {
			return members == null ? "" : members.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			ViewHolder vh;
			// Recycled rows carry their holder in the tag, so findViewById runs only once per
			// inflated row.
			if (contentView == null) {
				contentView = inflater.inflate(R.layout.jkx_home_authorize_listitem, null);
				vh = new ViewHolder();
				vh.nameText = (TextView) contentView.findViewById(R.id.tv_name);
				vh.switchView = (ImageView) contentView.findViewById(R.id.iv_switchs);
				contentView.setTag(vh);
			} else {
				vh = (ViewHolder) contentView.getTag();
			}

			JkxFamilyMemberResponse member = members.get(position);
			vh.nameText.setText(member.getMEMBER_NAME());
			// Uses the same rule as onItemClick, so only "1" shows the open switch.
			if ("1".equals(member.getH_RECORD_SWITCH())) {
				vh.switchView.setBackgroundResource(R.drawable.but_open);
			} else {
				vh.switchView.setBackgroundResource(R.drawable.but_close);
			}
			return contentView;
		}

		public class ViewHolder {
			TextView nameText;
			ImageView switchView;

		}
	}
}
