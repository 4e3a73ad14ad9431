/*
 * Shows and edits the settings of one member's device. onActivityCreated reads the wearer's name
 * and member ID from the arguments and asks the page to load. The page then raises events through
 * DeviceInfoActions: 3 queries, 2 saves, 1 opens the QR page and 0 goes back. Before each request,
 * the expected response class is set. Replies come back through onLoadData or onLoadObject, which
 * forward the request code as the message code to messageSender. The callback shows the device for
 * 304, a save result toast for 305, and the error text for code 1.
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
import com.talbevan.client.rsp.obj.JkxDeviceManagementResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxStatusResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.JkxDeviceInformationView;

/**
 * 用户中心----设备设置
 *
 */
public class JkxDeviceInformationFragment extends FragmentParent {

    public static final int STATUS_INIT = 0;
    public static final int STATUS_SAVE = 1;
    public static final int STATUS_DELETE = 2;
    public static final int STATUS_QUERY = 3;

    /**
     * Message code for network errors; handleMessage shows the message's obj as a toast.
     */
    private final int READ_ONLY_FLAG = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().
            createFrame(233,getActivity(),new DeviceInfoActions());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments, the page gets neither a name nor a member ID, and no load is started.
        Bundle bundle = getArguments();
        if (bundle == null) return;

        // Values come from the keys "member_id" and "name"; Bundle.getString gives null for a
        // missing key.
        String memberID = bundle.getString("member_id");
        ((JkxDeviceInformationView)frameView).setWearer(bundle.getString("name"));
        ((JkxDeviceInformationView)frameView).requestDeviceInfo(memberID);
    }

    /**
     * Handler发送消息
     * @param what
     * @param obj
     */
    @Override
    protected void onLoadData(int what, JkxResponseBase obj) {
        // The request code becomes the message code, so cases 304 and 305 in handleMessage match
        // request codes directly. messageSender is created from handler by a field initializer
        // declared after handler. Java runs field initializers in textual order, so swapping the
        // two declarations would hand createHandler a null callback.
        Message message = Message.obtain(messageSender);
        message.what = what;
        message.obj = obj;
        message.sendToTarget();
    }

    @Override
    protected void onNetError(int pCode, String pError) {
        Message message = Message.obtain(messageSender);
        // Every error uses code 1, whatever the request was, so all errors end in the same toast.
        message.what = READ_ONLY_FLAG;
        message.obj = pError;
        message.sendToTarget();
    }

    @Override
    protected void onLoadObject(int what, Object obj) {
        // Replies delivered as plain objects follow the same routing as onLoadData.
        Message message = Message.obtain(messageSender);
        message.what = what;
        message.obj = obj;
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
            // Every message hides the loading indicator before it is dispatched.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 304:
                    JkxDeviceManagementResponse handlerResponse = (JkxDeviceManagementResponse) msg.obj;
                    // A null reply under 304 is skipped, so the page keeps what it already shows.
                    if (handlerResponse != null) {
                        ((JkxDeviceInformationView)frameView).showDevice(handlerResponse);
                    }
                    break;
                case 305:
                    JkxStatusResponse addResponse = (JkxStatusResponse) msg.obj;
                    if (addResponse != null) {
                        // RESULT "1" counts as success; any other value, or null, shows the
                        // failure text.
                        if ("1".equals(addResponse.getRESULT())) {
                            ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.save_success), Toast.LENGTH_SHORT);
                        } else {
                            ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.save_failure), Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                case READ_ONLY_FLAG:
                    ToastUtil.show(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT);
                    break;
                default:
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
    class DeviceInfoActions implements EventCallback {

        @Override
        public void onCallback(int pCode, Object content) {
            switch (pCode) {
                case 0:{//返回
                    ((JkxContentActivity)getActivity()).goToPrePage();
                    break;
                }
                // The content bundle is passed unchanged to fragment 234. JkxDeviceQRcodeFragment
                // builds frame 234 and reads "device_info" from its arguments.
                case 1: {//查看二维码
                    ((JkxContentActivity)getActivity()).
                        replaceFragment(234,(Bundle)content);
                    break;
                }
                case 2: {//保存数据
                    JkxDeviceManagementRequest pDeviceRequest = (JkxDeviceManagementRequest) content;
                    NetRequest request = NetManager.getInstance(getActivity()).
                        saveDeviceSetting(getCallback(), pDeviceRequest);
                    // The target class matches the cast in case 305 of handleMessage.
                    setTargetClass(JkxStatusResponse.class);
                    sendRequest(request,true);
                    break;
                }
                case 3: {//请求数据
                    JkxDeviceManagementRequest pDeviceRequest = (JkxDeviceManagementRequest) content;
                    NetRequest request = NetManager.getInstance(getActivity()).
                        queryDeviceSetting(getCallback(), pDeviceRequest);
                    // The target class matches the cast in case 304 of handleMessage, where a null
                    // reply is ignored.
                    setTargetClass(JkxDeviceManagementResponse.class);
                    sendRequest(request,false);
                    break;
                }
            }
        }
    }


}
