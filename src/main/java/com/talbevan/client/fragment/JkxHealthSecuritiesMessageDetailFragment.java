/*
 * Shows the health coupon claim page, UI frame 273, and runs its requests for it. The page reports
 * user actions to DetailActionListener. That listener either navigates through the host
 * JkxContentActivity or builds a NetRequest with NetManager, sets the expected response class and
 * sends it. Results, objects and network errors are all wrapped in Messages for the weak-callback
 * handler, whose messageCallback switches on the request code and passes typed responses back to
 * HealthCouponClaimPage. The detail response, acCode and orgCode stored by the detail case are
 * reused later by verification requests and by the successful-claim path.
 */
package com.talbevan.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.bus.EventBusHelper;
import com.talbevan.client.bus.ItemEvent;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxFRIdentityVerificationRequest;
import com.talbevan.client.rqt.obj.JkxHealthCardQRCodeRequest;
import com.talbevan.client.rqt.obj.JkxHealthSecuritiesMessageDetailRequest;
import com.talbevan.client.rqt.obj.JkxHealthyCardRequest;
import com.talbevan.client.rsp.obj.JkxFaceRecognitionResponse;
import com.talbevan.client.rsp.obj.JkxHealthSecuritiesMessageDetailResponse;
import com.talbevan.client.rsp.obj.JkxHealthyCardResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignAddFriendsResponse;
import com.talbevan.client.rsp.obj.JkxStatusResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HealthCouponClaimPage;

public class JkxHealthSecuritiesMessageDetailFragment extends FragmentParent {

    /**
     * 上报事件 返回
     */
    public static final int ACTION_BACK = 1;

    /**
     * 上报事件 替换页面
     */
    public static final int ACTION_REPLACE_DETAIL = 2;

    /**
     * 上报事件 健康卡请求
     */
    public static final int ACTION_CLAIM = 3;


    /**
     * Makes the listener send a face verification request that carries AC_CODE and ORG_CODE
     * headers taken from the last handled detail response.
     */
    public static final int ACTION_VERIFY = 6;

    /**
     * ACTION_OPEN_270, ACTION_OPEN_271 and ACTION_OPEN_226 each replace the current fragment with
     * the frame of that number, passing the action data as the Bundle.
     */
    public static final int ACTION_OPEN_270 = 7;

    public static final int ACTION_OPEN_271 = 8;

    /**
     * Starts system app 26 through the host activity, with the action data cast to a Bundle.
     */
    public static final int ACTION_START_APP = 9;

    public static final int ACTION_OPEN_226 = 10;

    /**
     * 查询详情
     */
    public static final int ACTION_QUERY_DETAIL = 11;

    /**
     * 领取健康劵
     */
    public static final int ACTION_QUERY_STATUS = 12;

    private final int entryType = 1;

    /**
     * Read from the "member_id" argument; it is passed to the page and put into the Bundle built
     * after a successful claim.
     */
    private String memberId;

    /**
     * 健康劵详情
     */
    private JkxHealthSecuritiesMessageDetailResponse detailResponse;

    /**
     * Set from LKZ_AC_CODE of each non-null detail response and null until one arrives; it is sent
     * as the AC_CODE header of verification requests.
     */
    private String acCode;

    /**
     * Set from LKZ_ORG_CODE together with acCode and sent as the ORG_CODE header.
     */
    private String orgCode;

    /**
     * 来源
     */
    private String source;

    public JkxHealthSecuritiesMessageDetailFragment() {
        // Instance field initializers run before the constructor body, so messageCallback is already set
        // here even though it is declared further down. Creating the handler in a field
        // initializer placed above messageCallback would pass null.
        handler = HandlerFactory.createHandler(this, messageCallback);
    }

    /**
     * Android runs this after onCreateView, so frameView already holds the claim page. The handler
     * is given to the page even when there are no arguments; in that case memberId and source stay
     * null and setMemberAndSource is not called.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            memberId = bundle.getString("member_id");
            source = bundle.getString("source");
            ((HealthCouponClaimPage) frameView).setMemberAndSource(memberId, source);
        }
        ((HealthCouponClaimPage) frameView).setHandler(handler);
    }

    /**
     * Asks the UI frame manager for frame 273, wired to a new DetailActionListener, and returns
     * its view. The frame stays in frameView for every later cast to HealthCouponClaimPage.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(
                273,
                getActivity(),
                new DetailActionListener());
        return frameView.getJkxView();
    }

    /**
     * Only the dispatch id "list_back" reloads the detail. Calling equals on the literal means a
     * null dispatchId is simply ignored.
     */
    public void handleBackEvent(Object sender, String dispatchId) {
        if ("list_back".equals(dispatchId)) {
            ((HealthCouponClaimPage) frameView).requestDetail();
        }
    }

