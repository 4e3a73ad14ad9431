/*
 * Shows one doctor's details page. The frame built in onCreateView is filled in onActivityCreated
 * with the doctor cached under "doctor" in AppState.cacheMap, and DoctorDetailsListener receives
 * the frame's user actions. The listener either navigates (back, the login page, the evaluation
 * pages, the page opened after a slot is picked) or sends NetManager requests with this fragment's
 * callback. onLoadData and onNetError only wrap results in Message objects for handler, which
 * dismisses the loading indicator and updates the frame. The hospital and evaluate actions read
 * the doctor field, which is assigned only when onActivityCreated finds a cached doctor.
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
import com.talbevan.client.rqt.obj.JkxQueryAppointmentTimeRequest;
import com.talbevan.client.rqt.obj.JkxUserEvaluationRequest;
import com.talbevan.client.rsp.obj.JkxDepartmentResponse;
import com.talbevan.client.rsp.obj.JkxHyResponse;
import com.talbevan.client.rsp.obj.JkxQueryAppointmentTimeResponse;
import com.talbevan.client.rsp.obj.JkxQueryAppointmentTimeResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectDoctorResponse;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponse;
import com.talbevan.client.rsp.obj.JkxUserEvaluationNewResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.DoctorDetailsView;
import com.talbevan.client.uiframe.EventCallback;

import java.util.HashMap;

/**
 * 医务资源-医生详情
 */
