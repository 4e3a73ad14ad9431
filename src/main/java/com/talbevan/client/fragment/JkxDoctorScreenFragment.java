/*
 * Lets the user filter hospitals and sections. The frame is built in onCreateView, may get a
 * stored position from positionArgs, and is bound to handler so it can post LoadingUtil.LOAD_DATA
 * to start a hospital request. The listener sends hospital requests filled with the area from
 * loadAreaInfo, sends a section request, and on reload stores the frame's map in AppState.tempMap
 * before going back. Results come back through onLoadData, which uses the request type as what. A
 * connectivity receiver registered in onCreate and unregistered in onDestroy turns the frame's
 * filter on or off.
 */
package com.talbevan.client.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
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
import com.talbevan.client.rqt.obj.JkxSelectHospitalRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponseList;
import com.talbevan.client.rsp.obj.JkxSelectSectionResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.NetworkUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.DoctorScreenPage;
import com.talbevan.client.uiframe.EventCallback;

import java.util.HashMap;

/**
 * 医务资源筛选界面
 */
@SuppressLint("HandlerLeak") public class JkxDoctorScreenFragment extends FragmentParent {
    
    /**
     * Event ids the frame passes to DoctorScreenListener.onCallback.
     */
    public static final int ACTION_SELECT_HOSPITAL = 1;
    public static final int ACTION_REQUEST_LOCATION_LEVEL = 2;
    public static final int ACTION_BACK = 3;
    public static final int ACTION_RELOAD_DOCTOR_SCREEN_PAGE = 4;
    /**
     * what value for errors; successes arrive as request types 111 and 123, and LOAD_DATA arrives
     * through the handler given to the frame.
     */
    private final int errorWhat = 2;
    private Bundle positionArgs;
    
    /**
     * Must be called before onActivityCreated to have any effect; positionArgs is read only there.
     */
    public void setPositionArgs(Bundle positionArgs) {
        this.positionArgs = positionArgs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Frame id 32 selects the filter page layout.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(32,
                getActivity(), new DoctorScreenListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a non-null positionArgs restores the area; if the "Position" key is missing,
        // parsePosition receives null.
        if(positionArgs != null){
        //查看以前存储的地址信息
        String areaName = positionArgs.getString("Position");
        DoctorScreenPage screenPage = (DoctorScreenPage) frameView;
        screenPage.parsePosition(areaName);
        }
        DoctorScreenPage screenPage = (DoctorScreenPage) frameView;
        // Bound on each creation so the frame can post messages, such as LOAD_DATA, to handler.
        screenPage.bindHandler(handler);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 监听网络状态改变
        registerConnectivityReceiver();
    }
    
    public void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(connectivityReceiver, filter);
    }
    
    @Override
    public void onDestroy() {
       super.onDestroy();
       // Unregistering a receiver that was never registered throws IllegalArgumentException, so
       // this relies on onCreate having run.
       getActivity().unregisterReceiver(connectivityReceiver);
    }
    
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Availability is re-checked with NetworkUtil rather than read from the intent's
                // extras.
                boolean connected = NetworkUtil.isNetworkAvailable(context);
                DoctorScreenPage screenPage = (DoctorScreenPage) frameView;
                screenPage.setFilterEnabled(connected);
            }
        }
    };
    
    @Override
    protected void onLoadData(int requestType, JkxResponseBase response) {
        Message msg = Message.obtain(handler);
        // The request type becomes what, so handler switches directly on request numbers such as
        // 111 and 123.
        msg.what = requestType;
        msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int requestType, String error) {
        Message msg = Message.obtain(handler);
        msg.what = errorWhat;
        msg.obj = error;
        msg.sendToTarget();
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, including LOAD_DATA from the frame.
            LoadingUtil.dismiss();

            switch (msg.what) {
            case errorWhat:
                // An error also ends the frame's refresh state before the toast.
                DoctorScreenPage screenPage = (DoctorScreenPage) frameView;
                screenPage.finishRefresh();
                ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 111:
                JkxSelectHospitalResponseList listRsp = (JkxSelectHospitalResponseList) msg.obj;
                // A null list returns before finishRefresh, so the refresh state is left as it
                // was.
                if (listRsp == null) {
                    return;
                }
                DoctorScreenPage screenPage2 = (DoctorScreenPage) frameView;
                screenPage2.setHospitals(listRsp.getmList());
                screenPage2.finishRefresh();
                break;
            case 123: //科室列表
                JkxSelectSectionResponseList sectionList = (JkxSelectSectionResponseList) msg.obj;
                if (sectionList == null) {
                    return;
                }
                DoctorScreenPage screeenPage3 = (DoctorScreenPage) frameView;
                screeenPage3.setSections(sectionList.getmList());
                screeenPage3.finishRefresh();
                break;
            // Posted through the handler the frame received from bindHandler; it asks the frame to
            // request hospitals.
            case LoadingUtil.LOAD_DATA:
                DoctorScreenPage screeenPage4 = (DoctorScreenPage) frameView;
                screeenPage4.requestHospitals();
                break;
            }
        }
    };

    @Override
    protected void onCancel2(int requestType) {

    }

    /**
     * 请求事件监听
     */
    class DoctorScreenListener implements EventCallback {

        @Override
        public void onCallback(int type, Object msg) {
            switch (type) {
            case ACTION_BACK://返回前一个界面
                ((JkxContentActivity) getActivity()).goToPrePage();
                break;

            case ACTION_SELECT_HOSPITAL://请求医院集合
                JkxSelectHospitalRequest params = (JkxSelectHospitalRequest) msg;
                // The area comes from loadAreaInfo, and its id and level overwrite whatever the
                // request held. The second sendRequest argument follows the request's own
                // refresh-or-load-more flag, not the fixed false used elsewhere.
                JkxAreaBean area = loadAreaInfo();
                params.setmAreaID(area.getAREA_ID());
                params.setmAreaLevel(area.getAREA_LEVEL());
                NetRequest request = NetManager.getInstance(getActivity()).selectHospital(getCallback(), params);
                sendRequest(request, params.ismRefreshOrLoadMore());
                break;
            case ACTION_REQUEST_LOCATION_LEVEL:
                // The section request is sent with null parameters and a fixed false flag.
                NetRequest areaRequest = NetManager.getInstance(getActivity()).selectSection(getCallback(), null);
                sendRequest(areaRequest, false);
                break;
            case ACTION_RELOAD_DOCTOR_SCREEN_PAGE:
                // msg must be a HashMap; it replaces AppState.tempMap before the fragment returns
                // to the previous page, and the raw cast is unchecked.
                AppState.tempMap = null;
                AppState.tempMap = (HashMap) msg;
                ((JkxContentActivity) getActivity()).goToPrePage();
                break;
            }
        }
    }

    @Override
    protected void onLoadObject(int requestType, Object response) {
        
    }
}
