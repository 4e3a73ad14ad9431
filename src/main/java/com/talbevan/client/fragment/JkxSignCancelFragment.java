/*
 * Lets the user apply to cancel a signing, on frame 200, a CancelSignPage filled with the signed
 * record from the arguments. Page actions reach ActionHandler, which either sends a request
 * (doctor team, cancel reasons, cancel sign) or switches fragments. Replies and errors are posted
 * to handler and handled in messageCallback. A cancel reply whose RESULT is "1" returns to the
 * previous page; any other outcome leaves the user here with a toast. Selecting a doctor stores
 * the doctor ID in shared preferences before the next screen opens.
 */
package com.talbevan.client.fragment;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.talbevan.client.rqt.obj.JkxCancelSignRequest;
import com.talbevan.client.rqt.obj.JkxDoctorTeamRequest;
import com.talbevan.client.rqt.obj.JkxSignAddFriendsRequest;
import com.talbevan.client.rsp.obj.JkxCancelSignReasonResponseList;
import com.talbevan.client.rsp.obj.JkxCancelSignResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignRecordResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.CancelSignPage;
import com.talbevan.client.uiframe.EventCallback;

/**
 * 申请解约
 */
public class JkxSignCancelFragment extends FragmentParent{

    public static final int ACTION_BACK = 1;

    public static final int ACTION_REQUEST_DOCTOR_TEAM = 2;

    public static final int ACTION_OPEN_PAGE = 3;

    public static final int ACTION_IGNORED = 4;

    public static final int ACTION_ADD_FRIENDS = 5;

    public static final int ACTION_CANCEL_SIGN = 6;

    public static final int ACTION_SELECT_DOCTOR = 7;

    private final int requestWhat = 2;

    /**
     * Every message first dismisses the loading indicator, then is dispatched by what.
     */
    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message message) {
            LoadingUtil.dismiss();
            switch (message.what) {
                // what 2 is posted by onNetError, and obj is the error text.
                case 2:
                    Toast.makeText(getActivity(),(String)message.obj,Toast.LENGTH_SHORT).show();
                    break;
                case LoadingUtil.LOAD_DATA:
                    ((CancelSignPage) frameView).requestClose();
                    break;
                // Cancel reply. Only RESULT "1" is success. A null response, or any other RESULT
                // such as "0" or null, shows the first toast and stays here. Calling equals on the
                // literal keeps a null RESULT from throwing.
                case 255: {
                    JkxCancelSignResponse response = (JkxCancelSignResponse) message.obj;
                    if (response ==null || !"1".equals(response.getRESULT())) {
                        Toast.makeText(getActivity(),"\u7533\u8bf7\u89e3\u7ea6\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    } else {
                        // Returns only after the toast is shown, using the activity's goToPrePage.
                        Toast.makeText(getActivity(),"\u7533\u8bf7\u89e3\u7ea6\u6210\u529f", Toast.LENGTH_SHORT).show();
                        ((JkxContentActivity)getActivity()).goToPrePage();
                    }

                }
                break;
                case 180: {
                    // Cancel reasons list. A null list is skipped, so the page keeps whatever
                    // reasons it already had.
                    JkxCancelSignReasonResponseList list = (JkxCancelSignReasonResponseList) message.obj;
                    if (list != null) {
                        ((CancelSignPage) frameView).setReasons(list.getmList());
                    }
                }
                break;
            }
        }
    };
    /**
     * Built after messageCallback, because field initializers run in textual order.
     */
    HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this, messageCallback);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The "signed_list" value must be a JkxSignRecordResponse. With no arguments the page
            // gets no record, but the handler is still attached.
            JkxSignRecordResponse record = (JkxSignRecordResponse) bundle.getSerializable("signed_list");
            ((CancelSignPage) frameView).setRecord(record);
        }
        ((CancelSignPage)frameView).attachHandler(handler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Reaches the frame manager by casting the activity's Application to JkxApp, so the app
        // class must be JkxApp. The frameView assigned here is later cast to CancelSignPage.
        frameView = ((JkxApp)getActivity().getApplication()).getJkxUiFrameManager()
                .createFrame(200,getActivity(),new ActionHandler());
        return frameView.getJkxView();
    }

    @Override
    protected void onLoadData(int wht, JkxResponseBase obj) {
        Message msg = Message.obtain(handler);
        msg.what = wht;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int wht, String info) {
        // Builds a new Message and uses handler.sendMessage, with the same outcome as the obtain
        // path: what 2 carries the text, and wht is dropped.
        Message msg = new Message();
        msg.what = 0x0002;
        msg.obj = info;
        handler.sendMessage(msg);
    }

    @Override
    protected void onLoadObject(int wht, Object object) {
        // Plain objects are posted with their own wht, just like typed responses, so
        // messageCallback sorts both by the same codes.
        Message msg = Message.obtain(handler);
        msg.what = wht;
        msg.obj = object;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int wht) {

    }

    /**
     * data is cast per id without checks. ACTION_IGNORED (4) has no case, so it, like any other id
     * with no case, does nothing.
     */
    class ActionHandler implements EventCallback {
        @Override
        public void onCallback(int id, Object data) {
            switch (id) {
                case ACTION_BACK:
                    ((JkxContentActivity)getActivity()).goToPrePage();
                    break;
                case ACTION_OPEN_PAGE:
                    Bundle bundle = (Bundle) data;
                    ((JkxContentActivity) getActivity()).replaceFragment(83, bundle);
                    break;
                case ACTION_REQUEST_DOCTOR_TEAM:
                    JkxDoctorTeamRequest request = (JkxDoctorTeamRequest) data;
                    NetRequest netRequest = NetManager.getInstance(getActivity()).queryDoctorTeam(getCallback(), request);
                    sendRequest(netRequest, false);
                    break;
                case ACTION_ADD_FRIENDS:
                    JkxSignAddFriendsRequest addFriendsRequest=(JkxSignAddFriendsRequest)data;
                    // Sends queryCancelSignReasons with the JkxSignAddFriendsRequest supplied by
                    // the page.
                    NetRequest addNetRequest=NetManager.getInstance(getActivity()).queryCancelSignReasons(getCallback(),addFriendsRequest);
                    sendRequest(addNetRequest,false);
                    break;
                case ACTION_CANCEL_SIGN:
                    JkxCancelSignRequest signRequest = (JkxCancelSignRequest) data;
                    NetRequest cancelRequest = NetManager.getInstance(getActivity()).cancelSign(getCallback(), signRequest);
                    // The target class is set before sendRequest, and it is the same type case 255
                    // casts obj to.
                    setTargetClass(JkxCancelSignResponse.class);
                    sendRequest(cancelRequest, false);
                    break;
                case ACTION_SELECT_DOCTOR:
                    // data must be a non-null record. apply() updates the in-memory preferences at
                    // once, so the doctor ID under "Twodimcode_doctorID" is readable before
                    // fragment 84 opens with no arguments.
                    JkxSignRecordResponse response=(JkxSignRecordResponse)data;
                        SharedPreferences sp1=JkxApp.getInstance().getSharedPreferences("zhuanzhenHospital", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor1=sp1.edit();
                        editor1.putString("Twodimcode_doctorID", response.getDOCTOR_ID());
                        editor1.apply();
                    ((JkxContentActivity) getActivity()).replaceFragment(84, null);
                    break;
            }
        }
    }
}
