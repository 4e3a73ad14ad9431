/*
 * Booking form for one outpatient time slot. showPeriodInfo shows the doctor, hospital, time and
 * price, shows the logged-in user as the patient, and fills the one JkxMakeOrderRequest kept for
 * the view's lifetime. showFamilyMember replaces only the patient fields of that request, and
 * setMedicalCard sets its card number. On submit the view checks the death flag and the phone
 * number, then passes the request to callback 2. Phone and ID numbers are shown masked. The
 * unmasked values are kept in fields for submit and for the card popup.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.rqt.obj.JkxMakeOrderRequest;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponses;
import com.talbevan.client.rsp.obj.JkxHYChildPeriodResponse;
import com.talbevan.client.rsp.obj.JkxHYPeriodResponse;
import com.talbevan.client.rsp.obj.JkxMedicalCardResponse;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.CircleImageView;
import com.talbevan.client.view.ClickEditText;

public class PatientVisitView extends JkxBaseView implements View.OnClickListener {

    private CircleImageView hyImage; // 医生头像
    private TextView doctorName; // 医生姓名
    private TextView title; // 医生职称
    private TextView hospitalName; // 医院名称
    private TextView department; // 就诊科室

    private TextView time; // 时间
    private TextView week; // 星期
    private TextView period; // 上/下午
    private TextView outpatientType; // 门诊类型
    private TextView price; // 价格
    private TextView lookDetail; // 查看详情
    private TextView faqText; // 就诊Q&A内容
    private TextView alertPatient;// 提示换就诊人
    private TextView patientName; // 就诊人姓名
    private TextView sfCode; // 身份证
    private ClickEditText mobileEdit;// 手机号码
    private TextView medicalCardNo; // 门诊卡号
    private RelativeLayout cardLayout; // 门诊卡布局

    /**
     * Toggled by the look_detail click; it decides whether the FAQ text is showing and which arrow
     * icon and label lookDetail carries.
     */
    private boolean detailsExpanded = false; // 就诊Q&A内容默认不可见
    private JkxHYPeriodResponse periodResponse;
    private JkxHYChildPeriodResponse childPeriodResponse;
    private JkxFamilyMemberResponses familyMembers;
    private UserInfo patientInfo;
    /**
     * Shared by every show method. Each call overwrites only the setters it calls, so slot fields
     * from showPeriodInfo stay after showFamilyMember changes the patient.
     */
    private JkxMakeOrderRequest orderRequest = new JkxMakeOrderRequest();

    private String patientSfCode;// 获取就诊人身份证信息
    /**
     * False while the phone field shows the masked number; the field's click listener sets it once
     * it writes the full number, and showFamilyMember resets it for the new patient.
     */
    private boolean mobileFilled;// 是否已填入完整手机号
    /**
     * Unmasked number of the current patient; submit compares the field text with its masked form
     * to tell whether the user edited it.
     */
    private String mobileNumber;// 获取就诊人手机号
    /**
     * Set only by showFamilyMember; it stays null until then, so the submit check on "1" lets the
     * default user through.
     */
    private String deathFlag;

    /**
     * @param context
     * @param eventCallback <p>
     *            回调参数id：<br>
     *            1：返回<br>
     *            2：点我预约<br>
     *            3：换就诊人<br>
     *            4：门诊卡
     *            </p>
     */
    public PatientVisitView(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_patient_visit, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        bindViews();
    }

    public void setTitleHandler(Handler handler) {
        View text = mJkxView.findViewById(R.id.jkx_title_center);
        LoadingUtil.bind(text, handler);
    }

    private void bindViews() {
        hyImage = (CircleImageView) mJkxView.findViewById(R.id.hy_img);
        doctorName = (TextView) mJkxView.findViewById(R.id.doctor_name);
        title = (TextView) mJkxView.findViewById(R.id.zhicheng);
        hospitalName = (TextView) mJkxView.findViewById(R.id.hospital_name);
        department = (TextView) mJkxView.findViewById(R.id.hospital_depart);
        time = (TextView) mJkxView.findViewById(R.id.time);
        week = (TextView) mJkxView.findViewById(R.id.week);
        period = (TextView) mJkxView.findViewById(R.id.period);
        outpatientType = (TextView) mJkxView.findViewById(R.id.menzhen);
        price = (TextView) mJkxView.findViewById(R.id.price);
        lookDetail = (TextView) mJkxView.findViewById(R.id.look_detail);
        lookDetail.setOnClickListener(this);
        // setCompoundDrawables uses the drawable's bounds as they stand, so they are set to the
        // drawable's own minimum size first.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_xiangqing);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        lookDetail.setCompoundDrawables(null, null, drawable, null);
        lookDetail.setCompoundDrawablePadding(10);
        faqText = (TextView) mJkxView.findViewById(R.id.jiuzhen_FAQ);
        alertPatient = (TextView) mJkxView.findViewById(R.id.alert_jiuzhenren);
        alertPatient.setOnClickListener(this);
        patientName = (TextView) mJkxView.findViewById(R.id.patient_name);
        sfCode = (TextView) mJkxView.findViewById(R.id.sfCODE);
        mobileEdit = (ClickEditText) mJkxView.findViewById(R.id.mobile);
        medicalCardNo = (TextView) mJkxView.findViewById(R.id.medical_cardNO);
        cardLayout = (RelativeLayout) mJkxView.findViewById(R.id.card_if_display);

        // Submit button; its tap runs the checks under R.id.yuyue in onClick.
        Button httpSubmit = (Button) mJkxView.findViewById(R.id.yuyue);
        httpSubmit.setOnClickListener(this);

        ImageView popupClick = (ImageView) mJkxView.findViewById(R.id.card_popup_click);
        popupClick.setOnClickListener(this);
    }

    private void initTitleBar() {
        // 返回actionbar
        final Button actionBack = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        actionBack.setVisibility(View.VISIBLE);
        actionBack.setBackgroundResource(R.drawable.bt_back);
        actionBack.setOnClickListener(this);

        // 中间标题名称
        TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        title.setText(mContext.getResources().getString(R.string.fillin_patient_information));
    }

    /**
     * 显示门诊就诊信息，包括号排期消息
     * 
     * @param hyPeriod 号排期信息
     * @param hyChildPeriod 子时段信息
     * @param user 默认用户所有信息
     */
    public void showPeriodInfo(JkxHYPeriodResponse hyPeriod, JkxHYChildPeriodResponse hyChildPeriod,
            UserInfo user) {
        periodResponse = hyPeriod;
        childPeriodResponse = hyChildPeriod;
        patientInfo = user;

        // The medical card row is shown for this one HOS_ID only and hidden for every other
        // hospital.
        if ("769031850".equals(periodResponse.getHOS_ID())) {
            cardLayout.setVisibility(View.VISIBLE);
        } else {
            cardLayout.setVisibility(View.GONE);
        }

        // 医生头像，医生姓名，医生头衔
        com.bumptech.glide.Glide.with(mContext).load(periodResponse.getNS_IMAGE())
                .placeholder(R.drawable.ic_doctor_default).error(R.drawable.ic_doctor_default).into(hyImage);

        doctorName.setText(periodResponse.getNS_NAME());
        title.setText(periodResponse.getNS_TITLE());

        // 医院名称，科室
        hospitalName.setText(periodResponse.getHOS_NAME());
        department.setText(periodResponse.getDEPT_NAME());

        // 时间，星期，时段
        time.setText(periodResponse.getNS_RT());
        week.setText(periodResponse.getNS_WEEK());
        String periodValue = periodResponse.getNS_PERIOD1();
        // "0" shows the morning label; any other value, null included, shows the afternoon label.
        if ("0".equals(periodValue)) {
            period.setText(mContext.getResources().getString(R.string.forenoon));
        } else {
            period.setText(mContext.getResources().getString(R.string.afternoon));
        }

        // 门诊费用：¥ 金额
        price.setText(mContext.getResources().getString(R.string.rmb) + " "
                + periodResponse.getNS_PRICE());

        // 就诊人：
        patientName.setText(user.name);

        // 身份证
        sfCode.setText(StringUtils.maskIdCard(user.idCard));
        patientSfCode = user.idCard;

        // 手机号:
        mobileEdit.setText(StringUtils.maskMobile(user.phoneNumber));
        // The mobile field shows the masked form, and this raw copy is what submit sends if the
        // field is left unchanged.
        mobileNumber = user.phoneNumber;

        // The first tap on the field swaps the masked text for the full number and sets
        // mobileFilled, so later taps leave the user's edits alone.
        mobileEdit.setOnClick(new ClickEditText.OnClick() {

            @Override
            public void onclick() {
                if (!mobileFilled) {
                    mobileEdit.setText(patientInfo.phoneNumber);
                    mobileFilled = true;
                }
            }
        });

        // 缓存预约数据
        orderRequest.setNS_ID(periodResponse.getNS_ID());
        orderRequest.setNS_NAME(periodResponse.getNS_NAME());
        orderRequest.setNS_PRICE(periodResponse.getNS_PRICE());
        orderRequest.setDEPT_ID(periodResponse.getDEPT_ID());
        orderRequest.setDEPT_NAME(periodResponse.getDEPT_NAME());
        orderRequest.setLOCK_NO(periodResponse.getLOCK_NO());
        orderRequest.setHOS_ID(periodResponse.getHOS_ID());
        orderRequest.setNS_TIME(periodResponse.getNS_RT());
        orderRequest.setNS_PERIOD(childPeriodResponse.getNS_PERIOD2());
        orderRequest.setNS_DOCTORSEQ(childPeriodResponse.getNS_DOCTORSEQ());

        orderRequest.setRECEIVE_NAME(user.name);
        orderRequest.setRECEIVE_SFCODE(user.idCard);
        orderRequest.setRECEIVE_MOBILE(user.phoneNumber);
        orderRequest.setRECEIVE_GENDER(user.sex);
        orderRequest.setRECEIVE_CARD_NUM(user.medicalCard);
        orderRequest.setRECEIVE_AGE(user.age);
        orderRequest.setRECEIVE_ADDR(user.address);

        // Guardian fields start blank for the account holder; showFamilyMember fills G_MOBILE and
        // G_SFCODE when another member is picked.
        orderRequest.setG_NAME("");
        orderRequest.setG_MOBILE("");
        orderRequest.setG_SFCODE("");
        orderRequest.setFRIEND_BIRTHDAY("");
    }

    /**
     * 显示门诊卡号信息（门诊卡号，唯一标识符）
     * 
     * @param medicalCard 门诊卡实体
     */
    public void setMedicalCard(JkxMedicalCardResponse medicalCard) {
        // The same card number goes into the request and onto the screen; showFamilyMember blanks
        // both when the patient changes.
        orderRequest.setPATIENT_CARD(medicalCard.getPATIENT_CARD());
        medicalCardNo.setText(medicalCard.getPATIENT_CARD());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;

            case R.id.yuyue:
                // 这里监听死亡属性
                if ("1".equals(deathFlag)) {
                    ToastUtil.show(JkxApp.getInstance()
                            .getResources().getString(R.string.death_toast));
                    return;
                }
                // 判断手机号正则表达式或者是默认手机号
                String mobileString = mobileEdit.getText().toString();
                if (TextUtils.isEmpty(mobileString)) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.input_tel_hint), Toast.LENGTH_SHORT);
                    return;
                }
                // If the text still equals the masked form, the user never changed it, so the
                // stored full number is sent. Otherwise the text must pass StringUtils.isMobile,
                // or a format toast shows and nothing is sent. A field unmasked by tapping no
                // longer equals the masked form, so it goes through isMobile too.
                if (mobileString.equals(StringUtils.maskMobile(mobileNumber))) {
                    orderRequest.setRECEIVE_MOBILE(mobileNumber);
                } else {
                    if (StringUtils.isMobile(mobileString)) {
                        orderRequest.setRECEIVE_MOBILE(mobileString);
                    } else {
                        ToastUtil.show(mContext,
                                mContext.getResources()
                                        .getString(R.string.phone_format_mistaken),
                                Toast.LENGTH_SHORT);
                        return;
                    }

                }
                // The callback gets this view's own orderRequest object, not a snapshot, so later
                // changes made in this view reach the same object.
                mEventCallBack.onCallback(2, orderRequest);
                break;

            case R.id.look_detail:
                // Collapsing restores the downward icon and the look-detail label and hides the
                // FAQ; expanding uses the second icon and the pack-up label.
                if (detailsExpanded) {
                    Drawable drawable = mContext.getResources()
                            .getDrawable(R.drawable.icon_xiangqing);
                    drawable.setBounds(0, 0,
                            drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    lookDetail.setCompoundDrawables(null, null, drawable, null);
                    lookDetail.setCompoundDrawablePadding(10);

                    faqText.setVisibility(View.GONE);
                    lookDetail.setText(R.string.look_detail);

                    detailsExpanded = false;
                } else {
                    Drawable drawable = mContext.getResources()
                            .getDrawable(R.drawable.icon_xiangqings);
                    drawable.setBounds(0, 0,
                            drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    lookDetail.setCompoundDrawables(null, null, drawable, null);
                    lookDetail.setCompoundDrawablePadding(10);
                    // 展开查看详情
                    faqText.setVisibility(View.VISIBLE);
                    // 设置展开就诊问题
                    lookDetail.setText(R.string.pack_up_the_details);
                    detailsExpanded = true;
                }
                break;

            case R.id.alert_jiuzhenren:
                mEventCallBack.onCallback(3, null);
                break;

            case R.id.card_popup_click:// 单机弹出门诊卡内容
                // The bundle carries the raw ID number, hospital id and displayed patient name.
                // periodResponse must already be set by showPeriodInfo for the HOSID lookup.
                Bundle bundle = new Bundle();
                bundle.putString("SFCODE", patientSfCode);
                bundle.putString("HOSID", periodResponse.getHOS_ID());
                bundle.putString("RESIDENT_NAME", patientName.getText().toString());
                mEventCallBack.onCallback(4, bundle);

                break;
            default:
                break;
        }
    }

    /**
     * 显示家人预约的人的信息
     * 
     * @param signFriends 家人预约人的消息
     */
    public void showFamilyMember(final JkxSignFriendsResponse signFriends) {

        // Stored for the submit check; only the value "1" blocks booking.
        deathFlag = signFriends.getIsDeath();

        // Reset so the first tap on the phone field can reveal this member's number.
        mobileFilled = false;

        // 就诊人姓名，手机号，身份
        patientName.setText(signFriends.getMEMBER_NAME());

        orderRequest.setRECEIVE_NAME(signFriends.getMEMBER_NAME());

        // MEMBER_TYPE "1" uses the member's own SFCODE and MOBILE. Any other type takes the ID
        // from StringUtils.pickIdCode over SFCODE and M_SFCODE.
        if (TextUtils.equals("1", signFriends.getMEMBER_TYPE())) {
            orderRequest.setRECEIVE_MOBILE(signFriends.getMOBILE());
            orderRequest.setRECEIVE_SFCODE(signFriends.getSFCODE());

            sfCode.setText(StringUtils.maskIdCard(signFriends.getSFCODE()));
            mobileNumber = signFriends.getMOBILE();
            mobileEdit.setText(StringUtils.maskMobile(signFriends.getMOBILE()));

            // The old listener is replaced so a tap reveals this member's number rather than the
            // previous patient's.
            mobileEdit.setOnClick(new ClickEditText.OnClick() {
                @Override
                public void onclick() {
                    if (!mobileFilled) {
                        mobileEdit.setText(signFriends.getMOBILE());
                        mobileFilled = true;
                    }
                }
            });
            patientSfCode = signFriends.getSFCODE();
        } else {
            // Declared final so the anonymous click listener below can use it.
            final String mobileTxt = signFriends.getMOBILE();
            String sfString = StringUtils.pickIdCode(signFriends.getSFCODE(),
                    signFriends.getM_SFCODE());

            orderRequest.setRECEIVE_MOBILE(mobileTxt);
            orderRequest.setRECEIVE_SFCODE(sfString);

            sfCode.setText(StringUtils.maskIdCard(sfString));
            mobileEdit.setText(StringUtils.maskMobile(mobileTxt));

            patientSfCode = sfString;
            mobileNumber = mobileTxt;

            mobileEdit.setOnClick(new ClickEditText.OnClick() {
                @Override
                public void onclick() {
                    if (!mobileFilled) {
                        mobileEdit.setText(mobileTxt);
                        mobileFilled = true;
                    }
                }
            });
        }
        orderRequest.setRECEIVE_GENDER(signFriends.getSEX());// 性别
        // The account's card number is sent only when the account holder is the one picked.
        orderRequest.setRECEIVE_CARD_NUM(TextUtils.equals("1", signFriends.getIS_LOGIN_USER()) ? patientInfo.medicalCard : "");
        orderRequest.setRECEIVE_AGE(signFriends.getAGE());// 年龄
        orderRequest.setRECEIVE_ADDR(signFriends.getADDRESS());

        // The guardian mobile is the member's MOBILE and the guardian ID is M_SFCODE, whatever the
        // member type.
        orderRequest.setG_MOBILE(signFriends.getMOBILE());
        orderRequest.setG_SFCODE(signFriends.getM_SFCODE());
        orderRequest.setFRIEND_BIRTHDAY("");

        // The card number is cleared on screen and in the request, so a submit after changing
        // patient sends no card until setMedicalCard runs again.
        orderRequest.setPATIENT_CARD("");
        medicalCardNo.setText("");

    }
}
