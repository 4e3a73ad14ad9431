/*
 * Shows a list of hospitals that can be signed with, and turns the list view's user actions into
 * page changes, network requests or a chat login. The frame view made in onCreateView gets the
 * area and location in onActivityCreated, then the bound uiHandler. NavigationListener maps each
 * view event to a request or a fragment replacement. Network results come back through onLoadData,
 * onLoadObject and onNetError, which post Messages to uiHandler so that messageHandler updates the
 * view. A CodeHolder event sets needsRefresh, which the next onResume or unhide uses to rebind the
 * area once.
 */
package com.talbevan.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.activity.JkxMainActivity;
import com.talbevan.client.activity.JkxParentActivity;
import com.talbevan.client.bus.CodeHolder;
import com.talbevan.client.bus.Subscriber;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxGetFamilyMemberRequest;
import com.talbevan.client.rqt.obj.JkxSignHospitalRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignFriendsList;
import com.talbevan.client.rsp.obj.hospitalResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.SignHospitalView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * The Subscriber marker goes with the Subscribe method onEvent below, which takes CodeHolder
 * events on the main thread.
 */
@Subscriber
public class JkxSignHospitalListFragment extends com.talbevan.client.fragment.FragmentParent
{
    /**
     * Set by onEvent when a CodeHolder carries code 0, and cleared after the area is rebound in
     * onResume or onHiddenChanged, so one event causes at most one rebind.
     */
    private boolean needsRefresh;
    /**
     * Event codes that the frame view passes to NavigationListener.onCallback; each value must
     * match what the view sends for that action.
     */
    public static final int ACTION_GO_BACK = 1;
    public static final int ACTION_OPEN_SIGN = 2;
    public static final int ACTION_REQUEST_HOSPITALS = 3;
    public static final int ACTION_OPEN_DETAIL =4 ;
    public static final int ACTION_OPEN_PAGE_268 =5 ;
    public static final int ACTION_OPEN_PAGE_129 =6 ;
    public static final int ACTION_OPEN_PAGE_144 =7 ;
    public static final int ACTION_CONNECT_CHAT =8 ;
    public static final int ACTION_OPEN_PAGE_159 =9 ;
    public static final int ACTION_REQUEST_FAMILY=10 ;
    public static final int ACTION_OPEN_PAGE_191=11 ;
    public static final int ACTION_OPEN_PAGE_206=12 ;
    private final int handlerWhat;
    /**
     * Runs each posted Message on uiHandler's thread and always dismisses the loading indicator
     * first, whatever the message; the what values are the mode numbers forwarded by onLoadData
     * and onLoadObject, plus 2 from onNetError.
     */
    HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg)
        {
            LoadingUtil.dismiss();
            switch (msg.what)
            {
                // A LOAD_DATA message makes the view start its hospital request.
                case LoadingUtil.LOAD_DATA:
                    ((SignHospitalView) frameView).requestHospitals();
                    break;
                case 177:
                    JkxSignFriendsList friends = (JkxSignFriendsList) msg.obj;
                    if (friends == null)
                    {
                        return;
                    }
                    break;
                // Only onNetError posts what 2, so obj here is the error text.
                case 2:
                    ToastUtil.show((String) msg.obj);
                    break;
                // A 170 result is read as a hospitalResponseList; its PAGE data fills the list,
                // the view's loading state ends, and buried point "2" is sent.
                case 170:
                    hospitalResponseList hospitals = (hospitalResponseList) msg.obj;
                    ((SignHospitalView) frameView).setHospitals(hospitals.getPAGE());
                    ((SignHospitalView) frameView).finishLoading();
                    sendBuriedPoint("2");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Built in the constructor and bound to the view; every network callback posts here, and a
     * successful chat login posts a Runnable here.
     */
    HandlerFactory.WeakCallbackHandler uiHandler;

    /**
     * Makes uiHandler at construction time, so it already exists when onActivityCreated binds it
     * to the view.
     */
    public JkxSignHospitalListFragment()
    {
        handlerWhat = 2;
        uiHandler = HandlerFactory.createHandler(this, messageHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // frameView is cast to SignHospitalView throughout this class, so the frame that
        // createFrame builds for 87 must be of that type; NavigationListener receives its events.
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(
                87, getActivity(),
                new NavigationListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // frameView exists by now from onCreateView. The area and the latitude and longitude from
        // loadLocation are set before the handler is bound.
        super.onActivityCreated(savedInstanceState);
        // 初始化签约列表界面
        JkxAreaBean areaInfo = loadAreaInfo();
        ((SignHospitalView) frameView).setArea(areaInfo,loadLocation().getmLatitude(),loadLocation().getmLongitude());
        ((SignHospitalView) frameView).bindHandler(uiHandler);
    }
    /**
     * The latest event wins: code 0 asks for a refresh, and any other code cancels a refresh that
     * is still pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeHolder holder) {
        if((holder.getCode()==0)){
            needsRefresh = true;
        }else{
            needsRefresh=false;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        refreshUnreadBadge();
        if (needsRefresh)
        {
            JkxAreaRequest request1 = buildAreaRequest();
            request1.setmLatitude(loadLocation().getmLatitude());
            request1.setmLongitude(loadLocation().getmLongitude());
            JkxAreaBean areaInfo = loadAreaInfo();
            ((SignHospitalView) frameView).setArea(areaInfo,loadLocation().getmLatitude(),loadLocation().getmLongitude());
            ((SignHospitalView)frameView).bindHandler(uiHandler);
            needsRefresh = false;
        }
    }
    @Override
    public void onHiddenChanged(boolean flag) {
        super.onHiddenChanged(flag);
        if (!flag)
        {
            if (needsRefresh)
            {
                JkxAreaRequest request1 = buildAreaRequest();
                request1.setmLatitude(loadLocation().getmLatitude());
                request1.setmLongitude(loadLocation().getmLongitude());
                JkxAreaBean areaInfo = loadAreaInfo();
                ((SignHospitalView) frameView).setArea(areaInfo,loadLocation().getmLatitude(),loadLocation().getmLongitude());
                ((SignHospitalView)frameView).bindHandler(uiHandler);
                needsRefresh = false;
            }
            if (AppState.pendingFlag)
            {
                sendBuriedPoint("2");
                AppState.pendingFlag = false;
            }
        }
    }

    /**
     * Handles the frame view's callbacks. Most page actions check isLoginRunning; when it is false
     * they open page 2 with a "Page" extra, which for most actions equals the page that the
     * logged-in branch would open.
     */
    class NavigationListener implements EventCallback
    {
        @Override
        public void onCallback(int event, Object msg)
        {
            switch (event)
            {
                // Placing default first does not change how a Java switch matches, so unknown
                // codes land here and do nothing.
                default:
                    break;
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_REQUEST_HOSPITALS:
                    // 签约列表请求
                	JkxSignHospitalRequest jkxSignRequest = (JkxSignHospitalRequest) msg;
                    NetRequest hospitalRequest = NetManager.getInstance(getActivity()).requestSignHospitals(
                            getCallback(), jkxSignRequest);
                    setTargetClass(com.talbevan.client.rsp.obj.hospitalResponseList.class);
                    sendRequest(hospitalRequest, false);
                    break;
                case ACTION_OPEN_DETAIL:
                    // msg must be a Bundle. When logged in, page 142 gets the whole Bundle;
                    // otherwise page 2 gets Page=142 and only BASEAGENCY_ID is copied over.
                    Bundle argument4 = (Bundle) msg;

                    if (isLoginRunning())
                    {
                        ((JkxParentActivity) getActivity()).replaceFragment(
                                998, 142,
                                argument4);
                    } else
                    {
                        Bundle bundle = new Bundle();
                        bundle.putInt("Page",
                                142);
                        bundle.putString("BASEAGENCY_ID",argument4.getString("BASEAGENCY_ID"));
                        ((JkxParentActivity) getActivity()).replaceFragment(
                                998,
                                2,
                                bundle);
                    }
                    break;
                case ACTION_OPEN_PAGE_268:
                    // For example, when logged in, page 268 opens with no arguments; when not,
                    // page 2 opens with Page=268. Cases 129, 144, 159 and 206 below follow the
                    // same pattern.
                    if (isLoginRunning())
                    {
                        ((JkxParentActivity) getActivity()).replaceFragment(
                                998, 268,
                                null);
                    } else
                    {
                        Bundle bundle = new Bundle();
                        bundle.putInt("Page",
                                268);
                        ((JkxParentActivity) getActivity()).replaceFragment(
                                998,
                                2,
                                bundle);
                    }
                    break;
                case ACTION_OPEN_PAGE_129:
                    if (isLoginRunning())
                    {
                        ((JkxParentActivity) getActivity()).replaceFragment(
                                998, 129,
                                null);
                    } else
                    {
                        Bundle bundle = new Bundle();
                        bundle.putInt("Page",
                                129);
                        ((JkxParentActivity) getActivity()).replaceFragment(
                                998,
                                2,
                                bundle);
                    }
                    break;
                case ACTION_OPEN_PAGE_144:
                    if (isLoginRunning())
                    {
                        ((JkxParentActivity) getActivity()).replaceFragment(
                                998, 144,
                                null);
                    } else
                    {
                        Bundle bundle = new Bundle();
                        bundle.putInt("Page",
                                144);
                        ((JkxParentActivity) getActivity()).replaceFragment(
                                998,
                                2,
                                bundle);
                    }
                    break;
                case ACTION_OPEN_PAGE_159:
                    if (isLoginRunning())
                    {
                        ((JkxParentActivity) getActivity()).replaceFragment(
                                998, 159,
                                null);
                    } else
                    {
                        Bundle bundle = new Bundle();
                        bundle.putInt("Page",
                                159);
                        ((JkxParentActivity) getActivity()).replaceFragment(
                                998,
                                2,
                                bundle);
                    }
                    break;
                case ACTION_OPEN_PAGE_191:
                    ((JkxParentActivity) getActivity()).replaceFragment(
                            998, 191,
                            null);
                    break;
                case ACTION_OPEN_PAGE_206:
                    if (isLoginRunning())
                    {
                        ((JkxParentActivity) getActivity()).replaceFragment(
                                998, 206,
                                null);
                    } else
                    {
                        Bundle bundle = new Bundle();
                        bundle.putInt("Page",
                                206);
                        ((JkxParentActivity) getActivity()).replaceFragment(
                                998,
                                2,
                                bundle);
                    }
                    break;

                case ACTION_OPEN_SIGN:
                    // When logged in, the system app is started through JkxContentActivity with
                    // SAO_YI_SAO if that is the host, and otherwise through JkxMainActivity with
                    // code 1. When not logged in, page 2 opens with Page=128.
                    if (isLoginRunning())
                    {
                        if (getActivity() instanceof JkxContentActivity) {
                            ((JkxContentActivity) getActivity()).startSystemApp(JkxContentActivity.SAO_YI_SAO, null);
                        } else {
                        ((JkxMainActivity) getActivity()).startSystemApp(
                                1,
                                null);
                        }
                    } else
                    {
                        Bundle bundle = new Bundle();
                        bundle.putInt("Page",
                                128);
                        ((JkxParentActivity) getActivity()).replaceFragment(
                                998,
                                2,
                                bundle);
                    }
                    break;
                case ACTION_CONNECT_CHAT:
                    // The buried point is sent before the login check, so every tap is counted.
                    // When logged in and not connected to chat, a chat login runs with loading
                    // shown; when already connected, page 143 opens at once. When not logged in,
                    // page 2 opens with no arguments.
                    sendBuriedPoint("10");
                    if (isLoginRunning())
                    {
                        if (!EMClient.getInstance().isConnected())
                        {
                            // 环信连接
                            LoadingUtil.show(getActivity());
                            UserInfo userInfo = ((JkxApp) (getActivity()
                                    .getApplication())).getJkxUserInfo();
                            loginChat(userInfo.residentId, "123456");
                        } else
                        {
                            ((JkxParentActivity) getActivity())
                                    .replaceFragment(998,
                                            143, null);
                        }
                    } else
                    {
                        Bundle bundle1 = new Bundle();
                        ((JkxParentActivity) getActivity()).replaceFragment(
                                998,
                                2, null);
                    }
                    break;
                case ACTION_REQUEST_FAMILY:
                    // msg must be a JkxGetFamilyMemberRequest, and the target class is set to
                    // JkxSignFriendsList before the request is sent.
                    JkxGetFamilyMemberRequest familyRequest = (JkxGetFamilyMemberRequest) msg;
                    NetRequest friendRequest = NetManager.getInstance(getActivity()).getSignFriends(
                            getCallback(), familyRequest);
                    setTargetClass(com.talbevan.client.rsp.obj.JkxSignFriendsList.class);
                    sendRequest(friendRequest, false);
                    break;
            }
        }
    }

    /**
     * 环信的连接
     */
    private void loginChat(final String username, String password)
    {
        // Logs out any earlier session first, with no callback, so the login below starts from a
        // logged-out state.
        if (EMClient.getInstance().isLoggedInBefore())
        {
            EMClient.getInstance().logout(false, null);
        }
        // 调用sdk登陆方法登陆聊天服务器
        EMClient.getInstance().login(username, password, new EMCallBack()
        {

            // Loads local conversations and groups, then posts to uiHandler so that the dismissal
            // and page 143 run on the handler's thread rather than the callback's.
            @Override
            public void onSuccess()
            {
                // ** 第一次登录或者之前logout后再登录，加载所有本地群和回话
                EMClient.getInstance().chatManager()
                        .loadAllConversations();
                EMClient.getInstance().groupManager().loadAllGroups();
                uiHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        LoadingUtil.dismiss();
                        ((JkxParentActivity) getActivity())
                                .replaceFragment(998,
                                        143, null);
                    }
                });
            }

            @Override
            public void onError(int code, final String error)
            {
                // The error path dismisses loading and shows the error text straight from the
                // callback, without posting to uiHandler.
                LoadingUtil.dismiss();
                showMessage(error);
            }

            @Override
            public void onProgress(int progress, String status)
            {

            }
        });
    }

    /**
     * Acts only on requestCode 5 with a non-null "result" extra, and keeps the text after the last
     * '/'. For example, "a/b/XYZ" becomes "XYZ"; with no '/', lastIndexOf returns -1 and
     * substring(0) keeps the whole string. That text opens page 84 as DOCTOR_ID.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5)
        {
            if (data != null)
            {
                String result = data.getStringExtra("result");
                if(result != null){
                    int lastIndex = result.lastIndexOf("/");
                    result = result.substring(lastIndex + 1, result.length());
                    Bundle dataBundle = new Bundle();
                    dataBundle.putString("DOCTOR_ID", result);
                    ((JkxContentActivity) getActivity()).replaceFragment(84, dataBundle);
                }

            }
        }
    }

    @Override
    protected void onLoadData(int mode, JkxResponseBase responseBase)
    {
        Message errorMsg = Message.obtain(uiHandler);
        errorMsg.what = mode;
        errorMsg.obj = responseBase;
        errorMsg.sendToTarget();
    }

    @Override
    protected void onCancel2(int mode)
    {
    }

    @Override
    protected void onNetError(int mode, String errorMsg)
    {
        Message msg = Message.obtain(uiHandler);
        msg.what = 2;
        msg.obj = errorMsg;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int mode, Object o)
    {
        Message errorMsg = Message.obtain(uiHandler);
        errorMsg.what = mode;
        errorMsg.obj = o;
        errorMsg.sendToTarget();
    }

    /**
     * Needs frameView to exist already; it is called on every onResume.
     */
    public void refreshUnreadBadge()
    {
        int unreadCount = countUnreadChatMessages();
        ((SignHospitalView) frameView).setUnreadCount(unreadCount);
    }
    /**
     * Unread messages from chat rooms are left out of the count. For example, 12 unread in total
     * with chat rooms holding 5 and 2 gives 12 - 7 = 5.
     */
    private int countUnreadChatMessages()
    {
        int totalUnread = EMClient.getInstance().chatManager()
                .getUnreadMsgsCount();
        int chatRoomUnread = 0;
        Map<String, EMConversation> conversations = EMClient.getInstance()
                .chatManager().getAllConversations();
        for (EMConversation conversation : conversations.values())
        {
            com.hyphenate.chat.EMConversation.EMConversationType type = conversation.getType();
            if (type == EMConversation.EMConversationType.ChatRoom)
            {
                chatRoomUnread += conversation.getUnreadMsgCount();
            }
        }
        return totalUnread - chatRoomUnread;
    }
}
