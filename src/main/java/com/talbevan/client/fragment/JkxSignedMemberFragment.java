/*
 * Shows a list of signed member records and reloads it when asked. The view frame built in
 * onCreateView reports user actions to SignedMemberActionHandler, which goes back, opens another
 * page, or builds a member sign record request and sends it through the inherited sendRequest. The
 * onLoadData, onLoadObject and onNetError overrides wrap what they receive in a Message for
 * handler. The callback built in the constructor does the view work when that Message is handled,
 * casting frameView to SignedMemberFragment each time.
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
import com.talbevan.client.fragment.HandlerFactory.MessageCallback;
import com.talbevan.client.fragment.HandlerFactory.WeakCallbackHandler;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxMemberSignRecordRequest;
import com.talbevan.client.rsp.obj.JkxMemberSignRecordResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.SignedMemberFragment;

/**
 * 签约会员列表fragment
 */
public class JkxSignedMemberFragment extends FragmentParent {
    public static final int ACTION_BACK = 1;

    /**
     * 请求会员列表
     */
    public static final int ACTION_REQUEST = 2;
    public static final int ACTION_REPLACE_FRAGMENT = 3;

    /**
     * A final int with a constant initializer is a compile-time constant, which is what lets the
     * callback use it as a case label; onNetError posts every network error under this code.
     */
    private final int requestWhat = 1;
    MessageCallback callback;
    WeakCallbackHandler handler;

    public JkxSignedMemberFragment(){
        callback = new MessageCallback(){
            @Override
            public void handleMessage(Message msg) {
                // The loading indicator is dismissed for every message, whatever its code, before
                // the switch runs.
                LoadingUtil.dismiss();
                switch (msg.what) {
                    case 356:
                        JkxMemberSignRecordResponseList result = (JkxMemberSignRecordResponseList)msg.obj;
                        // A null result skips showing records but still reaches finishRefreshing,
                        // so the view leaves its refreshing state either way.
                        if (result!=null) {
                            ((SignedMemberFragment)frameView).showRecords(result.getPAGE());
                        }

                        //通知view刷新完成
                        ((SignedMemberFragment)frameView).finishRefreshing();
                        break;
                    case requestWhat:
                        ToastUtil.show((String)msg.obj);
                        //通知view刷新完成
                        ((SignedMemberFragment)frameView).finishRefreshing();
                        break;
                    // Asks the view itself to request records with the argument "0"; no request is
                    // built in this branch.
                    case 0x2328:
                        ((SignedMemberFragment)frameView).requestRecords("0");
                        break;
                }
            }
        };

        handler = HandlerFactory.createHandler(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // frameView is set here and then read by onActivityCreated and the callback; Android calls
        // onCreateView before onActivityCreated, so it is already set when the title handler is
        // bound.
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(268, getActivity(), new SignedMemberActionHandler());

        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((SignedMemberFragment)frameView).bindTitleHandler(handler);
    }

    @Override
    protected void onLoadData(int requestWhat, JkxResponseBase result) {
        Message message = Message.obtain(handler);
        message.what = requestWhat;
        message.obj = result;
        message.sendToTarget();
    }

    @Override
    protected void onNetError(int requestWhat, String error) {
        Message message = Message.obtain(handler);
        // Uses this.requestWhat, the field equal to 1, not the parameter, so every error reaches
        // the toast branch, which casts msg.obj to String.
        message.what = this.requestWhat;
        message.obj = error;
        message.sendToTarget();
    }
    @Override
    protected void onLoadObject(int requestWhat, Object object) {
        Message message = Message.obtain(handler);
        message.what = requestWhat;
        message.obj = object;
        message.sendToTarget();

    }

    @Override
    protected void onCancel2(int what) {

    }

    // 处理事件的处理器
    class SignedMemberActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object obj) {
            switch (action){
                case ACTION_BACK:
                    ((JkxContentActivity)getActivity()).goToPrePage();
                    break;
                case ACTION_REQUEST:

                    JkxMemberSignRecordRequest jkxRequest = (JkxMemberSignRecordRequest)obj;
                    NetRequest request = NetManager.getInstance(getActivity()).requestMemberSignRecord(getCallback(),
                            jkxRequest);
                    // JkxMemberSignRecordResponseList is set as the target class, the same type
                    // the callback casts msg.obj to in case 356.
                    setTargetClass(JkxMemberSignRecordResponseList.class);
                    sendRequest(request, false);
                    break;
                case ACTION_REPLACE_FRAGMENT:
                    Bundle bundle = (Bundle) obj;
                    ( (JkxContentActivity)getActivity()).replaceFragment(93, bundle);
                    break;
            }

        }
    };
}
