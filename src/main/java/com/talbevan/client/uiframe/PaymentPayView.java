/*
 * Presents a choice of four pay methods and reports the user's actions through the event callback
 * inherited from JkxBaseView. initJkxData wires up the title bar and the four tappable pay rows.
 * In onClick, a row tap checks that row's radio, and the pay button builds a JkxPaymentSlipRequest
 * from the checked radio. The caller supplies the amount through showRealCount and can open a
 * confirm popup. Back, pay and confirm reach the callback only as the integer codes 1, 2 and 3.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxPaymentSlipRequest;
import com.talbevan.client.rsp.obj.JkxPaymentSlipResponse;

public class PaymentPayView extends JkxBaseView implements View.OnClickListener {
    private TextView realCountText;
    /**
     * Each row layout is the tap target for the radio with the same prefix; the radios themselves
     * are made to ignore taps.
     */
    private RelativeLayout wxPayLayout,zjkPayLayout,zfbPayLayout,ylPayLayout;
    private RadioButton wxPayRadio,zfbPayRadio,ylPayRadio,zjkPayRadio;
    private Button payButton;

    public PaymentPayView(Context context, EventCallback eventCallBack) {
        super(context, eventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_payment_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initPayViews();
    }

    /**
     * Needs initPayViews to have run first; until then realCountText is null and this call would
     * throw.
     */
    public void showRealCount(JkxPaymentSlipResponse paymentSlip){
        realCountText.setText(paymentSlip.getREAL_COUNT());
    }

    /**
     * Only the confirm path reaches the callback here: confirming sends code 3 with no payload,
     * and this code attaches nothing to a dismissal.
     */
    public void showConfirmDialog(){
        com.lxj.xpopup.XPopup.get(mContext).asConfirm(mContext.getResources().getString(R.string.system_tip),
                mContext.getResources().getString(R.string.apply_tip4), new com.lxj.xpopup.interfaces.OnConfirmListener(){

                    @Override
                    public void onConfirm() {
                        PaymentPayView.this.mEventCallBack.onCallback(3,null);
                    }
                }).show();
    }


    private void initPayViews(){
        realCountText=mJkxView.findViewById(R.id.tv_real_count);
        wxPayLayout=mJkxView.findViewById(R.id.rl_wx_pay);
        wxPayLayout.setOnClickListener(this);
        zjkPayLayout=mJkxView.findViewById(R.id.rl_zjk_pay);
        zjkPayLayout.setOnClickListener(this);
        zfbPayLayout=mJkxView.findViewById(R.id.rl_zfbPay);
        zfbPayLayout.setOnClickListener(this);
        ylPayLayout=mJkxView.findViewById(R.id.rl_ylPay);
        ylPayLayout.setOnClickListener(this);
        wxPayRadio=mJkxView.findViewById(R.id.rb_wxPay);
        // The radios are made non-clickable so a selection can change only through the row taps
        // handled in onClick.
        wxPayRadio.setClickable(false);
        zfbPayRadio=mJkxView.findViewById(R.id.rb_zfbPay);
        zfbPayRadio.setClickable(false);
        ylPayRadio=mJkxView.findViewById(R.id.rb_ylPay);
        ylPayRadio.setClickable(false);
        zjkPayRadio=mJkxView.findViewById(R.id.rb_zjkPay);
        zjkPayRadio.setClickable(false);
        payButton=mJkxView.findViewById(R.id.bt_pay);
        payButton.setOnClickListener(this);
    }

    private void initTitleBar(){
        Button leftButton= mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        TextView centerTv= mJkxView.findViewById(R.id.jkx_title_center);
        centerTv.setText(R.string.payment_pay_title);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id){
            // Code 1 reports the back button with no payload.
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.rl_wx_pay:
                // Each row case checks its own radio and clears the other three, so after any row
                // tap exactly one radio is checked.
                wxPayRadio.setChecked(true);
                zfbPayRadio.setChecked(false);
                ylPayRadio.setChecked(false);
                zjkPayRadio.setChecked(false);
                break;
            case R.id.rl_ylPay:
                wxPayRadio.setChecked(false);
                zfbPayRadio.setChecked(false);
                ylPayRadio.setChecked(true);
                zjkPayRadio.setChecked(false);
                break;
            case R.id.rl_zjk_pay:
                wxPayRadio.setChecked(false);
                zfbPayRadio.setChecked(false);
                ylPayRadio.setChecked(false);
                zjkPayRadio.setChecked(true);
                break;
            case R.id.rl_zfbPay:
                wxPayRadio.setChecked(false);
                zfbPayRadio.setChecked(true);
                ylPayRadio.setChecked(false);
                zjkPayRadio.setChecked(false);
                break;
            case R.id.bt_pay:
                // Maps the checked radio to a PAY_WAY code: wx gives "3", zfb "9", yl "99" and zjk
                // "50". Row taps leave only one radio checked, so at most one setter runs. If none
                // is checked, PAY_WAY is never set on the request. The tests run in order, so if
                // two were checked the later one would win.
                JkxPaymentSlipRequest request=new JkxPaymentSlipRequest();
                if(wxPayRadio.isChecked()){
                    request.setPAY_WAY("3");
                }
                if(zfbPayRadio.isChecked()){
                    request.setPAY_WAY("9");
                }
                if(ylPayRadio.isChecked()){
                    request.setPAY_WAY("99");
                }
                if(zjkPayRadio.isChecked()){
                    request.setPAY_WAY("50");
                }
                // Code 2 carries the built request to the callback's owner, which decides what is
                // done with it.
                mEventCallBack.onCallback(2,request);
                break;
        }
    }
}
