/*
 * Shows a member's blood sugar records on frame 127, cast as a BloodSugarRecordPage, and turns the
 * page's events into network queries or fragment switches. The page raises actions through
 * ActionHandler. Queries go out with sendRequest, and results and errors come back through
 * onLoadData and onNetError, which post them to handler so that messageCallback can update the
 * page. onCreateView must run before onActivityCreated and onHiddenChanged, because both cast
 * frameView. A shared-preferences flag lets other screens ask for a reload when this fragment is
 * shown again.
 */
package com.talbevan.client.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxQueryBloodSugarRequest;
import com.talbevan.client.rsp.obj.JkxQueryBloodSugarResponse;
import com.talbevan.client.rsp.obj.JkxQueryBloodSugarResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.BloodSugarRecordPage;
import com.talbevan.client.uiframe.EventCallback;

public class JkxSignBloodSugarPressureRecordsFragment extends FragmentParent {

    public static final int ACTION_BACK = 1;

    public static final int ACTION_QUERY = 2;

    public static final int ACTION_OPEN_FORM = 3;

    public static final int ACTION_OPEN_DETAIL = 4;

    public static final int ACTION_OPEN_MEMBER_RECORDS = 5;

    private final int requestWhat = 2;
    /**
     * Member whose records are shown, read from the "MEMBER_ID" argument. It stays "" when there
     * are no arguments, but becomes null if the arguments lack that key.
     */
    private String memberId = "";

    /**
     * Runs each posted message. It dismisses the loading indicator first, so the indicator closes
     * for every message, including those no case handles.
     */
    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message message) {
            LoadingUtil.dismiss();
            switch (message.what) {
                // 2 is the what that onNetError always uses, so obj here is the error text.
                case 2:
                    ToastUtil.show((String) message.obj);
                    break;
                case LoadingUtil.LOAD_DATA:
                    ((BloodSugarRecordPage) frameView).requestFirstPage("",false);
                    break;
                case 201:
                    // Cast as the query result. A null list shows the no-data toast and returns
                    // before finishLoading and before the pendingRefresh check.
                    JkxQueryBloodSugarResponseList list = (JkxQueryBloodSugarResponseList) message.obj;
                    if (list == null) {
                        ToastUtil.show(getActivity().getResources().getString(R.string.no_health_sugar_record_data));
                        return;
                    }
                    ((BloodSugarRecordPage) frameView).setRecords(list.getmList());
                    ((BloodSugarRecordPage) frameView).finishLoading();

                    // pendingRefresh is set in onActivityCreated, so the "8" point goes out once,
                    // on the first non-null result after creation. Clearing it stops repeats on
                    // later results.
                    if (pendingRefresh) {
                        sendBuriedPoint("8");
                        pendingRefresh = false;
                    }
                    break;
            }

        }
    };
    /**
     * Field initializers run in textual order, so messageCallback is already set when the handler
     * is built here. Placing this line above it would pass null.
     */
    HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this, messageCallback);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // frameView is assigned here and cast to BloodSugarRecordPage by the other methods, so
        // frame 127 must produce that type.
        frameView = JkxApp.getInstance().getJkxUiFrameManager()
                .createFrame(127, getActivity(), new ActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Acts only when the fragment becomes visible. "ADD" or "DELETE" under this key both
        // reload the list and then clear the key, so each flag triggers one reload. A missing key
        // reads as "" and does nothing.
        if (hidden == false) {
            SharedPreferences sp = JkxApp.getInstance().getSharedPreferences("zhuanzhenHospital", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            String IfRefresh = sp.getString("IfBloodSugarListRefresh", "");
            if (IfRefresh.equals("ADD")) {
                //  重新查询血糖表单列表
                ((BloodSugarRecordPage) frameView).onRefresh(); // 刷新列表

                editor.putString("IfBloodSugarListRefresh", "");
                editor.apply();
            }
            if (IfRefresh.equals("DELETE")) {
                //  重新查询血糖表单列表
                ((BloodSugarRecordPage) frameView).onRefresh(); // 刷新列表

                editor.putString("IfBloodSugarListRefresh", "");
                editor.apply();
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arming pendingRefresh here ties the buried point to the first load after each creation.
        pendingRefresh = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The same key is sent back to fragment 133 by ACTION_OPEN_MEMBER_RECORDS.
            memberId = bundle.getString("MEMBER_ID");
            ((BloodSugarRecordPage) frameView).setMemberInfo(memberId,bundle.getString("isDeath"));
        }

        ((BloodSugarRecordPage) frameView).attachHandler(handler);
    }


    @Override
    protected void onCancel2(int wht) {

    }

    @Override
    protected void onLoadData(int wht, JkxResponseBase obj) {
        // Message.obtain(handler) sets the target, so sendToTarget hands wht and the response to
        // messageCallback on the handler's looper. wht is kept, so the case labels there must
        // match the codes the request layer supplies.
        Message msg = Message.obtain(handler);
        msg.what = wht;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int wht, String info) {
        Message msg = Message.obtain(handler);
        // wht is dropped: every network error becomes what 2 carrying the text.
        msg.what = 0x0002;
        msg.obj = info;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int wht, Object object) {

    }

    /**
     * Maps action ids raised by the page to work. data is cast to the type each id needs without
     * checks, so a mismatch throws ClassCastException. Ids with no case do nothing.
     */
    class ActionHandler implements EventCallback {

        @Override
        public void onCallback(int id, Object data) {
            switch (id) {

                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_QUERY:
                    JkxQueryBloodSugarRequest request = (JkxQueryBloodSugarRequest) data;
                    // getCallback() is passed as the request's callback, and sendRequest sends it
                    // with false.
                    NetRequest netRequest = NetManager.getInstance(getActivity()).queryBloodSugar(getCallback(), request);
                    sendRequest(netRequest, false);
                    break;

                case ACTION_OPEN_FORM:
                    Bundle bundle = (Bundle) data;
                    ((JkxContentActivity) getActivity()).replaceFragment(108, bundle);
                    break;

                case ACTION_OPEN_DETAIL:
                    // 打开记录详情页面，并传值
                    JkxQueryBloodSugarResponse listItem = (JkxQueryBloodSugarResponse) data;
                    Bundle args = new Bundle();

                    // putSerializable only accepts a Serializable, so the response item type must
                    // be one. Fragment 115 receives it under "BloodSugar".
                    args.putSerializable("BloodSugar", listItem);
                    ((JkxContentActivity) getActivity()).replaceFragment(115, args);

                    break;

                case ACTION_OPEN_MEMBER_RECORDS:
                    //打开患者的健康记录页面
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("MEMBER_ID", memberId);
                    ((JkxContentActivity) getActivity()).replaceFragment(133, bundle2);
                    break;
            }
        }

    }

    /**
     * As an instance field it is false from construction, before any lifecycle call, even though
     * it is declared last.
     */
    private boolean pendingRefresh = false;

}
