/*
 * Shows an order's details on an evaluation page and submits the user's evaluation. The order
 * detail arrives through loadArguments and is drawn onto the page in onActivityCreated, so
 * loadArguments has to run first for the page to be filled. The page reports its actions to
 * ActionCallback, and a submit sends a network request. Its success or failure comes back through
 * onLoadData or onNetError, which post a message to messageSender. messageHandler then shows the
 * result and, on success, leaves the page.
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
import com.talbevan.client.rqt.obj.JkxEvaluationRequest;
import com.talbevan.client.rsp.obj.JkxGetOrderDetailResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.OrderEvaluateView;

public class JkxPjFragments extends FragmentParent {

    public static final int MESSAGE_SUCCESS = 1;			//评价成功
    public static final int MESSAGE_FAILURE = 2;			//评价失败
    public static final int ACTION_TOAST = 3;				//吐司
    private JkxGetOrderDetailResponse orderDetail;			//订单详细信息

    private final int successWhat = 1;						//指定请求成功
    private final int failureWhat = 2;						//指定请求失败

    /**
     * 评价结果
     */
    HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {

        @Override
        public void handleMessage(Message msg) {
            // Dismisses the loading indicator for every message, success or failure, before acting
            // on it.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case MESSAGE_SUCCESS:

                    // On success the text is toasted, then clearFragmentNoCur runs before
                    // goToPrePage, so the other pages are cleared while this page is still the
                    // current one.
                    ToastUtil.show((String)msg.obj);
                    //清除当前页以外的页面
                    ((JkxContentActivity) getActivity()).clearFragmentNoCur();
                    //结束评价
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case MESSAGE_FAILURE:

                    ToastUtil.show((String)msg.obj);
                    break;
            }
        }
    };

    /**
     * Message.obtain(messageSender) in the callbacks below targets this handler, so every result
     * posted there is handled by messageHandler.
     */
    HandlerFactory.WeakCallbackHandler messageSender = HandlerFactory.createHandler(this, messageHandler);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Builds the page from the UI frame manager with frame id 189 and an ActionCallback for
        // its actions; the returned frame is kept in frameView, and the later cast to
        // OrderEvaluateView relies on it.
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(189, getActivity(), new ActionCallback());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without an order detail the page is left unfilled rather than failing.
        if(orderDetail == null){
            return;
        }

        ((OrderEvaluateView) frameView).fillOrderDetail(orderDetail);
    }

    /**
     * Stores the detail read from the key order_detail; a null bundle leaves any earlier value in
     * place.
     */
    public void loadArguments(Bundle bundle) {

        if(bundle == null){
            return;
        }

        //获得订单详情
        orderDetail = (JkxGetOrderDetailResponse)bundle.getSerializable("order_detail");
    }

    @Override
    protected void onLoadData(int requestCode, JkxResponseBase obj) {
        // requestCode and obj are ignored here. Any successful response counts as a successful
        // evaluation.
        Message msg = Message.obtain(messageSender);
        msg.what = MESSAGE_SUCCESS;
        msg.obj = "订单评价成功";
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int requestCode, Object value) {
    }

    @Override
    protected void onNetError(int requestCode, String error) {
        Message msg = Message.obtain(messageSender);
        msg.what = MESSAGE_FAILURE;
        // A null or blank error falls back to the default text; for example "  " trims to length
        // 0, so 订单评价失败 is shown.
        msg.obj = (error == null || error.trim().length() < 1) ? "订单评价失败" : error;
        msg.sendToTarget();
    }

    class ActionCallback implements EventCallback{

        @Override
        public void onCallback(int key, Object value) {
            switch (key) {

                //返回上页
                case 1:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;

                //提交评价
                case 2:
                    // Key 2 expects the view to pass a JkxEvaluationRequest; its result returns
                    // through getCallback() to onLoadData or onNetError.
                    JkxEvaluationRequest evaluationRequest = (JkxEvaluationRequest)value;
                    NetRequest request = NetManager.getInstance(getActivity()).submitEvaluation(getCallback(), evaluationRequest);
                    sendRequest(request, false);
                    break;

                // ACTION_TOAST (3) shows whatever string the view supplies.
                case ACTION_TOAST:
                    ToastUtil.show(getActivity(),(String)value, Toast.LENGTH_SHORT);
                    break;
            }
        }

    }

    @Override
    protected void onCancel2(int requestCode) {}
	
}
