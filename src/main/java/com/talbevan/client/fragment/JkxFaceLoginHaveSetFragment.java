/*
 * Shows the face-login page (frame 301) and, when the activity is created, asks for its current
 * setting using the logged-in user's phone number. The reply comes back as code 392 through
 * messageHandler and loads the head portrait into the page. Page action 1 opens frame 300 with a
 * bundle built from user info, and action 0 goes back.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxFaceLoginSetRequest;
import com.talbevan.client.rsp.obj.JkxFaceLoginHaveSetResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FaceLoginHaveSetView;

public class JkxFaceLoginHaveSetFragment extends FragmentParent {
    public final static int ACTION_GO_BACK = 0;
    public final static int ACTION_SET_FACE_LOGIN = 1;

    private final int initialStep = ACTION_SET_FACE_LOGIN;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Frame 301 must produce a FaceLoginHaveSetView, because the 392 branch casts frameView to
        // that type.
        frameView = JkxApp.getInstance()
                .getJkxUiFrameManager().createFrame(301, getActivity(), new FaceLoginHaveSetActionHandler());

        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The request is sent here, after onCreateView, so frameView already exists when the reply
        // arrives; it is sent again each time this callback runs.
        JkxFaceLoginSetRequest rqRequest = new JkxFaceLoginSetRequest();
        rqRequest.setMobile(JkxApp.getInstance().getJkxUserInfo().phoneNumber);
        NetRequest rq = NetManager.getInstance(getActivity()).faceLoginHaveSet(getCallback(), rqRequest);
        setTargetClass(JkxFaceLoginHaveSetResponse.class);
        sendRequest(rq, false);
    }

    class FaceLoginHaveSetActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object argv) {
            switch (action) {
                case ACTION_GO_BACK:
                    ((JkxContentActivity)getActivity()).goToPrePage();
                    break;

                case ACTION_SET_FACE_LOGIN:
                    // Frame 300 receives source "1", the user's id card as "sfcode", and
                    // "face_mfrs" "2".
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "1");
                    bundle.putString("sfcode", JkxApp.getInstance().getJkxUserInfo().idCard);
                    bundle.putString("face_mfrs", "2");
                    ((JkxContentActivity) getActivity()).replaceFragment(300, bundle);
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    protected void onCancel2(int requestId) {

    }

    HandlerFactory.MessageCallback actionHandler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Loading is dismissed for every message, including unknown codes.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 1:
                    ToastUtil.show((String)msg.obj);
                    break;

                case 392:
                    JkxFaceLoginHaveSetResponse haveSetResponse = (JkxFaceLoginHaveSetResponse)msg.obj;
                    // A null reply leaves the page unchanged; only a non-null reply loads the
                    // portrait.
                    if(haveSetResponse != null) {
                        ((FaceLoginHaveSetView)frameView).loadHeadportrait(haveSetResponse);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    HandlerFactory.WeakCallbackHandler messageHandler = HandlerFactory.createHandler(this, actionHandler);

    @Override
    protected void onLoadData(int requestId, JkxResponseBase response) {
        // The request id becomes msg.what, so case 392 matches the reply to the request sent in
        // onActivityCreated.
        Message msg = Message.obtain(messageHandler);
        msg.what = requestId;
        msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int requestId, String error) {
        Message msg = Message.obtain(messageHandler);
        // Errors always post code 1 with the error text, whichever request failed.
        msg.what = 1;
        msg.obj = error;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int requestId, Object obj) {
        Message msg = Message.obtain(messageHandler);
        msg.what = requestId;
        msg.obj = obj;
        msg.sendToTarget();
    }

}
