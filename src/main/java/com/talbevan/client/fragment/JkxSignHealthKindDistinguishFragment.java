/*
 * Shows the health kind intro screen built from frame 125 and fetches its result. View events
 * reach HealthKindActionHandler, which goes back, opens page 124 or 126, or sends the query
 * request; the response (what 198) is passed to the view through the messenger, and errors come
 * back as toasts. onHiddenChanged applies button state that another page left in
 * AppState.savedArgs, and waitingForResult limits the buried-point report to the first result.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxSignQueryHealthKindResultRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignQueryHealthKindResultResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HealthKindIntroView;

public class JkxSignHealthKindDistinguishFragment extends FragmentParent {

    public static final int MSG_SUCCESS = 1;
    public static final int MSG_TOAST = 2;
    public static final int ACTION_SHOW_PAGE_A = 3;
    public static final int ACTION_QUERY_RESULT = 4;
    private boolean waitingForResult = false;

    private final int MSG_TYPE = 2;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The frame manager is reached through the activity's Application object cast to JkxApp.
        frameView = ((JkxApp) getActivity().getApplication())
                .getJkxUiFrameManager().createFrame(
                        125,
                        getActivity(), new HealthKindActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset on each onActivityCreated, so a recreated view reports its first result again.
        waitingForResult = true;
        Bundle args = getArguments();
        if (args != null) {
            ((HealthKindIntroView) frameView).loadArguments(args);
        }
        ((HealthKindIntroView) frameView).bindTitleHandler(messenger);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show; saved item and status are applied when present and always
        // cleared, so each saved set updates the buttons at most once.
        if (AppState.savedArgs != null) {
            ((HealthKindIntroView) frameView).updateButtons(
                    AppState.savedArgs.getInt("item"),
                    AppState.savedArgs.getString("status"));
        }
        AppState.savedArgs = null;
    }

    class HealthKindActionHandler implements EventCallback {

        @Override
        public void onCallback(int index, Object obj) {
            // Event indexes reuse the message constants: MSG_SUCCESS (1) goes back, MSG_TOAST (2)
            // opens page 126 with the bundle, and 3 opens page 124.
            switch (index) {
                case MSG_SUCCESS:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case MSG_TOAST:
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            126,
                            (Bundle) obj);
                    break;
                case ACTION_SHOW_PAGE_A:
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            124,
                            (Bundle) obj);
                    break;
                case ACTION_QUERY_RESULT: {
                    JkxSignQueryHealthKindResultRequest request = (JkxSignQueryHealthKindResultRequest) obj;
                    NetRequest req = NetManager.getInstance(getActivity())
                            .queryHealthKindResult(getCallback(), request);
                    sendRequest(req, false);
                }
                break;
            }
        }
    }

    @Override
    protected void onLoadData(int what, JkxResponseBase obj) {
        // Every response is posted with its request's what code; only 198 is acted on in the
        // handler.
        Message msg = Message.obtain(messenger);
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int what, Object obj) {

    }

    @Override
    protected void onNetError(int what, String err) {
        Message msg = Message.obtain(messenger);
        // Errors are posted as MSG_TOAST so the handler shows the error text as a short toast.
        msg.what = MSG_TOAST;
        msg.obj = err;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int what) {

    }

    HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {

        @Override
        public void handleMessage(Message msg) {
            // The loading indicator is dismissed for every message, handled or not.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case MSG_TOAST:
                    ToastUtil.show(getActivity(), (String) msg.obj,
                            Toast.LENGTH_SHORT);
                    break;
                case 198: {
                    JkxSignQueryHealthKindResultResponse res = (JkxSignQueryHealthKindResultResponse) msg.obj;
                    ((HealthKindIntroView) frameView).showResult(res);
                    // report only the first result after the page is created
                    if (waitingForResult) {
                        sendBuriedPoint("9");
                        waitingForResult = false;
                    }
                }
                break;
                // A LOAD_DATA message, such as one posted through the messenger bound to the view,
                // makes the view request the result again.
                case LoadingUtil.LOAD_DATA:
                    ((HealthKindIntroView) frameView).requestResult();
                    break;
            }
        }
    };

    /**
     * Field initializers run in textual order, so messageHandler exists when it is passed here.
     */
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this,
            messageHandler);

}
