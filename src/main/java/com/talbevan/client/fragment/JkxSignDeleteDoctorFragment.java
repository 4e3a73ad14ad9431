/*
 * Shows a frame built by the app's UI frame manager and turns the frame's user actions into page
 * navigation. Network outcomes arrive through onLoadData and onNetError, which only package them
 * as Messages for handler. handler dismisses the loading indicator for every message and shows a
 * toast for errors, while a success needs no further UI work. ActionHandler is handed to the frame
 * when it is created, so user actions come back as action codes that either return to the previous
 * page or replace the current fragment.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;

/**
 * 删除解约医生页
 */
public class JkxSignDeleteDoctorFragment extends FragmentParent {

    public static final int WHAT_RESPONSE = 1;//成功

    public static final int WHAT_ERROR = 2;//网络异常

    // UI回调 类型分类
    private final int ACTION_GO_BACK = 1;

    private final int ACTION_OPEN_LIST = 2;

    /**
     * Built with the no-argument constructor, so it dispatches on the looper of the thread that
     * constructs this fragment; request callbacks post here so toasts and the loading indicator
     * are touched from that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Called before the switch so the indicator closes for success, error and unknown
            // codes alike.
            LoadingUtil.dismiss();
            String obj = null;
            switch (msg.what) {
                case WHAT_RESPONSE://成功
                    break;

                case WHAT_ERROR://网络
                    obj = (String) msg.obj;
                    ToastUtil.show(getActivity(),
                            obj, Toast.LENGTH_SHORT);
                    break;
                default:
                    break;
            }
        }
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The frame supplies the view returned below; the ActionHandler passed here is how it
        // reports user actions back.
        frameView = ((JkxApp) getActivity().getApplication())
                .getJkxUiFrameManager().createFrame(
                        92, getActivity(),
                        new ActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onCancel2(int requestType) {

    }

    @Override
    protected void onLoadData(int requestType, JkxResponseBase result) {
        // Message.obtain(handler) takes a pooled message already targeted at handler; the result
        // is attached, but the WHAT_RESPONSE case does not read it.
        Message msg = Message.obtain(handler);
        msg.what = WHAT_RESPONSE;
        msg.obj = result;
        msg.sendToTarget();


    }

    @Override
    protected void onLoadObject(int requestType, Object result) {

    }

    @Override
    protected void onNetError(int requestType, String errorMsg) {
        // The error text travels as msg.obj and is cast back to String in handler.
        Message msg = Message.obtain(handler);
        msg.what = WHAT_ERROR;
        msg.obj = errorMsg;
        msg.sendToTarget();
    }

    class ActionHandler implements EventCallback {

        @Override
        public void onCallback(int actionType, Object obj) {
            // obj is ignored for both actions; only the code decides where to go.
            switch (actionType) {
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_OPEN_LIST:
                    ((JkxContentActivity) getActivity()).replaceFragment(88, null);
                    break;

                default:
                    break;
            }
        }

    }
}
