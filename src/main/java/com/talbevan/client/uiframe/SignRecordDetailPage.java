/*
 * Shows one signing record as a page: a doctor header filled from a JkxSignRecordResponse and a
 * timeline list of JkxSignRecordDetailResponse entries drawn by the inner adapter. createJkxLayout
 * inflates mJkxView, and initJkxData then looks up the title bar, header and list views inside it.
 * So bindDoctorInfo and setRecords work only after initJkxData has run. User actions go to the
 * host through mEventCallBack.onCallback with numeric codes: 1 for the back button, 5 with the
 * detail request, and 6 with a doctor bundle. The code-5 and code-6 paths read the record stored
 * by bindDoctorInfo, so that record must be bound first.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxGetSignDetailRequest;
import com.talbevan.client.rsp.obj.JkxSignRecordDetailResponse;
import com.talbevan.client.rsp.obj.JkxSignRecordResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.CircleImageView;

import java.util.ArrayList;

public class SignRecordDetailPage extends JkxBaseView implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ListView listView;
	private SignRecordAdapter adapter;
	private ArrayList<JkxSignRecordDetailResponse> records;
	private CircleImageView doctorImg;
	private TextView doctorName;
	private TextView doctorTitle;
	private TextView teamName;
	private TextView communityName;

	/**
	 * Null until bindDoctorInfo runs; onClick for the doctor row and openSignDetail both
	 * dereference it.
	 */
	private JkxSignRecordResponse signRecord;

	private Boolean needRefresh = true;

	/**
	 * One request object is kept for the page's life; each openSignDetail overwrites its SIGNED_ID
	 * and passes the same instance to the host.
	 */
	private JkxGetSignDetailRequest signDetailRequest = new JkxGetSignDetailRequest();

	public SignRecordDetailPage(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_sign_record_detail, null);
	}

	/**
	 * Writes into views looked up in initViews, so it must follow initJkxData; Glide shows the
	 * default doctor drawable while loading and when the image load fails.
	 */
	public void bindDoctorInfo(JkxSignRecordResponse record) {
		this.signRecord = record;

		com.bumptech.glide.Glide.with(mContext).load(record.getDOCTOR_IMG()).placeholder(R.drawable.ic_doctor_default).error(R.drawable.ic_doctor_default).into(doctorImg);
		doctorName.setText(record.getDOCTOR_NAME());
		doctorTitle.setText(record.getDOCTOR_TITLE());
		teamName.setText(record.getTEAM_NAME());
		communityName.setText(record.getBASEAGENCY_NAME());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		// Packs the bound record's doctor and resident fields under fixed keys and hands them to
		// the host with code 6.
		case R.id.rl_doctor_detail:
			Bundle bundle = new Bundle();
			bundle.putString("doctor_id", signRecord.getDOCTOR_ID());
			bundle.putString("resident_id", signRecord.getRESIDENT_ID());
			bundle.putString("resident_name", signRecord.getRESIDENT_NAME());

			mEventCallBack.onCallback(6, bundle);
			break;
		}
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initViews();
	}

	public void bindTitleHandler(Handler titleHandler) {
		View centerView = mJkxView
				.findViewById(R.id.jkx_title_center);
		// Hands the title's center view and the caller's handler to LoadingUtil, which is the only
		// use of the handler here.
		LoadingUtil.bind(centerView, titleHandler);

	}

	public void openSignDetail() {
		// Copies the bound record's SIGNED_ID into the shared request before sending it with code
		// 5.
		signDetailRequest.setSIGNED_ID(signRecord.getSIGNED_ID());
		mEventCallBack.onCallback(5,
				signDetailRequest);
	}

	private void initTitleBar() {
		Button leftButton = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		TextView centerTextView = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		centerTextView.setText(mContext.getResources()
				.getString(R.string.sign_record));
	}

	private void initViews() {
		RelativeLayout detailBtn = (RelativeLayout) mJkxView
				.findViewById(R.id.rl_doctor_detail);
		detailBtn.setOnClickListener(this);

		listView = (ListView) mJkxView.findViewById(R.id.hospital_list);
		// The adapter is attached while records is still null; getCount then reports 0 until
		// setRecords creates the list.
		adapter = new SignRecordAdapter();
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);

		doctorImg = (CircleImageView) mJkxView.findViewById(R.id.doctor_img);
		doctorName = (TextView) mJkxView.findViewById(R.id.name);
		doctorTitle = (TextView) mJkxView.findViewById(R.id.zhiye);
		teamName = (TextView) mJkxView.findViewById(R.id.tuandui);
		communityName = (TextView) mJkxView.findViewById(R.id.shequ);

	}

	/**
	 * Copies the caller's entries into a list owned by this page; the same list object is cleared
	 * and refilled on every call, so the adapter always reads the current contents.
	 */
	public void setRecords(ArrayList<JkxSignRecordDetailResponse> records) {
		if (this.records == null) {
			this.records = new ArrayList<JkxSignRecordDetailResponse>();
		}
		// Null or empty input clears the list contents and attaches the search_empty view.
		if (records == null || records.isEmpty()) {
			this.records.clear();
			TextView tv = (TextView)mJkxView.findViewById(R.id.search_empty);
			// The empty view is attached only on this path, and nothing in this class detaches it
			// later.
			listView.setEmptyView(tv);
		} else {
			this.records.clear();
			this.records.addAll(records);
		}
		adapter.notifyDataSetChanged();
	}

	class SignRecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The null check covers calls made before the first setRecords.
			return records == null ? 0 : records.size();
		}

		@Override
		public Object getItem(int position) {
			return records == null ? null : records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_sign_record_detail_item, null);

				// A holder is built once per inflated row and stored with setTag, so recycled rows
				// skip the findViewById lookups.
				holder = new ItemHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.img);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.cause = (TextView) convertView.findViewById(R.id.cause);
				holder.datetime = (TextView) convertView
						.findViewById(R.id.datetime);
				holder.remarks = (TextView) convertView
						.findViewById(R.id.remarks);
				holder.line = convertView.findViewById(R.id.line);
				holder.line1 = convertView.findViewById(R.id.line1);
				holder.hitView = convertView.findViewById(R.id.hit_view);
				holder.hintView = convertView.findViewById(R.id.hint_view);

				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}

			JkxSignRecordDetailResponse record = records.get(position);

			holder.title.setText(record.getTYPE());
			if (TextUtils.isEmpty(record.getREASON())) {
				holder.cause.setVisibility(View.GONE);
			} else {
				holder.cause.setVisibility(View.VISIBLE);
				// The prefix depends on the type. If the type matches the jieyue_refused or
				// sign_refused string, the text is refused_cause followed by the reason; any other
				// type gets jieyue_cause followed by the reason.
				if (mContext.getResources().getString(R.string.jieyue_refused)
						.equals(record.getTYPE())
						|| mContext.getResources()
								.getString(R.string.sign_refused)
								.equals(record.getTYPE())) {
					holder.cause.setText(mContext.getResources().getString(
							R.string.refused_cause)
							+ record.getREASON());
				} else {
					holder.cause.setText(mContext.getResources().getString(
							R.string.jieyue_cause)
							+ record.getREASON());
				}
			}
			// Visibility is set in both branches because a recycled row may still carry the state
			// of the record it showed before.
			if (TextUtils.isEmpty(record.getREMARKS())) {
				holder.remarks.setVisibility(View.GONE);
			} else {
				holder.remarks.setVisibility(View.VISIBLE);
			}
			// Rows whose type equals the apply_sign string show hintView instead of hitView; every
			// other type does the reverse.
			if(mContext.getResources().getString(R.string.apply_sign)
					.equals(record.getTYPE())) {
				holder.hitView.setVisibility(View.GONE);
				holder.hintView.setVisibility(View.VISIBLE);
			} else {
				holder.hitView.setVisibility(View.VISIBLE);
				holder.hintView.setVisibility(View.GONE);
			}

			// The text is set even when the view is hidden, which clears any text left on a
			// recycled row.
			holder.remarks.setText(record.getREMARKS());

			holder.datetime.setText(record.getCTIME());
			// The newest record is highlighted
			if (position == 0) {
				holder.icon.setImageResource(R.drawable.icon_newstate);
				holder.line1.setVisibility(View.VISIBLE);
				holder.line.setVisibility(View.GONE);
				holder.title.setTextColor(Color.rgb(0xF7, 0x4D, 0x4D));
			} else {
				// This branch resets the icon, both lines and the title colour, so a recycled row
				// that last showed position 0 loses its red title and new-state icon.
				holder.icon.setImageResource(R.drawable.bg_circle_grey);
				holder.line1.setVisibility(View.GONE);
				holder.line.setVisibility(View.VISIBLE);
				holder.title.setTextColor(Color.rgb(0x33, 0x33, 0x33));
			}

			return convertView;
		}

		/**
		 * Holds the row's child views so getView can rebind them without searching the row again.
		 */
		class ItemHolder {
			ImageView icon;
			TextView title;
			TextView cause;
			TextView remarks;
			TextView datetime;
			View line;
			View line1;
			View hitView;
			View hintView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

}
