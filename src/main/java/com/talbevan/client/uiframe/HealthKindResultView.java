/*
 * Shows one member's constitution identification result. It displays nine scored types as bars and
 * numbers, the stated constitution and the doctors' advice rows, with actions to send, go back,
 * read about the type or rate a doctor. setArguments must be called first, because
 * requestHealthKindResult and the click handlers read the bundle. requestHealthKindResult sends a
 * query with code 2, and the host's response goes to showResult, which stores it and rebuilds the
 * screen in bindResult. Actions leave as code 1 back, 3 send, 4 rate, 5 the constitution page and
 * 6 the back button, and onEvaluateStatusChanged applies what the host reports afterwards.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxSignQueryHealthKindResultRequest;
import com.talbevan.client.rsp.obj.DoctorAdviceResponse;
import com.talbevan.client.rsp.obj.JkxSignQueryHealthKindResultResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.RoundImageView;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 体质辨识结果界面
 *
 */

public class HealthKindResultView extends JkxBaseView implements View.OnClickListener {
    /**
     * Holds the constitution text from the last response. If it is null or empty, the see-physical
     * link does nothing.
     */
    private String status;
    /**
     * Reused for each query, and only MEMBER_ID is filled in.
     */
    private JkxSignQueryHealthKindResultRequest queryRequest = new JkxSignQueryHealthKindResultRequest();
    private JkxSignQueryHealthKindResultResponse resultResponse;
    private RoundImageView avatarImage;
    private TextView nameText, statusText;
    private TextView sexText;
    private TextView ageText;
    private ProgressBar mileProgress, gasWeaknessProgress, sunWeaknessProgress, shadeWeaknessProgress,
            phlegmDampProgress, dampHotProgress, bloodStasisProgress, qiStasisProgress, specialProgress;
    private TextView mileText, gasWeaknessText, sunWeaknessText, shadeWeaknessText,
            phlegmDampText, dampHotText, bloodStasisText, qiStasisText, specialText;
    private TextView doctorNameText;
    private TextView dateText;
    private TextView adviceText;
    private TextView seePhysicalText;
    private Button sendDoctorButton;
    private Button backButton;
    /**
     * Declared as a TextView but looked up with a Button cast; only TextView methods are called on
     * it.
     */
    private TextView evaluationButton;

    // 定义成员变量
    private Bundle arguments;
    private LinearLayout doctorAdviceLayout;


    public HealthKindResultView(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_health_kind_distinguish_result, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        Button button = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        button.setVisibility(View.VISIBLE);
        TextView textView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        textView.setText(mContext.getResources().getString(R.string.tcm_constitution_identification));
        button.setOnClickListener(this);
    }

    private void initViews() {
        avatarImage = (RoundImageView) mJkxView.findViewById(R.id.iv_image);
        nameText = (TextView) mJkxView.findViewById(R.id.tv_name);
        sexText = (TextView) mJkxView.findViewById(R.id.tv_sex);
        ageText = (TextView) mJkxView.findViewById(R.id.tv_age);
        mileProgress = (ProgressBar) mJkxView.findViewById(R.id.pb_MILE);
        gasWeaknessProgress = (ProgressBar) mJkxView.findViewById(R.id.pb_GAS_WEAKNESS);
        sunWeaknessProgress = (ProgressBar) mJkxView.findViewById(R.id.pb_SUN_WEAKNESS);
        shadeWeaknessProgress = (ProgressBar) mJkxView.findViewById(R.id.pb_SHADE_WEAKNESS);
        phlegmDampProgress = (ProgressBar) mJkxView.findViewById(R.id.pb_PHLEGM_DAMP);
        dampHotProgress = (ProgressBar) mJkxView.findViewById(R.id.pb_DAMP_HOT);
        bloodStasisProgress = (ProgressBar) mJkxView.findViewById(R.id.pb_BOOD_STATIS);
        qiStasisProgress = (ProgressBar) mJkxView.findViewById(R.id.pb_GAS_STASIS);
        specialProgress = (ProgressBar) mJkxView.findViewById(R.id.pb_SPECIAL);

        mileText = (TextView) mJkxView.findViewById(R.id.tv_number_MILE);
        gasWeaknessText = (TextView) mJkxView.findViewById(R.id.tv_number_GAS_WEAKNESS);
        sunWeaknessText = (TextView) mJkxView.findViewById(R.id.tv_number_SUN_WEAKNESS);
        shadeWeaknessText = (TextView) mJkxView.findViewById(R.id.tv_number_SHADE_WEAKNESS);
        phlegmDampText = (TextView) mJkxView.findViewById(R.id.tv_number_PHLEGM_DAMP);
        dampHotText = (TextView) mJkxView.findViewById(R.id.tv_number_DAMP_HOT);
        bloodStasisText = (TextView) mJkxView.findViewById(R.id.tv_number_BOOD_STATIS);
        qiStasisText = (TextView) mJkxView.findViewById(R.id.tv_number_GAS_STASIS);
        specialText = (TextView) mJkxView.findViewById(R.id.tv_number_SPECIAL);
        sendDoctorButton = (Button) mJkxView.findViewById(R.id.bt_send_doctor);
        doctorAdviceLayout = (LinearLayout) mJkxView.findViewById(R.id.layout_doctor_advice);

        evaluationButton = (Button) mJkxView.findViewById(R.id.bt_evaluation);
        doctorNameText = (TextView) mJkxView.findViewById(R.id.tv_doctor_name);
        dateText = (TextView) mJkxView.findViewById(R.id.tv_date);
        adviceText = (TextView) mJkxView.findViewById(R.id.tv_doctor_advice);
        backButton = (Button) mJkxView.findViewById(R.id.bt_back);
        statusText = (TextView) mJkxView.findViewById(R.id.tv_status);
        seePhysicalText = (TextView) mJkxView.findViewById(R.id.tv_see_physical);

        // The advice section starts hidden. Advice rows are added to the separate
        // doctor_advice_array container.
        doctorAdviceLayout.setVisibility(View.GONE);

        sendDoctorButton.setOnClickListener(this);
        evaluationButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        seePhysicalText.setOnClickListener(this);
    }

