/*
 * Drives the SMS verification page of a payment flow. It fills the view with the pay way and pay
 * status passed as arguments, sends the pay, code-check and voice-code requests the view asks for,
 * and runs a countdown shown on the view. View actions arrive in SmsCodeActionHandler. Network
 * results come back through onLoadData, onLoadObject and onNetError, which post them as Messages
 * to handler, and the callback in the constructor updates the view from them. The countdown runs
 * on a java.util.Timer thread that only posts WHAT_COUNTDOWN messages, so the view is changed from
 * the handler, not from the timer thread.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.fragment.HandlerFactory.MessageCallback;
import com.talbevan.client.fragment.HandlerFactory.WeakCallbackHandler;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAuthorityPayRequest;
import com.talbevan.client.rqt.obj.JkxValidateCodeAppRequest;
import com.talbevan.client.rsp.obj.JkxPayOrderStateResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxStatusResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.SmsCodeView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 短信验证码页面
 */
public class JkxSmsCodeFragment extends FragmentParent {

    public static final int ACTION_BACK = 1;//返回上一页
    public static final int ACTION_QUERY_PAY = 2;
    public static final int ACTION_VALIDATE_CODE = 3; //验证短信验证码
    public static final int ACTION_STORE_DATA = 4; //保存数据到全局
    public static final int ACTION_START_COUNTDOWN = 5; //开启倒计时
    public static final int ACTION_REQUEST_VALIDATE = 6;


    /**
     * Holds the single active timer; startCountdown cancels any earlier one before replacing it,
     * and code 107 and onDestroy set it back to null after cancelling.
     */
    private Timer countdownTimer; //倒计时器
    private final int WHAT_TOAST = 0x01; //toast
    private final int WHAT_COUNTDOWN = 0x02; //倒计时
    /**
     * Starts at 10, but startCountdown resets it to 120 before any tick reads it; it is
     * decremented on the timer thread.
     */
    private  int secondsRemaining = 10;

    MessageCallback callback;
    WeakCallbackHandler handler;

