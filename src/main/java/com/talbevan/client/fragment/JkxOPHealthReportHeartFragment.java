/*
 * Shows a member's heart-rate list for the member_id passed in the arguments. onActivityCreated
 * asks the HealthReportHeartView to request the data. The view sends heartListWhat with a
 * JkxOPHealthReportHeartRequest, which HealthReportHeartActionCallback sends with the list
 * response type as the target class. Responses are posted to the handler with their own what, and
 * the handler shows the PAGE of a 316 response. Errors are posted as initialWhat and toasted, and
 * backWhat returns to the previous page.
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
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxOPHealthReportHeartRequest;
import com.talbevan.client.rsp.obj.JkxOPHealthReportHeartResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HealthReportHeartView;

/**
 * 心跳列表
 */

public class JkxOPHealthReportHeartFragment extends FragmentParent {

    //返回按钮
    public static final int backWhat = 1;
    //加载心跳列表
    public static final int heartListWhat = 3;
    public static final int reservedWhat = 4;

    private final int initialWhat = 2;

    /*
    * 获取心跳
    * */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 316:
                    JkxOPHealthReportHeartResponseList response = (JkxOPHealthReportHeartResponseList) msg.obj;
                    ((HealthReportHeartView) frameView).showHeartList(response.getPAGE());

                    break;

                // initialWhat is 2, a value that no response case here uses, so errors are kept
                // apart from a 316 response.
                case initialWhat:
                    String error = (String) msg.obj;
                    ToastUtil.show(getActivity(), error, Toast.LENGTH_SHORT);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = (JkxApp) getActivity().getApplication();
        frameView = app.getJkxUiFrameManager().createFrame(244, getActivity(), new HealthReportHeartActionCallback());

        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();

        // Without arguments, requestHeartData is never called.
        if (bundle != null) {
            String memberId = bundle.getString("member_id");
            ((HealthReportHeartView) frameView).requestHeartData(memberId);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void onLoadObject(int what, Object obj) {
        // onLoadObject and onLoadData both forward the what unchanged. Only 316 and 2 have cases,
        // so any other code just reaches LoadingUtil.dismiss().
        Message msg = Message.obtain(handler);
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadData(int what, JkxResponseBase obj) {
        Message msg = Message.obtain(handler);
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int what) {

    }

    @Override
    protected void onNetError(int what, String err) {
        Message msg = Message.obtain(handler);
        // The failed request's what is replaced, so every error is shown as a toast, whichever
        // request failed.
        msg.what = initialWhat;
        msg.obj = err;
        msg.sendToTarget();
    }

    class HealthReportHeartActionCallback implements EventCallback{
        @Override
        public void onCallback(int command, Object data) {
            switch (command) {

                case heartListWhat:
                    JkxOPHealthReportHeartRequest request = (JkxOPHealthReportHeartRequest) data;
                    NetManager netManager = NetManager.getInstance(getActivity());
                    NetRequest netRequest = netManager.requestOPHealthReportHeart(getCallback(), request);
                    // Sets the target class to the type the 316 case casts msg.obj to, before
                    // sendRequest.
                    setTargetClass(JkxOPHealthReportHeartResponseList.class);
                    sendRequest(netRequest, false);
                    break;
                case backWhat:
                    // 返回
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
            }
        }
    }
}
