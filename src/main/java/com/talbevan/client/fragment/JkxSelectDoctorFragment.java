/*
 * Shows a doctor list screen. A view frame created in onCreateView raises user actions through
 * ActionHandler, which builds network requests and sends them with sendRequest. Results come back
 * through onLoadData and onNetError, which wrap them in Messages for the handler. The handler then
 * updates the SelectDoctorView, retries after a new login, or shows an error toast. Filter values
 * and a position arrive from other screens through the shared AppState.tempMap, and a chosen
 * doctor is passed on through AppState.cacheMap. Every path casts frameView to SelectDoctorView,
 * so the frame must exist before onActivityCreated binds the handler.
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
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxSelectDoctorRequest;
import com.talbevan.client.rsp.obj.JkxLoginAppResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectDoctorResponse;
import com.talbevan.client.rsp.obj.JkxSelectDoctorResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.SelectDoctorView;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class JkxSelectDoctorFragment extends FragmentParent {

    /**
     * Action ids matched by ActionHandler.onCallback; an id with no case there is ignored.
     */
    public final static int ACTION_SELECT_DOCTOR = 1;
    public final static int ACTION_LOAD_DOCTORS = 2;
    public final static int ACTION_REFRESH_DOCTORS = 3;
    public final static int ACTION_LOAD_MORE_DOCTORS = 4;
    public final static int ACTION_GO_BACK = 5;
    public final static int ACTION_OPEN_POSITION = 6;
    public static final int ACTION_LOGIN = 7;

    /**
     * Last position read from AppState.tempMap in onHiddenChanged and passed on by
     * ACTION_OPEN_POSITION; it stays null until such a map arrives.
     */
    private String position;


    /**
     * Message codes set by onLoadData and onNetError. The case labels in handleMessage must stay
     * distinct from each other, including 104 and LoadingUtil.LOAD_DATA.
     */
    private final int msgDoctorList = 1;
    private final int msgDoctorError = 2;

    /**
     * The Handler is created with the fragment and uses that thread's looper, so network callbacks
     * that post here get their view updates run on that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Every message, including unknown ones, first closes the loading indicator.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 104: // session renewed by a new login
                    JkxLoginAppResponse loginResponse = (JkxLoginAppResponse) msg.obj;
                    UserInfo userInfo = ((JkxApp) getActivity().getApplication()).getJkxUserInfo();
                    // The static NetManager.sessionId is cleared and the new id is stored in the
                    // user info before the retry, so the repeated doctor request goes out after
                    // the session is replaced.
                    NetManager.sessionId = null;
                    userInfo.sessionId = loginResponse.getmSessionId();
                    ((SelectDoctorView)frameView).requestDoctors();
                    break;
                // Doctor list posted by onLoadData for request code 122.
                case msgDoctorList:
                    JkxSelectDoctorResponseList resultDoc = (JkxSelectDoctorResponseList)msg.obj;
                    // A null list sets nothing on the view, but finishRefresh is still
                    // called.
                    if(resultDoc==null){
                        ((SelectDoctorView)frameView).finishRefresh();
                        return;
                    }
                    ((SelectDoctorView)frameView).setDoctors(resultDoc.getmList());
                    ((SelectDoctorView)frameView).finishRefresh();
                    break;
                // finishRefresh runs before the check so the refresh state ends on both branches.
                // An error equal to the fixed session-expiry text asks the view to log in again
                // instead of showing a toast. A later response under code 104 then retries the
                // list.
                case msgDoctorError:
                    ((SelectDoctorView)frameView).finishRefresh();
                    if(((String)msg.obj).equals("session已过期!")){
                        ((SelectDoctorView)frameView).requestLogin(buildLoginRequest());
                    }else{
                        ToastUtil.show(getActivity(), (String) msg.obj,Toast.LENGTH_SHORT);
                    }
                    break;
                // Sent by whoever holds the handler given to bindTitleHandler; it starts a doctor
                // request.
                case LoadingUtil.LOAD_DATA:
                    ((SelectDoctorView)frameView).requestDoctors();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Frame id 30 must yield a SelectDoctorView, since every later use casts frameView to it;
        // the view's actions go to a new ActionHandler.
        frameView =((JkxApp)getActivity().getApplication()).getJkxUiFrameManager().createFrame(30, getActivity(), new ActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((SelectDoctorView)frameView).bindTitleHandler(handler);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (AppState.tempMap == null) {
            return;
        }

        String hospitalName = (String) AppState.tempMap.get("HosPital");
        String selDePart = (String) AppState.tempMap.get("Section");
        position = (String) AppState.tempMap.get("Position");
        AppState.tempMap = null;
        ((SelectDoctorView)frameView).setFilter(hospitalName, selDePart);
    }


    @Override
    protected void onLoadData(int requestCode, JkxResponseBase response) {
        Message msg = Message.obtain(handler);
        switch (requestCode) {
            case 122:
                msg.what = msgDoctorList;
                msg.obj = response;
                msg.sendToTarget();
                break;
            case 104:
                msg.what = 104;
                msg.obj = response;
                msg.sendToTarget();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNetError(int requestCode, String errorString) {
        Message msg = Message.obtain(handler);
        msg.what = msgDoctorError;
        msg.obj = errorString;
        msg.sendToTarget();
    }

    /**
     * Cancels and object responses are ignored.
     */
    @Override
    protected void onCancel2(int requestCode) {

    }

    @Override
    protected void onLoadObject(int requestCode, Object response) {

    }

    /**
     * Turns actions from the view into navigation or network requests.
     */
    class ActionHandler implements EventCallback {
        @Override
        public void onCallback(int actionId, Object object) {
            switch (actionId) {
                case ACTION_SELECT_DOCTOR:
                    // request is declared in this case, but its scope is the whole switch block,
                    // so later cases assign to it.
                    NetRequest request = null;
                    final JkxSelectDoctorResponse response = (JkxSelectDoctorResponse)object;
                    // cacheMap is created on first use and shared; the selected doctor is stored
                    // under "doctor" before fragment 31 replaces this one.
                    if (AppState.cacheMap == null) {
                        AppState.cacheMap = new HashMap<String, Object>();
                    }
                    AppState.cacheMap.put("doctor", response);
                    ((JkxContentActivity)getActivity()).replaceFragment(31, null);
                    break;
                case ACTION_LOGIN:
                    JkxLoginAppRequest loginRequest = (JkxLoginAppRequest) object;
                    request = NetManager.getInstance(getActivity()).loginApp(getCallback(), loginRequest);
                    sendRequest(request, false);
                    break;
                case ACTION_LOAD_DOCTORS:
                    // A plain load takes its area from loadAreaInfo and sends with false, while
                    // refresh and load-more take it from buildAreaRequest and send with true.
                    JkxSelectDoctorRequest doctorRequest = (JkxSelectDoctorRequest) object;
                    JkxAreaBean mAreaInfo = loadAreaInfo();
                    doctorRequest.setAREA_ID(mAreaInfo.getAREA_ID());
                    doctorRequest.setAREA_LEVEL(mAreaInfo.getAREA_LEVEL());
                    request = NetManager.getInstance(getActivity()).selectDoctors(getCallback(),doctorRequest);
                    sendRequest(request, false);
                    break;
                case ACTION_REFRESH_DOCTORS:
                    JkxSelectDoctorRequest  refresh = (JkxSelectDoctorRequest ) object;
                    JkxAreaRequest mlocalAreas= new JkxAreaRequest();
                    mlocalAreas = buildAreaRequest();
                    refresh.setAREA_ID(mlocalAreas.getAREA_ID());
                    refresh.setAREA_LEVEL(mlocalAreas.getAREA_LEVEL());
                    request = NetManager.getInstance(getActivity()).selectDoctors(getCallback(), refresh);
                    sendRequest(request, true);
                    break;
                case ACTION_LOAD_MORE_DOCTORS:
                    JkxSelectDoctorRequest  moredoctor = (JkxSelectDoctorRequest ) object;
                    JkxAreaRequest mlocalArea= new JkxAreaRequest();
                    mlocalArea = buildAreaRequest();
                    moredoctor.setAREA_ID(mlocalArea.getAREA_ID());
                    moredoctor.setAREA_LEVEL(mlocalArea.getAREA_LEVEL());
                    request = NetManager.getInstance(getActivity()).selectDoctors(getCallback(), moredoctor);
                    sendRequest(request, true);
                    break;
                case ACTION_GO_BACK:
                    ((JkxContentActivity)getActivity()).goToPrePage();
                    break;
                case ACTION_OPEN_POSITION:
                    // Passes the stored position, or null if none has arrived, to fragment 32
                    // under the key Position.
                    Bundle bundle=new Bundle();
                    bundle.putString("Position", position);
                    ((JkxContentActivity)getActivity()).replaceFragment(32, bundle);
                    break;
                default:
                    break;
            }
        }

    }


}
