/*
 * Drives a family member list page: it creates UI frame 129, and its ActionListener turns page
 * events into page changes, network requests or results handed back through AppState.tempMap.
 * Network callbacks do not touch the page directly; onLoadData and onNetError wrap replies as
 * Messages posted to a weak-callback handler, and handlerCallback dismisses the loading indicator
 * and updates FamilyInfoPage. An error whose text equals the session-expired string sends a login
 * request, and the login reply (code 104) stores the new session id and reloads the members. When
 * the fragment is shown again, onHiddenChanged rebinds the handler and applies any add or edit
 * result the editor page left in AppState.tempMap.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.UserInfo;
import com.talbevan.client.AppState;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAddFriendInfo;
import com.talbevan.client.rqt.obj.JkxDeleteItemRequest;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rsp.obj.JkxFamilyMemberListResponse;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxFriendsInfoResponse;
import com.talbevan.client.rsp.obj.JkxLoginAppResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FamilyInfoPage;

import java.util.HashMap;

public class JkxFamilyMemberListFragment extends FragmentParent {

    /**
     * 添加成员
     */
    public final static int ACTION_ADD_MEMBER = 1;
    /**
     * 编辑成员
     */
    public final static int ACTION_EDIT_MEMBER = 2;
    /**
     * 查询列表
     */
    public final static int ACTION_QUERY_LIST = 3;

    /**
     * 查询下一页
     */
    public final static int ACTION_QUERY_LIST_MORE = 4;

    public final static int ACTION_RESERVED_5 = 5;

    /**
     * 刷新成员列表
     */
    public final static int ACTION_REFRESH_LIST = 6;

    /**
     * 编辑家庭信息
     */
    public final static int ACTION_EDIT_FAMILY_INFO = 7;

    /**
     * 删除
     */
    public final static int ACTION_DELETE_MEMBER = 8;

    /**
     * 返回上一层级
     */
    public final static int ACTION_GO_BACK = 9;
    /**
     * 返回上一层级并返回结果
     */
    public final static int ACTION_GO_BACK_WITH_RESULT = 10;
    /**
     * 重新登录
     */
    public final static int ACTION_LOGIN_APP = 11;
    /**
     * 只返回结果给上一层级
     */
    public final static int ACTION_RETURN_RESULT = 12;

    /**
     * 选择人员数据返回
     */
    public final static int ACTION_SELECT_PEOPLE = 13;

    /**
     * Message codes used as msg.what between the network callbacks and handlerCallback: 1 carries
     * a member list, 2 a finished delete and 3 any network error text.
     */
    private final int listRequestCode = 1;
    private final int deleteRequestCode = 2;
    private final int queryRequestCode = 3;
    private boolean needsRefresh = false;
    /**
     * Set in onAttach from the host activity; ACTION_SELECT_PEOPLE passes the chosen people to it.
     */
    private OkButtonListener selectionListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OkButtonListener; otherwise attaching fails with a
            // ClassCastException that names the activity.
            selectionListener = (OkButtonListener)activity;
        }catch (ClassCastException exception){
            throw new ClassCastException(activity.toString() +
                    " must implement onOkButtonPressed");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        frameView = JkxApp.getInstance().getJkxUiFrameManager()
                .createFrame(129, getActivity(), new ActionListener());

        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            // The "inletType" argument is passed to setPickMode; with no arguments Bundle the page
            // keeps its default mode.
            String inputType = bundle.getString("inletType");
            ((FamilyInfoPage)frameView).setPickMode(inputType);
        }
        ((FamilyInfoPage) frameView).bindHandler(handler);
    }

    /**
     * Every message first dismisses the loading indicator, so each request's success or failure
     * ends the spinner before the page is updated.
     */
    HandlerFactory.MessageCallback handlerCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();

            switch (msg.what) {
                // 104 is the login request code that onLoadData forwards unchanged as msg.what;
                // the reply's session id replaces the one in UserInfo after NetManager's static
                // sessionId is cleared, and then the member list is requested again.
                case 104: {//重新登录返回
                    JkxLoginAppResponse loginApp = (JkxLoginAppResponse) msg.obj;
                    // 重新登录成功，保存最新SessionId
                    JkxApp app = JkxApp.getInstance();
                    UserInfo userInfo = app.getJkxUserInfo();
                    NetManager.sessionId = null;
                    userInfo.sessionId = loginApp.getmSessionId();
                    //重新刷新列表
                    ((FamilyInfoPage) frameView).requestMembers();
                }
                break;
                case LoadingUtil.LOAD_DATA: { // 刷新列表
                    ((FamilyInfoPage) frameView).requestMembers();
                }
                break;
                // Case labels must be distinct constants, so LoadingUtil.LOAD_DATA cannot equal
                // 104 or the codes 1 to 3 declared above.
                case listRequestCode: {// 成员列表返回
                    JkxFamilyMemberListResponse rsp = (JkxFamilyMemberListResponse) msg.obj;
                    // 刷新列表重置用户列表
                    ((FamilyInfoPage) frameView).setMembers(rsp.getmList());
                    ((FamilyInfoPage) frameView).completeLoading();
                }
                break;
                // The delete reply carries no payload; the page drops its selected entry locally
                // instead of reloading the list.
                case deleteRequestCode: {
                    ((FamilyInfoPage) frameView).removeSelected();
                    ToastUtil.show(getActivity().getResources().getString(R.string.delete_friends_info_success));
                }
                break;
                case queryRequestCode: {
                    // 失败回调
                    ((FamilyInfoPage) frameView).completeLoading();
                    // A session-expired error sends a login request and returns before the toast;
                    // its reply comes back through case 104, which reloads the list. Any other
                    // error text is shown as a toast.
                    if (((String) msg.obj).equals(getActivity().getResources().getString(R.string.session_expired))) {
                        ((FamilyInfoPage) frameView).sendLoginRequest(buildLoginRequest());
                        return;
                    }
                    ToastUtil.show((String) msg.obj);
                }
                break;
            }
        }
    };

    /**
     * Instance fields initialise in textual order, so handlerCallback is already assigned when it
     * is passed here.
     */
    HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this, handlerCallback);

    class ActionListener implements EventCallback {

        @Override
        public void onCallback(int action,  Object param) {
            switch (action) {
                // Adding and editing both open fragment 90; adding passes friend_id 1, and editing
                // passes the member serialized under "familyinfo_edit".
                case ACTION_ADD_MEMBER:
                    Bundle addE = new Bundle();
                    addE.putInt("friend_id", 1);
                    ((JkxContentActivity) getActivity()).replaceFragment(90, addE);
                    break;
                // Both edit actions share this branch, so each must pass a JkxFamilyMemberResponse
                // as param.
                case ACTION_EDIT_FAMILY_INFO:
                case ACTION_EDIT_MEMBER:
                    JkxFamilyMemberResponse familyInfo = (JkxFamilyMemberResponse) param;
                    Bundle editE = new Bundle();
                    editE.putSerializable("familyinfo_edit", familyInfo);
                    ((JkxContentActivity) getActivity()).replaceFragment(90, editE);
                    break;
                case ACTION_QUERY_LIST: {
                    JkxQueryListRequest request = (JkxQueryListRequest)param;
                    // The list query and the refresh send with false and the next-page query with
                    // true; the reply returns through onLoadData as code 195 and reaches
                    // setMembers as listRequestCode.
                    NetRequest req = NetManager.getInstance(getActivity()).queryList(getCallback(),request);
                    sendRequest(req, false);
                }
                break;
                case ACTION_QUERY_LIST_MORE: {
                    JkxQueryListRequest request = (JkxQueryListRequest)param;
                    NetRequest req = NetManager.getInstance(getActivity()).queryList(getCallback(),request);
                    sendRequest(req, true);
                }
                break;
                case ACTION_REFRESH_LIST: {
                    //刷新成员列表
                    JkxQueryListRequest request = (JkxQueryListRequest)param;
                    NetRequest req = NetManager.getInstance(getActivity()).queryList(getCallback(),request);
                    sendRequest(req, false);
                }
                break;
                case ACTION_DELETE_MEMBER: {
                    JkxDeleteItemRequest request = (JkxDeleteItemRequest)param;
                    // The delete reply arrives in onLoadData as request code 110.
                    NetRequest req = NetManager.getInstance(getActivity()).deleteItem(getCallback(),request);
                    sendRequest(req, false);
                }
                break;
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_GO_BACK_WITH_RESULT:{
                    // With no selected member the fragment goes back without touching tempMap;
                    // otherwise the member is stored under "data" for the previous page.
                    JkxFriendsInfoResponse response = ((FamilyInfoPage)frameView).getSelectedMember();
                    if(response == null){
                        ((JkxContentActivity)getActivity()).goToPrePage();
                        return;
                    }
                    // The map is created only when absent, so existing entries stay and only
                    // "data" is overwritten.
                    if(AppState.tempMap == null){
                        AppState.tempMap = new HashMap<>();
                    }
                    AppState.tempMap.put("data",response);
                    ((JkxContentActivity)getActivity()).goToPrePage();
                    break;
                }
                case ACTION_LOGIN_APP:{
                    JkxLoginAppRequest request = (JkxLoginAppRequest)param;
                    NetRequest req = NetManager.getInstance(getActivity()).loginApp(getCallback(),request);
                    sendRequest(req, false);
                    break;
                }
                case ACTION_RETURN_RESULT:{
                    AppState.tempMap = null;
                    // The caller's map replaces tempMap as a whole, so no earlier entries survive.
                    AppState.tempMap = (HashMap) param;
                    ((JkxContentActivity)getActivity()).goToPrePage();
                }
                break;
                case ACTION_SELECT_PEOPLE:{
                    // The fragment goes back first, and the listener then receives param tagged
                    // "select_people".
                    goBack();
                    if (selectionListener != null){
                        selectionListener.onOKButtonPressed(param,"select_people");
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment becomes visible again; an empty tempMap means no result is
        // waiting.
        if(!hidden){
            ((FamilyInfoPage)frameView).bindHandler(handler);
            if(AppState.tempMap == null){
                //没有需要处理的返回结果
                if(needsRefresh){
                    ((FamilyInfoPage)frameView).fillUserInfo();
                }
                return;
            }
            // tempMap must hold a Boolean under "add" and a JkxAddFriendInfo under "data"; true
            // adds the friend to the page and false updates the existing entry.
            boolean add = (Boolean)AppState.tempMap.get("add");
            JkxAddFriendInfo addFriendInfo = (JkxAddFriendInfo)AppState.tempMap.get("data");
            if(add){
                // 添加
                ((FamilyInfoPage)frameView).addFriend(addFriendInfo);
            }else{
                // 编辑
                ((FamilyInfoPage)frameView).updateFriend(addFriendInfo);
            }
            // Cleared so the same result is not applied again the next time the fragment is shown.
            AppState.tempMap = null;
        }
    }

    @Override
    protected void onCancel2(int reqCode) {

    }

    @Override
    protected void onLoadObject(int reqCode, Object object) {

    }

    @Override
    protected void onLoadData(int reqCode, JkxResponseBase object) {
        // The Message is bound to handler, so sendToTarget posts it there; only request codes 195,
        // 110 and 104 are forwarded, and any other code is dropped.
        Message msg = Message.obtain(handler);
        switch (reqCode) {
            case 195: {// 成员列表返回
                msg.what = listRequestCode;
                msg.obj = object;
                msg.sendToTarget();
            }
            break;
            case 110:{// 删除返回
                handler.sendEmptyMessage(deleteRequestCode);
            }
            break;
            case 104: {// 登录成功回调
                msg.what = reqCode;
                msg.obj = object;
                msg.sendToTarget();
            }
            break;

            default:
                break;
        }
    }

    @Override
    protected void onNetError(int reqCode, String errorMsg) {
        // Errors from every request map to queryRequestCode with the error text as obj, so
        // handlerCallback tells them apart only by that text.
        Message msg = Message.obtain(handler);
        msg.what = queryRequestCode;
        msg.obj = errorMsg;
        msg.sendToTarget();
    }
}
