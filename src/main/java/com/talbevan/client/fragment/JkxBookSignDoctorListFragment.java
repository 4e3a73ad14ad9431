/*
 * Lists the user's family members on page frame 117 so one can be chosen as the patient for a
 * referral. The page asks for list pages and consultations; replies go to a handler that dismisses
 * the loading dialog and then fills the list or shows an error. A chosen member's name, id number
 * and mobile are written to the "zhuanzhenHospital" preferences, and the fragment returns to the
 * previous page, which reads them when it becomes visible again.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxConsultativeRequest;
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rsp.obj.JkxFamilyMemberListResponse;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FamilyMemberPage;

public class JkxBookSignDoctorListFragment extends FragmentParent {
    /**
     * ACTION_BACK:返回上一个界面
     */
    public static final int ACTION_BACK = 1;

    /**
     * ACTION_LOAD_LIST:加载列表
     */
    public static final int ACTION_LOAD_LIST = 2;

    /**
     * ACTION_CONSULT:去咨询
     */
    public static final int ACTION_CONSULT = 3;

    /**
     * ACTION_PATIENT_SELECTED:家庭成员选中
     */
    public static final int ACTION_PATIENT_SELECTED = 4;

    /**
     * ACTION_ADD_PATIENT:添加家庭成员
     */
    public static final int ACTION_ADD_PATIENT = 5;

    public static final int ACTION_SELECT = 6;

    private final int pageType = 1;
    private final int listType = 2;

    /**
     * onLoadData posts the member list as what 1, where it is read as a member list. The loading
     * dialog is dismissed before any case.
     */
    Handler handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Dismissed before the switch, so every reply, including errors and codes without
                // a case, closes the loading dialog.
                LoadingUtil.dismiss();
                switch (msg.what) {
                    case 1:
                        // The list reply is handed to the page, and the page's loading state is
                        // then ended.
                        JkxFamilyMemberListResponse res = (JkxFamilyMemberListResponse) msg.obj;
                        ((FamilyMemberPage) frameView).onMembersLoaded(res.getmList());
                        ((FamilyMemberPage) frameView).finishLoading();
                        break;
                    case 2:
                        ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                        break;
                    // A LoadingUtil.LOAD_DATA message restarts the list from its first page.
                    case LoadingUtil.LOAD_DATA:
                        ((FamilyMemberPage) frameView).loadFirstPage();
                        break;
                }
            }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // frameView must be built here, before onActivityCreated loads the first page through it.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager()
                .createFrame(117, getActivity(), new ListActionListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((FamilyMemberPage) frameView).loadFirstPage();
    }

    class ListActionListener implements EventCallback {

        @Override
        public void onCallback(int action, Object data) {
            switch (action) {
                case ACTION_BACK:
                    // 返回
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_LOAD_LIST:
                    // The page builds its own query request, for example for a further page; the
                    // reply arrives as type 195 and is handled as what 1.
                    JkxQueryListRequest request1 = (JkxQueryListRequest) data;
                    NetRequest rq = NetManager.getInstance(getActivity()).queryList(getCallback(), request1);
                    sendRequest(rq, false);
                    break;
                case ACTION_CONSULT:
                    JkxConsultativeRequest request2 = (JkxConsultativeRequest) data;
                    NetRequest req = NetManager.getInstance(getActivity()).requestConsultative(getCallback(), request2);
                    sendRequest(req, false);
                    break;
                case ACTION_PATIENT_SELECTED:
                    JkxFamilyMemberResponse vo = (JkxFamilyMemberResponse) data;
                    // Writes the patient keys that JkxBookReferalFragment reads in
                    // onHiddenChanged; only the SFCODE field is stored as the id number. apply()
                    // updates the in-memory preferences at once, so the previous page sees the
                    // values on return.
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("zhuanzhenHospital", Activity.MODE_PRIVATE).edit();
                    editor.putString("JiuzhenName", vo.getMEMBER_NAME());
                    editor.putString("JiuzhenShenfenNO", vo.getSFCODE());
                    editor.putString("JiuzhenMobile", vo.getMOBILE());
                    editor.apply();
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_ADD_PATIENT:
                    ((JkxContentActivity) getActivity()).replaceFragment(82, null);
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int handlerType, JkxResponseBase resp) {
        // The member list (195) is posted as what 1; other replies keep their own code.
        Message m = Message.obtain(handler);
        m.what = handlerType == 195 ? 1 : handlerType;
        m.obj = resp;
        m.sendToTarget();
    }

    @Override
    protected void onLoadObject(int handlerType, Object resp) {

    }

    @Override
    protected void onCancel2(int serverId) {

    }

    @Override
    protected void onNetError(int serverId, String errorMsg) {
        Message m = Message.obtain(handler);
        // What 2 makes the handler show errorMsg as a short toast.
        m.what = 2;
        m.obj = errorMsg;
        m.sendToTarget();
    }
}
