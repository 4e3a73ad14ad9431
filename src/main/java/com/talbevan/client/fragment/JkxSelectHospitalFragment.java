/*
 * Shows a hospital list screen on the same pattern: the view frame raises actions through
 * ActionHandler, which sends requests, and network results return through onLoadData and
 * onNetError as Messages that the handler applies to the SelectHospitalView. Two values decide the
 * hospital type sent and where a selection goes: the "type" argument, read in onActivityCreated,
 * and the host activity's fragment id, read in onAttach. With type "1" a selection is saved in
 * SharedPreferences and the screen goes back; otherwise it is cached in AppState.cacheMap and
 * fragment 22 opens. A connectivity receiver, registered in onCreate and removed in onDestroy,
 * switches image loading when the network changes.
 */
package com.talbevan.client.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxSelectHospitalRequest;
import com.talbevan.client.rsp.obj.JkxLoginAppResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponse;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.NetworkUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.SelectHospitalView;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class JkxSelectHospitalFragment extends FragmentParent {


    /**
     * Action ids matched by ActionHandler.onCallback; an id with no case there is ignored.
     */
    public final static int ACTION_SELECT_HOSPITAL = 1;
    public final static int ACTION_LOAD_HOSPITALS = 3;

    public final static int ACTION_GO_BACK = 5;
    public final static int ACTION_OPEN_FRAGMENT_67 = 6;
    public final static int ACTION_OPEN_FRAGMENT_74 = 7;
    public final static int ACTION_REFRESH_HOSPITALS = 8;

    public final static int ACTION_SHOW_TOAST = 9;

    public static final int ACTION_LOGIN = 10;

    private final int msgHospitalList = 1;
    private final int msgHospitalError = 2;
    /**
     * Fragment id of the host activity, read in onAttach; 14 selects hospital type "1" and any
     * other value selects "2".
     */
    private int fragmentId;
    /**
     * Mode taken from the "type" argument; "1" changes both the request type and where a selection
     * is stored. It starts empty so the equals checks work when there are no arguments.
     */
    private String hospitalType = "";

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The loading indicator closes for every message.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 104: // session renewed by a new login
                    JkxLoginAppResponse loginResponse = (JkxLoginAppResponse) msg.obj;
                    UserInfo userInfo = ((JkxApp)getActivity().getApplication()).getJkxUserInfo();
                    // Same session hand-over as the doctor screen: the session is replaced first,
                    // then the hospitals are requested again.
                    NetManager.sessionId = null;
                    userInfo.sessionId = loginResponse.getmSessionId();
                    ((SelectHospitalView)frameView).requestHospitals();
                    break;
                case msgHospitalList:
                    JkxSelectHospitalResponseList hospitalList = (JkxSelectHospitalResponseList)msg.obj;
                    // A null list shows a fixed toast instead of updating rows; finishRefresh runs
                    // in both branches.
                    if(hospitalList==null){
                        ToastUtil.show(getActivity(), "返回值为空，详情参见日志。",Toast.LENGTH_SHORT);
                    }else{
                        ((SelectHospitalView)frameView).setHospitals(hospitalList.getmList());
                    }
                    ((SelectHospitalView)frameView).finishRefresh();
                    break;
                case msgHospitalError:
                    ((SelectHospitalView)frameView).finishRefresh();
                    if(((String)msg.obj).equals("session已过期!")){
                        ((SelectHospitalView)frameView).requestLogin(buildLoginRequest());
                    }else{
                        ToastUtil.show(getActivity(), (String) msg.obj,Toast.LENGTH_SHORT);
                    }
                    break;
                case LoadingUtil.LOAD_DATA:
                    // The view gets the current area before hospitals are requested.
                    showCurrentArea();
                    ((SelectHospitalView)frameView).requestHospitals();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Copies id, level and name from loadAreaInfo into the view.
     */
    private void showCurrentArea() {
        JkxAreaBean mAreaInfo = loadAreaInfo();
        ((SelectHospitalView)frameView).setArea(mAreaInfo.getAREA_ID(), mAreaInfo.getAREA_LEVEL(), mAreaInfo.getAREA_NAME());
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast assumes the host is a JkxContentActivity; the id is read once here and kept for
        // choosing request types.
        fragmentId = ((JkxContentActivity)activity).getFragmentId();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver lasts for the fragment's
        // whole life; getActivity() is already set because onAttach runs before onCreate.
        registerConnectivityReceiver();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        frameView =((JkxApp)getActivity().getApplication()).getJkxUiFrameManager().createFrame(14, getActivity(), new ActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; also stops the view's location updates.
        getActivity().unregisterReceiver(connectivityReceiver);
        ((SelectHospitalView)frameView).stopLocation();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((SelectHospitalView)frameView).bindTitleHandler(handler);
        // Arguments are optional; without them hospitalType stays empty and the fragment-id rule
        // applies.
        Bundle bundle = getArguments();
        if(bundle!=null){
            hospitalType = bundle.getString("type");
        }

    }


    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On each connectivity change, tells the view whether to load images, based on
            // NetworkUtil's availability check.
            if (intent.getAction().equals(
                    ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean isAvail = NetworkUtil.isNetworkAvailable(context);
                ((SelectHospitalView)frameView).setLoadImages(isAvail);
            }

        }

    };

    public void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(connectivityReceiver, filter);
    }

    @Override
    protected void onLoadData(int requestCode, JkxResponseBase response) {
        Message msg = Message.obtain(handler);
        switch (requestCode) {
            case 104:
                msg.what = 104;
                msg.obj = response;
                msg.sendToTarget();
                break;
            default:
                msg.what = msgHospitalList;
                msg.obj = response;
                msg.sendToTarget();
                break;
        }
    }

    @Override
    protected void onNetError(int requestCode, String errorString) {
        // Every failure posts msgHospitalError with the error text.
        Message msg = Message.obtain(handler);
        msg.what = msgHospitalError;
        msg.obj = errorString;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int requestCode) {

    }

    @Override
    protected void onLoadObject(int requestCode, Object response) {

    }

    class ActionHandler implements EventCallback {
        @Override
        public void onCallback(int actionId, Object object) {
            switch (actionId) {
                case ACTION_SELECT_HOSPITAL:
                    final JkxSelectHospitalResponse response = (JkxSelectHospitalResponse)object;
                    // In mode "1" the choice is written to private preferences as name and id,
                    // with apply saving it in the background, and the previous page is shown.
                    // Otherwise the choice is cached under "hospital" and fragment 22 opens.
                    if(hospitalType.equals("1")){
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("zhuanzhenHospital", Context.MODE_PRIVATE);
                        SharedPreferences.Editor spEditor = sharedPreferences.edit();
                        spEditor.putString("hospitalName", response.getmHospitalName());
                        spEditor.putString("hospitalID",response.getmHospitalId());
                        spEditor.apply();
                        ((JkxContentActivity) getActivity()).goToPrePage();
                    }else{
                        if (AppState.cacheMap == null) {
                            AppState.cacheMap = new HashMap<String, Object>();
                        }
                        AppState.cacheMap.put("hospital", response);
                        ((JkxContentActivity) getActivity()).replaceFragment(22, null);
                    }
                    break;
                case ACTION_SHOW_TOAST:
                    ToastUtil.show(getActivity(), (String) object,Toast.LENGTH_SHORT);
                    break;
                case ACTION_LOAD_HOSPITALS:
                    // request is scoped to the whole switch, so the refresh and login cases reuse
                    // this declaration.
                    NetRequest request = null;
                    // Hospital type sent: "1" in mode "1"; otherwise it comes from fragmentId, so
                    // 14 gives "1" and 30 gives "2".
                    if(hospitalType.equals("1")){
                        JkxSelectHospitalRequest hospitalRequestForZhuanzhen = (JkxSelectHospitalRequest) object;
                        hospitalRequestForZhuanzhen.setmHospitalType("1");
                        request = NetManager.getInstance(getActivity())
                                .selectHospital(getCallback(), hospitalRequestForZhuanzhen);
                        sendRequest(request, false);
                    }else{
                        JkxSelectHospitalRequest hospitalRequest = (JkxSelectHospitalRequest) object;
                        hospitalRequest.setmHospitalType(fragmentId == 14 ? "1" : "2");
                        request = NetManager.getInstance(getActivity())
                                .selectHospital(getCallback(), hospitalRequest);
                        sendRequest(request, false);
                    }

                    break;
                case ACTION_REFRESH_HOSPITALS:
                    if(hospitalType.equals("1")){
                        JkxSelectHospitalRequest hospitalRequestForZhuanzhen = (JkxSelectHospitalRequest)object;
                        // Refresh in mode "1" sends no coordinates. The type set here is not sent:
                        // refreshHospitals (162) sends the view's type filter (mHospitalType2).
                        hospitalRequestForZhuanzhen.setmHospitalType("");
                        request = NetManager.getInstance(getActivity()).refreshHospitals(getCallback(), hospitalRequestForZhuanzhen);
                        sendRequest(request, false);
                    }else{
                        JkxSelectHospitalRequest refreshHosRequest = (JkxSelectHospitalRequest)object;
                        // Outside mode "1" the request carries the location as decimal strings,
                        // read through two separate loadLocation calls; for example, longitude
                        // 116.4 becomes "116.4".
                        refreshHosRequest.setmLongitude(Double.toString(loadLocation().getmLongitude()));
                        refreshHosRequest.setmLatitude(Double.toString(loadLocation().getmLatitude()));
                        refreshHosRequest.setmHospitalType(fragmentId == 14 ? "1" : "2");
                        request = NetManager.getInstance(getActivity()).refreshHospitals(getCallback(), refreshHosRequest);
                        sendRequest(request, false);
                    }

                    break;
                case ACTION_LOGIN:
                    JkxLoginAppRequest loginRequest = (JkxLoginAppRequest) object;
                    request = NetManager.getInstance(getActivity())
                            .loginApp(getCallback(), loginRequest);
                    sendRequest(request, false);
                    break;
                case ACTION_GO_BACK:
                    ((JkxContentActivity)getActivity()).goToPrePage();
                    break;
                // Fragments 67 and 74 open with no arguments.
                case ACTION_OPEN_FRAGMENT_67:
                    ((JkxContentActivity)getActivity()).replaceFragment(67, null);
                    break;
                case ACTION_OPEN_FRAGMENT_74:
                    ((JkxContentActivity)getActivity()).replaceFragment(74, null);
                    break;
                default:
                    break;
            }
        }

    }


}
