/*
 * Lets a member bind a device and reports the result. Command addWhat starts a system app with
 * Type "2". Each time the fragment resumes, a device id waiting in the OP_DEVICE_BIND preferences
 * is sent, together with memberId and its type, as a JkxSubmitBindDeviceRequest and then cleared.
 * The outcome returns through onLoadData and errors through onNetError; both are posted to
 * messenger, and messageHandler toasts success and goes back, or toasts the failure or the error
 * text.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxSubmitBindDeviceRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSubmitBindDeviceResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;

/**
 * 添加设备fragment
 */

public class JkxOPDeviceAddFragment extends FragmentParent {

    /**
     * Also serves as the error code that onNetError posts. In DeviceAddActionCallback the literal
     * command 1 means back; the two switches are separate.
     */
    public static final int successWhat = 1;
    //添加设备
    public static final int addWhat = 2;

    private final int initialWhat = 1;

    private String memberId;

    /*
     * 用来处理接口的返回数据
     * */
    HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                // 添加
                case 252:
                    // 获取response
                    JkxSubmitBindDeviceResponse response = (JkxSubmitBindDeviceResponse) msg.obj;
                    // 绑定失败
                    if (response == null || !"1".equals(response.getRESULT())) {
                        ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.old_people_homepage_tip8), Toast.LENGTH_SHORT);
                        return;
                    }
                    ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.old_people_homepage_tip15), Toast.LENGTH_SHORT);
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;

                case successWhat:
                    String error = (String) msg.obj;
                    ToastUtil.show(getActivity(), error, Toast.LENGTH_SHORT);
                    break;
            }
        }
    };

    /**
     * Target for every message posted by onLoadData, onLoadObject and onNetError. It is built from
     * this fragment and messageHandler.
     */
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, messageHandler);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();

        // onActivityCreated runs before onResume, so memberId is set before any bind request reads
        // it. Without arguments it stays null, and the request carries a null member id.
        if (bundle != null) {
            memberId = bundle.getString("member_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = (JkxApp) getActivity().getApplication();
        frameView = app.getJkxUiFrameManager().createFrame(235, getActivity(), new DeviceAddActionCallback());
        return frameView.getJkxView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The stored device id and type are read on every resume, including the return from the
        // app started by addWhat.
        SharedPreferences settings = getActivity().getApplicationContext().getSharedPreferences("OP_DEVICE_BIND", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String deviceId = settings.getString("DEVICE_ID", "");
        String type = settings.getString("TYPE", "");
        // An empty or absent DEVICE_ID, which defaults to "", means nothing is pending, and no
        // request is made.
        if (!deviceId.equals("")) {
            JkxSubmitBindDeviceRequest request = new JkxSubmitBindDeviceRequest();
            request.setMEMBER_ID(memberId);
            request.setDEVICE_ID(deviceId);
            request.setTYPE(type);
            NetManager netManager = NetManager.getInstance(getActivity());
            NetRequest request1 = netManager.submitBindDevice(getCallback(), request);
            sendRequest(request1, false);
            // Both keys are reset to "" right after sending, whatever the request's outcome, so
            // the next resume does not submit the same device again. commit writes synchronously.
            editor.putString("DEVICE_ID", "");
            editor.putString("TYPE", "");
            editor.commit();
        }
    }

    @Override
    protected void onLoadData(int what, JkxResponseBase obj) {
        Message msg = Message.obtain(messenger);
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int what, Object obj) {
        Message msg = Message.obtain(messenger);
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int what) {

    }

    @Override
    protected void onNetError(int what, String err) {
        // The original what is dropped, and every error is shown as a toast through the
        // successWhat case.
        Message msg = Message.obtain(messenger);
        msg.what = successWhat;
        msg.obj = err;
        msg.sendToTarget();
    }

    class DeviceAddActionCallback implements EventCallback {
        @Override
        public void onCallback(int command, Object data) {
            switch (command) {
                case 1:
                    // 返回
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;

                case addWhat:
                    Bundle bundle = new Bundle();
                    bundle.putString("Type", "2");
                    ((JkxContentActivity) getActivity()).startSystemApp(26, bundle);
                    break;
            }
        }
    }
}
