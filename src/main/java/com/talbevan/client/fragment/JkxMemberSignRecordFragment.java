/*
 * Lists membership sign records in frame 267. On creation, arguments with source "sign_view" clear
 * every fragment but this one, and the page receives this fragment's handler. The page requests
 * records with command 2, which sends a network request; the 356 response fills the list, and
 * LoadingUtil.LOAD_DATA reloads from "0". Going back, by command 1 or by returnAfterSignApply,
 * reads "sign_apply" from the "insurance_request" preferences. If it is "apply", the other
 * fragments are cleared before returning; otherwise the fragment just goes back.
 */
package com.talbevan.client.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxMemberSignRecordRequest;
import com.talbevan.client.rsp.obj.JkxMemberSignRecordResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.SignRecordPage;

public class JkxMemberSignRecordFragment extends FragmentParent {

    /**
     * MSG_ERROR (handler code) and MSG_BACK (listener command) share the value 1, but they live in
     * separate switches.
     */
    public static final int MSG_ERROR = 1;
    public static final int MSG_REQUEST_RECORDS = 2;
    public static final int MSG_OPEN_SIGN = 3;
    private final int MSG_BACK = 1;

    HandlerFactory.MessageCallback callback = new HandlerFactory.MessageCallback() {

        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {

                // Loading is finished after the toast, so a failed request doesn't leave the list
                // spinning.
                case MSG_ERROR:
                    ToastUtil.show((String) msg.obj);
                    ((SignRecordPage) frameView).finishLoading();
                    break;
                case 356:
                    JkxMemberSignRecordResponseList responseList = (JkxMemberSignRecordResponseList) msg.obj;
                    // finishLoading runs even for a null list, so the page leaves its loading
                    // state either way.
                    if (responseList != null) {
                        ((SignRecordPage) frameView).setRecords(responseList.getPAGE());
                    }
                    ((SignRecordPage) frameView).finishLoading();
                    break;
                // Switch labels must be distinct, so LoadingUtil.LOAD_DATA is neither 1 nor 356;
                // it reloads records from "0".
                case LoadingUtil.LOAD_DATA:
                    ((SignRecordPage) frameView).loadRecords("0");
                    break;
                default:
                    break;
            }

        }
    };
    HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this, callback);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = JkxApp.getInstance();
        frameView = app.getJkxUiFrameManager().createFrame(267, getActivity(),
                new SignRecordActionListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String source = bundle.getString("source");
            // TextUtils.equals treats a missing source (null) as not equal, so only an explicit
            // "sign_view" clears the other fragments.
            if (TextUtils.equals(source, "sign_view")) {
                ((JkxContentActivity) getActivity()).clearFragmentNoCur();
            }
        }
        ((SignRecordPage) frameView).bindTitleHandler(handler);
    }

    /**
     * Same back rule as command 1 in the listener; the two copies must be kept in step.
     */
    public void returnAfterSignApply() {
        SharedPreferences preferences = JkxApp.getInstance().getApplicationContext().getSharedPreferences("insurance_request", Context.MODE_PRIVATE);
        // A missing preference gives "", which goes back without clearing; "apply".equals also
        // stays false for any other value.
        String source = preferences.getString("sign_apply", "");
        if ("apply".equals(source)) {
            ((JkxContentActivity) getActivity()).clearFragmentNoCur();
            ((JkxContentActivity) getActivity()).goToPrePage();
        } else {
            ((JkxContentActivity) getActivity()).goToPrePage();
        }
    }

    @Override
    protected void onLoadData(int requestWhat, JkxResponseBase resp) {
        Message msg = Message.obtain(handler);
        // Passing requestWhat through lets the 356 response reach its case.
        msg.what = requestWhat;
        msg.obj = resp;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int requestWhat, String errorMessage) {
        Message msg = Message.obtain(handler);
        // Any error, from any request, becomes MSG_ERROR and a toast.
        msg.what = MSG_ERROR;
        msg.obj = errorMessage;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int what, Object object) {
        Message msg = Message.obtain(handler);
        msg.what = what;
        msg.obj = object;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int requestWhat) {

    }

    class SignRecordActionListener implements EventCallback {

        @Override
        public void onCallback(int command, Object param) {
            switch (command) {
                //后退事件
                case MSG_BACK:
                    // Mirrors returnAfterSignApply: "apply" in "sign_apply" clears the other
                    // fragments before going back.
                    SharedPreferences preferences = JkxApp.getInstance().getApplicationContext().getSharedPreferences("insurance_request", Context.MODE_PRIVATE);
                    String source = preferences.getString("sign_apply", "");
                    if ("apply".equals(source)) {
                        ((JkxContentActivity) getActivity()).clearFragmentNoCur();
                        ((JkxContentActivity) getActivity()).goToPrePage();
                    } else {
                        ((JkxContentActivity) getActivity()).goToPrePage();
                    }
                    break;
                case MSG_REQUEST_RECORDS:
                    JkxMemberSignRecordRequest rqt = (JkxMemberSignRecordRequest) param;
                    NetRequest trigger3 = NetManager.getInstance(getActivity()).requestMemberSignRecord(getCallback(), rqt);
                    // The response class is set before sending, matching the cast in case 356.
                    setTargetClass(JkxMemberSignRecordResponseList.class);
                    sendRequest(trigger3, false);
                    break;
                // param must be a Bundle or null for the cast; it is passed as the arguments of
                // fragment 199.
                case MSG_OPEN_SIGN:
                    ((JkxContentActivity) getActivity()).replaceFragment(199, (Bundle) param);
                    break;
                default:
                    break;
            }

        }
    }
}
