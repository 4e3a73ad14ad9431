/*
 * Performance voucher detail screen in frame 253. onActivityCreated passes the service_bag_id
 * argument to the view's requestDetail. ACTION_QUERY_DETAIL sends the request object from the view
 * through queryPerformanceDetail. Unlike the payment screens, the network callbacks ignore apiType
 * and map results to local codes: responses become MSG_RESULT and errors become MSG_ERROR.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxPerformanceDetailRequest;
import com.talbevan.client.rsp.obj.JkxPerformanceDetailResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.PerformanceDetailView;

//履约凭证详情
public class JkxPerformanceDetailFragment extends FragmentParent {

    public static final int ACTION_BACK = 1;//返回键
    public static final int ACTION_QUERY_DETAIL = 2;//查询详情

    public JkxPerformanceDetailFragment() {
        // Field initializers run first, so messageCallback is already set here.
        messenger = HandlerFactory.createHandler(this, messageCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Gets the frame manager from JkxApp.getInstance() instead of from the activity's
        // application.
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(
                253, getActivity(), new PerformanceDetailActions());
        return frameView.getJkxView();
    }

    /**
     * Local codes only: onLoadData and onLoadObject always post MSG_RESULT, so every reply,
     * whatever its apiType, takes the detail branch.
     */
    private final int MSG_RESULT = 1;//结果
    private final int MSG_ERROR = 2;//错误

    //根据传入的服务包id请求详情
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments no detail request is started.
            String serviceBagId = bundle.getString("service_bag_id");
            ((PerformanceDetailView) frameView).requestDetail(serviceBagId);
        }
    }

    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                case MSG_RESULT:
                    JkxPerformanceDetailResponse response = (JkxPerformanceDetailResponse) msg.obj;
                    // A null reply shows the no_detail string and leaves the view as it was.
                    if (response == null) {
                        ToastUtil.show(getActivity(), getActivity().getResources().
                                getString(R.string.no_detail), Toast.LENGTH_SHORT);
                        return;
                    }
                    ((PerformanceDetailView) frameView).showDetail(response);
                    break;
                case MSG_ERROR:
                    // obj is the error text passed to onNetError.
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;
            }
        }
    };


    HandlerFactory.WeakCallbackHandler messenger;

    class PerformanceDetailActions implements EventCallback {
        @Override
        public void onCallback(int tag, Object message) {
            switch (tag) {
                case ACTION_BACK: //返回
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_QUERY_DETAIL:
                    // The view must pass a JkxPerformanceDetailRequest; the fragment sends it
                    // unchanged.
                    JkxPerformanceDetailRequest request = (JkxPerformanceDetailRequest) message;
                    NetRequest request1 = NetManager.getInstance(getActivity()).queryPerformanceDetail(getCallback(), request);
                    // Matches the class handleMessage casts MSG_RESULT replies to.
                    setTargetClass(JkxPerformanceDetailResponse.class);
                    sendRequest(request1, false);
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int apiType, JkxResponseBase response) {
        // apiType is dropped here; the detail screen sends only one kind of request.
        Message message = Message.obtain(messenger);
        message.what = MSG_RESULT;
        message.obj = response;
        message.sendToTarget();
    }

    @Override
    protected void onNetError(int status, String error) {
        // The status is dropped; only the text is shown.
        Message message = Message.obtain(messenger);
        message.what = MSG_ERROR;
        message.obj = error;
        message.sendToTarget();
    }

    @Override
    protected void onLoadObject(int apiType, Object obj) {
        Message message = Message.obtain(messenger);
        message.what = MSG_RESULT;
        message.obj = obj;
        message.sendToTarget();
    }

    /**
     * Cancellation needs no handling here, so the method is left empty.
     */
    @Override
    protected void onCancel2(int apiType) {

    }
}
