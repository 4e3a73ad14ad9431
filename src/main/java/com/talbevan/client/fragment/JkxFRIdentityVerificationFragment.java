/*
 * Runs a face-verification screen. Frame 270 forwards page actions to
 * IdentityVerificationActionHandler, which navigates back, launches a system app, or sends one of
 * five network requests, tagging four of them with AC_CODE and ORG_CODE headers taken from the
 * fragment arguments. Replies and errors arrive through onLoadData, onLoadObject and onNetError.
 * Those methods post them to messageHandler, so actionHandler handles them on that handler's
 * looper, keyed by request id (1 for errors). The source and faceMode fields set in
 * onActivityCreated choose where a successful check navigates, and verified changes how a later
 * error unwinds the back stack.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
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
import com.talbevan.client.rqt.obj.JkxFaceRecognitionRequest;
import com.talbevan.client.rqt.obj.JkxHealthSecuritiesMessageDetailRequest;
import com.talbevan.client.rsp.obj.JkxFRRegionDeployingResponse;
import com.talbevan.client.rsp.obj.JkxFaceRecognitionResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxStatusResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FaceVerifyPage;

public class JkxFRIdentityVerificationFragment extends FragmentParent {

    /**
     * Action codes the page passes to onCallback; each one selects one case of the switch there.
     */
    public final static int ACTION_GO_BACK = 0;
    public final static int ACTION_VERIFY_IDENTITY = 1;
    public final static int ACTION_SCAN_SYSTEM_APP = 2;
    public final static int ACTION_FACE_RECOGNITION = 3;
    public final static int ACTION_FACE_VERIFY = 4;
    public final static int ACTION_REGION_DEPLOYING = 5;
    public final static int ACTION_HEALTH_MESSAGE = 6;
    public final static int ACTION_SHOW_MESSAGE = 7;

    /**
     * 接口回调传值
     */
    private OkButtonListener okButtonListener;

    /**
     * Read from the "ac_code" and "org_code" arguments and copied into request headers; they stay
     * null when the fragment has no arguments.
     */
    private String acCode;
    private String orgCode;
    /**
     * Set to true only by a successful status result in branch 344; the error branch reads it to
     * decide whether to clear the back stack.
     */
    private boolean verified;
    /**
     * Set to "2" when no photo argument was given and "1" when one was; on success "2" pops two
     * pages and anything else, including null, pops one.
     */
    private String faceMode;
    /**
     * Read from the "source" argument; the values "list" and "message" switch both the success
     * path and ACTION_SHOW_MESSAGE to in-stack navigation.
     */
    private String source;

    private final int initialStep = ACTION_VERIFY_IDENTITY;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OkButtonListener, so a wrong host fails here at attach
        // time with a ClassCastException that names the activity.
        try {
            okButtonListener = (OkButtonListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onOkButtonPressed");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Frame 270 must produce a FaceVerifyPage, because every later cast of frameView assumes
        // that type; the handler passed here receives all page actions.
        frameView = JkxApp.getInstance()
                .getJkxUiFrameManager()
                .createFrame(270,
                        getActivity(), new IdentityVerificationActionHandler());

        return frameView.getJkxView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ((FaceVerifyPage)frameView).recycleBitmap();
    }

    /**
     * Hands an activity result intent to the page; callers must do this only after onCreateView
     * has set frameView.
     */
    public void handleIntent(Intent data) {
        ((FaceVerifyPage) frameView).handleResultIntent(data);
    }

    class IdentityVerificationActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object argv) {
            switch (action) {
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;

                case ACTION_VERIFY_IDENTITY:
                    // argv must be a JkxFRIdentityVerificationRequest, otherwise the cast throws
                    // before anything is sent.
                    NetRequest FRIdentityVerificationRQ = NetManager
                            .getInstance(getActivity())
                            .frIdentityVerification(getCallback(), (JkxFRIdentityVerificationRequest) argv);
                    FRIdentityVerificationRQ.headers.put("AC_CODE", acCode);
                    FRIdentityVerificationRQ.headers.put("ORG_CODE", orgCode);

                    // The target class is set immediately before each send so the reply is parsed
                    // as this case's response type; every request case resets it for the same
                    // reason.
                    setTargetClass(JkxStatusResponse.class);
                    sendRequest(FRIdentityVerificationRQ, false);
                    break;

                case ACTION_SCAN_SYSTEM_APP:
                    ((JkxContentActivity) getActivity()).startSystemApp(20, null);
                    break;

                case ACTION_FACE_RECOGNITION:
                    NetRequest faceRecognitionRQ = NetManager
                            .getInstance(getActivity())
                            .faceRecognition(getCallback(), (JkxFaceRecognitionRequest) argv);
                    faceRecognitionRQ.headers.put("AC_CODE", acCode);
                    faceRecognitionRQ.headers.put("ORG_CODE", orgCode);

                    setTargetClass(JkxFaceRecognitionResponse.class);
                    sendRequest(faceRecognitionRQ, false);
                    break;

                case ACTION_FACE_VERIFY:
                    NetRequest faceVerifyRQ = NetManager
                            .getInstance(getActivity())
                            .requestFaceVerify(getCallback(), (JkxFRIdentityVerificationRequest) argv);
                    faceVerifyRQ.headers.put("AC_CODE", acCode);
                    faceVerifyRQ.headers.put("ORG_CODE", orgCode);

                    setTargetClass(JkxFaceRecognitionResponse.class);
                    sendRequest(faceVerifyRQ, false);
                    break;

                case ACTION_REGION_DEPLOYING:
                    // The region request carries no body; its reply (branch 349) sets the page's
                    // verify type from FACE_MFRS.
                    NetRequest regionDeployingRQ = NetManager
                            .getInstance(getActivity())
                            .frRegionDeploying(getCallback(), null);
                    regionDeployingRQ.headers.put("AC_CODE", acCode);
                    regionDeployingRQ.headers.put("ORG_CODE", orgCode);

                    setTargetClass(JkxFRRegionDeployingResponse.class);
                    sendRequest(regionDeployingRQ, false);
                    break;

                case ACTION_HEALTH_MESSAGE:
                    // Unlike the other requests, this one gets no AC_CODE or ORG_CODE headers.
                    NetRequest netRQ = NetManager
                            .getInstance(getActivity())
                            .queryHealthSecuritiesMessageDetail(getCallback(), (JkxHealthSecuritiesMessageDetailRequest) argv);
                    setTargetClass(JkxStatusResponse.class);
                    sendRequest(netRQ, false);
                    break;

                case ACTION_SHOW_MESSAGE:
                    // For "list", the back stack is cleared to 274 and an ItemEvent is posted; for
                    // "message", it is cleared to 273 and 274 is then opened with argv as its
                    // bundle; any other source does nothing.
                    if("list".equals(source)) {
                        ((JkxContentActivity) getActivity()).clearBackFragmentTopToAppoint(274);
                        EventBusHelper.post(new ItemEvent("list", "1"));
                    } else if("message".equals(source)){
                        ((JkxContentActivity) getActivity()).clearBackFragmentTopToAppoint(273);
                        ((JkxContentActivity) getActivity()).replaceFragment(274, (Bundle) argv);
                    }
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        // When there are no arguments, every field stays null; on success source matches neither
        // entry point and faceMode is not "2", so exactly one page is popped.
        if (arguments != null) {
            String sfcode = arguments.getString("sf_code");
            source = arguments.getString("source");

            String memberid = arguments.getString("member_id");

            String base64_img = arguments.getString("base64_img");
            acCode = arguments.getString("ac_code");
            orgCode = arguments.getString("org_code");

            ((FaceVerifyPage) frameView).setSessionParams(sfcode, source, memberid);

            // 没有传入照片时交给页面处理，否则直接显示照片
            if(TextUtils.isEmpty(base64_img)) {
                // The page receives messageHandler so it can post its own messages into
                // actionHandler.
                faceMode = "2";
                ((FaceVerifyPage) frameView).setTitleHandler(messageHandler);
            } else {
                ((FaceVerifyPage) frameView).showPicture(base64_img);
                ((FaceVerifyPage) frameView).sendCancelEvent();
                // A supplied photo is displayed directly and the page's cancel event fires at
                // once.
                faceMode = "1";
            }
        }
    }

    @Override
    protected void onCancel2(int requestId) {

    }

    HandlerFactory.MessageCallback actionHandler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Loading is dismissed first for every message, including unknown codes.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 344:
                    JkxStatusResponse verifyStatus = (JkxStatusResponse) msg.obj;
                    // A null response only dismisses loading; RESULT "1" counts as success, and
                    // any other value shows the failure toast.
                    if (verifyStatus != null ) {
                        if ("1".equals(verifyStatus.getRESULT())) {
                            ToastUtil.show("\u6838\u5bf9\u6210\u529f");

                            // 标记已经成功核对
                            verified = true;

                            // 在消息或待办列表的入口进来，到详情
                            if("message".equals(source) || "list".equals(source)) {
                                ((FaceVerifyPage) frameView).requestMemberDetail();

                            } else {
                                // 清除本页面，返回上一页
                                if("2".equals(faceMode)) {
                                    ((JkxContentActivity) getActivity()).goToPrePage();
                                    ((JkxContentActivity) getActivity()).goToPrePage();
                                } else {
                                    ((JkxContentActivity) getActivity()).goToPrePage();
                                }

                                // The host is notified after navigation, with "check_success" as
                                // the tag.
                                if(okButtonListener != null) {
                                    okButtonListener.onOKButtonPressed(null, "check_success");
                                }
                            }
                        } else {
                            ToastUtil.show("\u6838\u5bf9\u5931\u8d25");
                        }
                    }
                    break;

                case 1:
                    // Every network error lands here with its text as msg.obj, whichever request
                    // failed.
                    ToastUtil.show((String) msg.obj);

                    // 从消息或待办列表进入且已核对成功时，清除返回栈
                    if(("message".equals(source) || "list".equals(source)) && verified) {
                        ((JkxContentActivity) getActivity()).clearBackFragmentTopToAppoint(273);
                    }
                    break;

                case 335:
                    JkxFaceRecognitionResponse faceRecognitionRes = (JkxFaceRecognitionResponse) msg.obj;
                    // A non-null reply loads its BASE64 photo into the page; a null reply leaves
                    // the page unchanged.
                    if (faceRecognitionRes != null) {
                        ((FaceVerifyPage) frameView).loadSelfPhoto(faceRecognitionRes.getBASE64());
                    }
                    break;

                case 348:
                    JkxFaceRecognitionResponse faceVerifyRes = (JkxFaceRecognitionResponse) msg.obj;
                    // The cancel event fires even when the reply is null; only the picture is
                    // skipped.
                    if (faceVerifyRes != null) {
                        ((FaceVerifyPage) frameView).showPicture(faceVerifyRes.getBASE64());
                    }

                    ((FaceVerifyPage) frameView).sendCancelEvent();
                    break;

                case 349:
                    JkxFRRegionDeployingResponse regionDeployingRes = (JkxFRRegionDeployingResponse) msg.obj;
                    if (regionDeployingRes != null) {
                        ((FaceVerifyPage)frameView).setVerifyType(regionDeployingRes.getFACE_MFRS());
                    }
                    break;
                case 351:
                    JkxStatusResponse jkxStatusResponse= (JkxStatusResponse) msg.obj;
                    // A null reply or a RESULT other than "1" takes the failure path, which clears
                    // the back stack to 273.
                    if (jkxStatusResponse != null && "1".equals(jkxStatusResponse.getRESULT())) {
                        ((FaceVerifyPage) frameView).sendMemberBundle();
                        ToastUtil.show("\u9886\u53d6\u5065\u5eb7\u52b5\u6210\u529f");
                    }else{
                        ((JkxContentActivity) getActivity()).clearBackFragmentTopToAppoint(273);
                        ToastUtil.show("\u9886\u53d6\u5065\u5eb7\u52b5\u5931\u8d25");
                    }
                    break;
                case LoadingUtil.LOAD_DATA:
                    ((FaceVerifyPage) frameView).submitSfCodeRequest();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Built at field initialisation from this fragment and actionHandler; every Message.obtain
     * below targets it.
     */
    HandlerFactory.WeakCallbackHandler messageHandler = HandlerFactory.createHandler(this, actionHandler);

    @Override
    protected void onLoadData(int requestId, JkxResponseBase response) {
        // The request id becomes msg.what so the id cases in actionHandler match it; the reply is
        // posted instead of being handled inline.
        Message msg = Message.obtain(messageHandler);
        msg.what = requestId;
        msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int requestId, String error) {
        Message msg = Message.obtain(messageHandler);
        // Errors always use code 1, so the failing request id is not passed on.
        msg.what = 1;
        msg.obj = error;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int requestId, Object obj) {
        // Same posting path as onLoadData, but for a raw object reply.
        Message msg = Message.obtain(messageHandler);
        msg.what = requestId;
        msg.obj = obj;
        msg.sendToTarget();
    }
}
