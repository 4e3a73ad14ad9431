/*
 * Lists a team's doctors in a refreshable list that can load more rows, and lets the user pick
 * one. Paging state lives in the shared request, PAGE_No and the refreshing flag: loadDoctors and
 * onRefresh ask for page 1, onLoadMore asks for the next page, and each hands the request to the
 * owner with code 2. The owner answers through updateDoctorList and then finishRefresh; both read
 * refreshing, so the flag must still match the pending request. The row selector marks a single
 * doctor, which the OK button passes on with code 7, while tapping a whole row passes that doctor
 * with code 4.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxSignDoctorRequest;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.CircleImageView;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class SignDoctorFrame extends JkxBaseView implements View.OnClickListener,
		AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

	private DragListView listView;
	private DoctorAdapter adapter;
	private Button okButton;
	private Button cancelkButton;

	private List<JkxSignDoctorResponse> doctorList;
	/**
	 * Starts true so that the first result replaces the list instead of being paged onto it.
	 */
	private boolean refreshing = true;
	private JkxSignDoctorResponse selectDoctor;
	/**
	 * An empty string means no doctor is chosen; the OK button refuses to continue while it stays
	 * empty.
	 */
	private String selectdoctorId = "";
	private JkxSignDoctorRequest request;
	private String teamId;
	private String extraId;
	private String acCode;

	public SignDoctorFrame(Context context,
			EventCallback callBack) {
		super(context, callBack);
		// One request object is reused for every load, so the TEAM_ID set in loadDoctors is also
		// sent with later refresh and load-more pages.
		request = new JkxSignDoctorRequest();
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_doctor_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitle();
		initViews();
		initListeners();
	}

	// 设置标题
	private void initTitle() {
		Button leftbtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		leftbtn.setVisibility(View.VISIBLE);
		leftbtn.setOnClickListener(this);
		((TextView) (mJkxView.findViewById(R.id.jkx_title_center))).setText(mContext.getResources().getString(R.string.doctor_list));
	}

	private void initViews() {
		listView = (DragListView) mJkxView.findViewById(R.id.sign_doctor_list);
		adapter = new DoctorAdapter();
		listView.setAdapter(adapter);

		okButton = (Button) mJkxView.findViewById(R.id.btn_OK);
		okButton.setOnClickListener(this);

		cancelkButton = (Button) mJkxView.findViewById(R.id.btn_cancel_OK);
		cancelkButton.setOnClickListener(this);

	}

	private void initListeners() {
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
	}

	/**
	 * Clears the chosen doctor ID and always asks for page 1 with 20 rows. The loading argument is
	 * inverted into the request's loading flag. setTeamInfo must run first, or TEAM_ID is sent as
	 * null. refreshing is not changed here, so the reply is handled under the current mode.
	 */
	public void loadDoctors(boolean loading) {
		selectdoctorId = "";
		request.setPAGE_NO("1");
		request.setPAGE_SIZE("20");
		request.setTEAM_ID(teamId);
		request.setLoading(!loading);
		mEventCallBack.onCallback(2, request);
	}

	public void setExtraId(String extraId) {
		this.extraId = extraId;
	}

	public void setTeamInfo(String teamId, String acCode) {
		this.teamId = teamId;
		this.acCode = acCode;
	}

	/**
	 * In refresh mode the reply replaces all rows. In load-more mode only rows not already shown
	 * are appended.
	 */
	public void updateDoctorList(ArrayList<JkxSignDoctorResponse> list) {

		if (doctorList == null) {
			doctorList = new ArrayList<JkxSignDoctorResponse>();
		}

		if (refreshing) {
			// An empty refresh reply shows a toast and keeps the old rows without notifying the
			// adapter.
			if (list == null) {
				ToastUtil.show(mContext, mContext.getResources().getString(R.string.not_have_signed_doctor),
						Toast.LENGTH_SHORT);
				return;
			}
			doctorList.clear();
			doctorList.addAll(list);
		} else {
			if (list == null) {
				return;
			}
			// Caps how many rows are added. With page "2", 20 new rows and 25 already shown,
			// (2-1)*20+20-25 = 15 are added, taken from the end of the page in page order.
			int needRemove = (Integer.parseInt(PAGE_No) - 1) * Integer.parseInt("20")
					+ list.size() - adapter.getCount();
			// A zero or negative count, for example when a page is requested again and all its
			// rows are already shown, appends nothing.
			if (needRemove > 0) {
				int count = 0;
				for (int i = Math.max(0, list.size() - needRemove); i < list.size(); i++) {
					doctorList.add(list.get(i));
					count++;
					if (count == needRemove) {
						break;
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * A flag of "1" shows OK and hides cancel; any other value does the reverse.
	 */
	public void setButtonMode(String flag) {

		if ("1".equals(flag)) {
			okButton.setVisibility(View.VISIBLE);
			cancelkButton.setVisibility(View.GONE);
		} else {
			okButton.setVisibility(View.GONE);
			cancelkButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Ends whichever gesture started the request, picked by the same refreshing flag that
	 * updateDoctorList used.
	 */
	public void finishRefresh() {
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}

	public void bindHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_OK:// 确定选择
			// Needs a pick made through a row's selector, because a plain row tap does not set
			// selectdoctorId.
			if ("".equals(selectdoctorId)) {
				ToastUtil.show(mContext,
						mContext.getResources().getString(R.string.please_select_leader),
						Toast.LENGTH_SHORT);
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putString("AC_CODE", acCode);
			bundle.putSerializable("sign_doctor", selectDoctor);
			bundle.putString("DOCTOR_ID", selectdoctorId);
			mEventCallBack.onCallback(7, bundle);
			break;
		case R.id.jkx_title_left_btn:// 返回
			mEventCallBack.onCallback(1, null);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		// Unlike loadDoctors, this keeps selectdoctorId and sets no team or loading flag, relying
		// on the values already in request.
		PAGE_No = "1";
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");

		mEventCallBack.onCallback(2, request);
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		// The adapter is null only before initViews, so page 1 is requested then.
		if (adapter == null) {
			request.setPAGE_NO("1");
		} else {
			// The page after the whole pages shown: 20 rows give "2", and 45 rows give "3".
			PAGE_No = String.valueOf(adapter.getCount()
					/ Integer.parseInt("20") + 1);
			request.setPAGE_NO(PAGE_No);
		}
		request.setPAGE_SIZE("20");
		mEventCallBack.onCallback(2, request);
	}

	class DoctorAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// No list yet counts as zero rows, so getView and getItem are not asked for positions.
			return doctorList == null ? 0 : doctorList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return doctorList == null ? null : doctorList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View v, ViewGroup arg2) {

			DoctorViewHolder viewHolder;
			// Rows are recycled: the child views are looked up once and kept in the tag.
			if (v == null) {
				v = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_doctor_item,
						null);
				viewHolder = new DoctorViewHolder();
				viewHolder.avatar = (CircleImageView) v.findViewById(R.id.iv_image);
				viewHolder.docName = (TextView) v.findViewById(R.id.tv_name);
				viewHolder.docSort = (TextView) v.findViewById(R.id.tv_jobtitle);
				viewHolder.signNum = (TextView) v.findViewById(R.id.tv_sign_number);
				viewHolder.serviceNum = (TextView) v
						.findViewById(R.id.tv_service_number);
				viewHolder.marginDistance = v.findViewById(R.id.marginDistance);
				viewHolder.docOrg = (TextView) v.findViewById(R.id.tv_community);
				viewHolder.docTeam = (TextView) v.findViewById(R.id.tv_team);
				viewHolder.signturePercent = (TextView) v.findViewById(R.id.satisfaction);
				viewHolder.selectimg = (ImageView) v.findViewById(R.id.select);
				viewHolder.ll_select = (LinearLayout) v.findViewById(R.id.ll_select);
				v.setTag(viewHolder);
			} else {
				viewHolder = (DoctorViewHolder) v.getTag();
			}

			final JkxSignDoctorResponse doctor = (JkxSignDoctorResponse) getItem(position);
			viewHolder.docName.setText(doctor.getDOCTOR_NAME());
			viewHolder.docSort.setText(doctor.getDOCTOR_JOBTITLE());
			viewHolder.signNum.setText(mContext.getResources().getString(R.string.sign) + doctor.getSIGNED_NUM()
					+ mContext.getResources().getString(R.string.people));
			viewHolder.serviceNum.setText("履约量 " + doctor.getSERVER_NUM() + "次");
			// Both icons are set explicitly because a recycled row may still show the previous
			// doctor's state.
			if (!doctor.getIsSelected()) {
				viewHolder.selectimg.setBackgroundResource(R.drawable.icon_xk);
			} else {
				viewHolder.selectimg.setBackgroundResource(R.drawable.icon_dg);
			}

			viewHolder.ll_select.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// 所有医生均不选中 当前一个医生选中
					for (int i = 0; i < doctorList.size(); i++) {
						doctorList.get(i).setIsSelected(false);
					}
					JkxSignDoctorResponse d = doctorList.get(position);
					selectDoctor = d;
					d.setIsSelected(true);
					DoctorAdapter.this.notifyDataSetChanged();

					selectdoctorId = d.getDOCTOR_ID();
				}
			});

			// 判断当前是否为团队长 如果是：显示团队长名称
			if ("1".equals(doctor.getIS_PRESIDE())) {
				viewHolder.marginDistance.setVisibility(View.VISIBLE);
				viewHolder.docTeam.setVisibility(View.VISIBLE);
				viewHolder.docOrg.setVisibility(View.VISIBLE);
				viewHolder.docTeam.setText(mContext.getResources().getString(R.string.team_leader));
				viewHolder.docOrg.setText(doctor.getBASEAGENCY_NAME());
			} else {
				viewHolder.docOrg.setVisibility(View.GONE);
				viewHolder.marginDistance.setVisibility(View.GONE);
				viewHolder.docTeam.setVisibility(View.GONE);
			}

			viewHolder.signturePercent.setText(mContext.getResources().getString(R.string.satisfaction_degree)
					+ doctor.getSATISFACTION() + "%");

			com.bumptech.glide.Glide.with(mContext).load(doctor.getDOCTOR_IMG())
					.placeholder(R.drawable.ic_doctor_default)
					.error(R.drawable.ic_doctor_default).dontAnimate().into(viewHolder.avatar);

			return v;
		}

		class DoctorViewHolder {
			CircleImageView avatar;
			TextView docName;
			TextView docSort;
			TextView signNum;
			TextView serviceNum;
			TextView docOrg;
			TextView signturePercent;
			TextView docTeam;
			ImageView selectimg;
			LinearLayout ll_select;
			View marginDistance;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
		// Position is shifted down by one before indexing, so position 1 maps to the first doctor
		// in doctorList.
		JkxSignDoctorResponse d = doctorList.get(position - 1);
		mEventCallBack.onCallback(4, d);
	}
}
