/*
 * Changes the user's password in frame 33. On success, with reply type 128, the handler shows a
 * toast, clears every fragment except the current one, replaces it with fragment 2 carrying
 * Page=33, and posts CodeHolder(2) on the event bus. If the error text equals the session_expired
 * string, the view is told to forward a login built by buildLoginRequest. When that login's reply
 * arrives as type 104, the new session id is stored and the view is asked to submit again.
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
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.bus.CodeHolder;
import com.talbevan.client.bus.EventBusHelper;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxModifyPasswordRequest;
import com.talbevan.client.rsp.obj.JkxLoginAppResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.ModifyPasswordView;

public class JkxModifyPasswordFragment extends FragmentParent {
    public static final int ACTION_BACK = 1;
    public static final int ACTION_SUBMIT = 2;
    public static final int ACTION_SHOW_TOAST = 3;
    public static final int ACTION_LOGIN = 4;


    /**
     * initialState marks success (reply type 128) and secondaryState marks an error; the login
     * reply keeps its network type, 104, as its message code.
     */
    private final int initialState = 1;
    private final int secondaryState = 2;

    HandlerFactory.MessageCallback messageCallback;
    HandlerFactory.WeakCallbackHandler messenger;

    public JkxModifyPasswordFragment() {
        messageCallback = new HandlerFactory.MessageCallback() {
            @Override
            public void handleMessage(Message message) {
                // The loading indicator is dismissed for every message, before the switch.
                LoadingUtil.dismiss();

                switch (message.what) {
                    case initialState: {
                        Toast.makeText(getActivity(), "密码修改成功，请重新登录", Toast.LENGTH_SHORT).show();
                        ((JkxContentActivity) getActivity()).clearFragmentNoCur();
                        // The steps run in this order: clear the other fragments, replace with
                        // fragment 2 carrying Page=33, then notify event-bus subscribers with code
                        // 2.
                        Bundle arguments = new Bundle();
                        arguments.putInt("Page", 33);
                        ((JkxContentActivity) getActivity()).replaceFragment(2, arguments);
                        EventBusHelper.post(new CodeHolder(2));
                        break;
                    }
                    case secondaryState: {
                        String message2 = (String) message.obj;
                        // Null, empty or whitespace-only text falls back to the network-exception
                        // string, so the equals check below never runs on null.
                        if (message2 == null || message2.trim().length() < 1) {
                            message2 = getActivity().getResources().getString(R.string.networkException_and_tryAgain);
                        }
                        // Only an exact match with the session_expired resource text starts the
                        // re-login; any other wording is just shown as a toast.
                        if (message2.equals(getActivity().getResources().getString(R.string.session_expired))) {
                            // session过期了
                            ((ModifyPasswordView) frameView).forwardLogin(buildLoginRequest());
                        } else {
                            Toast.makeText(getActivity(), message2, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    case 104: {
                        JkxLoginAppResponse response2 = (JkxLoginAppResponse) message.obj;
                        JkxApp appContext = JkxApp.getInstance();
                        UserInfo userInfo = appContext.getJkxUserInfo();
                        // The static NetManager.sessionId is cleared, the reply's session id is
                        // stored on the user info, and only then is the view asked to submit
                        // again.
                        NetManager.sessionId = null;
                        userInfo.sessionId = response2.getmSessionId();
                        ((ModifyPasswordView) frameView).submit();
                        break;
                    }
                }
            }
        };

        messenger = HandlerFactory.createHandler(this, messageCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = JkxApp.getInstance().getJkxUiFrameManager()
                .createFrame(33, getActivity(), new ModifyPasswordActionListener());
        return frameView.getJkxView();
    }

    @Override
    protected void onLoadData(int jkxObjectType, JkxResponseBase responseObj) {
        // One Message is built per call, but it is sent only for types 128 and 104; all other
        // types are dropped.
        Message carried = new Message();

        switch (jkxObjectType) {
            case 128: {
                carried.what = 1;
                carried.obj = responseObj;

                messenger.sendMessage(carried);
                break;
            }
            case 104: {
                carried.what = 104;
                carried.obj = responseObj;

                messenger.sendMessage(carried);
                break;
            }
        }
    }

    @Override
    protected void onNetError(int resultCode, String inst) {
        // what=2 sends the error text to the secondaryState branch, where it may lead to a
        // re-login.
        Message message = new Message();
        message.what = 2;
        message.obj = inst;
        messenger.sendMessage(message);
    }

    @Override
    protected void onLoadObject(int jkxObjectType, Object responseObj) {

    }

    @Override
    protected void onCancel2(int reqCode) {

    }

    class ModifyPasswordActionListener implements EventCallback {
        @Override
        public void onCallback(int actionId, Object obj) {
            switch (actionId) {
                case ACTION_BACK: {
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                }
                case ACTION_SUBMIT: {
                    JkxModifyPasswordRequest rqtObj = (JkxModifyPasswordRequest) obj;

                    NetManager nm = NetManager.getInstance(getActivity());
                    NetRequest request = nm.modifyPassword(getCallback(), rqtObj);

                    sendRequest(request, false);
                    break;
                }
                case ACTION_SHOW_TOAST: {
                    String inst2 = (String) obj;
                    Toast.makeText(getActivity(), inst2, Toast.LENGTH_SHORT).show();
                    break;
                }
                case ACTION_LOGIN: {
                    // Sends the login request. A reply arriving as type 104 is forwarded by
                    // onLoadData to the handler, which stores the session and calls submit.
                    JkxLoginAppRequest rqtObj = (JkxLoginAppRequest) obj;

                    NetManager nm = NetManager.getInstance(getActivity());
                    NetRequest request2 = nm.loginApp(getCallback(), rqtObj);

                    sendRequest(request2, false);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}
