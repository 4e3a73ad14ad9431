/*
 * Lets the user edit the height and weight kept in the app's shared UserInfo. The page is frame
 * 156; it is filled from UserInfo once the activity exists. A submit action keeps its request in
 * pendingRequest and sends it through NetManager. The network callbacks post MSG_SUCCESS or
 * MSG_ERROR to messenger. On success the handler copies height and weight from pendingRequest into
 * UserInfo, shows a toast and returns to the previous page. On error it only shows the error text.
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
import com.talbevan.client.UserInfo;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxBraceletPersonalInfoRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.PersonalInfoView;

public class JkxBraceletPersoalInfoFragment extends FragmentParent {
    public static final int ACTION_BACK = 1;
    public static final int ACTION_SUBMIT = 2;
    /**
     * Message codes are separate from the action codes above, so MSG_ERROR sharing the value 2
     * with ACTION_SUBMIT causes no clash; they are matched in different switches.
     */
    private final int MSG_ERROR = 2;
    private final int MSG_SUCCESS = 3;
    /**
     * Replaced on every submit, so a success reply always copies the values of the most recent
     * submit, not necessarily the one that reply belongs to.
     */
    private JkxBraceletPersonalInfoRequest pendingRequest;
    HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Runs before the switch, so the loading indicator closes for both success and error.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case MSG_ERROR:
                    // msg.obj here is the error string that onNetError placed in the message.
                    Toast.makeText(getActivity(), (String) msg.obj,Toast.LENGTH_SHORT).show();
                    break;
                case MSG_SUCCESS:
                    JkxApp app = (JkxApp) getActivity().getApplication();
                    UserInfo userInfo = app.getJkxUserInfo();
                    // If no submit happened yet, the toast and navigation still run but UserInfo
                    // keeps its old height and weight.
                    if (pendingRequest != null) {
                        userInfo.height = pendingRequest.getHEIGHT();
                        userInfo.weight = pendingRequest.getWEIGHT();
                    }

                    String message = getActivity().getResources().getString(R.string.alter_personal_info_success);
                    Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
            }
        }
    };
    /**
     * Field initializers run in textual order, so messageHandler is already set here; declaring
     * this field above it would pass null.
     */
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, messageHandler);

    @Override
    protected void onLoadData(int request, JkxResponseBase response) {
        // The success branch never reads msg.obj; it takes the new values from pendingRequest
        // instead.
        Message msg = new Message();
        msg.what = MSG_SUCCESS;
        msg.obj = response;
        messenger.sendMessage(msg);
    }

    @Override
    protected void onNetError(int request, String error) {
        Message msg = new Message();
        msg.what = MSG_ERROR;
        msg.obj = error;
        messenger.sendMessage(msg);
    }

    @Override
    protected void onLoadObject(int request, Object object) {

    }

    @Override
    protected void onCancel2(int request) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //拿到JkxApp的实例
        JkxApp app = (JkxApp) getActivity().getApplication();
        //通过UI框架管理器创建页面组件
        frameView = app.getJkxUiFrameManager().createFrame(156, getActivity(), new FragmentActionHandler());
        // frameView is inherited from FragmentParent; onActivityCreated casts it to
        // PersonalInfoView, so frame 156 must be of that type or a ClassCastException follows.
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        JkxApp app = (JkxApp) getActivity().getApplication();
        // This is the same UserInfo object that the success branch later updates, so the page and
        // the success branch share one instance.
        UserInfo info = app.getJkxUserInfo();
        ((PersonalInfoView) frameView).applyUserInfo(info);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * The frame reports user actions here: ACTION_BACK leaves the page, and ACTION_SUBMIT expects
     * params to be a JkxBraceletPersonalInfoRequest.
     */
    class FragmentActionHandler implements EventCallback {
        @Override
        public void onCallback(int action, Object params) {
            switch (action) {
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_SUBMIT:
                    pendingRequest = (JkxBraceletPersonalInfoRequest) params;
                    NetRequest netRequest = NetManager.getInstance(getActivity()).updateBraceletPersonalInfo(getCallback(), pendingRequest);
                    // The reply comes back through getCallback() into onLoadData or onNetError,
                    // which then post to messenger.
                    sendRequest(netRequest, false);
                    break;
            }
        }

    }
}
