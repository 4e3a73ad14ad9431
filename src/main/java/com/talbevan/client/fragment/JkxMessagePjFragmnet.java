/*
 * Runs the message-evaluation screen, frame 120. The message time, content and user name come from
 * the activity's intent bundle in onAttach or from loadArguments, and are bound to the view
 * through the handler. onActivityCreated gives the view that handler only when a time was loaded,
 * and the LOAD_DATA branch binds the three fields and then clears them. A submit sends a
 * JkxMessagePjRequest. A non-null reply of type 194 shows a success toast and returns to the
 * previous page, while errors dismiss the loading indicator and show their text.
 */
package com.talbevan.client.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxMessagePjRequest;
import com.talbevan.client.rsp.obj.JkxMessagePjResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.MessageEvaluateView;

/**
 * Silences lint's warning about the anonymous inner Handler below, which holds a reference to this
 * fragment.
 */
@SuppressLint("HandlerLeak")
public class JkxMessagePjFragmnet extends FragmentParent {
    public static final int ACTION_BACK = 1;

    public static final int ACTION_SUBMIT = 2;

    public static final int ACTION_TOAST = 3;

    /**
     * Pending values that are nulled right after the view binds them, so a second LOAD_DATA
     * message would bind nulls.
     */
    private String messageTime;
    private String messageContent;
    private String messageUserName;

    private final int initialState = 1;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    LoadingUtil.dismiss();
                    String inst = (String) msg.obj;
                    ToastUtil.show(getActivity(), inst, Toast.LENGTH_SHORT);
                    break;
                }
                // Unlike the other branches, this one leaves the loading indicator alone. In this
                // file only the view is given the handler, so only it can trigger this branch.
                case LoadingUtil.LOAD_DATA: {
                    ((MessageEvaluateView) frameView).bindInfo(messageTime, messageContent, messageUserName);
                    messageTime = null;
                    messageContent = null;
                    messageUserName = null;
                    break;
                }
                // A null reply only dismisses the indicator, and the user stays on the page.
                case 194: {
                    LoadingUtil.dismiss();
                    JkxMessagePjResponse response = (JkxMessagePjResponse) msg.obj;
                    if (response != null) {
                        ToastUtil.show(getActivity(), "评价提交成功", Toast.LENGTH_SHORT);
                        ((JkxContentActivity) getActivity()).goToPrePage();
                    }
                    break;
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager()
                .createFrame(120, getActivity(), new MessagePjActionListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If no time was loaded from either source, the view never gets the handler and the three
        // fields are never shown.
        if (messageTime != null) {
            ((MessageEvaluateView) frameView).bindHandler(handler);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host must be a JkxContentActivity. A null bundle keeps any values set by
        // loadArguments. A non-null bundle overwrites all three fields, with null for any missing
        // key.
        Bundle bundle = ((JkxContentActivity) getActivity()).getIntentBundle();
        if (bundle == null) {
            return;
        }
        messageTime = bundle.getString("msgTime");
        messageContent = bundle.getString("msgContent");
        messageUserName = bundle.getString("msgUserName");
    }

    /**
     * Reads the same keys as the intent bundle. It must run before onActivityCreated for the
     * handler to be handed to the view.
     */
    public void loadArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        messageTime = arguments.getString("msgTime");
        messageContent = arguments.getString("msgContent");
        messageUserName = arguments.getString("msgUserName");
    }

    @Override
    protected void onLoadData(int jkxObjectType, JkxResponseBase responseObj) {
        // The result type becomes what, so a reply of type 194 reaches the success branch.
        Message message = Message.obtain(handler);
        message.what = jkxObjectType;
        message.obj = responseObj;
        message.sendToTarget();
    }

    @Override
    protected void onNetError(int resultCode, String inst) {
        Message message = Message.obtain(this.handler);
        message.what = 1;
        message.obj = inst;
        message.sendToTarget();
    }

    /**
     * Results delivered as plain objects are dropped here.
     */
    @Override
    protected void onLoadObject(int jkxObjectType, Object responseObj) {

    }

    @Override
    protected void onCancel2(int reqCode) {

    }

    class MessagePjActionListener implements EventCallback {
        @Override
        public void onCallback(int actionId, Object obj) {
            switch (actionId) {
                case ACTION_BACK: {
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                }
                case ACTION_SUBMIT: {
                    JkxMessagePjRequest rqtObj = (JkxMessagePjRequest) obj;
                    NetManager nm = NetManager.getInstance(getActivity());
                    // Unlike in other screens, no target class is set before sending; the reply
                    // comes back through getCallback() to onLoadData.
                    NetRequest request = nm.submitMessageEvaluation(getCallback(), rqtObj);

                    sendRequest(request, false);
                    break;
                }
                case ACTION_TOAST: {
                    // Lets the view show its own message text directly, without going through the
                    // handler.
                    String instruction = (String) obj;
                    ToastUtil.show(getActivity(), instruction, Toast.LENGTH_SHORT);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}
