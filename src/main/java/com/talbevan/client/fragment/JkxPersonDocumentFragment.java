/*
 * Shows a member's health file list and routes its actions to other pages. onActivityCreated and
 * reloadDocuments copy SFCODE and MEMBER_ID from the arguments into static fields. Those fields
 * are then used for diary list requests and stamped on load requests. Every successful network
 * result is posted to messageBinder as whatLoadList, and every error is posted as whatToast. The
 * handler fills or refreshes the HealthDiaryPage, or shows a toast. Showing the fragment again
 * after it was hidden triggers a refresh on the page.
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
import com.talbevan.client.rqt.obj.JkxHealthFileRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectHealthResponseList;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HealthDiaryPage;

/**
 * 个人档案
 */
public class JkxPersonDocumentFragment extends FragmentParent {

    /**
     * Message codes used inside this fragment; they are separate from the ACTION_ codes the frame
     * sends.
     */
    private final int whatLoadList = 1;
    private final int whatToast = 2;

    /**
     * These fields are static, so every instance shares them, and whichever instance last reads
     * its arguments sets the values.
     */
    private static String sfCode;
    private static String memberId;

    /**
     * Action codes 1 to 6 that the frame passes to PersonDocumentActionHandler.
     */
    public static final int ACTION_LOAD_LIST = 1;
    public static final int ACTION_OPEN_TOAST = 2;
    public static final int ACTION_REFRESH = 3;
    public static final int ACTION_BACK = 4;
    public static final int ACTION_SIGN = 5;
    public static final int ACTION_OPEN_DETAIL = 6;

    HandlerFactory.WeakCallbackHandler messageBinder;
    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Loading is dismissed first for every message, whatever its code.
            LoadingUtil.dismiss();
            switch (msg.what) {
                // Every successful load lands here, because onLoadData always posts whatLoadList.
                case whatLoadList:
                    JkxSelectHealthResponseList rsp = (JkxSelectHealthResponseList) msg.obj;
                    // A null body returns early after finishRefreshing.
                    if (rsp == null) {
                        ((HealthDiaryPage) frameView).finishRefreshing();
                        return;
                    }
                    ((HealthDiaryPage) frameView).showDiaryList(rsp.getmList());
                    ((HealthDiaryPage) frameView).finishRefreshing();
                    break;

                case whatToast:
                    String info = (String) msg.obj;
                    ToastUtil.show(getActivity(), info, Toast.LENGTH_SHORT);
                    break;

                // Requests the diary list for the stored sfCode with arguments 0 and false, the
                // same call that reloadDocuments makes.
                case LoadingUtil.LOAD_DATA:
                    ((HealthDiaryPage) frameView).requestDiaryList(sfCode, 0, false);
                    break;
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the ids that later requests depend on; isDeath is passed to the view as a raw
        // string.
        Bundle bundle = this.getArguments();
        sfCode = bundle.getString("SFCODE");
        memberId = bundle.getString("MEMBER_ID");
        String isDeath=bundle.getString("isDeath");
        ((HealthDiaryPage) frameView).setDeathStatus(isDeath);
        ((HealthDiaryPage) frameView).bindHandler(messageBinder);
    }

    class PersonDocumentActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object object) {
            switch (action) {
                // Overwrites the request's member id with the one taken from the arguments.
                case ACTION_LOAD_LIST: {
                    JkxHealthFileRequest request = (JkxHealthFileRequest) object;
                    request.setMEMBER_ID(memberId);
                    NetRequest netRequest = NetManager.getInstance(getActivity()).requestHealthFile(getCallback(), request);
                    sendRequest(netRequest, false);
                }
                break;

                // Opens page 266 with the bundle the frame supplied.
                case ACTION_OPEN_TOAST:
                    Bundle bundle = (Bundle) object;
                    ((JkxContentActivity) getActivity()).replaceFragment(266, bundle);
                    break;

                // This action navigates back to the previous page.
                case ACTION_REFRESH:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;

                // ACTION_BACK and ACTION_SIGN both send the caller's request as it is, without
                // stamping memberId, and pass true to sendRequest.
                case ACTION_BACK: {
                    JkxHealthFileRequest request = (JkxHealthFileRequest) object;
                    NetRequest netRequest = NetManager.getInstance(getActivity()).requestHealthFile(getCallback(), request);
                    sendRequest(netRequest, true);
                    break;
                }

                case ACTION_SIGN: {
                    JkxHealthFileRequest request = (JkxHealthFileRequest) object;
                    NetRequest netRequest = NetManager.getInstance(getActivity()).requestHealthFile(getCallback(), request);
                    sendRequest(netRequest, true);
                    break;
                }

                // The detail page receives a new bundle that holds only MEMBER_ID.
                case ACTION_OPEN_DETAIL: {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("MEMBER_ID", memberId);
                    ((JkxContentActivity) getActivity()).replaceFragment(69, bundle1);
                    break;
                }
                default:
                    break;
            }
        }

    }

    public JkxPersonDocumentFragment() {
        messageBinder = HandlerFactory.createHandler(this, messageCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds frame 177 with this fragment's action handler; the HealthDiaryPage casts
        // elsewhere rely on this frame.
        frameView = ((JkxApp) (getActivity().getApplication())).getJkxUiFrameManager().createFrame(177, getActivity(), new PersonDocumentActionHandler());
        return frameView.getJkxView();
    }

    /**
     * Reads the arguments again before reloading, so the static ids match this instance when the
     * request goes out.
     */
    public void reloadDocuments() {
        Bundle bundle = this.getArguments();
        memberId = bundle.getString("MEMBER_ID");
        sfCode = bundle.getString("SFCODE");
        ((HealthDiaryPage) frameView).requestDiaryList(sfCode, 0, false);
    }


    @Override
    protected void onLoadData(int what, JkxResponseBase base) {
        // The handler switches only on whatLoadList, and the network layer's what is kept in arg1.
        Message msg = Message.obtain(messageBinder);
        msg.what = whatLoadList;
        msg.obj = base;
        msg.arg1 = what;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int what, String errMsg) {
        // Error text from the network layer becomes a short toast.
        Message msg = Message.obtain(messageBinder);
        msg.what = whatToast;
        msg.obj = errMsg;
        msg.sendToTarget();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((HealthDiaryPage) frameView).onRefresh();
        }
    }

    @Override
    protected void onLoadObject(int which, Object object) {

    }

    @Override
    protected void onCancel2(int what) {

    }

    public void onSignFriendsResult(Object object, String id) {

    }

}
