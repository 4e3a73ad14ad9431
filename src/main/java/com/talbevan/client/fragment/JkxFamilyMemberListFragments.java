/*
 * Shows a paged member list in frame 179; its ActionListener sends the page query, returns a
 * result map through AppState.tempMap, or goes back. Network replies are posted to a weak-callback
 * handler with msg.what equal to the request code. handlerCallback dismisses the loading
 * indicator, then treats 239 as a member page, LOAD_DATA as a refresh and MSG_SHOW_TOAST as error
 * text to display.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.AppState;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxRequsetBase;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FamilyMemberListPage;

import java.util.HashMap;

public class JkxFamilyMemberListFragments extends FragmentParent {
    /**
     * 显示提示框
     */
    public final static int MSG_SHOW_TOAST  = 1;
    /**
     * 查询成员列表
     */
    public final static int ACTION_QUERY_LIST = 3;
    /**
     * 只返回结果给上一层级
     */
    public final static int ACTION_RETURN_RESULT = 2;

    /**
     * Equals MSG_SHOW_TOAST (1), so every network error reaches the toast case of handlerCallback.
     */
    private final int requestCodeToast = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(179,getActivity(), new ActionListener());

        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((FamilyMemberListPage)frameView).bindHandler(handler);
    }

    @Override
    protected void onLoadData(int reqCode, JkxResponseBase object) {
        // msg.what is the raw request code, so the handler's cases must match request codes, as
        // 239 does for the member page.
        Message msg = Message.obtain(handler);
        msg.what = reqCode;
        msg.obj = object;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int reqCode, String errorMsg) {
        Message msg = Message.obtain(handler);
        msg.what = requestCodeToast;
        msg.obj = errorMsg;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int reqCode, Object object) {
        Message msg = Message.obtain(handler);
        msg.what = reqCode;
        msg.obj = object;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int reqCode) {
    }

    /**
     * Every message first dismisses the loading indicator, whichever case then handles it.
     */
    HandlerFactory.MessageCallback handlerCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {

            LoadingUtil.dismiss();

            switch (msg.what) {
                case LoadingUtil.LOAD_DATA: { // 刷新列表
                    ((FamilyMemberListPage)frameView).onRefresh();
                }
                break;

                case 239:{// 成员列表返回
                    JkxFamilyMemberResponseList response = (JkxFamilyMemberResponseList) msg.obj;
                    // A null response is ignored, and the page's loading state is then not
                    // completed.
                    if(response != null){
                        ((FamilyMemberListPage)frameView).setMembers(response.getPAGE());
                        ((FamilyMemberListPage)frameView).completeLoading();
                    }
                }
                break;
                case MSG_SHOW_TOAST:{
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                }
                    break;

            }
        }
    };

    /**
     * Declared after handlerCallback, so the callback is already set when the handler is created.
     */
    HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this, handlerCallback);

    class ActionListener implements EventCallback {

        @Override
        public void onCallback(int action, Object param) {
            switch (action) {
                case ACTION_RETURN_RESULT:{
                    AppState.tempMap = null;
                    AppState.tempMap = (HashMap) param;
                    ((JkxContentActivity)getActivity()).goToPrePage();
                }
                break;
                case ACTION_QUERY_LIST:{
                    JkxRequsetBase request = (JkxRequsetBase)param;
                    NetRequest req = NetManager.getInstance(getActivity()).queryFamilyMemberPage(getCallback(),request);
                    // The expected response class is set before sendRequest, and the reply to this
                    // query arrives as code 239.
                    setTargetClass(JkxFamilyMemberResponseList.class);
                    sendRequest(req,false);
                    break;
                }
                // The literal 1 means go back here; no constant is declared for it.
                case 1: // 返回上一层级
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
            }
        }
    }
}
