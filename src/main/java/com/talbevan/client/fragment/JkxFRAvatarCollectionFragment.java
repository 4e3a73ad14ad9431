/*
 * Collects face and card data through a face-capture UI frame and uploads it with the ac_code and
 * org_code values read from the fragment arguments. The frame raises actions that either start a
 * system app or build one of five network requests. Each request gets AC_CODE and ORG_CODE headers
 * and a response class before it is sent. Replies from onLoadData and onLoadObject, and errors
 * from onNetError, are posted to messageSender. uiHandler then switches on the message code to
 * update the view, show a toast, or move on to fragment 270 with the same arguments. Intents given
 * to handleIntent and handleResultIntent are forwarded to the view.
 */
package com.talbevan.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxFRAvatarCollectionRequest;
import com.talbevan.client.rqt.obj.JkxFaceRecognitionRequest;
import com.talbevan.client.rsp.obj.JkxFRRegionDeployingResponse;
import com.talbevan.client.rsp.obj.JkxFaceRecognitionResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSFCardVertifyResponse;
import com.talbevan.client.rsp.obj.JkxStatusResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FaceAvatarCollectView;

public class JkxFRAvatarCollectionFragment extends FragmentParent {
    public static final int ACTION_BACK = 1;
    public static final int ACTION_START_SYSTEM_APP_20 = 2;

    public static final int ACTION_SUBMIT_AVATAR_ONLINE = 3;
    public static final int ACTION_START_SYSTEM_APP_18 = 4;
    public static final int ACTION_SUBMIT_AVATAR_OFFLINE = 5;

    public static final int ACTION_FACE_RECOGNITION = 6;
    public static final int ACTION_SF_CARD_VERIFY = 7;
    public static final int ACTION_REGION_DEPLOYING = 8;

    /**
     * Both stay null when the fragment has no arguments, and are then put into the headers as null
     * values.
     */
    private String orgCode;
    private String acCode;

    /**
     * This is the message code for network errors. onNetError uses it for every failed job,
     * whatever the jobId.
     */
    private final int errorWhat7 = 2;