    /**
     * A null result Intent sends nothing. Otherwise a QR code request is built from the "qr_code"
     * extra and the area id from loadAreaInfo, and a JkxSignAddFriendsResponse is expected back.
     */
    public void submitQrCode(Intent data) {
        if (data != null) {
            String qrCode = data.getStringExtra("qr_code");
            JkxHealthCardQRCodeRequest rqtObj = new JkxHealthCardQRCodeRequest();
            rqtObj.setAC_ID(loadAreaInfo().getAREA_ID());
            rqtObj.setQR_CODE_STR(qrCode);
            NetRequest rqt = NetManager.getInstance(getActivity()).requestHealthCardQRCode(getCallback(), rqtObj);
            setTargetClass(JkxSignAddFriendsResponse.class);
            sendRequest(rqt, false);
        }
    }

    @Override
    protected void onLoadData(int requestCode, JkxResponseBase response) {
        // Message.obtain(handler) sets the target, so sendToTarget delivers to messageCallback. The what
        // field carries the request code that handleMessage switches on.
        Message message = Message.obtain(handler);
        message.what = requestCode;
        message.obj = response;
        message.sendToTarget();
    }

    @Override
    protected void onCancel2(int reqType) {

    }

    /**
     * Errors are posted with what = 1, which messageCallback turns into a toast of rspMsg; rspCode
     * is not passed on.
     */
    @Override
    protected void onNetError(int rspCode, String rspMsg) {
        Message message = new Message();
        message.what = 1;
        message.obj = rspMsg;
        handler.sendMessage(message);
    }

    /**
     * Turns page actions into either navigation or a network request; the host activity must be a
     * JkxContentActivity. Each request case casts data to its own request type, so wrong data from
     * the page throws ClassCastException. The expected response class is set right before each
     * send.
     */
    class DetailActionListener implements EventCallback {
        @Override
        public void onCallback(int action, Object data) {
            switch (action) {
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                // 替换页面
                case ACTION_REPLACE_DETAIL:
                    ((JkxContentActivity) getActivity()).replaceFragment(274, null);
                    break;
                case ACTION_CLAIM:
                    JkxHealthyCardRequest request = (JkxHealthyCardRequest) data;
                    NetRequest rqt = NetManager.getInstance(getActivity()).requestHealthyCardQrCode(getCallback(), request);
                    setTargetClass(JkxHealthyCardResponse.class);
                    sendRequest(rqt, false);
                    break;
                case ACTION_VERIFY:
                    JkxFRIdentityVerificationRequest request2 = (JkxFRIdentityVerificationRequest) data;
                    NetRequest rqt2 = NetManager.getInstance(getActivity()).requestFaceVerify(getCallback(), request2);
                    // acCode and orgCode come from the last detail handled by messageCallback and
                    // are still null if no detail has arrived yet.
                    rqt2.headers.put("AC_CODE", acCode);
                    rqt2.headers.put("ORG_CODE", orgCode);
                    setTargetClass(JkxFaceRecognitionResponse.class);
                    sendRequest(rqt2, false);
                    break;
                case ACTION_OPEN_270:
                    ((JkxContentActivity) getActivity()).replaceFragment(270, (Bundle) data);
                    break;
                case ACTION_OPEN_271:
                    ((JkxContentActivity) getActivity()).replaceFragment(271, (Bundle) data);
                    break;
                case ACTION_START_APP:
                    ((JkxContentActivity) getActivity()).startSystemApp(26, (Bundle) data);
                    break;
                case ACTION_OPEN_226:
                    ((JkxContentActivity) getActivity()).replaceFragment(226, (Bundle) data);
                    break;
                case ACTION_QUERY_DETAIL:
                    JkxHealthSecuritiesMessageDetailRequest request3 = (JkxHealthSecuritiesMessageDetailRequest) data;
                    NetRequest rqt3 = NetManager.getInstance(getActivity()).requestDetail(getCallback(), request3);
                    setTargetClass(JkxHealthSecuritiesMessageDetailResponse.class);
                    sendRequest(rqt3, false);
                    break;
                case ACTION_QUERY_STATUS:
                    JkxHealthSecuritiesMessageDetailRequest request4 = (JkxHealthSecuritiesMessageDetailRequest) data;
                    NetRequest rqt4 = NetManager.getInstance(getActivity()).queryHealthSecuritiesMessageDetail(getCallback(), request4);
                    setTargetClass(JkxStatusResponse.class);
                    sendRequest(rqt4, false);
                    break;
                default:
            }
        }
    }

