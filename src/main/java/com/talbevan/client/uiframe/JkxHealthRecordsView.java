/*
 * Shows a health-record menu for one person and turns each menu tap into an event-callback code
 * with a Bundle of that person's details. The person fields are filled from the app's current user
 * info during initJkxData. They are replaced whenever updateMember or updateFamilyMember is
 * called, so later taps carry the most recently set person. setAreaInfo stores the area bean,
 * which picks the examination label text and, for the health-data tap, which callback path is
 * taken. setAreaInfo needs the layout to be initialised first and must run before that tap.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.CustomAlertDialog;

/**
 * 功能描述： 健康档案
 */
public class JkxHealthRecordsView extends JkxBaseView implements View.OnClickListener {

    private TextView titleText;
    private TextView examinationLabel;

    private String memberId;
    /**
     * Static, so it is shared by every instance of this view; whichever instance writes it last
     * decides the name that all of them send.
     */
    private static String memberName;
    private String sex;
    private String age;
    private String sfCode;
    private String isDeath;
    private String birthday;

    /**
     * Set only by setAreaInfo; the health-data tap reads its area code, so that tap needs
     * setAreaInfo to have run first.
     */
    private JkxAreaBean areaBean;

    private JkxApp app;

    public JkxHealthRecordsView(Context context, EventCallback callBack) {
        super(context, callBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_health_records_view, null);
    }

    @Override
    protected void initJkxData() {
        // initTitleBar must come first, because initMenuItems ends with loadUserInfo, which writes
        // the name into titleText.
        initTitleBar();
        initMenuItems();
    }

    private void initTitleBar() {

        Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        TextView rightTv1 = (TextView) mJkxView.findViewById(R.id.jkx_title_right1);
        leftBtn.setVisibility(View.VISIBLE);
        titleText = (TextView) mJkxView.findViewById(R.id.jkx_title_center);

        // The right-hand title text acts as a switch button; tapping it sends code 4 with the
        // current SFCODE.
        rightTv1.setVisibility(View.VISIBLE);
        rightTv1.setText(mContext.getResources().getString(R.string.switchs));

        leftBtn.setOnClickListener(this);
        rightTv1.setOnClickListener(this);
    }

    private void initMenuItems() {

        LinearLayout pressureButton = (LinearLayout) mJkxView.findViewById(R.id.ib_blood_pressure);
        LinearLayout bloodButton = (LinearLayout) mJkxView.findViewById(R.id.ib_blood_sugar);
        LinearLayout kindButton = (LinearLayout) mJkxView.findViewById(R.id.ib_distinguish);
        LinearLayout healthDataButton = (LinearLayout) mJkxView.findViewById(R.id.health_data);
        examinationLabel = (TextView) mJkxView.findViewById(R.id.label_examinaiton);
        LinearLayout heartList = (LinearLayout) mJkxView.findViewById(R.id.heart_detect_list);
        LinearLayout mDocument = (LinearLayout) mJkxView.findViewById(R.id.person_document);

        pressureButton.setOnClickListener(this);
        bloodButton.setOnClickListener(this);
        kindButton.setOnClickListener(this);
        healthDataButton.setOnClickListener(this);
        heartList.setOnClickListener(this);
        mDocument.setOnClickListener(this);

        loadUserInfo();
    }

    /**
     * examinationLabel is looked up in initMenuItems, so this method has to be called after
     * initJkxData.
     */
    public void setAreaInfo(JkxAreaBean bean, JkxApp mApp) {
        areaBean = bean;
        app = mApp;

        // Only the first two characters of the area code are compared. For example, "650102" gets
        // the quanmin label, while "110101" gets the self-help label.
        if (areaBean.getAREA_CODE().substring(0, 2).equals("65")) {
            examinationLabel.setText(mContext.getResources().getString(R.string.quanmin_examination));
        } else {
            examinationLabel.setText(mContext.getResources().getString(R.string.selfhelp_examination));
        }
    }

    private void loadUserInfo() {
        // This seeds the name, sex, age and ID card from the app-wide user info. memberId, isDeath
        // and birthday stay null until one of the update methods sets them.
        UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
        memberName = userInfo.name;
        titleText.setText(memberName);
        sex = userInfo.sex;
        age = userInfo.age;
        sfCode = userInfo.idCard;
    }