    public JkxSmsCodeFragment() {

        callback = new MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case WHAT_TOAST:
                        LoadingUtil.dismiss();
                        ToastUtil.show(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT);
                        break;
                    // Example: after startCountdown the ticks carry 120, 119, ... 0, and only the
                    // tick carrying 0 stops the timer and restores the get-code text and
                    // selection.
                    case WHAT_COUNTDOWN:

                        ((SmsCodeView) frameView).setCountdownText(String.valueOf(msg.arg1));
                        //如果剩余时间为0秒，取消定时器
                        if(msg.arg1 == 0 && countdownTimer != null){
                            countdownTimer.cancel();
                            ((SmsCodeView) frameView).setGetCodeText(getActivity().getResources().getString(R.string.re_get));
                            ((SmsCodeView) frameView).setGetCodeSelected(true);
                        }
                        break;

                    case 412:
                        //返回上一层
                        ( (JkxContentActivity)getActivity()).goToPrePage();
                        //打开下一层
                        ( (JkxContentActivity)getActivity()).replaceFragment(298, null);

                        break;
                    // Cancels and clears the timer so no further ticks are scheduled; a later
                    // startCountdown creates a fresh one.
                    case 107:
                        LoadingUtil.dismiss();
                        //取消定时器
                        if(countdownTimer != null){
                            countdownTimer.cancel();
                            countdownTimer = null;
                        }
                        break;
                    case 338:   //语音提醒结果
                        LoadingUtil.dismiss();
                        JkxStatusResponse response = (JkxStatusResponse) msg.obj;
                        // Comparing with the literal "1" first keeps a null RESULT on the failure
                        // toast instead of throwing.
                        if("1".equals(response.getRESULT())){

                            ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.voice_remind_hint), Toast.LENGTH_SHORT);
                        }else{

                            ToastUtil.show(getActivity(),
                                    getActivity().getResources().getString(R.string.voice_remind_failure), Toast.LENGTH_SHORT);
                        }
                        break;
                    // Only dismisses the loading indicator and asks the view to reset its get-code
                    // control; the timer is left as it is.
                    case 106:
                        LoadingUtil.dismiss();
                        ((SmsCodeView) frameView).resetGetCode();
                        break;
                }
            }
        };

        handler = HandlerFactory.createHandler(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = ((JkxApp)getActivity().getApplication()).getJkxUiFrameManager()
                .createFrame(299, getActivity(), new SmsCodeActionHandler());

        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the view gets no pay info, and the get-code control is not marked
        // selected.
        if (bundle != null) {
            JkxPayOrderStateResponse status = (JkxPayOrderStateResponse) bundle.getSerializable("pay_status");
            String resultType = bundle.getString("pay_way");
            ((SmsCodeView) frameView).setPayInfo(resultType, status);
            ((SmsCodeView) frameView).setGetCodeSelected(true); //设置获取验证码状态
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer when the fragment is destroyed, so no new ticks are scheduled for a view
        // that is going away.
        if(countdownTimer != null){
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * 开始短信验证 120s倒计时
     */
    public void startCountdown(){
        //重置秒数
        secondsRemaining = 120;
        // Cancelling the previous timer keeps two timers from decrementing the same counter, which
        // would make the shown count drop by two each second.
        if(countdownTimer != null){
            countdownTimer.cancel();
        }
        //启动倒计时
        countdownTimer = new Timer();
        // The first tick fires after one second and then every second. Each tick sends the current
        // value and then decrements it, so the first number shown is 120, and 0 is sent on the
        // 121st tick, about 121 seconds after the start.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain(handler);
                message.what = WHAT_COUNTDOWN;
                message.arg1 = secondsRemaining--;
                message.sendToTarget();
            }
        }, 1000, 1000);

    }

    @Override
    protected void onLoadData(int requestWhat, JkxResponseBase result) {

        Message message = Message.obtain(handler);
        message.what = requestWhat;
        message.obj = result;
        message.sendToTarget();
    }
    @Override
    protected void onNetError(int requestWhat, String error) {
        Message message = Message.obtain(handler);
        // Every network error, whatever request caused it, becomes a WHAT_TOAST message, so it
        // dismisses the loading indicator and shows msg.obj as a String.
        message.what = WHAT_TOAST;
        message.obj = error;
        message.sendToTarget();
    }

    @Override
    protected void onLoadObject(int requestWhat, Object object) {
        Message message = Message.obtain(handler);
        message.what = requestWhat;
        message.obj = object;
        message.sendToTarget();

    }

    @Override
    protected void onCancel2(int what) {

    }


    // 处理事件的处理器
    class SmsCodeActionHandler implements EventCallback {
        @Override
        public void onCallback(int action, Object obj) {

            switch (action) {
                case ACTION_BACK:

                    //返回上一页
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_QUERY_PAY:
                    JkxAuthorityPayRequest jkxRequest2 = (JkxAuthorityPayRequest) obj;
                    NetRequest request2 = NetManager.getInstance(getActivity()).requestAuthorityPay(getCallback(), jkxRequest2);
                    sendRequest(request2, false);
                    break;
                case ACTION_VALIDATE_CODE:
                    //验证短信验证码
                    JkxValidateCodeAppRequest request3 = (JkxValidateCodeAppRequest) obj;
                    NetRequest request4 = NetManager.getInstance(getActivity()).getValidateCode(getCallback(), request3);
                    sendRequest(request4, false);
                    break;
                case ACTION_STORE_DATA:
                    //清空内容
                    AppState.tempMap = null;
                    // Replaces the shared static AppState.tempMap with the map from the view, cast
                    // as a raw HashMap, and then leaves this page.
                    AppState.tempMap = (HashMap) obj;

                    ((JkxContentActivity)getActivity()).goToPrePage();

                    break;
                case ACTION_START_COUNTDOWN:
                    // 开始倒计时
                   startCountdown();

                    break;
                case ACTION_REQUEST_VALIDATE:
                    JkxValidateCodeAppRequest request1 = (JkxValidateCodeAppRequest) obj;
                    NetRequest request = NetManager.getInstance(getActivity()).requestVoiceCode(getCallback(), request1);
                    // Sets JkxStatusResponse as the target class, matching the cast the callback
                    // makes when handling code 338.
                    setTargetClass(JkxStatusResponse.class);
                    sendRequest(request, false);
                    break;
                default:
                    break;
            }
        }
    }
}
