/*
 * Form screen for a contact's name, phone number and an on/off flag, which validates the input and
 * hands the result to the owner through the event callback. createJkxLayout inflates and binds the
 * views, initJkxData wires the title bar and image clicks, and onClick turns taps into callback
 * codes. fillForm and setMemberInfo preset values and decide, through isClickSave, whether a save
 * is reported as code 3 with memberId or code 1 with id. setPhoneNumber lets the owner fill in a
 * number, for example after the code-2 request raised by the ivContacts tap.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxWisdomPensionResponse;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.ToastUtil;

public class JkxAddWisdomPensionView extends JkxBaseView implements View.OnClickListener {
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.iv_switchs)
    ImageView ivSwitchs;
    @Bind(R.id.iv_contacts)
    ImageView ivContacts;
    /**
     * Current state of the switch image, written as "1" or "0" into IS_SOSPEOPLE on save.
     */
    private boolean isSo;
    private String id;
    private String memberId;//家庭成员详情id
    /**
     * Chooses the save path in onClick: true sends code 3 with memberId, false sends code 1 with
     * id; whichever of fillForm or setMemberInfo ran last decides it.
     */
    private boolean isClickSave;

    public JkxAddWisdomPensionView(Context context, EventCallback callBack) {
        super(context, callBack);
    }

    /**
     * 生成Jkx布局
     */
    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_add_wisdom_pension_view, null);
        // Binding must follow inflation, since the @Bind fields are looked up inside mJkxView, and
        // initJkxData uses them.
        ButterKnife.bind(this, mJkxView);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initJkxData() {
        initTitleBar();
        bindClickListeners();
    }


    /**
     * 设置标题栏
     */
    private void initTitleBar() {
        Button btnLeft = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(this);
        TextView center = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        center.setText(R.string.add_family_number);
        Button right = (Button) mJkxView.findViewById(R.id.jkx_title_right_btn);
        right.setText(R.string.save);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(this);
    }

    private void bindClickListeners() {
        ivSwitchs.setOnClickListener(this);
        ivContacts.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(0, null);
                break;
            case R.id.jkx_title_right_btn:
                // Checks run in order and stop at the first failure: blank name, then blank phone,
                // then phone format. Each failure shows its own toast and sends nothing.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.change_info_name_hint), Toast.LENGTH_SHORT);
                } else if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.change_info_phone_number_hint), Toast
                            .LENGTH_SHORT);
                } else if (!StringUtils.isMobile(etPhone.getText().toString())) {//判断输入手机号格式
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.phone_format_mistaken), Toast
                            .LENGTH_SHORT);
                } else {
                    JkxWisdomPensionResponse response = new JkxWisdomPensionResponse();
                    if (isSo) {
                        response.setIS_SOSPEOPLE("1");
                    } else {
                        response.setIS_SOSPEOPLE("0");
                    }
                    response.setNAME(etName.getText().toString());
                    response.setPHONENUMBER(etPhone.getText().toString());
                    // Example: after setMemberInfo("m1", true) a valid save emits code 3 with
                    // MEMBER_ID "m1"; after fillForm(r, false) it emits code 1 with r's ID.
                    if (isClickSave) {
                        response.setMEMBER_ID(memberId);
                        mEventCallBack.onCallback(3, response);
                    } else {
                        response.setID(id);
                        mEventCallBack.onCallback(1, response);
                    }

                }
                break;
            case R.id.iv_switchs:
                // The image is set to the opposite of the current state before isSo flips, so
                // picture and flag stay matched: when on, the tap shows but_close and isSo becomes
                // false.
                if (isSo) {
                    ivSwitchs.setBackgroundResource(R.drawable.but_close);
                } else {
                    ivSwitchs.setBackgroundResource(R.drawable.but_open);
                }
                isSo = !isSo;
                break;
            case R.id.iv_contacts:
                mEventCallBack.onCallback(2, null);
                break;

            default:
                break;
        }

    }

    public void fillForm(JkxWisdomPensionResponse response, boolean isClickSave) {
        this.isClickSave = isClickSave;
        id = response.getID();
        etName.setText(response.getNAME());
        etPhone.setText(response.getPHONENUMBER());
        String isSo = response.getIS_SOSPEOPLE();
        // Only the exact string "1" counts as on; null, "0" or any other value turns the switch
        // off and shows but_close.
        if ("1".equals(isSo)) {
            this.isSo = true;
            ivSwitchs.setBackgroundResource(R.drawable.but_open);
        } else {
            this.isSo = false;
            ivSwitchs.setBackgroundResource(R.drawable.but_close);
        }
    }

    public void setPhoneNumber(String phone) {
        etPhone.setText(phone);
    }

    /**
     * Sets the member id used by the code-3 save path; a later fillForm call overwrites
     * isClickSave but leaves memberId as set here.
     */
    public void setMemberInfo(String memberId, boolean isTrue) {
        this.memberId = memberId;
        isClickSave = isTrue;
    }
}