    /**
     * The bundle is kept so that a successful upload can pass it unchanged to fragment 270.
     */
    private Bundle arguments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(271, getActivity(), new AvatarCollectionActionListener());
        return frameView.getJkxView();
    }

    public void handleIntent(Intent data) {
        ((FaceAvatarCollectView) frameView).onFaceResult(data);
    }

    public void handleResultIntent(Intent data) {
        ((FaceAvatarCollectView) frameView).onIdCardResult(data);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindHandler is called only inside this branch, so without arguments the view never
        // receives messageSender.
        arguments = getArguments();
        if (arguments != null) {
            String sfCode = arguments.getString("sf_code");
            ((FaceAvatarCollectView) frameView).setSfCode(sfCode);

            acCode = arguments.getString("ac_code");
            orgCode = arguments.getString("org_code");
            ((FaceAvatarCollectView) frameView).bindHandler(messageSender);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((FaceAvatarCollectView) frameView).recycleAvatar();
    }

    @Override
    protected void onLoadData(int jobId, JkxResponseBase responseObj) {
        // onLoadData and onLoadObject post messages the same way, with the job id as the message
        // code. Both kinds of reply therefore reach the same switch in uiHandler.
        Message msg = Message.obtain(messageSender);
        msg.what = jobId;
        msg.obj = responseObj;

        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int jobId, Object responseObj) {
        Message msg = Message.obtain(messageSender);
        msg.what = jobId;
        msg.obj = responseObj;

        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int jobId) {

    }

    @Override
    protected void onNetError(int jobId, String errorMsg) {
        Message msg = Message.obtain(messageSender);
        msg.what = errorWhat7;
        msg.obj = errorMsg;

        msg.sendToTarget();
    }

    class AvatarCollectionActionListener implements EventCallback {
        @Override
        public void onCallback(int action, Object param) {
            switch (action) {
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_START_SYSTEM_APP_20:
                    ((JkxContentActivity) getActivity()).startSystemApp(20, null);
                    break;
                // The braces give each case its own scope, so each branch can declare its own p.
                case ACTION_SUBMIT_AVATAR_ONLINE: {
                    NetRequest p = NetManager.getInstance(getActivity()).uploadAvatarOnline(getCallback(), (JkxFRAvatarCollectionRequest) param,
                            ((FaceAvatarCollectView) frameView).buildFrParams());
                    p.headers.put("AC_CODE", acCode);
                    p.headers.put("ORG_CODE", orgCode);

                    // setTargetClass is called before sendRequest in every request case. The
                    // classes set across these cases are the same types that uiHandler casts
                    // msg.obj to.
                    setTargetClass(JkxStatusResponse.class);
                    sendRequest(p, false);
                }
                break;
                case ACTION_START_SYSTEM_APP_18:
                    ((JkxContentActivity) getActivity()).startSystemApp(18, null);
                    break;
                case ACTION_SUBMIT_AVATAR_OFFLINE: {
                    NetRequest p = NetManager.getInstance(getActivity()).uploadAvatarOffline(getCallback(), (JkxFRAvatarCollectionRequest) param,
                            ((FaceAvatarCollectView) frameView).buildAvatarParams());
                    p.headers.put("AC_CODE", acCode);
                    p.headers.put("ORG_CODE", orgCode);

                    setTargetClass(JkxStatusResponse.class);
                    sendRequest(p, false);
                }
                break;
                case ACTION_FACE_RECOGNITION: {
                    NetRequest p = NetManager.getInstance(getActivity()).faceRecognition(getCallback(), (JkxFaceRecognitionRequest) param);
                    p.headers.put("AC_CODE", acCode);
                    p.headers.put("ORG_CODE", orgCode);

                    setTargetClass(JkxFaceRecognitionResponse.class);
                    sendRequest(p, false);
                }
                break;
                case ACTION_SF_CARD_VERIFY: {
                    NetRequest p = NetManager.getInstance(getActivity()).verifySfCard(getCallback(), (JkxFRAvatarCollectionRequest) param,
                            ((FaceAvatarCollectView) frameView).buildSingleImageParams());
                    p.headers.put("AC_CODE", acCode);
                    p.headers.put("ORG_CODE", orgCode);

                    setTargetClass(JkxSFCardVertifyResponse.class);
                    sendRequest(p, false);
                }
                break;
                case ACTION_REGION_DEPLOYING: {
                    // This query is built with a null request object, and only the two headers are
                    // added.
                    NetRequest p = NetManager.getInstance(getActivity()).frRegionDeploying(getCallback(), null);
                    p.headers.put("AC_CODE", acCode);
                    p.headers.put("ORG_CODE", orgCode);

                    setTargetClass(JkxFRRegionDeployingResponse.class);
                    sendRequest(p, false);
                }
                break;
            }
        }
    }

    HandlerFactory.MessageCallback uiHandler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Every message dismisses the loading indicator before it is dispatched.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 345: {
                    JkxSFCardVertifyResponse response = (JkxSFCardVertifyResponse) msg.obj;
                    // A null reply here shows a fixed failure toast instead of updating the view.
                    if (response != null) {
                        ToastUtil.show(getActivity().getResources().getString(R.string.ocr_sb_success));
                        ((FaceAvatarCollectView) frameView).onSfCardVerified(response);
                    } else {
                        ToastUtil.show("身份证信息获取失败");
                    }
                }
                break;
                case 349: {
                    JkxFRRegionDeployingResponse response = (JkxFRRegionDeployingResponse) msg.obj;
                    // A null reply is ignored. Otherwise IS_OPEN_OCR and FACE_MFRS are passed to
                    // applyType.
                    if (response != null) {
                        ((FaceAvatarCollectView) frameView).applyType(response.getIS_OPEN_OCR(), response.getFACE_MFRS());
                    }
                }
                break;
                case errorWhat7: {
                    ToastUtil.show((String) msg.obj);
                }
                break;
                case 346:
                // Codes 346 and 347 share this handling. Success needs a non-null reply whose
                // RESULT is "1", and then fragment 270 replaces this one with the same arguments.
                // For example, a RESULT of "0" shows the failure toast and the page stays.
                case 347: {
                    JkxStatusResponse response = (JkxStatusResponse) msg.obj;
                    if (response != null && "1".equals(response.getRESULT())) {
                        ToastUtil.show("图像信息采集成功");
                        ((JkxContentActivity) getActivity()).replaceFragment(270, arguments);
                    } else {
                        ToastUtil.show("图像信息采集失败");
                    }
                }
                break;
                case LoadingUtil.LOAD_DATA:
                    ((FaceAvatarCollectView) frameView).notifyFinish();
                    break;

                case 335: {
                    JkxFaceRecognitionResponse response = (JkxFaceRecognitionResponse) msg.obj;
                    // A non-null reply has its BASE64 field passed to showAvatar. A null reply
                    // changes nothing.
                    if (response != null) {
                        ((FaceAvatarCollectView) frameView).showAvatar(response.getBASE64());
                    }
                }
                break;
            }
        }
    };
    /**
     * This must follow uiHandler, because field initializers run in text order and createHandler
     * needs a non-null callback.
     */
    HandlerFactory.WeakCallbackHandler messageSender = HandlerFactory.createHandler(this, uiHandler);
}
