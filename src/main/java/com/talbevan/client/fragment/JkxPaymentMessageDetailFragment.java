/*
 * Shows the detail of a payment message and keeps its pay state current. The detail comes from the
 * activity's intent bundle when the fragment attaches, and an argument with the same key replaces
 * it. Only messages of type "67" give the view the messenger and query status when shown again. A
 * TaggedResult marks the screen for a refresh, and the next time it becomes visible it calls
 * refreshPayState instead. All network results pass through messenger into messageCallback, where
 * 359 updates the pay state and 361 or LOAD_DATA start a new status query.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.bus.Subscriber;
import com.talbevan.client.bus.TaggedResult;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxPaymentSlipRequest;
import com.talbevan.client.rsp.obj.JkxClassifiedMessageDetailResponse;
import com.talbevan.client.rsp.obj.JkxPayOrderStateResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.MessageDetailView2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//付款消息详情页面
@Subscriber
public class JkxPaymentMessageDetailFragment extends FragmentParent {

    public static final int ACTION_BACK = 1;  //返回
    public static final int ACTION_OPEN_PAYMENT = 2;//查看付款单

    private JkxClassifiedMessageDetailResponse messageDetail;//系统消息详情
    /**
     * Set by onEvent and cleared by onHiddenChanged, so each event causes at most one refresh.
     */
    private int needsRefresh;//为1时表示收到事件，界面显示时刷新
    private final int initialState = 1;

    public JkxPaymentMessageDetailFragment() {
        // Field initializers run first, so messageCallback is already set here.
        messenger = HandlerFactory.createHandler(this, messageCallback);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null intent bundle leaves messageDetail null until onActivityCreated possibly fills it
        // from the arguments.
        Bundle bundle = ((JkxContentActivity) getActivity()).getIntentBundle();
        if (bundle == null) {
            return;
        }
        messageDetail = (JkxClassifiedMessageDetailResponse) bundle.getSerializable("system_message_detail");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // onActivityCreated runs after onAttach, so an argument detail wins over the intent
        // detail.
        if (bundle != null && bundle.containsKey("system_message_detail")) {
            messageDetail = (JkxClassifiedMessageDetailResponse) bundle.getSerializable("system_message_detail");
        }
        if (messageDetail != null) {
            ((MessageDetailView2) frameView).showMessageDetail(messageDetail);
            // Only type "67" hands messenger to the view, letting the view post messages into
            // messageCallback.
            if ("67".equals(messageDetail.getMSG_TYPE())) {
                ((MessageDetailView2) frameView).setTitleHandler(messenger);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Frame 277; MessageDetailActions receives its back and open-slip events.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(
                277, getActivity(), new MessageDetailActions());
        return frameView.getJkxView();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The flag is cleared before the request, so a second show without a new event takes
            // the other branch. While a refresh runs, the type-67 status query is skipped for that
            // show.
            if (needsRefresh == 1) {
                needsRefresh = 0;
                loadOrderState();
            } else if ("67".equals(messageDetail.getMSG_TYPE())) {
                loadMessageStatus();
            }
        }
    }

    //接收到事件后标记为需要刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaggedResult result) {
        needsRefresh = 1;
    }

    //根据RECORD_ID刷新状态
    private void loadOrderState() {
        // Sends only RECORD_ID and differs from loadMessageStatus only in the NetManager call
        // (refreshPayState).
        JkxPaymentSlipRequest request = new JkxPaymentSlipRequest();
        request.setRECORD_ID(messageDetail.getRECORD_ID());
        NetRequest request1 = NetManager.getInstance(getActivity()).refreshPayState(getCallback(), request);
        setTargetClass(JkxPayOrderStateResponse.class);
        sendRequest(request1, false);
    }

    //根据RECORD_ID查询支付状态
    private void loadMessageStatus() {
        // Both requests expect JkxPayOrderStateResponse, so their replies share the handler's 359
        // branch.
        JkxPaymentSlipRequest request = new JkxPaymentSlipRequest();
        request.setRECORD_ID(messageDetail.getRECORD_ID());
        NetRequest request1 = NetManager.getInstance(getActivity()).queryPayState(getCallback(), request);
        setTargetClass(JkxPayOrderStateResponse.class);
        sendRequest(request1, false);
    }

    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                // A 361 result is followed by another status query.
                case 361:
                    loadMessageStatus();
                    break;
                case LoadingUtil.LOAD_DATA:
                    if ("67".equals(messageDetail.getMSG_TYPE())) {
                        loadMessageStatus();
                    }
                    break;
                case 359: //获取订单状态
                    JkxPayOrderStateResponse stateResponse = (JkxPayOrderStateResponse) msg.obj;
                    if (stateResponse == null) {
                        // A null reply leaves the shown state unchanged.
                        return;
                    }
                    ((MessageDetailView2) frameView).updatePayState(stateResponse);
                    break;
                case 1: //网络错误
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    HandlerFactory.WeakCallbackHandler messenger;

    class MessageDetailActions implements EventCallback {
        @Override
        public void onCallback(int tag, Object message) {
            switch (tag) {
                case ACTION_BACK: //返回
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_OPEN_PAYMENT://查看付款单
                    Bundle bundle = new Bundle();
                    // Uses the key JkxPaymentSlipFragment reads when enter_source is not
                    // "from_yy"; frame 275 is that fragment's frame.
                    bundle.putSerializable("system_message_detail", messageDetail);
                    ((JkxContentActivity) getActivity()).replaceFragment(275, bundle);
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int apiType, JkxResponseBase response) {
        Message message = Message.obtain(messenger);
        message.what = apiType;
        message.obj = response;
        message.sendToTarget();
    }

    @Override
    protected void onNetError(int status, String error) {
        // A plain Message sent through sendMessage reaches the same handler as the obtained
        // messages in the other callbacks.
        Message message = new Message();
        message.what = 1;
        message.obj = error;
        messenger.sendMessage(message);
    }

    @Override
    protected void onLoadObject(int apiType, Object obj) {
        Message message = Message.obtain(messenger);
        message.what = apiType;
        message.obj = obj;
        message.sendToTarget();
    }

    /**
     * Cancellation needs no handling here, so the method is left empty.
     */
    @Override
    protected void onCancel2(int apiType) {

    }
}
