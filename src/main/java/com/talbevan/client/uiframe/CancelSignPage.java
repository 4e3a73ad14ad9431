/*
 * Form page for ending a signing: setRecord gives the signing, requestClose asks the host for
 * reasons through event 5, and setReasons fills both the reason list and the spinner. On submit it
 * builds a JkxCancelSignRequest from the record's SIGNED_ID, the selected reason's ID and the
 * trimmed remark, and hands it out as event 6.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxCancelSignRequest;
import com.talbevan.client.rsp.obj.JkxCancelSignReasonResponse;
import com.talbevan.client.rsp.obj.JkxSignRecordResponse;
import com.talbevan.client.tool.LoadingUtil;

import java.util.ArrayList;

/**
 * Application to end a signed contract (申请解约): a reason from the list and a remark. Events: 1
 * back, 5 the reasons request, 6 the JkxCancelSignRequest of the record.
 */
public class CancelSignPage extends JkxBaseView implements View.OnClickListener {

	private JkxSignRecordResponse record;
	/**
	 * Kept in the same order as reasonAdapter, so a spinner position indexes this list.
	 */
	private final ArrayList<JkxCancelSignReasonResponse> reasons = new ArrayList<JkxCancelSignReasonResponse>();
	private ArrayAdapter<String> reasonAdapter;
	private Spinner reasonSpinner;
	private EditText remarkEdit;

	public CancelSignPage(Context context, EventCallback callback) {
		super(context, callback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_cancel_sign_doctor_view, null);
	}

	@Override
	protected void initJkxData() {
		Button back = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		title.setText("申请解约");
		reasonSpinner = (Spinner) mJkxView.findViewById(R.id.sp_relation);
		reasonAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item);
		reasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		reasonSpinner.setAdapter(reasonAdapter);
		remarkEdit = (EditText) mJkxView.findViewById(R.id.et_cancel_reason);
		mJkxView.findViewById(R.id.bt_commit).setOnClickListener(this);
	}

	public void attachHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	/** The signing to end. */
	public void setRecord(JkxSignRecordResponse record) {
		this.record = record;
	}

	/** The reasons to choose from; null keeps the earlier ones. */
	public void setReasons(ArrayList<JkxCancelSignReasonResponse> list) {
		if (list == null) {
			return;
		}
		reasons.clear();
		reasons.addAll(list);
		// Both lists are cleared and refilled from the same list, keeping positions aligned.
		reasonAdapter.clear();
		for (JkxCancelSignReasonResponse reason : list) {
			reasonAdapter.add(reason.getCONTENT());
		}
	}

	/** Asks for the reasons to choose from (event 5), once the page shows. */
	public void requestClose() {
		mEventCallBack.onCallback(5, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.jkx_title_left_btn:
				mEventCallBack.onCallback(1, null);
				break;
			case R.id.bt_commit:
				String remark = remarkEdit.getText().toString().trim();
				int position = reasonSpinner.getSelectedItemPosition();
				// Submission is blocked only when the remark is empty and no reason is selected;
				// once reasons are loaded the spinner has a selection, so an empty remark can
				// pass.
				if (remark.isEmpty() && position == AdapterView.INVALID_POSITION) {
					Toast.makeText(mContext, "请输入解约原因", Toast.LENGTH_SHORT).show();
					return;
				}
				JkxCancelSignRequest request = new JkxCancelSignRequest();
				// Without a record the request still goes out, with a null SIGNED_ID.
				request.setSIGNED_ID(record == null ? null : record.getSIGNED_ID());
				// The bounds check keeps an out-of-range position from reading past the list; with
				// no valid reason, TERMINATION_ID is left unset.
				if (position != AdapterView.INVALID_POSITION && position < reasons.size()) {
					request.setTERMINATION_ID(reasons.get(position).getID());
				}
				// The trimmed remark is sent even when empty, as long as a reason was chosen.
				request.setREMARKS(remark);
				mEventCallBack.onCallback(6, request);
				break;
			default:
				break;
		}
	}
}
