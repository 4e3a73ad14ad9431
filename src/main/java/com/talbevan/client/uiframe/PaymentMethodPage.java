/*
 * Lets the user choose one of four payment methods for an order, showing the amount due and a
 * countdown. Tapping a row checks its radio and unchecks the other three; the radios themselves
 * are not clickable, so a row tap is the only way to change the choice. The pay button builds a
 * JkxPaymentSlipRequest whose PAY_WAY is the code of the checked radio and sends it with callback
 * code 2. The back button sends code 1, and confirming the popup sends code 3. startCountdown uses
 * views found in initViews, so it must run after initJkxData.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxPaymentSlipRequest;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.view.ShowTimeTextView;

/**
 * 支付方式页
 */
public class PaymentMethodPage extends JkxBaseView implements View.OnClickListener, ShowTimeTextView.TimeStopListener{
    private TextView realCountText;
    private RelativeLayout wxPayLayout;
    private RelativeLayout zfbPayLayout;
    private RelativeLayout ylPayLayout;
    private RelativeLayout zjkPayLayout;
    private RadioButton wxRadio;
    private RadioButton zfbRadio;
    private RadioButton ylRadio;
    private Button payButton;
    private RadioButton zjkRadio;
    private ShowTimeTextView countdownView;

    public PaymentMethodPage(Context context, EventCallback pageEventCallBack) {
        super(context, pageEventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_zjk_payment_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
    }

    /**
     * An empty amount is shown as "¥0". The remaining time is one hour minus the interval
     * TimeUtils reports between the two times, minus the seconds already used: with a 600 s
     * interval and 300 s used, 3600 − 600 − 300 = 2700 s.
     */
    public void startCountdown(String availableCount, String startTime, String endTime, long alreadyUseSecond){
        if(TextUtils.isEmpty(availableCount)){
            realCountText.setText("¥0");
        }else {
            realCountText.setText("¥" + availableCount);
        }
        long s = TimeUtils.getIntervalSeconds(endTime, startTime);
        //计算剩余秒数
        long count = 60 * 60 - s - alreadyUseSecond;
        countdownView.setTime(count); //设置倒计时
        countdownView.beginRun();//开始倒计时
        // countdownView is itself the Runnable and is started on a new thread after beginRun.
        Thread t = new Thread(countdownView);
        t.start();
    }

    private void initViews(){
        realCountText = mJkxView.findViewById(R.id.tv_real_count); //实际缴费金额
        wxPayLayout = mJkxView.findViewById(R.id.rl_wx_pay);
        wxPayLayout.setOnClickListener(this);
        zfbPayLayout = mJkxView.findViewById(R.id.rl_zfbPay);
        zfbPayLayout.setOnClickListener(this);
        ylPayLayout = mJkxView.findViewById(R.id.rl_ylPay);
        ylPayLayout.setOnClickListener(this);
        zjkPayLayout = mJkxView.findViewById(R.id.rl_zjk_pay);
        zjkPayLayout.setOnClickListener(this);
        wxRadio = mJkxView.findViewById(R.id.rb_wxPay);
        // Making each radio unclickable routes every change through the row clicks in onClick,
        // which keep at most one radio checked.
        wxRadio.setClickable(false);
        zfbRadio = mJkxView.findViewById(R.id.rb_zfbPay);
        zfbRadio.setClickable(false);
        ylRadio = mJkxView.findViewById(R.id.rb_ylPay);
        ylRadio.setClickable(false);
        payButton = mJkxView.findViewById(R.id.bt_pay);
        payButton.setOnClickListener(this);
        zjkRadio = mJkxView.findViewById(R.id.rb_zjkPay);
        zjkRadio.setClickable(false);
        countdownView = mJkxView.findViewById(R.id.time_calculate);
        countdownView.setListener(this);
    }

    private void initTitleBar(){
        Button button=mJkxView.findViewById(R.id.jkx_title_left_btn);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(this);
        TextView textView=mJkxView.findViewById(R.id.jkx_title_center);
        textView.setText(R.string.payment_pay_dd);
    }

    // 显示确认提示框
    public void showConfirmPopup(){
        // Title and message come from string resources; only the confirm button reaches the host,
        // with code 3.
        com.lxj.xpopup.XPopup.get(mContext).asConfirm(
            mContext.getResources().getString(R.string.system_tip),
                mContext.getResources().getString(R.string.apply_tip4),
                new com.lxj.xpopup.interfaces.OnConfirmListener() {
            @Override
            public void onConfirm() {
                mEventCallBack.onCallback(3, null);
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_pay: //支付
                JkxPaymentSlipRequest paymentSlipRequest=new JkxPaymentSlipRequest();
                // The four checks run in sequence; because row taps keep a single radio checked,
                // at most one sets PAY_WAY. If none is checked, the request is sent with PAY_WAY
                // unset.
                if (wxRadio.isChecked()){
                    paymentSlipRequest.setPAY_WAY("3"); //微信支付
                }
                if (zfbRadio.isChecked()){
                    paymentSlipRequest.setPAY_WAY("9"); //支付宝支付
                }
                if (ylRadio.isChecked()){
                    paymentSlipRequest.setPAY_WAY("99"); //银联支付
                }
                if (zjkRadio.isChecked()){
                    // Code for the fourth row, rl_zjk_pay.
                    paymentSlipRequest.setPAY_WAY("50");
                }
                mEventCallBack.onCallback(2,paymentSlipRequest);
                break;
            case R.id.rl_wx_pay:  //微信支付
                wxRadio.setChecked(true);
                zfbRadio.setChecked(false);
                ylRadio.setChecked(false);
                zjkRadio.setChecked(false);
                break;
            case R.id.rl_zfbPay:  //支付宝支付
                wxRadio.setChecked(false);
                zfbRadio.setChecked(true);
                ylRadio.setChecked(false);
                zjkRadio.setChecked(false);
                break;
            case R.id.rl_ylPay:  //银联支付
                wxRadio.setChecked(false);
                zfbRadio.setChecked(false);
                ylRadio.setChecked(true);
                zjkRadio.setChecked(false);
                break;
            case R.id.rl_zjk_pay:
                wxRadio.setChecked(false);
                zfbRadio.setChecked(false);
                ylRadio.setChecked(false);
                zjkRadio.setChecked(true);
                break;
            case R.id.jkx_title_left_btn://返回上一页
                mEventCallBack.onCallback(1,null);
                break;
        }
    }
    @Override
    public void stop() {

    }
}
