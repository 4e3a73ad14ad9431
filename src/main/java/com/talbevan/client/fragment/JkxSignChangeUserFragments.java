/*
 * Lets the user pick a family member on frame 279, a ChangeUserView. The host activity must
 * implement OkButtonListener, which is passed to the view. The source type "type" comes from the
 * activity's intent bundle in onAttach and is replaced by the arguments' value in
 * onActivityCreated when arguments exist. Member queries come from the view through ActionHandler.
 * Successful replies are all posted as MSG_PAGE_RESULT and appended to the view, while errors are
 * shown as toasts. Showing the fragment again from the "health_card" or "hb_home" source
 * reattaches the handler.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxGetFamilyMemberRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignFriendsList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.ChangeUserView;
import com.talbevan.client.uiframe.EventCallback;

/**
 * 切换就诊人
 */
public class JkxSignChangeUserFragments extends FragmentParent {

    public static final int ACTION_BACK = 1;

    public static final int ACTION_QUERY_FRIENDS = 2;

    public static final int ACTION_OPEN_MEMBER_PAGE = 3;

    public static final int ACTION_OPEN_MEMBER_DETAIL = 4;

    /**
     * what used for every successful reply, whichever request code it had.
     */
    private final int MSG_PAGE_RESULT = 0x01;

    /**
     * what used for network errors.
     */
    private final int MSG_ERROR_TOAST = 0x02;

    /**
     * 页面来源类型
     */
    private String userType;

    /**
     * 宿主Activity实现的回调接口
     */
    private OkButtonListener listener;

    /**
     * Dismisses the loading indicator first, for every message.
     */
    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message message) {
            LoadingUtil.dismiss();
            switch (message.what) {
                case MSG_PAGE_RESULT:
                    // obj must be a non-null JkxSignFriendsList, because getPAGE() is called on it
                    // directly. A null reply would throw here.
                    JkxSignFriendsList familyMembersResult = (JkxSignFriendsList) message.obj;
                    ((ChangeUserView)frameView).appendMembers(familyMembersResult.getPAGE());
                    ((ChangeUserView)frameView).completeLoading();
                    break;
                case MSG_ERROR_TOAST:
                    ToastUtil.show(getActivity(), (String) message.obj, Toast.LENGTH_SHORT);
                    break;
                // On LOAD_DATA the view's loadFamilyMembers is called.
                case LoadingUtil.LOAD_DATA:
                    ((ChangeUserView)frameView).loadFamilyMembers();
                    break;
            }
        }
    };

    /**
     * Built after messageCallback, because field initializers run in textual order.
     */
    HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this, messageCallback);

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // 判断主界面是否实现了OkButtonListener接口
        try {
            // The host must implement OkButtonListener. A failed cast is rethrown with a clearer
            // message, which aborts attaching.
            listener = (OkButtonListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onOkButtonPressed");
        }
        // 获取页面来源类型
        Bundle bundle = ((JkxContentActivity)getActivity()).getIntentBundle();
        // No intent bundle leaves userType unchanged, which is null on the first attach.
        if (bundle == null) return;
        userType = bundle.getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        frameView = JkxApp.getInstance().getJkxUiFrameManager()
                .createFrame(279,getActivity(),new ActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 设置监听器
        ((ChangeUserView)frameView).setListener(listener);
        // 设置基础数据
        Bundle args = getArguments();
        if (args != null) {
            String sfcode = args.getString("SFCODE");
            String member_id = args.getString("MEMBER_ID");
            // Overrides the value read in onAttach. A missing key sets it to null before
            // setComeSource runs.
            userType = args.getString("type");
            ((ChangeUserView)frameView)
                           .setCheckedIdentity((TextUtils.isEmpty(sfcode) ? "" : sfcode),
                                          TextUtils.isEmpty(member_id) ? "" : member_id);
        }
        ((ChangeUserView)frameView).setComeSource(userType);
        ((ChangeUserView)frameView).attachHandler(handler);
    }

    /**
     * Reattaches only when becoming visible with one of the two listed sources.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 从健康卡或首页进入时重新初始化
        if (!hidden && ("health_card".equals(userType) || "hb_home".equals(userType)) ){
            ((ChangeUserView)frameView).attachHandler(handler);
        }
    }

    @Override
    protected void onCancel2(int wht) {

    }

    @Override
    protected void onLoadData(int wht, JkxResponseBase obj) {
        Message message = Message.obtain(handler);
        // wht is ignored, so each reply is treated as a members page.
        message.what = MSG_PAGE_RESULT;
        message.obj = obj;
        message.sendToTarget();
    }

    @Override
    protected void onNetError(int wht, String info) {
        Message message = Message.obtain(handler);
        message.what = MSG_ERROR_TOAST;
        message.obj = info;
        message.sendToTarget();
    }

    @Override
    protected void onLoadObject(int wht, Object object) {
        // Same tag as onLoadData, so typed responses and plain objects share one path.
        Message message = Message.obtain(handler);
        message.what = MSG_PAGE_RESULT;
        message.obj = object;
        message.sendToTarget();
    }

    /**
     * data is cast per id without checks, and ids with no case are ignored.
     */
    class ActionHandler implements EventCallback {
        @Override
        public void onCallback(int id, Object data) {
            switch (id) {

                case ACTION_BACK:
                    ((JkxContentActivity)getActivity()).goToPrePage();
                    break;
                case ACTION_QUERY_FRIENDS:
                    // 获取数据
                    JkxGetFamilyMemberRequest signRequest = (JkxGetFamilyMemberRequest) data;
                    NetRequest netRequest = NetManager.getInstance(getActivity()).getSignFriends(getCallback(), signRequest);
                    // The target class is set before sendRequest, matching the cast in
                    // MSG_PAGE_RESULT.
                    setTargetClass(JkxSignFriendsList.class);
                    sendRequest(netRequest, false);
                    break;
                case ACTION_OPEN_MEMBER_PAGE:
                    ((JkxContentActivity) getActivity()).replaceFragment(90, null);
                    break;
                case ACTION_OPEN_MEMBER_DETAIL:
                    ((JkxContentActivity) getActivity()).replaceFragment(225, (Bundle)data);
                    break;
            }
        }
    }

}
