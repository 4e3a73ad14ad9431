/*
 * Displays one blood pressure record given to setRecord: the member's name, gender, age and photo,
 * the readings and heart rate, a status label, the record time and one inflated row per doctor
 * advice entry. Button actions are forwarded to the host through mEventCallBack as an integer code
 * together with a Bundle or a delete request. setRecord must follow initJkxData, because
 * fillRecord writes into the views that initViews looks up. Most actions are refused with a toast
 * when the record's isDeath is "1". evaluateButton is shared: a doctor row's evaluate click points
 * it at that row's button for updateEvaluateState.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxSignDeleteBloodPressureRequest;
import com.talbevan.client.rsp.obj.DoctorAdviceResponse;
import com.talbevan.client.rsp.obj.JkxSignBloodPressureRecordsResponse;
import com.talbevan.client.tool.BirthdayUtils;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.RoundImageView;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BloodPressureResultView extends JkxBaseView implements View.OnClickListener {

    private RoundImageView photoView;

    private TextView nameView;

    private TextView sexView;

    private TextView ageView;

    private TextView highView;

    private TextView lowView;

    private TextView statusView;

    private TextView descView;

    private TextView doctorNameView;

    private TextView doctorAdviceView;

    private LinearLayout adviceLayout;

    /**
     * Starts as the layout's own evaluation button; a doctor row's evaluate click replaces it with
     * that row's button.
     */
    private Button evaluateButton;

    private Button sendDoctorButton;

    private Button continueAddButton;

    private TextView dateView;

    private TextView timeView;

    private TextView heartView;

    /**
     * Set by setRecord; the delete, send and continue handlers read it, so setRecord must come
     * before those buttons are used.
     */
    private JkxSignBloodPressureRecordsResponse record;

    public BloodPressureResultView(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_blood_pressure_result_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        Button back = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        TextView delete = (TextView) mJkxView.findViewById(R.id.jkx_title_right_btn);
        back.setVisibility(View.VISIBLE);
        TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        title.setText(mContext.getResources().getString(R.string.blood_pressure_test_result));
        delete.setBackgroundResource(R.drawable.ease_mm_title_remove);
        delete.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    private void initViews() {
        photoView = (RoundImageView) mJkxView.findViewById(R.id.iv_image);
        nameView = (TextView) mJkxView.findViewById(R.id.tv_name);
        sexView = (TextView) mJkxView.findViewById(R.id.tv_sex);
        ageView = (TextView) mJkxView.findViewById(R.id.tv_age);
        highView = (TextView) mJkxView.findViewById(R.id.tv_high);
        lowView = (TextView) mJkxView.findViewById(R.id.tv_low);
        heartView = (TextView) mJkxView.findViewById(R.id.tv_heart);
        statusView = (TextView) mJkxView.findViewById(R.id.tv_status);
        descView = (TextView) mJkxView.findViewById(R.id.tv_desc);
        evaluateButton = (Button) mJkxView.findViewById(R.id.bt_evaluation);
        sendDoctorButton = (Button) mJkxView.findViewById(R.id.bt_send_doctor);
        doctorNameView = (TextView) mJkxView.findViewById(R.id.tv_doctor_name);
        doctorAdviceView = (TextView) mJkxView.findViewById(R.id.tv_doctor_advice);
        adviceLayout = (LinearLayout) mJkxView.findViewById(R.id.layout_doctor_advice);
        dateView = (TextView) mJkxView.findViewById(R.id.tv_date);
        timeView = (TextView) mJkxView.findViewById(R.id.tv_time);
        continueAddButton = (Button) mJkxView.findViewById(R.id.bt_continue_add);
        evaluateButton.setOnClickListener(this);
        sendDoctorButton.setOnClickListener(this);
        continueAddButton.setOnClickListener(this);
    }

    public void setRecord(JkxSignBloodPressureRecordsResponse response) {
        this.record = response;
        fillRecord();
    }

    @SuppressLint("NewApi")
    private void fillRecord() {
        // A null advice list is treated as empty, so no doctor rows are added.
        int size = this.record.getmList() == null ? 0 : record.getmList().size();
        // Each advice entry gets a doctor_advice_item row appended to this container, in list
        // order.
        final ViewGroup rootView = mJkxView.findViewById(R.id.doctor_advice_array);
        for (int i = 0; i < size; i++) {
            // Copied into a final local so the evaluate listener reads the entry at this row's
            // position.
            final int itemIndex = i;
            final View view = LayoutInflater.from(mContext).inflate(R.layout.doctor_advice_item, null);
            rootView.addView(view);
            TextView docName = view.findViewById(R.id.tv_doctor_name);
            docName.setText(record.getmList().get(i).getD_NAME() + " " + mContext.getResources().getString(R.string.doctor));
            CircleImageView img = (CircleImageView) view.findViewById(R.id.iv_head_image);
            Glide.with(mContext)
                    .load(record.getmList().get(i).getD_IMG())
                    .placeholder(R.drawable.ic_doctor_default)
                    .dontAnimate()
                    .into(img);
            TextView advice = (TextView) view.findViewById(R.id.tv_doctor_advice);
            advice.setText(record.getmList().get(i).getADVICE());
            TextView ask = (TextView) view.findViewById(R.id.tv_ask);
            final DoctorAdviceResponse doctor = record.getmList().get(i);
            // Ask sends the doctor's ID and name with code 6, unless isDeath is "1".
            ask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(record.getIsDeath())) {
                        ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", doctor.getD_ID());
                    bundle.putString("userName", doctor.getD_NAME());
                    mEventCallBack.onCallback(6, bundle);
                }
            });
            final Button evaluate = view.findViewById(R.id.bt_evaluation);
            evaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(record.getIsDeath())) {
                        ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("RECORD_ID", record.getmList().get(itemIndex).getID());
                    bundle.putString("RECORD_TYPE", "1");
                    bundle.putString("DOCTOR_ID", record.getmList().get(itemIndex).getD_ID());
                    bundle.putString("doctor_img", record.getmList().get(itemIndex).getD_IMG());
                    bundle.putString("doctor_sfcode", record.getmList().get(itemIndex).getD_SFCODE());
                    // Keeping this row's button lets updateEvaluateState mark it once the host
                    // reports a result; the bundle goes out with code 3 and RECORD_TYPE "1".
                    evaluateButton = evaluate;
                    mEventCallBack.onCallback(3, bundle);
                }
            });
            // An E_STATUS of "1" shows the already-evaluated text and background and stops the
            // button from taking clicks.
            if ("1".equals(record.getmList().get(i).getE_STATUS())) {
                evaluate.setText(mContext.getResources().getString(R.string.already_pingjia));
                evaluate.setBackgroundResource(R.drawable.bg_shap_button_5);
                evaluate.setFocusable(false);
                evaluate.setClickable(false);
            }
        }
        nameView.setText(record.getNAME());
        sexView.setText(StringUtils.getGenderName(BirthdayUtils.getGender(record.getSFCODE(), record.getSEX())));
        // The placeholder follows the gender value from BirthdayUtils.getGender: "2" picks
        // img_woman and any other value img_man; the same value drives sexView above.
        int photoId = "2".equals(BirthdayUtils.getGender(record.getSFCODE(), record.getSEX())) ? R.drawable.img_woman : R.drawable.img_man;
        Glide.with(mContext)
                .load(record.getPHOTO())
                .placeholder(photoId)
                .dontAnimate()
                .into(photoView);
        ageView.setText(BirthdayUtils.getAge(record.getSFCODE(), record.getBIRTHDAY()));
        highView.setText(record.getSBP());
        lowView.setText(record.getDBP());
        heartView.setText(record.getHEARTRATE());
        // A null or empty DESC shows the none string instead.
        if (record.getDESC() != null && record.getDESC().length() > 0) {
            descView.setText(record.getDESC());
        } else {
            descView.setText(mContext.getResources().getString(R.string.none));
        }
        // A non-empty STATUS must be integer text, since Integer.parseInt throws otherwise. Values
        // 0 to 6 each pick a label, and 4 to 6 also set the text to 15 sp; any other number leaves
        // status null, which setText shows as empty. Example: "5" shows the moderate string at 15
        // sp.
        if (record.getSTATUS() != null && record.getSTATUS().length() > 0) {
            String status = null;
            switch (Integer.parseInt(record.getSTATUS())) {
                case 0:
                    status = mContext.getResources().getString(R.string.low_blood_ya);
                    break;
                case 1:
                    status = mContext.getResources().getString(R.string.ideal);
                    break;
                case 2:
                    status = mContext.getResources().getString(R.string.normal);
                    break;
                case 3:
                    status = mContext.getResources().getString(R.string.normal_high);
                    break;
                case 4:
                    status = mContext.getResources().getString(R.string.light);
                    statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    break;
                case 5:
                    status = mContext.getResources().getString(R.string.moderate);
                    statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    break;
                case 6:
                    status = mContext.getResources().getString(R.string.heavry);
                    statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    break;

            }
            statusView.setText(status);
        }
        doctorNameView.setText(record.getD_NAME() + " " + mContext.getResources().getString(R.string.doctor));
        doctorAdviceView.setText(record.getADVICE());
        // One parsed Date feeds both the date and the time views; if TIME does not match
        // yyyy-MM-dd HH:mm both are left unset and only the stack trace is printed.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date date = null;
        try {
            date = format.parse(record.getTIME());
            dateView.setText(TimeUtils.formatDate(date));
            timeView.setText(TimeUtils.formatTime(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("NewApi")
    public void updateEvaluateState(Object evaluateState, String flag) {
        if ("1".equals(evaluateState)) {
            evaluateButton.setText(mContext.getResources().getString(R.string.already_pingjia));
            evaluateButton.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shap_button_5));
            evaluateButton.setFocusable(false);
            evaluateButton.setClickable(false);
        } else if ("send_success".equals(flag)) {
            if (record != null) {
                record.setSEND_STATUS("1");
            }
        }
    }

    public void bindHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
    }

    @Override
    public void onClick(View v) {
        // Back goes out as code 1 without any record check.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.jkx_title_right_btn:
                if ("1".equals(record.getIsDeath())) {
                    ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
                    return;
                }
                // Delete reaches the host only after the user confirms; the request carries just
                // the record ID and goes out with code 2.
                com.lxj.xpopup.XPopup.get(mContext).asConfirm("删除提示", "您确定删除该血压记录么", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        JkxSignDeleteBloodPressureRequest request = buildDeleteRequest();
                        mEventCallBack.onCallback(2, request);
                    }
                }).show();
                break;
            case R.id.bt_send_doctor:
                if ("1".equals(record.getIsDeath())) {
                    ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
                    return;
                }
                // SEND_STATUS is read in both branches, so it must be non-null here. When it is
                // "1" the toast depends on the advice list: record_sended when the list is null
                // and no_again_send when it is present; either way nothing is sent.
                if (record.getmList() == null && record.getSEND_STATUS().equals("1")) {
                    ToastUtil.show(mContext.getResources().getString(R.string.record_sended));
                    return;
                } else if (record.getmList() != null && record.getSEND_STATUS().equals("1")) {
                    ToastUtil.show(mContext.getResources().getString(R.string.no_again_send));
                    return;
                }
                // Otherwise the record ID, RECORD_TYPE "1" and member ID go to the host with code
                // 4.
                Bundle bundle = new Bundle();
                bundle.putString("RECORD_ID", record.getID());
                bundle.putString("RECORD_TYPE", "1");
                bundle.putString("MEMBER_ID", record.getMEMBER_ID());

                mEventCallBack.onCallback(4, bundle);
                break;
            case R.id.bt_continue_add:
                if ("1".equals(record.getIsDeath())) {
                    ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
                    return;
                }
                // Continue-add passes only the member ID, with code 5.
                Bundle bundle1 = new Bundle();
                bundle1.putString("MEMBER_ID", record.getMEMBER_ID());
                mEventCallBack.onCallback(5, bundle1);
                break;
        }
    }

    private JkxSignDeleteBloodPressureRequest buildDeleteRequest() {
        JkxSignDeleteBloodPressureRequest request = new JkxSignDeleteBloodPressureRequest();
        request.setID(record.getID());
        return request;
    }
}
