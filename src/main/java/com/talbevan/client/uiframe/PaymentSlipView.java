/*
 * Shows the fields of one payment slip and lets the user go back, confirm, or open the slip's
 * detail page, each reported through the inherited event callback. initJkxData looks up the views
 * and binds the click handlers. showPaymentSlip then fills every text field and caches the slip so
 * the detail row can later read its DETAIL_URL. An empty or null field shows a fixed placeholder
 * string instead of its value. The confirm button is visible only while ORDER_STATUS is "0", and
 * updateConfirmVisibility lets the caller reapply that rule to a new status without passing a
 * whole slip.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxPaymentSlipResponse;
import com.talbevan.client.tool.LoadingUtil;

public class PaymentSlipView extends JkxBaseView implements View.OnClickListener{
    private TextView payOrderNoText,nameText,departmentText,orderTimeText,doctorNameText,
            payCountText,freeCountText,realCountText;
    private Button confirmButton;
    /**
     * Set by showPaymentSlip and read only by the detail-row click; it is null until the first
     * slip is shown.
     */
    private JkxPaymentSlipResponse paymentSlip;
    private RelativeLayout  payDetailLayout;
    public PaymentSlipView(Context context, EventCallback eventCallBack) {
        super(context, eventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_payment_slip_view, null);
    }

    /**
     * Passes the title text view and the given Handler to LoadingUtil.bind. The view lookup
     * assumes createJkxLayout has already inflated mJkxView.
     */
    public void bindTitleHandler(Handler uiHandler) {
        View titleView = mJkxView.findViewById(R.id.jkx_title_center);
        LoadingUtil.bind(titleView, uiHandler);
    }

    /**
     * Only the exact string "0" makes the button visible; null, empty or any other status hides
     * it, so "1" gives GONE. Like the show methods, it needs initViews to have run first so that
     * confirmButton is not null.
     */
    public void updateConfirmVisibility(String orderStatus){
        if("0".equals(orderStatus)){
            confirmButton.setVisibility(View.VISIBLE);
        }else{
            confirmButton.setVisibility(View.GONE);
        }
    }

    /**
     * Expects a non-null slip. Each field is tested with TextUtils.isEmpty, which is true for both
     * null and "", so a missing value shows the placeholder rather than a blank. For example, a
     * null DEPARTMENT shows the placeholder, while "abc" is shown as it is.
     */
    public void showPaymentSlip(JkxPaymentSlipResponse paymentSlip){
        this.paymentSlip=paymentSlip;
        if(TextUtils.isEmpty(paymentSlip.getPAY_ORDER_NO())){
            payOrderNoText.setText("暂无");
        }else {
            payOrderNoText.setText(paymentSlip.getPAY_ORDER_NO());
        }
        if(TextUtils.isEmpty(paymentSlip.getNAME())){
            nameText.setText("暂无");
        }else {
            nameText.setText(paymentSlip.getNAME());
        }
        if(TextUtils.isEmpty(paymentSlip.getDEPARTMENT())){
            departmentText.setText("暂无");
        }else {
            departmentText.setText(paymentSlip.getDEPARTMENT());
        }
        if(TextUtils.isEmpty(paymentSlip.getORDER_TIME())){
            orderTimeText.setText("暂无");
        }else {
            orderTimeText.setText(paymentSlip.getORDER_TIME());
        }
        if(TextUtils.isEmpty(paymentSlip.getDOCTOR_NAME())){
            doctorNameText.setText("暂无");
        }else {
            doctorNameText.setText(paymentSlip.getDOCTOR_NAME());
        }
        if(TextUtils.isEmpty(paymentSlip.getPAY_COUNT())){
            payCountText.setText("暂无");
        }else {
            payCountText.setText(paymentSlip.getPAY_COUNT());
        }
        if(TextUtils.isEmpty(paymentSlip.getFREE_COUNT())){
            freeCountText.setText("暂无");
        }else {
            freeCountText.setText(paymentSlip.getFREE_COUNT());
        }
        if(TextUtils.isEmpty(paymentSlip.getREAL_COUNT())){
            realCountText.setText("暂无");
        }else {
            realCountText.setText(paymentSlip.getREAL_COUNT());
        }
        // Applies the same rule as updateConfirmVisibility inline, so a freshly shown slip sets
        // the button state without a second call.
        if("0".equals(paymentSlip.getORDER_STATUS())){
            confirmButton.setVisibility(View.VISIBLE);
        }else{
            confirmButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
    }

    private void initViews(){
        payOrderNoText=mJkxView.findViewById(R.id.tv_payorder_no);
        nameText= mJkxView.findViewById(R.id.tv_name);
        departmentText= mJkxView.findViewById(R.id.tv_department);
        orderTimeText= mJkxView.findViewById(R.id.tv_order_time);
        doctorNameText= mJkxView.findViewById(R.id.tv_doctor_name);
        payCountText= mJkxView.findViewById(R.id.tv_pay_count);
        freeCountText= mJkxView.findViewById(R.id.tv_free_count);
        realCountText= mJkxView.findViewById(R.id.tv_real_count);
        payDetailLayout=mJkxView.findViewById(R.id.rl_payDetail);
        // The whole detail row is clickable; its handler depends on the slip cached by
        // showPaymentSlip.
        payDetailLayout.setOnClickListener(this);
        confirmButton= mJkxView.findViewById(R.id.bt_confirm);
        confirmButton.setOnClickListener(this);
    }

    private void initTitleBar(){
        Button leftButton= mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        TextView centerTv= mJkxView.findViewById(R.id.jkx_title_center);
        centerTv.setText(R.string.payment_slip_paynum_title);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id){
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.bt_confirm:
                // Code 2 reports the confirm tap with no payload; code 1 above reports the back
                // button.
                mEventCallBack.onCallback(2, null);
                break;
            // paymentSlip stays null until showPaymentSlip runs, so this branch does nothing
            // before that call.
            case R.id.rl_payDetail:
                if(paymentSlip==null){
                    break;
                }
                // The bundle sent with code 3 carries a fixed title string under "title" and the
                // slip's DETAIL_URL under "url". DETAIL_URL is passed on even when it is null or
                // empty.
                Bundle bundle=new Bundle();
                bundle.putString("title","费用详情");
                bundle.putString("url",paymentSlip.getDETAIL_URL());
                mEventCallBack.onCallback(3, bundle);
                break;
        }
    }
}
