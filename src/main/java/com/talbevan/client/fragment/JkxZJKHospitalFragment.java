/*
 * Lets the user search hospitals in the current area and either open a hospital's detail page or,
 * in select mode, hand the chosen hospital back to the previous page. HospitalSelectView raises
 * actions through HospitalCallback, which sends search and login requests or navigates. Replies
 * and errors come back as Messages to messenger, and the handler callback updates the view. An
 * expired-session error triggers a login, and the login reply stores the new session id and
 * repeats the search. A CodeHolder event marks the area as changed, so the next time the fragment
 * is shown it reloads the area and requests a home template, while a connectivity receiver
 * registered in onCreate and removed in onDestroy tells the view whether a network is available.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.bus.CodeHolder;
import com.talbevan.client.bus.Subscriber;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxConsultationDynamicRequest;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxSelectHospitalRequests;
import com.talbevan.client.rsp.obj.JkxHomeTemplateResponse;
import com.talbevan.client.rsp.obj.JkxLoginAppResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponses;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.NetworkUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HospitalSelectView;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Subscriber
public class JkxZJKHospitalFragment
        extends FragmentParent {
    private BroadcastReceiver connectivityReceiver;
    public static final int ACTION_HOSPITAL_PICKED = 0x1;
    public static final int ACTION_REQUEST_LIST = 0x2;
    public static final int ACTION_GO_BACK = 0x3;
    public static final int ACTION_RESERVED_4 = 0x4;
    public static final int ACTION_OPEN_HOME = 0x5;
    public static final int ACTION_SHOW_TOAST = 0x6;
    public static final int ACTION_LOGIN = 0x7;
    public static final int ACTION_FINISH = 0x8;
    private final int initialAction;
    private final int secondaryAction;
    HandlerFactory.MessageCallback handler;
    HandlerFactory.WeakCallbackHandler messenger;

    public JkxZJKHospitalFragment() {
        this.initialAction = 1;
        this.secondaryAction = 2;
        this.handler = new HandlerFactory.MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                LoadingUtil.dismiss();
                switch (msg.what) {
                    case ACTION_HOSPITAL_PICKED:
                        JkxSelectHospitalResponses res = (JkxSelectHospitalResponses) msg.obj;
                        if (res != null) {
                            ((HospitalSelectView) JkxZJKHospitalFragment.this.frameView).setHospitals(res.getPAGE());
                            ((HospitalSelectView) JkxZJKHospitalFragment.this.frameView).completeLoad();
                        } else {
                            ((HospitalSelectView) JkxZJKHospitalFragment.this.frameView).completeLoad();
                        }
                        break;
                    case ACTION_REQUEST_LIST:
                        ((HospitalSelectView) JkxZJKHospitalFragment.this.frameView).completeLoad();
                        // The error text is compared with the session_expired resource string. A
                        // match sends a fresh login request through the view instead of showing a
                        // toast.
                        if (((String) msg.obj).equals(JkxZJKHospitalFragment.this.getActivity().getResources().getString(R.string.session_expired))) {
                            ((HospitalSelectView) JkxZJKHospitalFragment.this.frameView).sendLoginRequest(JkxZJKHospitalFragment.this.buildLoginRequest());
                        } else {
                            ToastUtil.show(JkxZJKHospitalFragment.this.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                        }
                        break;
                    // Codes 279 and 9000 arrive through onLoadObject, which keeps the request code as
                    // msg.what; onLoadData keeps 104 for the re-login reply.
                    case 279:
                        JkxHomeTemplateResponse templateResponse = (JkxHomeTemplateResponse) msg.obj;
                        if (templateResponse != null) {
                            ((HospitalSelectView) JkxZJKHospitalFragment.this.frameView).handleTemplate(templateResponse);
                        }
                        break;
                    case LoadingUtil.LOAD_DATA:
                        ((HospitalSelectView) JkxZJKHospitalFragment.this.frameView).searchHospitals();
                        break;
                    // After login, NetManager.sessionId is cleared and the new
                    // session id is stored before the hospital search is retried.
                    case 104:
                        JkxLoginAppResponse res1 = (JkxLoginAppResponse) msg.obj;
                        UserInfo userInfo = ((JkxApp) JkxZJKHospitalFragment.this.getActivity().getApplication()).getJkxUserInfo();
                        NetManager.sessionId = null;
                        userInfo.sessionId = res1.getmSessionId();
                        ((HospitalSelectView) JkxZJKHospitalFragment.this.frameView).searchHospitals();
                        break;
                }
            }
        };
        this.messenger = HandlerFactory.createHandler(this, this.handler);
        this.connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the connectivity action is acted on; the view's load flag follows
                // NetworkUtil's answer for the current state, true when a network is available.
                if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    boolean avaliable = NetworkUtil.isNetworkAvailable(context);
                    ((HospitalSelectView) JkxZJKHospitalFragment.this.frameView).setLoadFlag(avaliable ? true : false);
                }
            }
        };
    }

    /**
     * Set by a CodeHolder event with code 0. It is cleared by an event with any other code, or
     * once onHiddenChanged has reloaded the area.
     */
    private boolean locationChanged;
    /**
     * "1" means select mode, where a picked hospital is saved and handed back instead of opening
     * its detail page; read from the "type" argument.
     */
    private String selectMode = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeHolder result) {
        // Only code 0 counts as a change, so a later event with another code cancels a pending
        // reload before the fragment is shown again.
        if (result.getCode() == 0) {
            locationChanged = true;
        } else {
            locationChanged = false;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, one pair per fragment instance. Android's
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the two calls must stay matched.
        registerConnectivityReceiver();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible after a location change. The flag is cleared
        // before the request, so one change triggers one template request; sendRequest gets true
        // here, unlike the search and login sends.
        if (!hidden && locationChanged) {
            JkxAreaBean ac = loadAreaInfo();
            ((HospitalSelectView) frameView).setQueryParams(ac.getAREA_ID(), ac.getAREA_LEVEL(), ac.getAREA_NAME());
            locationChanged = false;
            JkxConsultationDynamicRequest request = new JkxConsultationDynamicRequest();
            request.setAC_ID(ac.getAREA_ID());
            NetRequest request1 = NetManager.getInstance(getActivity()).requestHomeTemplate(getCallback(), request);
            setTargetClass(JkxHomeTemplateResponse.class);
            sendRequest(request1, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStatus) {
        this.frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(288, getActivity(), new HospitalCallback());
        return this.frameView.getJkxView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Area parameters are set before the arguments are read, so a search starts from the
        // stored area. Worked cases: arguments with SearchKey "x" and type "1" set the search
        // text, then release the view and bind the title handler. Arguments without type set only
        // the search text and leave the title handler unbound. No arguments bind it and keep
        // selectMode "".
        JkxAreaBean areaBean = loadAreaInfo();
        ((HospitalSelectView) frameView).setQueryParams(areaBean.getAREA_ID(), areaBean.getAREA_LEVEL(), areaBean.getAREA_NAME());
        Bundle bundle = getArguments();
        if (bundle != null) {
            String SearchKey = bundle.getString("SearchKey");
            ((HospitalSelectView) frameView).setSearchText(SearchKey);
        } else {
            ((HospitalSelectView) frameView).bindTitleHandler(this.messenger);
        }
        bundle = getArguments();
        if (bundle != null) {
            // getString with a default returns "" for a missing or null value as well, so
            // selectMode is never null and the equals calls on it cannot throw.
            selectMode = bundle.getString("type", "");
            if (selectMode.equals("1")) {
                ((HospitalSelectView) frameView).release();
                ((HospitalSelectView) frameView).bindTitleHandler(messenger);
            }
        }
        ((JkxContentActivity) getActivity()).clearFragmentNoCur();
        return;
    }

    class HospitalCallback
            implements EventCallback {
        HospitalCallback() {
        }

        @Override
        public void onCallback(int action, Object object) {
            switch (action) {
                case ACTION_HOSPITAL_PICKED:
                    JkxSelectHospitalResponses.Hospital hospital = (JkxSelectHospitalResponses.Hospital) object;
                    // In select mode the hospital is handed back two ways: its name and ID go into
                    // the "zhuanzhenHospital" preferences, and the object itself goes into
                    // AppState.tempMap under "hos_res", with the map created if absent. Otherwise
                    // the hospital is passed in a Bundle to fragment 290.
                    if (selectMode.equals("1")) {
                        SharedPreferences sp = getActivity().getSharedPreferences("zhuanzhenHospital",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("hospitalName", hospital.getNAME());
                        editor.putString("hospitalID", hospital.getID());
                        editor.apply();
                        if (AppState.tempMap == null) {
                            AppState.tempMap = new HashMap<>();
                        }
                        AppState.tempMap.put("hos_res", hospital);
                        ((JkxContentActivity) getActivity()).goToPrePage();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("hospital_detail", hospital);
                        ((JkxContentActivity) getActivity()).replaceFragment(290, bundle);
                    }
                    break;
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_REQUEST_LIST:
                    JkxSelectHospitalRequests request = (JkxSelectHospitalRequests) object;
                    NetRequest request1 = NetManager.getInstance(getActivity()).selectHospitals(getCallback(), request);
                    // The list request clears the target class, while the login send below sets
                    // none at all, unlike the template request in onHiddenChanged.
                    setTargetClass(null);
                    sendRequest(request1, false);
                    break;
                case ACTION_LOGIN:
                    JkxLoginAppRequest request2 = (JkxLoginAppRequest) object;
                    NetRequest request3 = NetManager.getInstance(getActivity()).loginApp(getCallback(), request2);
                    sendRequest(request3, false);
                    break;
                case ACTION_SHOW_TOAST:
                    ToastUtil.show(getActivity(), (String) object, Toast.LENGTH_SHORT);
                    break;
                case ACTION_OPEN_HOME:
                    ((JkxContentActivity) getActivity()).replaceFragment(105, null);
                    break;
                case ACTION_FINISH:
                    ((JkxContentActivity) getActivity()).clearFragmentNoCur();
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
            }
        }
    }

    /**
     * Listens only for the connectivity-change action and registers through getActivity(), so it
     * needs an attached activity, as in onCreate.
     */
    public void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(connectivityReceiver, filter);
    }

    @Override
    protected void onLoadData(int request, JkxResponseBase response) {
        Message message = Message.obtain(this.messenger);
        // 1 for every reply but the re-login (104). See case ACTION_HOSPITAL_PICKED in handleMessage.
        message.what = request == 104 ? 104 : 0x1;
        message.obj = response;
        message.sendToTarget();
    }

    @Override
    protected void onLoadObject(int request, Object response) {
        Message message = Message.obtain(this.messenger);
        message.what = request;
        message.obj = response;
        message.sendToTarget();
    }

    @Override
    protected void onNetError(int errorCode, String msg) {
        Message message = Message.obtain(this.messenger);
        // Errors use code 2, the branch that checks for an expired session; errorCode is not
        // passed on.
        message.what = 0x2;
        message.obj = msg;
        message.sendToTarget();
    }

    /**
     * Reapplies an area cached in AppState.tempMap under AreaID, AreaLevel and Area_Name, and
     * returns with no change when the map does not exist. An empty name becomes the
     * select_position text, while a null name is passed on as null. An IsRefresh value of "6"
     * triggers one view refresh and is removed, so it fires only once.
     */
    private void applyCachedArea() {
        if (AppState.tempMap == null) {
            return;
        }
        String AreaID = (String) AppState.tempMap.get("AreaID");
        String AreaLevel = (String) AppState.tempMap.get("AreaLevel");
        String Area_Name = (String) AppState.tempMap.get("Area_Name");
        if ("".equals(Area_Name)) {
            Area_Name = getActivity().getResources().getString(R.string.select_position);
        }
        ((HospitalSelectView) this.frameView).setQueryParams(AreaID, AreaLevel, Area_Name);
        String IsRefresh = (String) AppState.tempMap.get("IsRefresh");
        if (IsRefresh != null && IsRefresh.equals("6")) {
            AppState.tempMap.remove("IsRefresh");
            ((HospitalSelectView) this.frameView).onRefresh();
        }
    }

    @Override
    protected void onCancel2(int sequence) {
    }
}
