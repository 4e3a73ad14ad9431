/*
 * Shows one member's list screen. It builds frame 227, gives the view the member_id argument and
 * messenger, and maps the view's action codes to list loads, queries, submissions and opening
 * frame 228. Network results are posted to messenger and handled in handler, which picks its step
 * by message code: request the list again, remove the selected item, toast error text, or fill the
 * list from a response page. Another screen can force a reload by sending the tag "wisdomPension"
 * to onTagEvent.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxWisdomPensionRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxWisdomPensionResponse;
import com.talbevan.client.rsp.obj.JkxWisdomPensionResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.JkxWisdomPensionView;

/**
 * Description:智慧养老界面－－列表页面
 */

public class JkxWisdomPensionFragment extends FragmentParent {

    public static final int ACTION_BACK = 0;
    public static final int ACTION_LOAD_LIST = 1;
    public static final int ACTION_QUERY = 2;
    public static final int ACTION_OPEN_PAGE = 3;
    public static final int ACTION_OPEN_DETAIL = 4;
    public static final int ACTION_SUBMIT = 5;

    private final int mode = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // frameView is later cast to JkxWisdomPensionView, so frame 227 must build that type.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(227,
                getActivity(), new PensionActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle data = getArguments();
        if (null != data) {
            // The view gets a member id and messenger as its title handler only when arguments
            // exist. If member_id is missing, setMemberId receives null.
            String mid = data.getString("member_id");
            ((JkxWisdomPensionView) frameView).setMemberId(mid);
            ((JkxWisdomPensionView) frameView).bindTitleHandler(this.messenger);
        }
    }

    /**
     * Only the tag "wisdomPension" has an effect, making the view request its list again; every
     * other tag is ignored.
     */
    public void onTagEvent(Object data, String tag) {
        if ("wisdomPension".equals(tag)) {
            ((JkxWisdomPensionView) frameView).requestList();
        }
    }

    @Override
    protected void onLoadData(int mode_Post, JkxResponseBase obj) {
        Message msg = Message.obtain(messenger);
        msg.what = mode_Post;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int req_Mode) {

    }

    @Override
    protected void onNetError(int req_Mode, String des) {
        Message msg = Message.obtain(messenger);
        // Errors always use code 1, which handler shows as a short toast.
        msg.what = 1;
        msg.obj = des;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int req_Object_Mode, Object object) {
        Message msg = Message.obtain(messenger);
        msg.what = req_Object_Mode;
        msg.obj = object;
        msg.sendToTarget();
    }

    /**
     * Declared before messenger so that it is already set when the initializer below passes it to
     * createHandler.
     */
    HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Each message closes the loading indicator before its case runs.
            LoadingUtil.dismiss();
            switch (msg.what) {
                // LoadingUtil.LOAD_DATA carries no payload used here; it only makes the view issue
                // a fresh list request.
                case LoadingUtil.LOAD_DATA:
                    ((JkxWisdomPensionView) frameView).requestList();
                    break;
                // Code 293 uses no payload; the view drops the item it has selected.
                case 293:
                    ((JkxWisdomPensionView) frameView).removeSelectedItem();
                    break;
                case 1: // 网络错误提示
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;
                // Only the PAGE part of the list response reaches the view. A null response leaves
                // the view untouched.
                case 292:
                    JkxWisdomPensionResponseList listData =
                            (JkxWisdomPensionResponseList) msg.obj;
                    if (listData != null) {
                        ((JkxWisdomPensionView) frameView).setResponses(listData.getPAGE());
                    }
                    break;
            }
        }
    };

    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(
            this, handler);

    class PensionActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object params) {
            switch (action) {
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                // Only the list load sets the target class, JkxWisdomPensionResponseList, before
                // sending. ACTION_QUERY and ACTION_SUBMIT send with true as the second argument
                // and set no target class here.
                case ACTION_LOAD_LIST:
                    NetRequest netRequest = NetManager.getInstance(getActivity()).
                            queryPensionList(getCallback(), (JkxWisdomPensionRequest) params);
                    ((JkxWisdomPensionFragment) JkxWisdomPensionFragment.this).setTargetClass(JkxWisdomPensionResponseList.class);
                    ((JkxWisdomPensionFragment) JkxWisdomPensionFragment.this).sendRequest(netRequest, false);
                    break;
                case ACTION_QUERY:
                    netRequest = NetManager.getInstance(getActivity()).
                            queryWisdomPension(getCallback(), (JkxWisdomPensionRequest) params);
                    ((JkxWisdomPensionFragment) JkxWisdomPensionFragment.this).sendRequest(netRequest, true);
                    break;
                // Detail and page actions both open frame 228 with params as its arguments, so
                // params must be a Bundle or null.
                case ACTION_OPEN_DETAIL:
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            228,
                            (Bundle) params);
                    break;
                case ACTION_OPEN_PAGE:
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            228,
                            (Bundle) params);
                    break;
                // Here params is a JkxWisdomPensionResponse, not a request type, and is handed to
                // editWisdomPension as is.
                case ACTION_SUBMIT://发送
                    netRequest = NetManager.getInstance(getActivity()).
                            editWisdomPension(getCallback(), (JkxWisdomPensionResponse) params);
                    ((JkxWisdomPensionFragment) JkxWisdomPensionFragment.this).sendRequest(netRequest, true);
                    break;
            }
        }
    }

}
