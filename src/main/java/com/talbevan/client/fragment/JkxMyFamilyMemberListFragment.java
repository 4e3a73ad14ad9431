/*
 * Shows the family member list (frame 197) and fetches it through NetManager.queryList. The
 * refresh, load-more and reload actions each send a JkxQueryListRequest built by the view; only
 * load-more passes true to sendRequest. Replies are posted to messenger, and handleMessage fills
 * the list on code 1, toasts errors on code 2, and for LoadingUtil.LOAD_DATA asks the view to
 * request the list again. ACTION_LOAD_LIST stores its HashMap in the static AppState.tempMap and
 * returns to the previous page, leaving the value there for other code to read.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rsp.obj.JkxFamilyMemberListResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FamilyInfoPage2;

import java.util.HashMap;

public class JkxMyFamilyMemberListFragment extends FragmentParent {

    public static final int ACTION_BACK = 0;
    public static final int ACTION_LOAD_LIST = 1;
    public static final int ACTION_REFRESH_LIST = 2;
    public static final int ACTION_LOAD_MORE = 3;
    public static final int ACTION_RELOAD = 4;

    HandlerFactory.MessageCallback handler;
    HandlerFactory.WeakCallbackHandler messenger;

    private final int primaryType = 1;
    private final int secondaryType = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(197, getActivity(), new FamilyListActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((FamilyInfoPage2) frameView).setTitleHandler(messenger);
    }

    class FamilyListActionHandler implements EventCallback {

        @Override
        public void onCallback(int type, Object data) {
            switch (type) {
                case ACTION_REFRESH_LIST:
                    JkxQueryListRequest request = (JkxQueryListRequest) data;
                    NetRequest request1 = NetManager.getInstance(getActivity()).queryList(getCallback(), request);
                    sendRequest(request1, false);
                    break;
                case ACTION_LOAD_MORE:
                    JkxQueryListRequest request2 = (JkxQueryListRequest) data;
                    NetRequest request3 = NetManager.getInstance(getActivity()).queryList(getCallback(), request2);
                    sendRequest(request3, true);
                    break;
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_RELOAD:
                    JkxQueryListRequest mRequest = (JkxQueryListRequest) data;
                    NetRequest request6 = NetManager.getInstance(getActivity()).queryList(getCallback(), mRequest);
                    sendRequest(request6, false);
                    break;
                case ACTION_LOAD_LIST:
                    AppState.tempMap = null;
                    // The cast is unchecked because of generic erasure: any HashMap passes it, and
                    // a wrong element type shows up only when a value is read.
                    AppState.tempMap = (HashMap<String, String>)data;
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
            }
        }
    }

    @Override
    protected void onCancel2(int tag) {
    }

    @Override
    protected void onLoadData(int handle_code, JkxResponseBase response) {
        Message msg = Message.obtain(messenger);
        // Every data reply is posted as code 1 whatever its handle_code, so case 1 casts each one
        // to JkxFamilyMemberListResponse.
        msg.what = 1;
        msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int tag, String msg) {
        Message mss = Message.obtain(messenger);
        mss.what = 2;
        mss.obj = msg;
        mss.sendToTarget();
    }


    @Override
    protected void onLoadObject(int tag, Object response) {
    }


    {
        handler = new HandlerFactory.MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                // Dismissed for every code, including LOAD_DATA, which is not a network reply.
                LoadingUtil.dismiss();
                switch (msg.what) {
                    case 1:
                        JkxFamilyMemberListResponse response = (JkxFamilyMemberListResponse) msg.obj;
                        ((FamilyInfoPage2) frameView).updateMembers(response.getmList());
                        ((FamilyInfoPage2) frameView).finishLoading();
                        break;
                    case 2:
                        ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                        break;
                    // Case labels must be distinct constants, so LoadingUtil.LOAD_DATA cannot
                    // equal 1 or 2; this case starts a new list request through the view rather
                    // than handling a reply.
                    case LoadingUtil.LOAD_DATA:
                        ((FamilyInfoPage2) frameView).requestFamilyList();
                        break;
                }
            }
        };
        messenger = HandlerFactory.createHandler(this, handler);
    }
}
