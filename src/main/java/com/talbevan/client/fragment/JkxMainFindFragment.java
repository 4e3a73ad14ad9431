/*
 * Hosts a find page that loads a URL from the server. onCreateView builds frame 190, and the view
 * is asked for its data once the activity exists and again each time the fragment is shown. The
 * view reports a data request as command 1, which MainFindActionListener turns into a network
 * request. Results and errors reach the handler as Messages through onLoadObject and onNetError.
 * On what 248 the response URL is loaded into the view; error text is shown as a toast.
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
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxMainFindRequest;
import com.talbevan.client.rsp.obj.JkxMainFindResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FindView;

/**
 * frameView is cast to FindView throughout, so frame 190 must produce a FindView or every call
 * below throws ClassCastException.
 */
public class JkxMainFindFragment extends FragmentParent {
    private static final int MSG_DEFAULT = 1;
    /**
     * MSG_TOAST and MSG_DEFAULT are both 1, so errors posted with MSG_DEFAULT land in the
     * MSG_TOAST branch.
     */
    public static final int MSG_TOAST = 1;
    private String url;
    HandlerFactory.MessageCallback callback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // The loading indicator is dismissed before the switch, so every message ends it,
            // including message codes that no case matches.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 248:
                    final JkxMainFindResponse response = (JkxMainFindResponse) msg.obj;
                    // A null response returns early: url keeps its previous value, nothing new is
                    // loaded and no "4" point is sent.
                    if(response == null){
                        return;
                    }
                    url = response.getURL();
                    ((FindView) frameView).loadUrl(url);
                    sendBuriedPoint("4");
                    break;
                case MSG_TOAST:
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;
            }
        }
    };
    /**
     * The handler is built during field initialisation, before any request can be sent, so
     * callbacks always have a target.
     */
    HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this, callback);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        JkxApp jkxApp = (JkxApp) getActivity().getApplication();
        frameView = jkxApp.getJkxUiFrameManager().createFrame(190, getActivity(), new MainFindActionListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // frameView was assigned in onCreateView, which runs before this method, so the first data
        // request can go through it.
        super.onActivityCreated(savedInstanceState);
        ((FindView) frameView).requestFindData();
    }

    @Override
    protected void onLoadObject(int what, Object object) {
        // Message.obtain(handler) ties the message to this handler, so handleMessage runs on the
        // handler's thread rather than on the network callback's thread.
        Message msg = Message.obtain(handler);
        msg.what = what;
        msg.obj = object;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int what, String object) {
        Message msg = Message.obtain(handler);
        // The request code is dropped and MSG_DEFAULT (1) is used, so every network error becomes
        // a toast.
        msg.what = MSG_DEFAULT;
        msg.obj = object;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadData(int what, JkxResponseBase resp) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again re-requests data. AppState.pendingFlag is then read and
        // cleared, so it sends at most one "4" point per time it is set.
        if (!hidden) {
            ((FindView) frameView).requestFindData();
            if(AppState.pendingFlag){
                sendBuriedPoint("4");
                AppState.pendingFlag = false;
            }
        }

    }

    @Override
    protected void onCancel2(int requestWhat) {
    }

    class MainFindActionListener implements EventCallback {


        @Override
        public void onCallback(int command, Object param) {
            switch (command) {
                case 1:
                    JkxMainFindRequest rqt = (JkxMainFindRequest) param;
                    // setTargetClass names JkxMainFindResponse, the type the handler casts msg.obj
                    // to in case 248.
                    NetRequest trigger1 = NetManager.getInstance(getActivity()).requestMainFind(getCallback(), rqt);
                    setTargetClass(JkxMainFindResponse.class);
                    sendRequest(trigger1, true);
                    break;
                default:
                    break;
            }
        }
    }
}
