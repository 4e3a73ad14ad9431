/*
 * Shows bound records in frame 192. The view asks for data through ACTION_QUERY; other actions go
 * back, start a system app, open page 193 to add a record or open page 195 for one. Like the
 * empty-bind page, onResume picks up a device id stored in the "WiseBind" preferences, requests
 * its bind info and routes by STATUS. Replies are posted to messenger tagged with the request id,
 * 249 for the list and 250 for bind info. The handler callback dismisses the loading indicator and
 * updates the view or navigates; messenger is also handed to the view as its title handler.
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
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxGetBindDeviceInfoRequest;
import com.talbevan.client.rqt.obj.JkxQueryBindRequest;
import com.talbevan.client.rsp.obj.JkxGetBindDeviceInfoResponse;
import com.talbevan.client.rsp.obj.JkxQueryBindResponse;
import com.talbevan.client.rsp.obj.JkxQueryBindResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.BindListView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxWiseBindListFragment extends FragmentParent {
    /**
     * Only ACTION_QUERY, ACTION_OPEN_DETAIL and ACTION_ADD appear as case labels; back and
     * system-app launch are matched through sentinelOne and sentinelTwo, which hold the same
     * values 1 and 2.
     */
    public static final int ACTION_BACK = 1;
    public static final int ACTION_SCAN = 2;
    public static final int ACTION_QUERY = 3;
    public static final int ACTION_OPEN_DETAIL = 4;
    public static final int ACTION_ADD = 5;

    private final int sentinelOne = 1;
    private final int sentinelTwo = 2;
    /**
     * Filled in onResume and read by the 250 branch when it builds the arguments for page 193.
     */
    private String deviceId = "";
    private String deviceType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(192, getActivity(), new ActionListener());
        return frameView.getJkxView();
    }

    @Override
    protected void onLoadData(int requestId, JkxResponseBase rst) {
        // The requestId is used as msg.what because two kinds of reply, the list query and the
        // bind-info lookup, share this callback.
        Message msg = Message.obtain(messenger);
        msg.what = requestId;
        msg.obj = rst;
        msg.sendToTarget();
            }

    @Override
    protected void onLoadObject(int requestId, Object object) {
            }

    @Override
    protected void onNetError(int requestId, String errorMsg) {
        Message msg = Message.obtain(messenger);
        // All errors carry code 2, which the handler shows as a toast and nothing more.
        msg.what = 2;
        msg.obj = errorMsg;
        msg.sendToTarget();
            }

    @Override
    protected void onCancel2(int requestId) {
    }

    HandlerFactory.MessageCallback callback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(android.os.Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
            case 2:
                String errorMsg = (String) msg.obj;
                ToastUtil.show(errorMsg);
                break;
            case 249:
                JkxQueryBindResponseList queryBindList = (JkxQueryBindResponseList) msg.obj;
                // On a non-null reply the records are given to the view and finishLoading is
                // called after them; a null reply skips both.
                if(queryBindList!=null){
                    ((BindListView) frameView).setRecords(queryBindList.getmList());
                    ((BindListView) frameView).finishLoading();
                }
                break;
            // A LOAD_DATA message makes the view request the list again from the first page.
            case LoadingUtil.LOAD_DATA:
                ((BindListView) frameView).requestFirstPage();
                break;
            case 250 :
                JkxGetBindDeviceInfoResponse replaceList = (JkxGetBindDeviceInfoResponse) msg.obj;
                if(replaceList!=null){
                    // Same routing as on the empty-bind page, except that the arguments for page
                    // 193 also carry type "1".
                    if(replaceList.getSTATUS().equals("0")){
                        Bundle args = new Bundle();
                        args.putString("DEVICE_ID", deviceId);
                        args.putString("TYPE", deviceType);
                        args.putString("type", "1");
                        ((JkxContentActivity)getActivity()).replaceFragment( 193, args);
                    }else{
                        JkxQueryBindResponse response = new JkxQueryBindResponse();
                        response.setID(replaceList.getID());
                        response.setNAME(replaceList.getNAME());
                        response.setSEX(replaceList.getSEX());
                        response.setAGE(replaceList.getAGE());
                        response.setURL(replaceList.getURL());
                        response.setSFCODE(replaceList.getSFCODE());
                        response.setDEVICE_ID(replaceList.getDEVICE_ID());
                        response.setMOBILE(replaceList.getMOBILE());
                        response.setTIME(replaceList.getTIME());
                        response.setRECEIVE_NAME(replaceList.getSALUATION_NAME());
                        Bundle args = new Bundle();
                        args.putSerializable("BindDeviceDetail", response);
                        ((JkxContentActivity)getActivity()).replaceFragment( 195, args);
                    }
                }
                 break;
            }
        }
    };
    HandlerFactory.WeakCallbackHandler messenger;

    {
        // Runs after the callback field initializer above, because initializers run in textual
        // order, so callback is non-null here.
        messenger = HandlerFactory.createHandler(this, callback);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BindListView)frameView).bindTitleHandler(messenger);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = JkxApp.getInstance().getSharedPreferences("WiseBind", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String id = preferences.getString("DEVICE_ID", "");
        String type = preferences.getString("TYPE", "");
        // A non-empty stored id triggers one bind-info lookup; both DEVICE_ID and TYPE are then
        // cleared, so the next resume finds nothing to repeat.
        if(!id.equals("")){
            deviceId = id;
            deviceType = type;

            JkxGetBindDeviceInfoRequest request = new JkxGetBindDeviceInfoRequest();
            request.setDEVICE_ID(deviceId);
            request.setTYPE(deviceType);
            NetRequest req = NetManager.getInstance(getActivity()).getBindDeviceInfo(getCallback(), request);
            sendRequest(req,false);
            editor.putString("DEVICE_ID", "");
            editor.putString("TYPE", "");
            editor.apply();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the view refreshes its list.
        if(!hidden){
            ((BindListView) frameView).onRefresh();
        }
    }

    class ActionListener implements EventCallback {

        @Override
        public void onCallback(int eventType, Object data) {
            switch (eventType) {
            case sentinelTwo:
                Bundle scanBundle = new Bundle();
                scanBundle.putString("Type", "1");
                ((JkxContentActivity)getActivity()).startSystemApp( 26, scanBundle );
                break;

            case sentinelOne:
                ((JkxContentActivity)getActivity()).goToPrePage();
                break;
            case ACTION_ADD:
                Bundle bundle = new Bundle();
                bundle.putString("select_type", "1");
                bundle.putString("type", "1");
                ((JkxContentActivity)getActivity()).replaceFragment( 193, bundle);
                break;

            case ACTION_QUERY:
                 // The view builds the query request itself; the reply reaches the handler under
                 // 249 and fills the list.
                 JkxQueryBindRequest  queryBindRequest=(JkxQueryBindRequest) data;
                                    NetRequest queryBind = NetManager.getInstance(getActivity()).queryBind(getCallback(), queryBindRequest);
                                     sendRequest(queryBind, false);
                                break;
            case ACTION_OPEN_DETAIL:
                // The record from the view is passed on as-is under BindDeviceDetail to page 195,
                // the same key the 250 branch uses.
                JkxQueryBindResponse b =(JkxQueryBindResponse) data;
                Bundle arg = new Bundle();
                arg.putSerializable("BindDeviceDetail", b);
                ((JkxContentActivity)getActivity()).replaceFragment( 195, arg);

                break;
            }
        }

    }

}
