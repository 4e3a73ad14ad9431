/*
 * Lets the user grant home doctor authorization to family members, shown as UI frame 202. The view
 * reports actions to HomeDoctorActionListener, which sends a list query or submits a family member
 * change. Replies come back through onLoadData and are posted to messenger. The same messenger is
 * given to the view as its title handler, so the view can post LoadingUtil.LOAD_DATA to have the
 * family list requested again. In handler, code 195 fills the member list, and code 258 requests
 * the list again when an authorization update fails.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxFamilyMemberRequest;
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rsp.obj.JkxFamilyMemberListResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxUpdateHomeAuthorizesResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FamilyAuthorizeView;

/**家庭医生授权
 * ClassName: JkxHomeDoctorAuthorizeFragment <br/>
 */
public class JkxHomeDoctorAuthorizeFragment extends FragmentParent {

    /**
     * 返回
     */
    public static final int ACTION_BACK = 0;
    /**
     * 查询列表
     */
    public static final int ACTION_QUERY_LIST = 1;
    public static final int ACTION_FAMILY_MEMBERS = 2;

    private final int mode = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        frameView = JkxApp.getInstance().getJkxUiFrameManager()
                .createFrame(202, getActivity(), new HomeDoctorActionListener());
        return frameView.getJkxView();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((FamilyAuthorizeView)frameView).bindTitleHandler(messenger);
    }

    @Override
    protected void onLoadData(int action, JkxResponseBase responseBase) {
        Message msg = Message.obtain(messenger);
        msg.what = action;
        msg.obj = responseBase;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int what, Object obj) {

    }

    @Override
    protected void onNetError(int what, String msg) {
        // Every error is posted as code 2, which handler shows as a toast of msg.
        Message restoreMessage = Message.obtain(messenger);
        restoreMessage.what = 2;
        restoreMessage.obj = msg;
        restoreMessage.sendToTarget();
    }

    @Override
    protected void onCancel2(int what) {

    }

    class HomeDoctorActionListener implements EventCallback{

        @Override
        public void onCallback(int action, Object object) {
            switch (action){
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_QUERY_LIST:
                    // request is declared inside this case but is scoped to the whole switch, so
                    // the next case can assign it without declaring it again.
                    NetRequest request = NetManager.getInstance(getActivity()).queryList(getCallback(), (JkxQueryListRequest)object);
                    sendRequest(request, false);
                    break;
                case ACTION_FAMILY_MEMBERS:
                    JkxFamilyMemberRequest param= (JkxFamilyMemberRequest)object;
                    request = NetManager.getInstance(getActivity()).submitFamilyMember(getCallback(), param);
                    // Unlike the query, the submission is sent with true as the second argument.
                    sendRequest(request, true);
                    break;
            }
        }
    }


    /**
     * Must stay declared above messenger. Field initializers run in textual order, and
     * createHandler has to receive this callback already set.
     */
    HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {

        @Override
        public void handleMessage(Message inputMsg) {
            LoadingUtil.dismiss();
            switch (inputMsg.what) {
                case 2:
                    ToastUtil.show((String)inputMsg.obj);
                    break;
                case 195: {
                    // getmList supplies the rows the view displays.
                    JkxFamilyMemberListResponse members = (JkxFamilyMemberListResponse) inputMsg.obj;
                    ((FamilyAuthorizeView)frameView).setMembers(members.getmList());
                }
                    break;
                case 258: {
                    JkxUpdateHomeAuthorizesResponse homeAuthorizesResponse = (JkxUpdateHomeAuthorizesResponse) inputMsg.obj;
                    // Any result other than "1" counts as failure. After the toast, the list is
                    // requested again so the view is refreshed from a new query.
                    if (!"1".equals(homeAuthorizesResponse.getRESULT())) {
                        ToastUtil.show(getActivity().getResources().getString(R.string.shouquan_fail));
                        ((FamilyAuthorizeView)frameView).requestFamilyList();
                    }
                }
                break;
                // LOAD_DATA comes from the view through the title handler, not from a network
                // reply. It is the last case, so it needs no break.
                case LoadingUtil.LOAD_DATA:{
                    ((FamilyAuthorizeView)frameView).requestFamilyList();
                }
            }
        }
    };

    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, handler);
}