@SuppressLint("HandlerLeak") public class JkxDoctorDetailsFragment extends FragmentParent {
    /**
     * Event ids the frame passes to DoctorDetailsListener.onCallback; a value matching none of
     * these cases is ignored, and 6 has no case here.
     */
    public static final int ACTION_QUERY_APPOINTMENT_TIME = 1;
    public static final int ACTION_BACK = 2;
    public static final int ACTION_SHOW_HOSPITAL = 3;
    public static final int ACTION_EVALUATE = 4;
    public static final int ACTION_EVALUATE_DOCTOR = 5;
    public static final int ACTION_SUBMIT_EVALUATION = 7;
    /** 当前医生 */
    private JkxSelectDoctorResponse doctor;
    /**
     * Both codes are Message.what values for handler: loadCode marks a response, with the request
     * type carried in arg1, and failCode marks an error text carried in obj.
     */
    private final int loadCode = 1;// 选择预约时段的网络回调
    /** 网络请求失败的回调code */
    private final int failCode = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Frame id 31 selects this page's layout from the frame manager. The same 31 is put under
        // "Page" in the bundle given to fragment 2 when login is required.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(31,
                getActivity(), new DoctorDetailsListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a cache nothing is shown and the doctor field stays null.
        if (AppState.cacheMap == null)
            return;
        // 查找当前界面展示的医生
        JkxSelectDoctorResponse doc = (JkxSelectDoctorResponse) AppState.cacheMap.get("doctor");
        if (doc != null) {
            DoctorDetailsView docFrame = (DoctorDetailsView) frameView;
            docFrame.showDoctor(doc);
            doctor = doc;
        }
    }

    /**
     * 事件回调
     */
    class DoctorDetailsListener implements EventCallback {

        @Override
        public void onCallback(int id, Object msg) {
            switch (id) {
            case ACTION_BACK:
                ((JkxContentActivity) getActivity()).goToPrePage();
                break;
            case ACTION_SHOW_HOSPITAL:
                // msg must be the chosen JkxQueryAppointmentTimeResponse. Three objects are built
                // from it and cached before switching to fragment 27; the hospital name and
                // product description come from the current doctor's author and keyword fields
                // instead.
                JkxQueryAppointmentTimeResponse timeRsp = (JkxQueryAppointmentTimeResponse) msg;
                JkxSelectHospitalResponse hospital = new JkxSelectHospitalResponse();
                hospital.setmHospitalId(timeRsp.getmDoctorShopId());
                hospital.setmHospitalName(doctor.getmDoctorAuthor());// name保存在这一页的author字段
                JkxDepartmentResponse dep = new JkxDepartmentResponse();
                dep.setPCATE_ID(timeRsp.getmDoctorPcateId());
                dep.setPCATE_NAME(timeRsp.getmDoctorPcateName());
                JkxHyResponse hyRsp = new JkxHyResponse();
                hyRsp.setIN_CTY(timeRsp.getmDoctorInCty());
                hyRsp.setIN_SURPLUS(timeRsp.getmDoctorInSurplus());
                hyRsp.setPCATE_NAME(timeRsp.getmDoctorPcateName());
                hyRsp.setPRODUCT_DESC(doctor.getmDoctorKeyWords());// 详情保存在这一页的关键字
                hyRsp.setPRODUCT_EXT(timeRsp.getmDoctorProductExt());
                hyRsp.setPRODUCT_ID(timeRsp.getmDoctorProductId());
                hyRsp.setPRODUCT_NAME(timeRsp.getmDoctorProductName());
                hyRsp.setPRODUCT_PERIOD(timeRsp.getmDoctorProductPeriod());
                hyRsp.setPRODUCT_PRICE(timeRsp.getmDoctorProductPrice());
                hyRsp.setPRODUCT_TIME(timeRsp.getmDoctorProductTime());
                // These puts need a non-null cacheMap; onActivityCreated returns early when the
                // cache is missing, so it does not create one.
                AppState.cacheMap.put("hospital", hospital);
                AppState.cacheMap.put("department", dep);
                AppState.cacheMap.put("hy_select", hyRsp);
                ((JkxContentActivity) getActivity()).replaceFragment(27, null);
                break;
            case ACTION_QUERY_APPOINTMENT_TIME:
                // Querying slots needs a logged-in user; otherwise fragment 2 opens with "Page"
                // set to 31.
                if (isLoginRunning()) {
                    JkxQueryAppointmentTimeRequest appointmentTimeRequest = (JkxQueryAppointmentTimeRequest) msg;
                    // The result returns through getCallback into onLoadData or onNetError.
                    NetRequest rqt = NetManager.getInstance(getActivity()).queryAppointmentTimes(getCallback(),
                            appointmentTimeRequest);
                    sendRequest(rqt, false);
                } else {
                    Bundle b = new Bundle();
                    b.putInt("Page", 31);
                    ((JkxContentActivity) getActivity()).replaceFragment(2, b);
                }
                break;
            case ACTION_EVALUATE: // 跳转到评价
                // The cache is created on demand so the doctor can be stored under
                // "doctor_evaluation", the key JkxDoctorEvaluationFragment reads in
                // onActivityCreated.
                if (AppState.cacheMap == null) {
                    AppState.cacheMap = new HashMap<>();
                }
                AppState.cacheMap.put("doctor_evaluation", doctor);
                ((JkxContentActivity) getActivity()).replaceFragment(60, null);
                break;
            case ACTION_EVALUATE_DOCTOR:
                // Unlike ACTION_EVALUATE, this path needs login; msg is the doctor id string,
                // cached as "evaluation_doctor_id" before switching to fragment 61.
                if (isLoginRunning()) {
                    String docID = (String) msg;
                    if (AppState.cacheMap == null) {
                        AppState.cacheMap = new HashMap<>();
                    }
                    AppState.cacheMap.put("evaluation_doctor_id", docID);
                    ((JkxContentActivity) getActivity()).replaceFragment(61, null);
                } else {
                    Bundle b = new Bundle();
                    b.putInt("Page", 31);
                    ((JkxContentActivity) getActivity()).replaceFragment(2, b);
                }
                break;
            case ACTION_SUBMIT_EVALUATION:
                // This request is sent without the isLoginRunning check used by the two actions
                // above.
                JkxUserEvaluationRequest evaRequest = (JkxUserEvaluationRequest) msg;
                NetRequest rqt = NetManager.getInstance(getActivity()).queryUserEvaluation(getCallback(), evaRequest);
                sendRequest(rqt, false);
                break;
            }
        }

    }

    @Override
    protected void onCancel2(int requestType) {

    }

    @Override
    protected void onLoadData(int requestType, JkxResponseBase response) {
        // Message.obtain(handler) takes a pooled message already targeted at handler; the request
        // type goes in arg1 because what is fixed to loadCode.
        Message msg = Message.obtain(handler);
        msg.what = loadCode;
        msg.obj = response;
        msg.arg1 = requestType;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int requestType, String error) {
        // The request type is not stored, so every failure ends in the same toast.
        Message msg = Message.obtain(handler);
        msg.what = failCode;
        msg.obj = error;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int requestType, Object response) {

    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment; frame
     * updates happen here rather than inside the network callbacks.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, including request types without a case and the null case
            // below.
            LoadingUtil.dismiss();

            switch (msg.what) {
            case loadCode:
                switch (msg.arg1) {// reuqest code
                case 124:// 选择预约时段
                    JkxQueryAppointmentTimeResponseList listRsp = (JkxQueryAppointmentTimeResponseList) msg.obj;
                    // A null list returns early and leaves the frame unchanged.
                    if (listRsp == null) {
                        return;
                    }
                    DoctorDetailsView docFrame = (DoctorDetailsView) frameView;
                    docFrame.showAppointmentTimes(listRsp.getmList());
                    break;
                // Request type 151 is cast to JkxUserEvaluationNewResponse and handed to the
                // frame's evaluation display.
                case 151:
                    JkxUserEvaluationNewResponse evaRsp = (JkxUserEvaluationNewResponse) msg.obj;
                    DoctorDetailsView docFrame2 = (DoctorDetailsView) frameView;
                    docFrame2.showUserEvaluation(evaRsp);
                    break;
                }
                break;
            case failCode:
                ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            }
        }
    };
}
