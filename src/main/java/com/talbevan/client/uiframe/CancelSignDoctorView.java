/*
 * Lets the user end a signing with a doctor. It shows a spinner of cancel reasons and a free-text
 * field, and on commit builds a cancel request and passes it to the event callback with code 3.
 * The host must call setSignDoctor, and should call setReasons only after initJkxData has run,
 * because the adapter is created in initViews and the request reads the doctor's team id. A
 * spinner selection fills the selected reason fields, which buildCancelRequest then reads.
 * confirmCancel later marks the shared doctor object with status "0" and hands it to an
 * OkButtonListener.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.fragment.OkButtonListener;
import com.talbevan.client.rqt.obj.JkxCancelSignDoctorRequest;
import com.talbevan.client.rsp.obj.JkxCancelSignReasonResponse;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponse;
import com.talbevan.client.tool.LoadingUtil;

import java.util.ArrayList;

public class CancelSignDoctorView extends JkxBaseView implements View.OnClickListener {

    /**
     * Set only through setSignDoctor. buildCancelRequest and confirmCancel both dereference it, so
     * it must be non-null before commit or confirmCancel, and confirmCancel changes this same
     * object.
     */
    private JkxSignDoctorResponse signDoctor;
    private Spinner reasonSpinner;
    private EditText reasonEdit;
    private JkxCancelSignDoctorRequest cancelRequest;
    private ArrayList<JkxCancelSignReasonResponse> reasons;
    private ReasonAdapter reasonAdapter;
    private Button commitButton;
    /**
     * Both stay null until the spinner reports a selection. Of the two, only the id goes into the
     * cancel request.
     */
    private String selectedReasonId, selectedReasonContent;

    public CancelSignDoctorView(Context ctx, EventCallback callback) {
        super(ctx, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_cancel_sign_doctor_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitle();
        initViews();
    }

    private void initTitle() {
        Button back = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        title.setText("解约家庭医生");
    }

    private void initViews() {
        reasonSpinner = (Spinner) mJkxView.findViewById(R.id.sp_relation);
        reasonEdit = (EditText) mJkxView.findViewById(R.id.et_cancel_reason);
        commitButton = (Button) mJkxView.findViewById(R.id.bt_commit);
        commitButton.setOnClickListener(this);
        reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // reasons is non-null here because the adapter reports zero items while it is
                // null, so the spinner has no positions to select.
                selectedReasonId = reasons.get(position).getID();
                selectedReasonContent = reasons.get(position).getCONTENT();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        reasonAdapter = new ReasonAdapter();
        reasonSpinner.setAdapter(reasonAdapter);
    }

    /**
     * Passes the title text view, not a button, together with the given handler to
     * LoadingUtil.bind.
     */
    public void bindHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * Combines the doctor's team id, the selected reason id (sent in the ID field) and the typed
     * text. The text is taken untrimmed here, while onClick checks the trimmed version.
     */
    private JkxCancelSignDoctorRequest buildCancelRequest() {
        JkxCancelSignDoctorRequest request = new JkxCancelSignDoctorRequest();
        request.setTEAM_ID(signDoctor.getTEAM_ID());
        request.setID(selectedReasonId);
        request.setCANCEL_REASON(reasonEdit.getText().toString());
        return request;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                // The back button sends code 1 with no payload, while goBack sends code 2, so the
                // callback receives two different codes for leaving.
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.bt_commit:
                String content = reasonEdit.getText().toString().trim();
                // Only the free text is required, and whitespace-only input counts as empty after
                // trim. No spinner selection is checked, so the reason id may still be null.
                if (content.isEmpty()) {
                    Toast.makeText(mContext, "请输入更换医生的原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The request is also kept in cancelRequest before it is sent as the code 3
                // payload.
                cancelRequest = buildCancelRequest();
                mEventCallBack.onCallback(3, cancelRequest);
                break;
        }
    }

    /**
     * Sets status "0" on the object given to setSignDoctor, so any other holder of that object
     * sees the change, then reports it to the listener tagged "cancel".
     */
    public void confirmCancel(OkButtonListener listener) {
        signDoctor.setSIGNED_STATUS("0");
        listener.onOKButtonPressed(signDoctor, "cancel");
    }

    public void goBack() {
        mEventCallBack.onCallback(2, null);
    }

    public void setSignDoctor(JkxSignDoctorResponse signDoctor) {
        this.signDoctor = signDoctor;
    }

    /**
     * A null list is ignored and the current reasons stay. Otherwise the items are copied into
     * this view's own list, so later changes to the caller's list are not seen. reasonAdapter must
     * already exist, so initJkxData has to have run first.
     */
    public void setReasons(ArrayList<JkxCancelSignReasonResponse> list) {
        if (list == null) {
            return;
        }
        if (reasons == null) {
            reasons = new ArrayList<>();
        }
        reasons.clear();
        reasons.addAll(list);
        reasonAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the outer reasons list directly and reports zero rows while that list is null.
     */
    class ReasonAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return reasons == null ? 0 : reasons.size();
        }

        @Override
        public Object getItem(int position) {
            return reasons == null ? null : reasons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows in the open dropdown use the platform dropdown item layout, while getView below
         * uses the closed-spinner layout. Both reuse convertView and find the text view through
         * the tag holder.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            ReasonViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_dropdown_item, null);
                holder = new ReasonViewHolder();
                holder.reasonText = (TextView) convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ReasonViewHolder) convertView.getTag();
            }
            JkxCancelSignReasonResponse item = (JkxCancelSignReasonResponse) getItem(position);
            holder.reasonText.setText(item.getCONTENT());
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ReasonViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_item, null);
                holder = new ReasonViewHolder();
                holder.reasonText = (TextView) convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ReasonViewHolder) convertView.getTag();
            }
            JkxCancelSignReasonResponse item = (JkxCancelSignReasonResponse) getItem(position);
            holder.reasonText.setText(item.getCONTENT());
            return convertView;
        }

        class ReasonViewHolder {
            TextView reasonText;
        }
    }
}
