/*
 * Hosts the sign evaluation screen: a view frame built by the UI frame manager sends user events
 * to EvaluateActionHandler, which goes back, shows a toast, or sends the evaluation request
 * through NetManager. Network results arrive in onLoadData or onNetError and are posted to the
 * messenger, whose messageHandler dismisses the loading indicator and shows the outcome. On
 * success it stores a preference flag, returns to the previous page and notifies the host activity
 * through the OkButtonListener that onAttach requires.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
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
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxSignEvaluateRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.DoctorEvaluateView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxSignEvaluateFragment extends FragmentParent {
    public static final int MSG_SUCCESS = 1;
    public static final int MSG_FAILURE = 2;
    public static final int MSG_TOAST = 3;
    private final int ACTION_CLOSE = 1;
    private final int ACTION_SUBMIT = 2;

    private OkButtonListener okButtonListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OkButtonListener; a failed cast is rethrown with a
        // message naming the expected method, so attaching to any other activity fails at once.
        try {
            okButtonListener = (OkButtonListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + " must implement onOkButtonPressed");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        frameView = JkxApp.getInstance().getJkxUiFrameManager()
                .createFrame(100, getActivity(),
                        new EvaluateActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so frameView is already set here; both casts
        // assume frame 100 yields a DoctorEvaluateView. The location goes to the view before any
        // arguments are loaded.
        JkxAreaRequest areaRequest = loadLocation();
        ((DoctorEvaluateView) frameView).setAreaRequest(areaRequest);
        Bundle args = getArguments();
        if (args != null) {
            ((DoctorEvaluateView) frameView).loadArguments(args);
        }
    }

    class EvaluateActionHandler implements EventCallback {

        @Override
        public void onCallback(int index, Object obj) {
            // index follows the view's event numbering, not the handler messages: 1 goes back, 2
            // submits the request carried in obj, and 3 (MSG_TOAST) shows obj as a short toast.
            switch (index) {
                case ACTION_CLOSE:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_SUBMIT: {
                    JkxSignEvaluateRequest p = (JkxSignEvaluateRequest) obj;
                    NetRequest request = NetManager.getInstance(getActivity()).signEvaluate(
                            getCallback(), p);
                    sendRequest(request, false);
                }
                break;
                case MSG_TOAST:
                    ToastUtil.show(getActivity(), (String) obj, Toast.LENGTH_SHORT);
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int what, JkxResponseBase obj) {
        // Every successful response, whatever its what code or content, is reported as MSG_SUCCESS
        // with a fixed success text for messageHandler to show.
        Message msg = Message.obtain(messenger);
        msg.what = MSG_SUCCESS;
        msg.obj = "评价成功";
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int what, Object obj) {

    }

    @Override
    protected void onNetError(int what, String err) {
        Message msg = Message.obtain(messenger);
        msg.what = MSG_FAILURE;
        msg.obj = err;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int what) {
    }

    HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {

        @Override
        public void handleMessage(Message msg) {
            // The loading indicator is dismissed for every message, including kinds with no case
            // below.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case MSG_SUCCESS:
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    // Success stores IfEvaluation=evaluation in the zhuanzhenHospital preferences
                    // with apply(), which writes in the background, then leaves the page and tells
                    // the host activity with code "1" and no data.
                    SharedPreferences lpsf = JkxApp.getInstance().getSharedPreferences("zhuanzhenHospital", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor lpsfedit = lpsf.edit();
                    lpsfedit.putString("IfEvaluation", "evaluation");
                    lpsfedit.apply();
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    okButtonListener.onOKButtonPressed("1", null);
                    break;
                case MSG_FAILURE:
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;
            }
        }
    };

    /**
     * Field initializers run in textual order, so messageHandler already exists when it is passed
     * here.
     */
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this,
            messageHandler);

}
