/*
 * Lists one member's blood pressure records. The frame made in onCreateView is a
 * BloodPressureRecordsView; onActivityCreated gives it the member from the arguments and the
 * messenger handler. The view asks for pages through ACTION_QUERY, and each reply is posted to
 * messenger and loaded into the view in case 183. The other actions open the chart, detail or
 * add-record pages through the host activity.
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
import com.talbevan.client.rqt.obj.JkxQuerySignBloodPressureRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignBloodPressureRecordsResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.BloodPressureRecordsView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxSignBloodPressureRecordsFragment  extends FragmentParent {

    public static final int ACTION_BACK = 0x1;
    public static final int ACTION_QUERY = 0x2;
    public static final int ACTION_OPEN_CHART = 0x3;
    public static final int ACTION_OPEN_DETAIL = 0x4;
    public static final int ACTION_ADD_RECORD = 0x5;

    private final int requestType = 2;
    /**
     * True from onActivityCreated until the first 183 reply, so the page-view report is sent once
     * for each time the view is created.
     */
    private boolean needsRefresh = false;
    /**
     * Stays "" when there are no arguments, and becomes null if the arguments lack "MEMBER_ID";
     * ACTION_ADD_RECORD passes it on as it is.
     */
    private String memberId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        frameView = ((JkxApp)getActivity().getApplication()).getJkxUiFrameManager().createFrame(96, getActivity(), new ActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        needsRefresh = true;
        Bundle bundle = getArguments();
        // The member is set before bindHandler, and the handler is bound even without arguments.
        if(bundle != null){
            String memberId = bundle.getString("MEMBER_ID");
            String isDeath = bundle.getString("isDeath");
            this.memberId = memberId;
            ((BloodPressureRecordsView) frameView).setMemberInfo(memberId, isDeath);
        }
        ((BloodPressureRecordsView) frameView).bindHandler(messenger);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from the first page each time the fragment is shown again, passing true, unlike
        // the false used for LOAD_DATA below.
        if (!hidden) {
            ((BloodPressureRecordsView) frameView).requestFirstPage(true);
        }
    }

    public void onOkButtonPressed(Object temp, String type) {
        if ("add_success".equals(type)) {

        }
    }

    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed before the switch, so an error also ends the loading indicator.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 2:
                    // Error text from onNetError, shown with the activity as context and a short
                    // duration.
                    ToastUtil.show(getActivity(),
                            (String) msg.obj, Toast.LENGTH_SHORT);
                    break;
                case 183:
                    JkxSignBloodPressureRecordsResponseList list = (JkxSignBloodPressureRecordsResponseList) msg.obj;
                    ((BloodPressureRecordsView) frameView).loadRecords(list.getmList());
                    ((BloodPressureRecordsView) frameView).finishLoading();

                    // report the page view once, after the first load
                    if(needsRefresh){
                        sendBuriedPoint("7");
                        needsRefresh = false;
                    }

                    break;
                case LoadingUtil.LOAD_DATA:
                    ((BloodPressureRecordsView) frameView).requestFirstPage(false);
                default:
                    break;
            }
        }
    };
    /**
     * Target of every Message posted below, and given to the view through bindHandler, so messages
     * posted by either end in messageCallback.
     */
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, messageCallback);

    class ActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object data) {
            switch (action) {
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_QUERY:
                    JkxQuerySignBloodPressureRequest messageRerest = (JkxQuerySignBloodPressureRequest) data;
                    NetRequest netRequest = NetManager.getInstance(getActivity()).querySignBloodPressure(getCallback(), messageRerest);
                    // Whether loading is shown is taken from the request the view built, not fixed
                    // here.
                    sendRequest(netRequest, messageRerest.isLoading());
                    break;
                case ACTION_OPEN_CHART:
                    Bundle bundleTwo = (Bundle) data;
                    ((JkxContentActivity) getActivity()).replaceFragment(97, bundleTwo);
                    break;
                case ACTION_OPEN_DETAIL:
                    Bundle bundle = (Bundle) data;
                    ((JkxContentActivity) getActivity()).replaceFragment(98, bundle);
                    break;
                case ACTION_ADD_RECORD:
                    // Builds its own Bundle and ignores data, so only the stored memberId reaches
                    // the next page.
                    Bundle b = new Bundle();
                    // The statistics page (134) reads the id under "member_id".
                    b.putString("member_id", memberId);
                    ((JkxContentActivity) getActivity()).replaceFragment(134, b);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void onCancel2(int requestCode) {

    }


    @Override
    protected void onLoadData(int requestCode, JkxResponseBase response) {
        // Posts the reply under its request code, so records reach case 183 on the handler's
        // thread.
        Message msg = Message.obtain(messenger);
        msg.what = requestCode;
        msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int requestCode, String error) {
        Message msg = Message.obtain(messenger);
        // All failures are posted as 2, whatever the request code.
        msg.what = 2;
        msg.obj = error;
        msg.sendToTarget();
    }

    /**
     * Objects delivered this way are dropped; this fragment reacts only to responses and errors.
     */
    @Override
    protected void onLoadObject(int requestCode, Object value) {

    }

}
