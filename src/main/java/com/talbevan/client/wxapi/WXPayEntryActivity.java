package com.talbevan.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.R;
import com.talbevan.client.bus.EventBusHelper;
import com.talbevan.client.bus.TaggedPayload;
import com.talbevan.client.bus.TaggedResult;
import com.talbevan.client.fragment.HandlerFactory;
import com.talbevan.client.net.NetCallback;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.net.NetTaskManager;
import com.talbevan.client.rqt.obj.JkxPaymentSlipRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */

public class WXPayEntryActivity extends Activity implements View.OnClickListener, IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI wxApi;

    private TextView payResultView;

    private RelativeLayout payDetailLayout;

    private final int resultCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_result);

        // 获取AppID
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent may call onResp right here, before initViews has run, so onResp must not
        // touch the views directly.
        wxApi.handleIntent(getIntent(), this);

        initViews();
    }

    private void initViews() {
        Button backBtn = (Button) findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);

        TextView titleView = (TextView) findViewById(R.id.jkx_title_center);
        titleView.setText(R.string.payment_pay_result_view);

        payResultView = (TextView) findViewById(R.id.tv_payResult);

        payDetailLayout = (RelativeLayout) findViewById(R.id.rl_payDetail);
        payDetailLayout.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replace the stored intent so that getIntent returns the latest payment result rather
        // than the one that started the activity.
        setIntent(intent);

        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

        // Only pay responses are handled. -2 is a cancel; any other nonzero errCode is a failure.
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {// 支付
            if(resp.errCode == BaseResp.ErrCode.ERR_OK) {// 支付完成
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // A null map means there is no pending record or the slip request was
                        // already sent, so nothing is sent twice.
                        if (null == AppState.tempMap) {
                            return;
                        }
                        String recordId = (String) AppState.tempMap.get("zjk_pay_id");


                        JkxPaymentSlipRequest request = new JkxPaymentSlipRequest();
                        request.setRECORD_ID(recordId);
                        NetRequest netRequest = NetManager.getInstance(WXPayEntryActivity.this).queryPaymentSlip(new PayCallback(),request);
                        NetTaskManager netTaskManager = NetTaskManager.getInstance(WXPayEntryActivity.this);
                        netTaskManager.addTask(netRequest);
                        netTaskManager.startTask(netRequest);

                        //请求发出后不再需要这些参数
                        AppState.tempMap = null;
                    }
                };
                // Posting delays the slip request until the current call, possibly onCreate, has
                // returned.
                handler.post(r);

            } else if(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {// 支付取消
                ToastUtil.show("支付取消");
                finish();
            } else {// 支付失败
                ToastUtil.show("支付失败");
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.jkx_title_left_btn) {
            finish();
            // After finishing, two empty events are posted so that listeners learn the result
            // screen was left.
            EventBusHelper.post(new TaggedResult<>());
            EventBusHelper.post(new TaggedPayload<>());
        }
    }

    HandlerFactory.MessageCallback resultCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message message) {
            // The loading indicator is dismissed for every message, whatever its what value.
            LoadingUtil.dismiss();
            // netError sends 0, which shows the error text (message.obj, a String) and closes the
            // screen. loadData sends the request id: the slip reply (358) after a completed
            // payment shows the result on this screen.
            if ( message.what == 0){
                ToastUtil.show(getApplicationContext(),(String)message.obj,Toast.LENGTH_SHORT);
                setResult(RESULT_CANCELED);
                finish();
            } else if (message.what == 358) {
                payResultView.setText("支付成功");
            }
        }
    };
    /**
     * Field initializers run before onCreate, so the handler already exists when handleIntent in
     * onCreate calls onResp and posts to it.
     */
    HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this,resultCallback);

    class PayCallback implements NetCallback {

        @Override
        public void cancel(int requestID) {

        }

        @Override
        public void loadData(int requestId, JkxResponseBase result) {
            // The message is bound to the handler, so sendToTarget delivers it to resultCallback.
            Message msg = Message.obtain(handler);
            msg.what = requestId;
            msg.obj = result;
            msg.sendToTarget();
        }

        @Override
        public void loadData(int requestId, Object result) {
            Message msg = Message.obtain(handler);
            msg.what = requestId;
            msg.obj = result;
            msg.sendToTarget();
        }

        @Override
        public void netError(int requestID, String errorMsg) {
            Message msg = Message.obtain(handler);
            msg.what = 0;
            msg.obj = errorMsg;
            msg.sendToTarget();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            EventBusHelper.post(new TaggedResult<>());
            EventBusHelper.post(new TaggedPayload<>());
        }
        // The key is reported as unhandled and super is not called. finish has already been called
        // for back.
        return false;
    }
}
