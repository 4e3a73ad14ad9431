/*
 * Collects a name and an ID-card number, checks them in order (name filled, number filled, number
 * format), and on success sends a JkxRPAuthenticationRequest to mEventCallBack under code 1; the
 * back button sends code 0. The first failed check shows a toast and stops the click. The input
 * fields come from initInputs, so a click can only be handled after initJkxData has run.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxRPAuthenticationRequest;
import com.talbevan.client.tool.IdCardUtils;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.ToastUtil;

import java.text.ParseException;

public class RealNameAuthView extends JkxBaseView implements View.OnClickListener {

    private AppCompatEditText nameEdit;
    private AppCompatEditText sfCodeEdit;

    public RealNameAuthView(Context aContext, EventCallback aEventCallBack) {
        super(aContext, aEventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_rp_authentication_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initInputs();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.jkx_title_left_btn:
            // Back sends no payload.
            mEventCallBack.onCallback(0, null);
            break;

        case R.id.next_step:
            if (StringUtils.isEmpty(nameEdit.getText().toString())) {
                ToastUtil.show(mContext.getResources().getString(R.string.change_info_name_hint));
                return;
            }
            String idCardCode = sfCodeEdit.getText().toString();
            if (StringUtils.isEmpty(idCardCode)) {
                ToastUtil.show("请输入身份证号码");
                return;
            }

            try {
                // IdCardUtils.validate returns an empty string for a valid number, and any other
                // string counts as a format error. The number is lowercased only for this check.
                if (!"".equals(IdCardUtils.validate(idCardCode.toLowerCase()))) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.sf_card_format_wrong), Toast.LENGTH_SHORT);
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                ToastUtil.show(mContext, mContext.getResources().getString(R.string.sf_card_format_wrong), Toast.LENGTH_SHORT);
                return;
            }

            JkxRPAuthenticationRequest request = new JkxRPAuthenticationRequest();
            request.setName(nameEdit.getText().toString());
            // The request carries the number as typed, not the lowercased copy.
            request.setSfcode(idCardCode);

            mEventCallBack.onCallback(1, request);
            break;

        default:
            break;
        }
    }

    public void initInputs() {
        Button nextStep = (Button) mJkxView.findViewById(R.id.next_step);
        nextStep.setOnClickListener(this);

        nameEdit = (AppCompatEditText)mJkxView.findViewById(R.id.ed_name);
        sfCodeEdit = (AppCompatEditText) mJkxView.findViewById(R.id.ed_sfcode);
    }

    public void initTitleBar() {
        Button backButton = (Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        ((TextView) mJkxView.findViewById(R.id.jkx_title_center)).setText(R.string.authentication);
    }

}