    public void setTitleHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
    }

    public void updateMember(JkxSignFriendsResponse familyMember, String memberId) {
        // A null member leaves every field and the title unchanged.
        if (familyMember != null) {
            this.memberId = familyMember.getID();
            memberName = familyMember.getMEMBER_NAME();
            isDeath = familyMember.getIsDeath();
            sex = familyMember.getSEX();
            age = familyMember.getAGE();
            titleText.setText(familyMember.getMEMBER_NAME());
            sfCode = familyMember.getSFCODE();
            birthday = familyMember.getBIRTHDAY();
        }
    }

    @Override
    public void onClick(View v) {

        Bundle bundle;
        String s;
        switch (v.getId()) {

            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;

            case R.id.jkx_title_right1:
                bundle = new Bundle();
                bundle.putString("SFCODE", sfCode);
                mEventCallBack.onCallback(4, bundle);
                break;

            case R.id.ib_blood_pressure:
                bundle = new Bundle();
                bundle.putString("MEMBER_ID", memberId);
                bundle.putString("isDeath", isDeath);
                mEventCallBack.onCallback(2, bundle);
                break;

            case R.id.ib_blood_sugar:
                bundle = new Bundle();
                bundle.putString("MEMBER_ID", memberId);
                bundle.putString("isDeath", isDeath);
                mEventCallBack.onCallback(3, bundle);
                break;

            // This is the only tap that sends the full set of person fields, under code 5.
            case R.id.ib_distinguish:
                bundle = new Bundle();
                bundle.putString("MEMBER_NAME", memberName);
                bundle.putString("MEMBER_SEX", sex);
                bundle.putString("MEMBER_AGE", age);
                bundle.putString("MEMBER_ID", memberId);
                bundle.putString("SFCODE", sfCode);
                bundle.putString("birthday", birthday);
                bundle.putString("isDeath", isDeath);

                mEventCallBack.onCallback(5, bundle);
                break;

            case R.id.health_data:
                bundle = new Bundle();
                // Area codes starting with "65" lead to either a dialog or code 10, depending on
                // whether the user has a health-record id. All other areas go straight to code 8
                // with only MEMBER_ID.
                if (areaBean.getAREA_CODE().substring(0, 2).equals("65")) {

                    UserInfo jkxUserInfo = JkxApp.getInstance().getJkxUserInfo();
                    // The health-record id is read from the app-wide user info, not from the
                    // member currently shown.
                    if (TextUtils.isEmpty(jkxUserInfo.healthRecordId)) {
                        CustomAlertDialog.show(
                                mContext,
                                1,
                                mContext.getResources().getString(R.string.health_record_tip),
                                mContext.getResources().getString(R.string.system_tip),
                                new String[] {
                                        mContext.getResources().getString(R.string.yes),
                                        mContext.getResources().getString(R.string.no) },
                                new CustomAlertDialog.UzCustomAlertDialogCallBack() {

                                    @Override
                                    public void onClickConfirm(int pos) {
                                        // Confirming sends code 12 with no payload; cancelling
                                        // closes the dialog without sending anything.
                                        mEventCallBack.onCallback(12, null);
                                    }

                                    @Override
                                    public void onClickCancel(int pos) {

                                    }

                                });
                    } else {
                        bundle.putString("MEMBER_ID", memberId);
                        bundle.putString("SFCODE", sfCode);
                        mEventCallBack.onCallback(10, bundle);
                    }
                } else {
                    bundle.putString("MEMBER_ID", memberId);
                    mEventCallBack.onCallback(8, bundle);
                }

                break;

            case R.id.heart_detect_list:
                // The digit is taken from a fixed position. An 18-character code uses its 17th
                // character (index 16), so "...1234" ending in "4X" gives "4". A 15-character code
                // uses its last character.
                if (sfCode.length() == 18) {
                    s = sfCode.substring(16, 17);
                } else if (sfCode.length() == 15) {
                    s = sfCode.substring(sfCode.length() - 1);
                } else {
                    s = null;
                }
                // An odd digit shows the woman_benifit toast and stops. An even digit, or no digit
                // at all, reaches callback 9.
                if (s != null && Integer.parseInt(s) % 2 != 0) {
                    Toast.makeText(mContext,
                            mContext.getResources().getString(R.string.woman_benifit),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // This is reached when the extracted digit is even or the code has any other
                // length, and it sends code 9 with MEMBER_ID.
                bundle = new Bundle();
                bundle.putString("MEMBER_ID", memberId);
                mEventCallBack.onCallback(9, bundle);
                break;

            case R.id.person_document:
                bundle = new Bundle();
                bundle.putString("MEMBER_ID", memberId);
                bundle.putString("SFCODE", sfCode);
                bundle.putString("isDeath", isDeath);
                mEventCallBack.onCallback(11, bundle);
                break;
        }

    }

    public void updateFamilyMember(JkxFamilyMemberResponse member) {
        // Unlike updateMember, this leaves isDeath and birthday holding whatever they held before.
        memberId = member.getID();
        memberName = member.getMEMBER_NAME();
        titleText.setText(memberName);
        sex = member.getSEX();
        age = member.getAGE();
        sfCode = member.getSFCODE();
    }

}
