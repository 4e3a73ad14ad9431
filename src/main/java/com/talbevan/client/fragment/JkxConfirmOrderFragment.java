/*
 * Builds the order-confirmation screen and submits the order the user fills in. The static
 * interfaceType picks which frame is built, is copied into OrderConfirmView.mode and is passed on
 * to the next page. OrderActionListener turns user actions into a server request, navigation or
 * the contacts app. Network replies arrive in onLoadData or onNetError, which post them to
 * messageHandler so toasts and page changes run on the handler's looper. Values picked on other
 * screens come back through AppState.tempMap and the activity's phone number, which are read when
 * the fragment is shown or started.
 */
package com.talbevan.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxOrderConfirmRequest;
import com.talbevan.client.rsp.obj.JkxFriendsInfoResponse;
import com.talbevan.client.rsp.obj.JkxOrderConfirmResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.PhoneValidator;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.OrderConfirmView;
import com.talbevan.client.uiframe.UiFrameManager;

/**
 * 订单创建页面
 */
@SuppressLint("HandlerLeak")
public class JkxConfirmOrderFragment extends FragmentParent {

    public static final int CODE_SUBMIT = 1;
    public static final int CODE_BACK = 2;
    public static final int CODE_SELECT = 3;
    public static final int CODE_CONTACTS = 4;
    private final int createdCode = 1;
    private final int errorCode = 2;
    private final int toastCode = 3;
    /**
     * Created with no Looper argument, so it binds to the looper of the thread that builds the
     * fragment; the case labels 1, 2 and 3 match createdCode, errorCode and toastCode.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message, including a validation toast, first closes the loading indicator.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 1: {
                    JkxOrderConfirmResponse orr = (JkxOrderConfirmResponse) msg.obj;
                    // On success both static flags on JkxContentActivity are set and the response
                    // is stored under "order_create" in AppState.cacheMap, then page 28 replaces
                    // this one, carrying the same interfaceType.
                    JkxContentActivity.orderMsg = true;
                    JkxContentActivity.orderExit = true;
                    AppState.cacheMap.put("order_create", orr);
                    Bundle bd = new Bundle();
                    bd.putInt("INTERFACE_TYPE", interfaceType);
                    ((JkxContentActivity) getActivity()).replaceFragment(28, bd);
                    break;
                }
                case 2: {
                    String resultText = (String) msg.obj;
                    // A null or blank error text, e.g. "  ", falls back to the fixed network-error
                    // message.
                    if (resultText == null || resultText.trim().length() < 1) {
                        resultText = "网络通讯异常，请稍后再试!";
                    }
                    Toast.makeText(getActivity(), resultText, Toast.LENGTH_SHORT).show();
                    break;
                }
                case 3: {
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
    };

    public JkxConfirmOrderFragment() {
    }

    /**
     * Static, so it is shared by every instance and must be set before onCreateView runs: 0 builds
     * frame 27, any other value builds frame 66.
     */
    public static int interfaceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UiFrameManager uiMgr = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager();
        OrderConfirmView.mode = interfaceType; // 66 books a slot of the time tab ("hy_select_time")
        if (interfaceType == 0) {
            frameView = uiMgr.createFrame(
                    27, getActivity(),
                    new OrderActionListener());
        } else {
            frameView = uiMgr.createFrame(
                    66, getActivity(),
                    new OrderActionListener());
        }
        return frameView.getJkxView();
    }

    /**
     * Runs on both hide and show. A non-null AppState.tempMap is read as holding a
     * JkxFriendsInfoResponse under "data", which fills the form; the map is then nulled so the
     * same data is applied only once.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (AppState.tempMap == null)
            return;
        JkxFriendsInfoResponse response = (JkxFriendsInfoResponse) AppState.tempMap.get("data");
        ((OrderConfirmView) frameView).fillFromFriend(response);
        AppState.tempMap = null;
    }

    /**
     * Calls stopLocation on the view so its location work ends with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OrderConfirmView cv = (OrderConfirmView) frameView;
        cv.stopLocation();
    }

    /**
     * A non-blank phone number from the activity is written into the mobile field, and the
     * activity's mPhoneNumber is then set to null. A null or blank number leaves the field
     * unchanged.
     */
    @Override
    public void onStart() {
        super.onStart();
        JkxContentActivity activity = (JkxContentActivity) getActivity();
        String selectedPhoneNumber = activity.getTxlPhoneNumber();
        if (selectedPhoneNumber == null || selectedPhoneNumber.trim().length() < 1)
            return;
        OrderConfirmView cv = (OrderConfirmView) frameView;
        cv.setMobile(selectedPhoneNumber);
        activity.mPhoneNumber = null;
        return;
    }

    /**
     * Receives the action codes posted by the order frame; codes other than the four constants are
     * ignored.
     */
    class OrderActionListener implements EventCallback {

        @Override
        public void onCallback(int code, Object obj) {
            switch (code) {
                case CODE_SUBMIT:
                    JkxOrderConfirmRequest rqt = (JkxOrderConfirmRequest) obj;
                    // Area id and level come from loadAreaInfo and are written into the request
                    // before validation, so every submitted request carries them.
                    JkxAreaBean ab = loadAreaInfo();
                    rqt.setAREA_ID(ab.getAREA_ID());
                    rqt.setAREA_LEVEL(ab.getAREA_LEVEL());
                    String result = PhoneValidator.validate(rqt.getRECEIVE_MOBILE());
                    // PhoneValidator returns null for a valid number and otherwise the message to
                    // show. On failure that message is posted as a toast and no request is sent.
                    if (result != null) {
                        Message mess = new Message();
                        mess.what = toastCode;
                        mess.obj = result;
                        messageHandler.sendMessage(mess);
                        return;
                    }
                    // The request is cached under "receive" before it is sent. Its latitude and
                    // longitude are passed to confirmOrder as separate arguments.
                    AppState.cacheMap.put("receive", rqt);
                    NetRequest req = NetManager.getInstance(getActivity()).confirmOrder(getCallback(), rqt, rqt.getmLatitude(), rqt.getmLongitude());
                    sendRequest(req, false);
                    break;
                case CODE_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                // Opens page 13 with the "gh" flag set to true. CODE_CONTACTS below starts system
                // app 1 with no data.
                case CODE_SELECT:
                    Bundle bd = new Bundle();
                    bd.putBoolean("gh", true);
                    ((JkxContentActivity) getActivity()).replaceFragment(13, bd);
                    break;
                case CODE_CONTACTS:
                    ((JkxContentActivity) getActivity()).startSystemApp(1, null);
                    break;
            }
        }
    }

    /**
     * Only replies with data code 121 are forwarded. Any other code is dropped here without
     * closing the loading indicator.
     */
    @Override
    protected void onLoadData(int dataCode, JkxResponseBase response) {
        if (dataCode == 121) {
            Message mess = new Message();
            mess.what = createdCode;
            mess.obj = response;
            messageHandler.sendMessage(mess);
        }
    }

    /**
     * Failures of request 121 post their error text with errorCode; failures of other requests are
     * ignored.
     */
    @Override
    protected void onNetError(int dataCode, String errorResult) {
        if (dataCode == 121) {
            Message mess = new Message();
            mess.what = errorCode;
            mess.obj = errorResult;
            messageHandler.sendMessage(mess);
        }
    }

    @Override
    protected void onCancel2(int dataCode) {
    }

    @Override
    protected void onLoadObject(int dataCode, Object obj) {
    }

}
