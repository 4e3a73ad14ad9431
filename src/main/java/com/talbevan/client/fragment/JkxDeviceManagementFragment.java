/*
 * Manages a member's bound device: it loads and saves the device's settings, unbinds it, and opens
 * its detail page. onActivityCreated gives the page the member ID and device type from the
 * arguments, and binds messageSender so the page can ask for data with LoadingUtil.LOAD_DATA. Page
 * events reach DeviceManagementActions, which sends query, save or unbind requests. Replies come
 * back through onLoadData or onLoadObject with the request code as the message code. The callback
 * then fills in the settings (304), reports a save (305) or reports an unbind (253). A successful
 * unbind also returns to the previous page.
 */
package com.talbevan.client.fragment;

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
import com.talbevan.client.rqt.obj.JkxDeviceManagementRequest;
import com.talbevan.client.rqt.obj.JkxUnbindRequest;
import com.talbevan.client.rsp.obj.JkxDeviceManagementResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxStatusResponse;
import com.talbevan.client.rsp.obj.JkxUnbindResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.JkxDeviceManagementView;

/**
 * 个人中心-----设备管理
 *
 */
public class JkxDeviceManagementFragment extends FragmentParent {

    public static final int STATUS_INIT = 0;
    public static final int STATUS_DELETE = 2;
    public static final int STATUS_SAVE = 1;
    public static final int STATUS_QUERY = 3;
    public static final int STATUS_UNBIND = 4;
    /**
     * Message code for network errors; the callback shows the error text as a toast.
     */
    private final int READ_ONLY_FLAG = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Frame 232 is built with DeviceManagementActions as the receiver of its events.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().
            createFrame(232,getActivity(),new DeviceManagementActions());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, the page receives no member, no mode and no handler from this method.
        Bundle args = getArguments();
        if (args != null) {
            String memberID = args.getString("member_id");
            String deviceType = args.getString("device_type");
            ((JkxDeviceManagementView)frameView).setMemberAndMode(memberID,deviceType);
            ((JkxDeviceManagementView)frameView).bindTitleHandler(messageSender);
        }
    }
    /**
     * Handler发送消息
     * @param pCode
     * @param responseBase
     */
    @Override
    protected void onLoadData(int pCode, JkxResponseBase responseBase) {
        // The request code is forwarded unchanged, so the callback's cases 304, 305 and 253 match
        // request codes directly. messageSender is built from handler by a later field
        // initializer. Java runs field initializers in textual order, so handler must stay
        // declared first.
        Message message = Message.obtain(messageSender);
        message.what = pCode;
        message.obj = responseBase;
        message.sendToTarget();
    }

    @Override
    protected void onLoadObject(int pCode, Object pObject) {
        // Replies delivered as plain objects follow the same routing as onLoadData.
        Message message = Message.obtain(messageSender);
        message.what = pCode;
        message.obj = pObject;
        message.sendToTarget();
    }

    @Override
    protected void onNetError(int pCode, String pError) {
        Message message = Message.obtain(messageSender);
        // Every error shares code 1 and ends in a toast of its text.
        message.what = READ_ONLY_FLAG;
        message.obj = pError;
        message.sendToTarget();
    }

    @Override
    protected void onCancel2(int pCode) {
    }

    /**
     * 线程间传递信息助手
     */
    HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // The loading indicator is dismissed for every message, including the page's LOAD_DATA
            // request.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 304:
                    // A null settings reply is skipped, so the page keeps its current values.
                    JkxDeviceManagementResponse handlerEntity = (JkxDeviceManagementResponse) msg.obj;
                    if (handlerEntity != null) {
                        ((JkxDeviceManagementView)frameView).fillDeviceSettings(handlerEntity);
                    }
                    break;
                case 305:
                    JkxStatusResponse addEntity = (JkxStatusResponse) msg.obj;
                    if (addEntity != null) {
                        // RESULT "1" counts as success; any other value, or null, shows the
                        // failure text.
                        if ("1".equals(addEntity.getRESULT())) {
                            ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.save_success), Toast.LENGTH_SHORT);
                        } else {
                            ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.save_failure), Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                case 253:{
                    // For an unbind reply, RESULT "1" shows the success text and returns to the
                    // previous page. Any other value only shows the failure text, and the user
                    // stays on this page.
                    JkxUnbindResponse deleteEntity = (JkxUnbindResponse) msg.obj;
                    if (deleteEntity != null) {
                        if ("1".equals(deleteEntity.getRESULT())) {
                            ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.unBind_success), Toast.LENGTH_SHORT);
                            ((JkxContentActivity)getActivity()).goToPrePage();
                        } else {
                            ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.unBind_failure), Toast.LENGTH_SHORT);
                        }
                    }
                }
                    break;
                case READ_ONLY_FLAG:
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;
                // The page sends this code through messageSender, bound in onActivityCreated; it
                // hands control back to the page to request its settings.
                case LoadingUtil.LOAD_DATA:
                    ((JkxDeviceManagementView)frameView).requestDeviceSettings();
                    break;
            }
        }
    };

    /**
     * 将消息回调包装为本fragment使用的Handler
     */
    HandlerFactory.WeakCallbackHandler messageSender = HandlerFactory.createHandler(this, handler);

    /**
     * 内部类，处理子界面事件
     *
     */
    class DeviceManagementActions implements EventCallback {

        @Override
        public void onCallback(int pCode, Object content) {
            switch (pCode) {
                case 1: {//请求数据
                    // Setting JkxDeviceManagementResponse as the target class matches the cast in
                    // case 304 of the callback.
                    JkxDeviceManagementRequest pDeviceRequest = (JkxDeviceManagementRequest) content;
                    NetRequest request = NetManager.getInstance(getActivity()).
                        queryDeviceSetting(getCallback(),pDeviceRequest);
                    setTargetClass(JkxDeviceManagementResponse.class);
                    sendRequest(request,false);
                    break;
                }
                // Copies "name" from this fragment's arguments into the page's bundle, then opens
                // fragment 233. JkxDeviceInformationFragment builds frame 233 and reads "name" and
                // "member_id" from its arguments.
                case 2:{//查看设备信息
                    ((Bundle)content).putString("name", getArguments().getString("name"));
                    ((JkxContentActivity)getActivity()).
                        replaceFragment(233,(Bundle)content);
                    break;
                }
                case 4:{//解除绑定
                    // The unbind reply is handled under message code 253, where it is cast to
                    // JkxUnbindResponse.
                    JkxUnbindRequest pRequest = (JkxUnbindRequest) content;
                    NetRequest request = NetManager.getInstance(getActivity()).unbindDevice(getCallback(),pRequest);
                    sendRequest(request,false);
                    break;
                }
                case 3:{//保存数据
                    // The save reply is handled in case 305, which shows the success or failure
                    // toast.
                    JkxDeviceManagementRequest pDeviceRequest = (JkxDeviceManagementRequest) content;
                    NetRequest request = NetManager.getInstance(getActivity()).
                        saveDeviceSetting(getCallback(),pDeviceRequest);
                    // The target class matches the JkxStatusResponse cast in case 305.
                    setTargetClass(JkxStatusResponse.class);
                    sendRequest(request,false);
                    break;
                }
                case 0:{//返回
                    ((JkxContentActivity)getActivity()).goToPrePage();
                    break;
                }
            }
        }
    }


}
