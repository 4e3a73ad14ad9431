/*
 * Shows the face-comparison result page (frame 250) and sends two requests from it: a verify
 * request carrying id-card parameters built by the page, and an immediate card opening carrying
 * face parameters from the page. Page actions go through FaceDiffResultActionHandler. Replies and
 * errors come back through the three load callbacks, which post them to messageHandler.
 * actionHandler then handles them by code: 319 shows the ok or fail result, 289 pops three pages,
 * and 1 shows the error text.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxHealthyImmediatelyOpenedRequest;
import com.talbevan.client.rqt.obj.JkxVertifyRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSecondAccountResponse;
import com.talbevan.client.rsp.obj.JkxVertifyResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FaceDiffResultPage;

public class JkxFaceDiffResultFragment extends FragmentParent {
    /**
     * action定义
     */
    public final static int ACTION_GO_BACK = 0;
    /**
     * Action codes the page passes to onCallback.
     */
    public final static int ACTION_SHOW_RESULT = 1;
    public final static int ACTION_VERIFY = 2;
    public final static int ACTION_HEALTHY_OPEN = 3;

    /**
     * Holds the last verify request argument; it is written only in the ACTION_VERIFY case.
     */
    private JkxVertifyRequest verifyRequest;

    private final int initialStep = ACTION_SHOW_RESULT;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The frame manager is reached by casting the activity's Application to JkxApp, so this
        // page cannot run in any other application class.
        frameView = ((JkxApp)getActivity().getApplication()).getJkxUiFrameManager()
                .createFrame(250,
                        getActivity(), new FaceDiffResultActionHandler());

        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        // The page receives arguments only when they exist; otherwise it keeps its own defaults.
        if(arguments != null) {
            ((FaceDiffResultPage) frameView).loadArguments(arguments);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ((FaceDiffResultPage)frameView).recycleBitmaps();
    }

    class FaceDiffResultActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object argv) {
            switch (action) {
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;

                case ACTION_SHOW_RESULT:

                    ((JkxContentActivity) getActivity()).replaceFragment(250, null);
                    break;

                case ACTION_VERIFY:
                    // 临时存储下
                    verifyRequest = (JkxVertifyRequest) argv;

                    // The id-card parameters are built by the page at send time, so they reflect
                    // its current state.
                    NetRequest rqRequest = NetManager
                            .getInstance(getActivity())
                            .verify(getCallback(), verifyRequest,
                                    ((FaceDiffResultPage) frameView).buildIdCardParams());
                    setTargetClass(JkxVertifyResponse.class);
                    // Set before each send in both request cases, just after the target class.
                    setSuppressLoading(true);
                    sendRequest(rqRequest, false);

                    break;


                case ACTION_HEALTHY_OPEN:
                    NetRequest healthRequest = NetManager
                            .getInstance(getActivity())
                            .openHealthyCardImmediately(getCallback(), (JkxHealthyImmediatelyOpenedRequest) argv,
                                    ((FaceDiffResultPage) frameView).buildFaceParams());
                    setTargetClass(JkxSecondAccountResponse.class);
                    setSuppressLoading(true);
                    sendRequest(healthRequest, false);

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
            // Loading is dismissed before any branch runs.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 1:
                    ToastUtil.show(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT);
                    break;

                case 319:
                    JkxVertifyResponse vertifyResponse = (JkxVertifyResponse)msg.obj;
                    if(vertifyResponse != null) {
                        // RESULT "1" shows the ok result with the member id; any other value shows
                        // the server MSG and the fail result; a null reply shows the fail result
                        // without a toast.
                        if("1".equals(vertifyResponse.getRESULT())) {
                            // 记录请求接口成功
                            ((FaceDiffResultPage) frameView).showOkResult(vertifyResponse.getMEMBER_ID());
                        } else {
                            ToastUtil.show(getActivity(), vertifyResponse.getMSG(), Toast.LENGTH_SHORT);
                            ((FaceDiffResultPage) frameView).showFailResult();
                        }
                    } else {
                        ((FaceDiffResultPage) frameView).showFailResult();
                    }
                    break;

                case 289:
                    JkxSecondAccountResponse accountResponse = (JkxSecondAccountResponse)msg.obj;
                    // Any non-null reply pops three pages; a null reply leaves the user on this
                    // page.
                    if(accountResponse != null) {
                        ((JkxContentActivity) getActivity()).goToPrePage();
                        ((JkxContentActivity) getActivity()).goToPrePage();
                        ((JkxContentActivity) getActivity()).goToPrePage();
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
        // The request id becomes msg.what so the cases in actionHandler can match it.
        Message msg = Message.obtain(messageHandler);
        msg.what = requestId;
        msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int requestId, String error) {
        Message msg = Message.obtain(messageHandler);
        // Every error uses code 1 and carries its text.
        msg.what = 1;
        msg.obj = error;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int requestId, Object obj) {
        // Raw object replies follow the same path as onLoadData.
        Message msg = Message.obtain(messageHandler);
        msg.what = requestId;
        msg.obj = obj;
        msg.sendToTarget();
    }
}
