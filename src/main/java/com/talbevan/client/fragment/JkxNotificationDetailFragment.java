/*
 * Shows one notification in detail, identified by the MSG_ID it is given. onAttach reads the id
 * from the activity's intent bundle, and onActivityCreated overwrites it from the arguments when
 * they are set, then hands the id and messenger to the NotificationDetailPage. The page sends
 * loadWhat with a JkxNotificationDetailRequest to DetailActionCallback, which sends it through
 * NetManager. The result or error is posted to messenger and handled by messageHandler, which
 * shows the response, asks the page to reload on LoadingUtil.LOAD_DATA, or toasts the error.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxNotificationDetailRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxServiceNotificationResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.NotificationDetailPage;

public class JkxNotificationDetailFragment extends FragmentParent {
    // 返回按钮
    public static final int backWhat = 0;
    // 加载数据
    public static final int loadWhat = 1;
    /**
     * 加载资讯详情
     */
    HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            // Case labels must be distinct constants, so LoadingUtil.LOAD_DATA differs from both
            // 262 and loadWhat (1). A null response under 262 skips showNotification.
            switch (msg.what) {
                case 262:
                    JkxServiceNotificationResponse response = (JkxServiceNotificationResponse) msg.obj;
                    if (null != response) {
                        ((NotificationDetailPage) frameView).showNotification(response);
                    }

                    break;

                case LoadingUtil.LOAD_DATA: //加载数据
                    ((NotificationDetailPage) frameView).requestDetail();
                    break;
                case loadWhat:
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;
            }
        }
    };
    /**
     * Created during field initialization from this fragment and messageHandler. It is the target
     * of every message posted by onLoadObject, onLoadData and onNetError, and it is also given to
     * the page through setTitleHandler.
     */
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, messageHandler);

    private final int initialWhat = 1;

    private String msgId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = ((JkxContentActivity) getActivity()).getIntentBundle();

        // getIntentBundle may return null. In that case msgId stays unset here, and only the
        // arguments in onActivityCreated can supply it.
        if (null == bundle) {
            return;
        }

        msgId = bundle.getString("MSG_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = (JkxApp) getActivity().getApplication();
        frameView = app.getJkxUiFrameManager().createFrame(203, getActivity(), new DetailActionCallback());

        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            // This runs after onAttach, so the arguments win over the intent bundle. Arguments
            // that lack MSG_ID overwrite an id taken from the intent with null.
            msgId = bundle.getString("MSG_ID");

        }

        ((NotificationDetailPage) frameView).setMsgId(msgId);
        ((NotificationDetailPage) frameView).setTitleHandler(messenger);
    }

    @Override
    protected void onLoadObject(int what, Object obj) {
        // onLoadObject and onLoadData keep the what they were called with, so the handler switch
        // decides by it. For example, what 262 is cast to JkxServiceNotificationResponse.
        Message msg = Message.obtain(messenger);
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadData(int what, JkxResponseBase obj) {
        Message msg = Message.obtain(messenger);
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int what) {

    }

    @Override
    protected void onNetError(int what, String err) {
        Message msg = Message.obtain(messenger);
        // Every error is re-tagged as loadWhat so that the handler toasts its text. The value 1
        // means a load only inside DetailActionCallback, whose switch is separate.
        msg.what = loadWhat;
        msg.obj = err;
        msg.sendToTarget();
    }

    class DetailActionCallback implements EventCallback{
        @Override
        public void onCallback(int command, Object data) {
            switch (command) {
                // 返回
                case backWhat:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;

                case loadWhat:
                    JkxNotificationDetailRequest request = (JkxNotificationDetailRequest) data;
                    NetManager netManager = NetManager.getInstance(getActivity());
                    NetRequest netRequest = netManager.requestNotificationDetail(getCallback(), request);
                    // Sets the target class to the type the 262 case casts msg.obj to, before the
                    // request is sent.
                    setTargetClass(JkxServiceNotificationResponse.class);
                    sendRequest(netRequest, false);
                    break;
            }
        }
    }

}
