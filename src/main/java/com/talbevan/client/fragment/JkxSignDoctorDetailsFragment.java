/*
 * Shows a doctor's detail page in a DoctorDetailView3 frame and connects it to navigation, system
 * apps and the network. The doctor arrives as a full record under "sign_doctor" in the arguments,
 * or as an id taken from the arguments or from a one-shot shared-preferences value. ActionHandler
 * turns frame actions into fragment changes, system-app launches or requests sent with this
 * fragment's callback. Replies are posted to messageTarget using their request type as the message
 * code, so handler's switch on codes such as 172, 173 and 416 chooses which frame setter receives
 * the object.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxSignDoctorEvaluationRequest;
import com.talbevan.client.rqt.obj.JkxSignDoctorRequest;
import com.talbevan.client.rqt.obj.JkxSignedDoctorDetailedRequest;
import com.talbevan.client.rsp.obj.JkxChatStatusResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignDoctorEvaluationResponseList;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.DoctorDetailView3;
import com.talbevan.client.uiframe.EventCallback;

import java.util.HashMap;

public class JkxSignDoctorDetailsFragment extends FragmentParent {
    private String doctorId;
    // UI回调 类型分类
    public static final int ACTION_GO_BACK = 1;

    /**
     * Codes are matched by value, not declaration order: ACTION_OPEN_PAYMENT is 7 and
     * ACTION_OPEN_MAP is 8 despite where they are declared.
     */
    public static final int ACTION_SUBMIT_EVALUATION = 2;

    public static final int ACTION_OPEN_EVALUATIONS = 3;

    public static final int ACTION_OPEN_CHAT_PAGE = 4;

    public static final int ACTION_OPEN_DOCTOR_CHAT = 5;

    public static final int ACTION_OPEN_LIST = 6;

    public static final int ACTION_OPEN_MAP = 8;

    public static final int ACTION_SUBMIT_ORDER = 10;

    public static final int ACTION_OPEN_PAYMENT = 7;

    public static final int ACTION_BUILD_DOCTOR_ARGS = 9;

    public static final int ACTION_OPEN_VIDEO = 11;

    public static final int ACTION_OPEN_PHONE = 12;

    public static final int ACTION_CHECK_CHAT_STATUS = 13;

    /**
     * The only code defined here. Successful replies use their request type as the message code,
     * so a request type of 2 would be treated as an error.
     */
    private final int WHAT_ERROR = 2;


    HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {
        public void handleMessage(android.os.Message msg) {
            LoadingUtil.dismiss();
            String obj = null;
            switch (msg.what) {
                // A LoadingUtil.LOAD_DATA message makes the frame submit the signing.
                case LoadingUtil.LOAD_DATA:
                    ((DoctorDetailView3) frameView)
                            .submitSign();
                    break;

                case 416:
                    // Chat status reply. ACTION_CHECK_CHAT_STATUS sets JkxChatStatusResponse as
                    // the target class before sending, which matches this cast; a null reply
                    // leaves the frame unchanged.
                    JkxChatStatusResponse chatStatusResponse = (JkxChatStatusResponse) msg.obj;
                    if (chatStatusResponse != null) {
                        ((DoctorDetailView3) frameView).setChatStatus(chatStatusResponse);
                    }
                    break;

                case 172:
                    // Evaluation list reply; on null the method returns at once instead of
                    // breaking.
                    JkxSignDoctorEvaluationResponseList evaluationResponseList = (JkxSignDoctorEvaluationResponseList) msg.obj;
                    if (evaluationResponseList == null) {
                        return;
                    }
                    ((DoctorDetailView3) frameView).setEvaluations(evaluationResponseList
                            .getmList());
                    break;

                case 173:
                    // Doctor record reply: the frame shows it with mode "1", where the arguments
                    // path in onActivityCreated uses "0", and then asks for evaluations.
                    JkxSignDoctorResponse signDoctorResponse = (JkxSignDoctorResponse) msg.obj;
                    if (signDoctorResponse == null) {
                        return;
                    }
                    ((DoctorDetailView3) frameView).setDoctor(
                            signDoctorResponse, "1");
                    ((DoctorDetailView3) frameView).requestEvaluations();
                    break;

                case WHAT_ERROR:


                    // After the toast, control falls into default, which only breaks.
                    obj = (String) msg.obj;
                    ToastUtil.show(obj);
                default:
                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means this fragment only works inside a JkxContentActivity.
        JkxContentActivity activityMy = (JkxContentActivity) getActivity();
        Bundle bundleMy = activityMy.getIntentBundle();
        if (bundleMy == null)
            return;
        doctorId = bundleMy.getString("DOCTOR_ID");
    }

    /**
     * Declared after handler so that field is already assigned when HandlerFactory wraps it with
     * this fragment.
     */
    HandlerFactory.WeakCallbackHandler messageTarget = HandlerFactory.createHandler(this, handler);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        frameView = JkxApp.getInstance()
                .getJkxUiFrameManager().createFrame(
                        84, getActivity(),
                        new ActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The two argument keys are independent. A full record is shown at once, while a bare id
        // is given to the frame along with messageTarget.
        Bundle bundle = getArguments();
        if (bundle != null) {
            JkxSignDoctorResponse signDoctorResponse = (JkxSignDoctorResponse) bundle
                    .getSerializable("sign_doctor");
            if (null != signDoctorResponse) {
                ((DoctorDetailView3) frameView).setDoctor(
                        signDoctorResponse, "0");
                ((DoctorDetailView3) frameView).requestEvaluations();
            }
            // This local shadows the field set in onAttach, and it is the one that reaches the
            // frame.
            String doctorId = bundle.getString("DOCTOR_ID");
            if (null != doctorId) {
                ((DoctorDetailView3) frameView).setDoctorId(doctorId);
                ((DoctorDetailView3) frameView).bindTitleHandler(messageTarget);
            }


        }
        //二维码跳转用
        SharedPreferences sharedPreferences = JkxApp.getInstance().getSharedPreferences("zhuanzhenHospital", Context.MODE_PRIVATE);
        SharedPreferences.Editor shareEditor = sharedPreferences.edit();
        // A non-empty stored id is applied after the arguments, so it replaces any id set from
        // them. It is then cleared, so it applies to one opening only.
        String twodimcode_doctorID = sharedPreferences.getString("Twodimcode_doctorID", "");
        if (!twodimcode_doctorID.equals("")) {
            ((DoctorDetailView3) frameView).setDoctorId(twodimcode_doctorID);
            ((DoctorDetailView3) frameView).bindTitleHandler(messageTarget);
            shareEditor.putString("Twodimcode_doctorID", "");//使用完后重置
            shareEditor.apply();
        }
    }

    /**
     * obj must be a JkxSignDoctorResponse; it is cast here before the frame receives it.
     */
    public void refreshDoctor(Object obj, String zhuanzhenHospitalID) {
        ((DoctorDetailView3) frameView).refreshDoctor((JkxSignDoctorResponse) obj, zhuanzhenHospitalID);
    }

    @Override
    public void onDestroy() {
        // super runs first, then the frame is told to stop its call; the cast assumes onCreateView
        // created the frame.
        super.onDestroy();
        ((DoctorDetailView3) frameView).stopCall();
    }

    @Override
    protected void onCancel2(int requestType) {

    }

    @Override
    protected void onLoadData(int requestType, JkxResponseBase result) {
        // Passing requestType as the message code is what lets handler tell the reply types apart.
        Message msg = Message.obtain(messageTarget);
        msg.what = requestType;
        msg.obj = result;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int requestType, Object result) {
        // Same path as onLoadData, for replies delivered as plain objects rather than
        // JkxResponseBase.
        Message msg = Message.obtain(messageTarget);
        msg.what = requestType;
        msg.obj = result;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int requestType, String errorMsg) {
        // Every failure uses WHAT_ERROR regardless of request type, so handler only toasts the
        // text.
        Message msg = Message.obtain(messageTarget);
        msg.what = WHAT_ERROR;
        msg.obj = errorMsg;
        msg.sendToTarget();
    }

    class ActionHandler implements EventCallback {

        @Override
        public void onCallback(int actionType, Object obj) {
            Bundle bundle = null;
            switch (actionType) {
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_OPEN_EVALUATIONS:
                    bundle = (Bundle) obj;
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            142, bundle);
                    break;
                case ACTION_OPEN_CHAT_PAGE:
                    bundle = (Bundle) obj;
                    ((JkxContentActivity) getActivity())
                            .replaceFragment(89,
                                    bundle);
                    break;
                case ACTION_OPEN_DOCTOR_CHAT:
                    // For the doctor chat, obj is only an id string; it is wrapped in a new Bundle
                    // under "doctor_id".
                    String groupId = (String) obj;
                    Bundle groupChatBundle = new Bundle();
                    groupChatBundle.putString("doctor_id", groupId);
                    ((JkxContentActivity) getActivity())
                            .replaceFragment(94,
                                    groupChatBundle);
                    break;
                case ACTION_OPEN_LIST:
                    bundle = (Bundle) obj;
                    ((JkxContentActivity) getActivity()).replaceFragment(997, 82, bundle);
                    break;
                case ACTION_OPEN_VIDEO:
                    // Video and phone go through startSystemApp with the frame's Bundle instead of
                    // replacing the fragment.
                    bundle = (Bundle) obj;
                    ((JkxContentActivity) getActivity()).startSystemApp(
                            25, bundle);
                    break;
                case ACTION_OPEN_PHONE:
                    bundle = (Bundle) obj;
                    ((JkxContentActivity) getActivity()).startSystemApp(
                            27, bundle);
                    break;
                case ACTION_OPEN_PAYMENT:
                    bundle = (Bundle) obj;
                    ((JkxContentActivity) getActivity()).replaceFragment(116, bundle);
                    break;
                case ACTION_OPEN_MAP:
                    // The map coordinates arrive as a HashMap and are passed on as one
                    // serializable value under "Shop_LatLng".
                    HashMap mHashMap = (HashMap) obj;
                    bundle = new Bundle();
                    bundle.putSerializable("Shop_LatLng", mHashMap);
                    ((JkxContentActivity) getActivity()).startSystemApp(
                            4, bundle);
                    break;
                case ACTION_BUILD_DOCTOR_ARGS:
                    JkxSignDoctorResponse request = (JkxSignDoctorResponse) obj;
                    bundle = new Bundle();
                    bundle.putString("Doctor_Name", request.getDOCTOR_NAME());
                    bundle.putString("Doctor_ID", request.getDOCTOR_ID());
                    bundle.putString("Doctor_Price", request.getVIDEO_PRICE());
                    break;
                case ACTION_SUBMIT_EVALUATION:
                    JkxSignDoctorEvaluationRequest evaluationRequest = (JkxSignDoctorEvaluationRequest) obj;
                    // Evaluations are fetched with sendRequest's flag false, while the sign order
                    // below passes true.
                    NetRequest mNetRequest1 = NetManager.getInstance(getActivity())
                            .getDoctorEvaluations(getCallback(), evaluationRequest);
                    sendRequest(mNetRequest1, false);
                    break;
                case ACTION_SUBMIT_ORDER:
                    JkxSignDoctorRequest orderRequest = (JkxSignDoctorRequest) obj;
                    NetRequest mNetRequest = NetManager.getInstance(getActivity())
                            .requestSignDoctor(getCallback(), orderRequest);
                    sendRequest(mNetRequest, true);
                    break;
                case ACTION_CHECK_CHAT_STATUS:
                    NetRequest signStatusRequest = NetManager.getInstance(getActivity())
                            .getChatStatus(getCallback(), (JkxSignedDoctorDetailedRequest) obj);
                    // The target class is set before sendRequest so that it applies to this
                    // request's reply.
                    setTargetClass(JkxChatStatusResponse.class);
                    sendRequest(signStatusRequest, false);
                    break;
            }
        }
    }

    /**
     * Returns false for every key, leaving all key handling to the caller.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }
}