    public void setArguments(Bundle args) {
        this.arguments = args;
    }

    public void requestHealthKindResult() {
        // arguments is read directly, so setArguments must have been called before this.
        queryRequest.setMEMBER_ID(arguments.getString("MEMBER_ID"));
        mEventCallBack.onCallback(2, queryRequest);
    }

    public void showResult(JkxSignQueryHealthKindResultResponse resultResponse) {
        this.resultResponse = resultResponse;
        bindResult();
    }

    @SuppressLint("NewApi")
    private void bindResult() {
        // A fixed placeholder is used here, unlike the intro screen, which picks one by gender.
        int defaultPhotoResId = R.drawable.icon_mryhtx;
        com.bumptech.glide.Glide.with(mContext).load(resultResponse.getPHOTO()).placeholder(defaultPhotoResId).dontAnimate().into(avatarImage);
        nameText.setText(resultResponse.getNAME());
        // Sex and age are filled in only when an age can be derived from SFCODE. Otherwise both
        // labels keep their layout text.
        if (!TextUtils.isEmpty(StringUtils.getAgeFromIdCard(resultResponse.getSFCODE()))) {
            sexText.setText(StringUtils.getGenderName(StringUtils.getGenderCode(resultResponse.getSFCODE())));
            ageText.setText(StringUtils.getAgeFromIdCard(resultResponse.getSFCODE()) + mContext.getResources().getString(R.string.sui));
        }

        // Each score string is parsed as an int. A null or non-numeric value throws
        // NumberFormatException and stops the rest of the binding, while a score of 75 sets the
        // bar to 75.
        mileProgress.setProgress(Integer.parseInt(resultResponse.getMILE()));
        gasWeaknessProgress.setProgress(Integer.parseInt(resultResponse.getGAS_WEAKNESS()));
        sunWeaknessProgress.setProgress(Integer.parseInt(resultResponse.getSUN_WEAKNESS()));
        shadeWeaknessProgress.setProgress(Integer.parseInt(resultResponse.getSHADE_WEAKNESS()));
        phlegmDampProgress.setProgress(Integer.parseInt(resultResponse.getPHLEGM_DAMP()));
        dampHotProgress.setProgress(Integer.parseInt(resultResponse.getDAMP_HOT()));
        bloodStasisProgress.setProgress(Integer.parseInt(resultResponse.getBOOD_STATIS()));
        qiStasisProgress.setProgress(Integer.parseInt(resultResponse.getGAS_STASIS()));
        specialProgress.setProgress(Integer.parseInt(resultResponse.getSPECIAL()));
        mileText.setText(resultResponse.getMILE());
        gasWeaknessText.setText(resultResponse.getGAS_WEAKNESS());
        sunWeaknessText.setText(resultResponse.getSUN_WEAKNESS());
        shadeWeaknessText.setText(resultResponse.getSHADE_WEAKNESS());
        phlegmDampText.setText(resultResponse.getPHLEGM_DAMP());
        dampHotText.setText(resultResponse.getDAMP_HOT());
        bloodStasisText.setText(resultResponse.getBOOD_STATIS());
        qiStasisText.setText(resultResponse.getGAS_STASIS());
        specialText.setText(resultResponse.getSPECIAL());


        // A null advice list counts as zero rows.
        int count = (resultResponse.getmList() == null) ? 0 : resultResponse
                .getmList().size();
        // The container is cleared before rows are appended, so every showResult call shows one
        // full set.
        ViewGroup viHolder = (ViewGroup) mJkxView.findViewById(R.id.doctor_advice_array);
        viHolder.removeAllViews();
        for (int i = 0; i < count; i++) {
            // The row is inflated without a parent and then added, which attaches it to the
            // container.
            View view = LayoutInflater.from(mContext).inflate(R.layout.doctor_advice_item, null);
            viHolder.addView(view);
            ((TextView) view.findViewById(R.id.tv_doctor_name))
                    .setText(((DoctorAdviceResponse) resultResponse.getmList().get(i)).getD_NAME() + " "
                            + mContext.getResources().getString(R.string.doctor));
            ((TextView) view.findViewById(R.id.tv_doctor_advice))
                    .setText(((DoctorAdviceResponse) resultResponse.getmList().get(i)).getADVICE());
            Button button = (Button) view.findViewById(R.id.bt_evaluation);

            // Copy of the loop index captured by the click listener, so each row opens its own
            // advice record.
            final int position = i;

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows still appear for a member marked "1", but rating is blocked with a
                    // toast.
                    if ("1".equals(arguments.getString("isDeath"))) {
                        ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
                        return;
                    }


                    Bundle bundle = new Bundle();
                    // These keys are the ones DoctorEvaluateView.loadArguments and
                    // buildEvaluateRequest read. RECORD_TYPE is always "3" on this screen.
                    bundle.putString("RECORD_ID", ((DoctorAdviceResponse) resultResponse.getmList().get(position)).getID());
                    bundle.putString("RECORD_TYPE", "3");
                    bundle.putString("DOCTOR_ID", ((DoctorAdviceResponse) resultResponse.getmList().get(position)).getD_ID());
                    mEventCallBack.onCallback(4, bundle);
                }
            });
            // An E_STATUS of "1" relabels and restyles the button and makes it unclickable, after
            // its listener has already been set.
            if ("1".equals(((DoctorAdviceResponse) resultResponse.getmList().get(i)).getE_STATUS())) {
                button.setText("已评价");
                button.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shap_button_5));
                button.setFocusable(false);
                button.setClickable(false);
            }
        }
        // UPTIME must match this 24-hour pattern. On a parse failure the stack trace is printed
        // and the date label keeps its old text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            dateText.setText(TimeUtils.formatDate(simpleDateFormat.parse(resultResponse.getUPTIME())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Kept in the field so the see-physical click can use it as the page title.
        status = resultResponse.getSTATUS();
        if (status != null) {
            statusText.setText(mContext.getResources().getString(R.string.your_tizhi_is) + " "
                    + status);
        }
    }

    public void onEvaluateStatusChanged(Object record, String type) {
        // A record value of "1" greys out and disables the top evaluation button. Only when it is
        // not "1" does a "send_success" type mark the result as sent.
        if ("1".equals(record)) {
            evaluationButton.setText(mContext.getResources().getString(R.string.already_pingjia));
            evaluationButton.setTextColor(mContext.getResources().getColor(R.color.gray));
            evaluationButton.setFocusable(false);
            evaluationButton.setClickable(false);
        } else if ("send_success".equals(type)) {
            // Setting SEND_STATUS locally makes a later send click show the already-sent toast
            // without asking the host again.
            resultResponse.setSEND_STATUS("1");
        }
    }

    public void bindTitleHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.bt_send_doctor:
                if ("1".equals(arguments.getString("isDeath"))) {
                    ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
                    return;
                }
                // A SEND_STATUS of "1" stops a second send.
                if (resultResponse.getSEND_STATUS().equals("1")) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.record_sended), Toast.LENGTH_SHORT);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("RECORD_ID", resultResponse.getID());
                bundle.putString("MEMBER_ID", resultResponse.getMEMBER_ID());
                // Uses the same record type "3" as the advice rows.
                bundle.putString("RECORD_TYPE", "3");
                mEventCallBack.onCallback(3, bundle);
                break;
            case R.id.bt_back:
                if ("1".equals(arguments.getString("isDeath"))) {
                    ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("MEMBER_ID", resultResponse.getMEMBER_ID());
                mEventCallBack.onCallback(6,
                        bundle1);
                break;
            case R.id.tv_see_physical:
                // Without a constitution name there is no title for the page, so the tap is
                // ignored.
                if (status == null || status.length() <= 0) {
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", status);
                bundle2.putString("url", resultResponse.getURL());
                mEventCallBack.onCallback(5, bundle2);
                break;
        }
    }
}
