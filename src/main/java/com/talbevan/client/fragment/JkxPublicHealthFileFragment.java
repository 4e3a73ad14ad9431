/*
 * Shows the health archive list for a family member or, without one, for the current user.
 * onActivityCreated asks the page for the first archives, using the member set by setFamilyMember
 * or else the user's idCard and phoneNumber; loginChat makes the same request for a given sfcode
 * and phone. The page reports its requests through ActionCallback, which sends them over the
 * network. Results come back through onLoadData and onNetError, which post successWhat or
 * failureWhat to messageHandler for display.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxHealthBrowserRequest;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectHealthResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HealthBrowserChildView;

import java.util.List;

/**
 * 卫生档案
 */
public class JkxPublicHealthFileFragment extends FragmentParent {

    /**
     * 卫生档案列表
     */
    public static final int ACTION_FILE_LIST = 1; // 卫生档案列表
    public static final int ACTION_NO_DATA = 2; // 打开266界面
    public static final int ACTION_OPEN_PAGE_266 = 3; // 返回上页
    public static final int ACTION_GO_BACK = 4; // 查询档案
    public static final int ACTION_QUERY_FILES = 5; // 查询档案

    private JkxFamilyMemberResponse familyMember;
    private final int successWhat = 1;
    private final int failureWhat = 2;

    /**
     * Created with the no-argument Handler constructor, so it handles messages on the looper of
     * the thread that constructs this fragment.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                case successWhat:
                    // A null list returns before finishLoading, so the page's loading state is
                    // left as it is.
                    JkxSelectHealthResponseList details = (JkxSelectHealthResponseList) msg.obj;
                    if (details == null)
                        return;

                    ((HealthBrowserChildView) frameView).showArchives(details.getmList());
                    ((HealthBrowserChildView) frameView).finishLoading();
                    break;
                case failureWhat:
                    // An error equal to the no_health_browser_information string counts as an
                    // empty result: the page shows no archives and stops loading. Any other error
                    // is shown as a toast.
                    if (getActivity().getResources().getString(R.string.no_health_browser_information).equals((String) msg.obj)) {
                        ((HealthBrowserChildView) frameView).showArchives((List) null);
                        ((HealthBrowserChildView) frameView).finishLoading();
                        return;
                    } else {
                        ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    }
                    break;
                // LOAD_DATA does nothing beyond the loader dismissal above.
                case LoadingUtil.LOAD_DATA:
                    break;
            }
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Frame id 131 gives the HealthBrowserChildView that every cast in this class relies on.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(131, getActivity(),
                new ActionCallback());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both branches ask for the first archives with the same 0 and false arguments that
        // loginChat passes; only the source of sfCode and mobile differs.
        if (familyMember != null) {
            String sfCode = familyMember.getSFCODE();
            String mobile = familyMember.getMOBILE();
            ((HealthBrowserChildView) frameView).requestArchives(sfCode, mobile, 0, false);
        } else {
            UserInfo userInfo = ((JkxApp) getActivity().getApplication()).getJkxUserInfo();
            String sfCode = userInfo.idCard;
            String mobile = userInfo.phoneNumber;
            ((HealthBrowserChildView) frameView).requestArchives(sfCode, mobile, 0, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onCancel2(int requestCode) {

    }

    class ActionCallback implements EventCallback {

        @Override
        public void onCallback(int key, Object value) {
            switch (key) {
                // ACTION_FILE_LIST, ACTION_GO_BACK and ACTION_QUERY_FILES behave the same: each
                // sends healthBrowserRequest with the JkxHealthBrowserRequest the view supplies.
                case ACTION_FILE_LIST: // 卫生档案列表
                    JkxHealthBrowserRequest archivesReq = (JkxHealthBrowserRequest) value;
                    // 拼装请求包
                    NetRequest archivesRequest = NetManager.getInstance(getActivity())
                            .healthBrowserRequest(getCallback(), archivesReq);
                    sendRequest(archivesRequest, false);
                    break;
                // ACTION_NO_DATA opens page 266 with the view's bundle, while ACTION_OPEN_PAGE_266
                // only returns to the previous page.
                case ACTION_NO_DATA://打开266界面
                    Bundle bundle = (Bundle) value;
                    ((JkxContentActivity) getActivity()).replaceFragment(266, bundle);
                    break;
                case ACTION_OPEN_PAGE_266://返回上页
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_GO_BACK://查询档案
                    JkxHealthBrowserRequest archivesRequest1 = (JkxHealthBrowserRequest) value;
                    // 拼装请求包
                    NetRequest archivesRequest2 = NetManager.getInstance(getActivity())
                            .healthBrowserRequest(getCallback(), archivesRequest1);
                    sendRequest(archivesRequest2, false);
                    break;
                case ACTION_QUERY_FILES: // 查询档案
                    JkxHealthBrowserRequest archivesRequest3 = (JkxHealthBrowserRequest) value;
                    // 拼装请求包
                    NetRequest archivesRequest4 = NetManager.getInstance(getActivity()).healthBrowserRequest(getCallback(), archivesRequest3);
                    sendRequest(archivesRequest4, false);
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    protected void onLoadData(int requestCode, JkxResponseBase obj) {
        // requestCode is copied into the message but handleMessage reads only what and obj.
        Message msg = Message.obtain(messageHandler);
        msg.what = successWhat;
        msg.obj = obj;
        msg.arg1 = requestCode;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int requestCode, Object value) {

    }

    @Override
    protected void onNetError(int requestCode, String error) {
        Message msg = Message.obtain(messageHandler);
        // Every error takes the failureWhat path, where the text decides between an empty list and
        // a toast.
        msg.what = failureWhat;
        msg.obj = error;
        msg.sendToTarget();
    }

    /**
     * Must be called before onActivityCreated to change whose archives the first request asks for.
     */
    public void setFamilyMember(JkxFamilyMemberResponse familyMember) {
        this.familyMember = familyMember;
    }

    public void loginChat(String sfCode, String phone) {
        //若传递过来的sfcode为空,则使用当前用户的信息
        if (sfCode == null || "".equals(sfCode)) {
            UserInfo userInfo = ((JkxApp) getActivity().getApplication()).getJkxUserInfo();
            sfCode = userInfo.idCard;
            phone = userInfo.phoneNumber;
        }
        ((HealthBrowserChildView) frameView).requestArchives(sfCode, phone, 0, false);
    }
}