    /**
     * Routes results that are not JkxResponseBase in the same way as onLoadData, with the request
     * code in what.
     */
    @Override
    protected void onLoadObject(int requestCode, Object obj) {
        Message message = Message.obtain(handler);
        message.what = requestCode;
        message.obj = obj;
        message.sendToTarget();
    }

    /**
     * Created in the constructor and shared by the page, through setHandler, and by the network
     * callbacks above.
     */
    HandlerFactory.WeakCallbackHandler handler;

    /**
     * Every message first dismisses the loading indicator, even for codes with no case. It is then
     * dispatched by code, and each result case ignores a null obj.
     */
    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 328:
                    // 健康卡结果
                    JkxHealthyCardResponse healthyCardResponse = (JkxHealthyCardResponse) msg.obj;
                    if (healthyCardResponse != null) {
                        ((HealthCouponClaimPage) frameView).handleCardStatus(healthyCardResponse);
                    }
                    break;
                case 343:
                    // 健康劵注册校验
                    JkxSignAddFriendsResponse signAddFriendsResponse = (JkxSignAddFriendsResponse) msg.obj;
                    if (signAddFriendsResponse != null) {
                        ((HealthCouponClaimPage) frameView).handleFriendCheck(signAddFriendsResponse);
                    }
                    break;
                case 348:
                    // 是否实名认证过
                    JkxFaceRecognitionResponse faceRecognitionResponse = (JkxFaceRecognitionResponse) msg.obj;
                    // A non-empty BASE64 image is uploaded through the page; a null response or an
                    // empty image starts card verification instead.
                    if (faceRecognitionResponse != null && !TextUtils.isEmpty(faceRecognitionResponse.getBASE64())) {
                        ((HealthCouponClaimPage) frameView).uploadFaceImage(faceRecognitionResponse.getBASE64());
                    } else {
                        // 去实名认证
                        ((HealthCouponClaimPage) frameView).startCardVerify();
                    }
                    break;
                case 351:
                    // 领取健康劵
                    JkxStatusResponse response = (JkxStatusResponse) msg.obj;
                    // Only RESULT "1" counts as a successful claim; a null response or any other
                    // value shows the failure toast.
                    if (response != null && "1".equals(response.getRESULT())) {
                        ToastUtil.show("领取健康劵成功");
                        // Coming from the list, go back and post ItemEvent("list", "1") on the
                        // event bus. Otherwise open frame 274 with the member id and the SFCODE of
                        // the stored detail, which is only set once a detail response has been
                        // handled.
                        if ("list".equals(source)) {
                            ((JkxContentActivity) getActivity()).goToPrePage();
                            EventBusHelper.post(new ItemEvent("list", "1"));
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("member_id", memberId);
                            bundle.putString("sfcode", detailResponse.getSFCODE());
                            ((JkxContentActivity) getActivity()).replaceFragment(274, bundle);
                        }
                    } else {
                        ToastUtil.show("领取健康劵失败");
                    }
                    break;
                case 350:
                    // 健康劵详情
                    JkxHealthSecuritiesMessageDetailResponse detailResponse = (JkxHealthSecuritiesMessageDetailResponse) msg.obj;
                    if (detailResponse != null) {
                        // The local variable shadows the field, so the qualified this is needed to
                        // store it. The stored detail and its two codes feed the successful-claim
                        // path and ACTION_VERIFY.
                        JkxHealthSecuritiesMessageDetailFragment.this.detailResponse = detailResponse;
                        acCode = detailResponse.getLKZ_AC_CODE();
                        orgCode = detailResponse.getLKZ_ORG_CODE();
                        ((HealthCouponClaimPage) frameView).bindDetail(detailResponse);
                    }
                    break;
                case 1:
                    String failMsg = (String) msg.obj;
                    ToastUtil.show(failMsg);
                    break;
                // A LOAD_DATA message asks the page to request the detail again.
                case LoadingUtil.LOAD_DATA:
                    // 刷新
                    ((HealthCouponClaimPage) frameView).requestDetail();
                    break;
                default:
            }
        }
    };
}
