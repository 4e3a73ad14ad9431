/*
 * Lets the user rate an order and submit the rating. setOrderFromBundle must run before
 * onActivityCreated for the order to be bound to the EvaluateView2 frame. A submit action sends
 * the evaluation request. A success posts whatSuccess to the handler, which opens page 62 and
 * shows a toast. An error posts whatFailure, which shows the error text or a fixed fallback
 * message.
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
import com.talbevan.client.rqt.obj.JkxEvaluationRequest;
import com.talbevan.client.rsp.obj.JkxAllOrderResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.EvaluateView2;

public class JkxPjFragment extends FragmentParent {

    public static final int ACTION_BACK = 1;
    public static final int ACTION_SUBMIT = 2;
    public static final int ACTION_TOAST = 3;

    /**
     * Message codes for handler; they are separate from the ACTION_ codes.
     */
    private final int whatSuccess = 1;
    private final int whatFailure = 2;
    /**
     * Set only by setOrderFromBundle; while it stays null the view gets no order info.
     */
    private JkxAllOrderResponse orderDetail;

    class PjActionHandler implements EventCallback {

        @Override
        public void onCallback(                int action, Object object) {
            switch (action) {
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;

                case ACTION_SUBMIT: {
                    // The frame builds the evaluation request, and its result comes back through
                    // onLoadData or onNetError.
                    JkxEvaluationRequest request = (JkxEvaluationRequest) object;
                    NetRequest netRequest = NetManager.getInstance(getActivity()).submitEvaluation(getCallback(), request);
                    sendRequest(netRequest, false);
                    break;
                }

                case ACTION_TOAST:
                    String str = (String) object;
                    ToastUtil.show(getActivity(), str, Toast.LENGTH_SHORT);
                    break;

                default:
                    break;
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = ((JkxApp) (getActivity().getApplication())).getJkxUiFrameManager().createFrame(46, getActivity(), new PjActionHandler());
        return frameView.getJkxView();
    }

    public JkxPjFragment() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without an order the frame is left unbound.
        if(orderDetail==null){
            return;
        }
        ((EvaluateView2) frameView).bindOrderInfo(orderDetail);
    }


    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch(msg.what){
                // The fragment is replaced first, and then the success text is shown as a toast.
                case whatSuccess:
                   ((JkxContentActivity)getActivity()).replaceFragment(62, null);
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;
                case whatFailure:
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;
            }

        }
    };

    @Override
    protected void onLoadData(int what, JkxResponseBase json) {
        Message msg = Message.obtain(handler);
        msg.what = whatSuccess;
        msg.obj = "订单评价成功";
        msg.sendToTarget();
    }

    @Override

    protected void onCancel2(int which) {

    }

    @Override
    protected void onLoadObject(int which, Object object) {

    }

    @Override
    protected void onNetError(final int which, String e) {
        Message msg = Message.obtain(handler);
        msg.what = whatFailure;
        // A null or blank message, such as "  " whose trimmed length is 0, falls back to the fixed
        // failure text; any other text is shown as is.
        msg.obj = e == null || e.trim().length() < 1 ?"订单评价失败":e;
        msg.sendToTarget();
    }

    /**
     * Null arguments leave orderDetail unchanged; a missing "order_detail" key sets it to null.
     */
    public void setOrderFromBundle(Bundle arguments) {
        if(arguments==null){
            return;
        }
        orderDetail = (JkxAllOrderResponse) arguments.getSerializable("order_detail");
    }
}
