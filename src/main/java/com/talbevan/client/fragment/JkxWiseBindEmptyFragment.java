/*
 * Hosts frame 196, whose view can go back, start system app 26 with a Type bundle, or open page
 * 193. On each resume it checks the "WiseBind" preferences for a stored device id. If one is
 * there, it requests that device's bind info and clears the stored id so the lookup runs once. The
 * reply is posted through messenger and sent to page 193 or page 195 according to its STATUS. The
 * network callbacks only post messages; the handler callback dismisses the loading indicator and
 * does the navigation.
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
import com.talbevan.client.rqt.obj.JkxGetBindDeviceInfoRequest;
import com.talbevan.client.rsp.obj.JkxGetBindDeviceInfoResponse;
import com.talbevan.client.rsp.obj.JkxQueryBindResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;

public class JkxWiseBindEmptyFragment extends FragmentParent {

    public static final String INTENT_BUNDLE_KEY = "intent_bundle";
    /**
     * MSG_BIND_DETAIL and MSG_TOAST are handler message codes, while MSG_OPEN_SCAN is an event
     * flag tested in ActionListener.
     */
    public static final int MSG_BIND_DETAIL = 1;
    public static final int MSG_TOAST = 2;
    public static final int MSG_OPEN_SCAN = 3;

    /**
     * These are final fields with constant values, so they can serve as case labels in
     * ActionListener; sentinelTwo shares the value 2 with MSG_TOAST, but the two are tested in
     * different switches.
     */
    private final int sentinelOne = 1;
    private final int sentinelTwo = 2;
    /**
     * Filled in onResume from the preferences and read later by the handler to build the arguments
     * for page 193 once the reply arrives.
     */
    private String deviceId = "";
    private String deviceType = "";

    @Override
    public void onResume() {
        super.onResume();
        // An empty string is the default when nothing is stored, so an empty id means there is no
        // device to look up.
        SharedPreferences preferences = JkxApp.getInstance().getSharedPreferences("WiseBind", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String id = preferences.getString("DEVICE_ID", "");
        String type = preferences.getString("TYPE", "");
        if(!id.equals("")){
            deviceId = id;
            deviceType = type;

            JkxGetBindDeviceInfoRequest request = new JkxGetBindDeviceInfoRequest();
            request.setDEVICE_ID(deviceId);
            request.setTYPE(deviceType);
            NetRequest req = NetManager.getInstance(getActivity()).getBindDeviceInfo(getCallback(), request);
            sendRequest(req,false);
            // The id is cleared after the request goes out, so a later resume does not repeat the
            // lookup; TYPE is left in place, but it is only read together with a non-empty id.
            editor.putString("DEVICE_ID", "");
            editor.apply();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(196, getActivity(), new ActionListener());
        return frameView.getJkxView();
    }

    @Override
    protected void onLoadData(int requestId, JkxResponseBase rst) {
        Message msg = Message.obtain(messenger);
        // Every reply is tagged MSG_BIND_DETAIL whatever its requestId, because the bind-info
        // lookup in onResume is the only request this fragment sends.
        msg.what = MSG_BIND_DETAIL;
        msg.obj = rst;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int requestId, Object object) {
            }

    @Override
    protected void onNetError(int requestId, String errorMsg) {
        Message msg = Message.obtain(messenger);
        msg.what = MSG_TOAST;
        msg.obj = errorMsg;
        msg.sendToTarget();
            }

    @Override
    protected void onCancel2(int requestId) {
    }

    HandlerFactory.MessageCallback callback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // The loading indicator is dismissed before either branch runs.
            LoadingUtil.dismiss();
            switch (msg.what) {
            case MSG_TOAST:
                String errorMsg = (String) msg.obj;
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                break;
            case MSG_BIND_DETAIL :
                JkxGetBindDeviceInfoResponse replaceList = (JkxGetBindDeviceInfoResponse) msg.obj;
                if(replaceList!=null){
                    // STATUS "0" opens page 193 with the stored id and type; any other status
                    // copies the device info into a JkxQueryBindResponse and opens page 195 with
                    // it under the key BindDeviceDetail.
                    if(replaceList.getSTATUS().equals("0")){
                        Bundle args = new Bundle();
                        args.putString("DEVICE_ID", deviceId);
                        args.putString("TYPE", deviceType);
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
                        // The salutation name is stored as RECEIVE_NAME; every other field is
                        // copied under the same name.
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
        // Instance initializers and field initializers run in textual order, so callback above is
        // already assigned when the handler is created here.
        messenger = HandlerFactory.createHandler(this, callback);
    }

    class ActionListener implements EventCallback{

        @Override
        public void onCallback(int eventType, Object data) {
            switch(eventType){
            // Case labels have to be constants, which is why the final fields are used:
            // sentinelTwo starts system app 26 with Type "1", and sentinelOne returns to the
            // previous page.
            case sentinelTwo:
                Bundle scanBundle = new Bundle();
                scanBundle.putString("Type", "1");
                ((JkxContentActivity)getActivity()).startSystemApp( 26, scanBundle );
                break;
            case sentinelOne:
                ((JkxContentActivity)getActivity()).goToPrePage();
                break;
            // Opens page 193 with select_type "1" and no device id, unlike the path taken after a
            // bind-info reply.
            case MSG_OPEN_SCAN:
                Bundle bundle = new Bundle();
                bundle.putString("select_type", "1");
                ((JkxContentActivity)getActivity()).replaceFragment( 193, bundle);
                break;

            }


        }


    }


}
