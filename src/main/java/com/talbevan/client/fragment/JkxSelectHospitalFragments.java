/*
 * Shows a hospital list page built by the app's UI frame manager and routes its user actions and
 * network replies. The page sends its actions to HospitalActionListener. The listener then
 * navigates, stores the picked hospital for other screens, or sends search, login and template
 * requests through the parent's sendRequest. Replies arrive through onLoadData, onLoadObject and
 * onNetError and are posted as Messages to messageTarget. There, handler fills the page, shows
 * errors, or logs in again when the session has expired. An EventBus area event and a connectivity
 * broadcast also update the page. listType, read from the arguments, decides whether picking a
 * hospital returns to the previous page or opens a detail page.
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
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponse;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponses;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.NetworkUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.SelectHospitalPage;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择医院的fragment
 *
 */
@Subscriber
public class JkxSelectHospitalFragments extends FragmentParent {
    /**
     * Action codes the page passes to HospitalActionListener.onCallback. Each value selects one
     * switch case there, so the numbers must stay distinct.
     */
    public static final int ACTION_SELECT_HOSPITAL = 1; //选择当前点击的医院
    public static final int ACTION_SEARCH_HOSPITAL = 2; //搜索医院
    public static final int ACTION_OPEN_AREA = 3;
    public static final int ACTION_REFRESH = 4;
    public static final int ACTION_BACK = 5;
    public static final int ACTION_SHOW_TOAST = 6; //显示Toast的通知
    public static final int ACTION_LOGIN = 7; //登录动作
    public static final int ACTION_CLEAR_AND_BACK = 8; //清除堆栈并返回上一步


    /**
     * Message codes: firstWhat carries a parsed list reply and secondWhat an error string. They
     * share one switch with 104, 279 and LoadingUtil.LOAD_DATA, so none of these values may be
     * equal.
     */
    private final int firstWhat = 1;
    private final int secondWhat = 2;
    /**
     * Set from the "type" argument in onActivityCreated. A value of "1" marks a referral pick,
     * where selecting a hospital stores it and goes back instead of opening details.
     */
    private String listType = "";

    /**
     * Runs every Message posted to messageTarget. Each message first dismisses the loading
     * indicator, so any reply or error closes a loading view opened for a request.
     */
    HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {

        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();

            switch(msg.what)
            {
                case firstWhat: //成功返回的消息
                    JkxSelectHospitalResponses rsp = (JkxSelectHospitalResponses)msg.obj;
                    if(rsp != null)
                    {
                        ((SelectHospitalPage)frameView).setHospitals(rsp.getPAGE()); //填充UI框架的UI控件
                    }
                    ((SelectHospitalPage)frameView).finishLoading();
                    break;

                // Code 279 can only arrive through onLoadObject, which forwards the raw response
                // code; onLoadData maps every code to either 104 or firstWhat.
                case 279: // 模板消息
                    JkxHomeTemplateResponse rsp279 = (JkxHomeTemplateResponse)msg.obj;
                    if(rsp279 != null){
                        ((SelectHospitalPage)frameView).handleTemplate(rsp279);
                    }
                    break;

                case secondWhat: //失败的错误消息，或者其他的操作消息
                {
                    ((SelectHospitalPage)frameView).finishLoading();
                    String str = (String)msg.obj;
                    // The error text is compared with the session_expired string resource. On a
                    // match, a login request is built and sent through the page instead of showing
                    // a toast.
                    if(str.equals(getActivity().getResources().getString(R.string.session_expired)))//session过期
                    {
                        //直接进行登录操作
                        JkxLoginAppRequest loginreq = buildLoginRequest();
                        ((SelectHospitalPage)frameView).sendLogin(loginreq);
                    }
                    else
                        ToastUtil.show(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT);
                }
                break;

                case 104:   //登陆成功返回的消息
                    //获取到session id，就可以进行其他通信了
                    JkxLoginAppResponse rsp104 = (JkxLoginAppResponse)msg.obj;
                    // NetManager.sessionId is set to null and the new session id is stored on the
                    // app's UserInfo. Then the hospital list is requested again under the new
                    // session.
                    UserInfo userinfo = ((JkxApp)getActivity().getApplication()).getJkxUserInfo();

                    //设置userinfo
                    NetManager.sessionId = null;
                    userinfo.sessionId = rsp104.getmSessionId();

                    ((SelectHospitalPage) frameView).requestHospitals();

                    break;

                // Treated as a reload: the page requests the hospital list again.
                case LoadingUtil.LOAD_DATA:   // 想要再进入医院列表的请求
                    ((SelectHospitalPage)frameView).requestHospitals();
                    break;
            }
        }
    };

    /**
     * Built from handler at construction. Field initializers run in textual order, so handler must
     * stay declared above this line or a null callback would be passed.
     */
    HandlerFactory.WeakCallbackHandler messageTarget = HandlerFactory.createHandler(this, handler);


    /**
     * Receives user actions from the page frame created in onCreateView. The type of param depends
     * on the action: a Hospital to select, a request object to search or log in, a String to show
     * as a toast.
     */
    class HospitalActionListener implements EventCallback
    {
        @Override
        public void onCallback(int action, Object param) {
            NetRequest req;
            switch (action)
            {
                case ACTION_SELECT_HOSPITAL: //List选中的某个Hospital
                {
                    JkxSelectHospitalResponses.Hospital hosp = (JkxSelectHospitalResponses.Hospital)param;
                    //如果是选择转诊医院,则选择完选中的之后，就直接返回上一步
                    if(listType.equals("1"))
                    {
                        // Referral pick: the name and ID go to the "zhuanzhenHospital" preferences
                        // through apply, which writes asynchronously. The Hospital object itself
                        // goes into AppState.tempMap under "hos_res", with the map created on
                        // first use, before returning to the previous page.
                        SharedPreferences mySharedPreferences = getActivity().getSharedPreferences("zhuanzhenHospital",
                                Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = mySharedPreferences.edit();
                        editor.putString("hospitalName", hosp.getNAME());
                        editor.putString("hospitalID", hosp.getID());
                        editor.apply();

                        // 存临时对象
                        if(null == AppState.tempMap)
                        {
                            AppState.tempMap = new HashMap<String, Object>();
                        }
                        AppState.tempMap.put("hos_res", hosp);

                        ((JkxContentActivity) getActivity()).goToPrePage();
                    }
                    else
                    {
                        // Normal pick: the Hospital is passed as "hospital_detail" in the
                        // arguments for fragment 164. A copy built by toHospital is put into
                        // AppState.cacheMap under "hospital", with the map created on first use.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("hospital_detail", hosp);
                        // 165's 医院详情 (22) and the booking from it read the hospital picked here
                        if (AppState.cacheMap == null) {
                            AppState.cacheMap = new HashMap<String, Object>();
                        }
                        AppState.cacheMap.put("hospital", toHospital(hosp));
                        ((JkxContentActivity) getActivity()).replaceFragment(164, bundle);
                    }
                    break;
                }
                case ACTION_SEARCH_HOSPITAL: //进行医院的搜索
                {
                    JkxSelectHospitalRequests preq2 = (JkxSelectHospitalRequests)param;
                    req = NetManager.getInstance(getActivity()).selectHospitals(getCallback(), preq2);
                    // Clears any target class that onHiddenChanged left set for the template
                    // request before the search is sent.
                    setTargetClass(null);
                    sendRequest(req, false);
                    break;
                }
                case ACTION_OPEN_AREA:
                {
                    //返回上一步
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                }
                case ACTION_BACK:
                {
                    ((JkxContentActivity) getActivity()).replaceFragment(105, null);
                    break;
                }
                case ACTION_SHOW_TOAST:
                {
                    String detail = (String)param;
                    ToastUtil.show(getActivity(), detail, Toast.LENGTH_SHORT);
                    break;
                }
                case ACTION_LOGIN: //进行登陆操作
                {
                    JkxLoginAppRequest loginreq = (JkxLoginAppRequest)param;
                    // Any target class left set by the template request is cleared here. The reply
                    // is handled as case 104 in handler, which stores the session and reloads the list.
                    req = NetManager.getInstance(getActivity()).loginApp(getCallback(), loginreq);
                    setTargetClass(null);
                    sendRequest(req, false);
                    break;
                }
                case ACTION_CLEAR_AND_BACK: //清除之前的所有fragment，并返回上一步
                {
                    ((JkxContentActivity) getActivity()).clearFragmentNoCur();
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                }
            }
        }
    }

    /**
     * Set by onEvent and consumed by onHiddenChanged. It becomes true only after a CodeHolder with
     * code 0 and is reset once the region is refreshed, so one area change sends one template
     * request.
     */
    private boolean areaChanged;

    /**
     * EventBus delivers every posted CodeHolder here on the main thread. Any non-zero code clears
     * a pending change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeHolder codeHolder)
    {
        if(codeHolder.getCode() == 0) { //选择区域成功
            areaChanged = true;
        }
        else {
            areaChanged = false;
        }
    }

    public void onAttach(Activity activity){
        super.onAttach(activity);
    }

    /**
     * The connectivity receiver is registered on the hosting activity and unregistered in
     * onDestroy. connectivityReceiver is a field initialized at construction, so it is already set
     * here even though it is declared further down.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerConnectivityReceiver();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment becomes visible after an area change. It resets the region
        // view from loadAreaInfo, then sends a home template request for the new area ID with
        // JkxHomeTemplateResponse as the target class.
        if(!hidden)
        {
            if(areaChanged)
            {
                //更新RegionView
                JkxAreaBean bean = loadAreaInfo();

                ((SelectHospitalPage) frameView).setRegion(bean.getAREA_ID(), bean.getAREA_LEVEL(), bean.getAREA_NAME());
                areaChanged = false;

                //发送刷新模板的请求
                JkxConsultationDynamicRequest rqt = new JkxConsultationDynamicRequest();
                rqt.setAC_ID(bean.getAREA_ID());
                NetRequest req = NetManager.getInstance(getActivity()).requestHomeTemplate(this.getCallback(), rqt);
                setTargetClass(JkxHomeTemplateResponse.class);
                sendRequest(req, true);
            }

        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Frame 163 is built with a new HospitalActionListener. Every other method casts frameView
        // to SelectHospitalPage, so this frame must be of that type.
        frameView = ((JkxApp)getActivity().getApplication()).getJkxUiFrameManager().
                createFrame(163, getActivity(), new HospitalActionListener());

        return  frameView.getJkxView();
    }

    public void onDestroy(){
        super.onDestroy();
        // Pairs with the registration in onCreate. Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered.
        getActivity().unregisterReceiver(connectivityReceiver);
    }

    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);

        //设置区域组件的值
        JkxAreaBean bean = loadAreaInfo();

        ((SelectHospitalPage) frameView).setRegion(bean.getAREA_ID(), bean.getAREA_LEVEL(), bean.getAREA_NAME());

        // With arguments, the page's search text is set from "SearchKey". Without arguments, the
        // only step is binding the title handler.
        Bundle bd = getArguments();
        if(bd != null)
        {
            String hospitalName = bd.getString("SearchKey");
            ((SelectHospitalPage)frameView).setSearchText(hospitalName);
        }
        else{
            //更改actionbar
            ((SelectHospitalPage)frameView).bindTitleHandler(messageTarget);
        }

        // A second read of the arguments sets listType. For type "1" the page is released and the
        // title handler is bound here. Example: arguments {SearchKey "x", type "1"} set the search
        // text to "x", then release the page, then bind the handler.
        bd = getArguments();
        if(bd != null)
        {
            listType = bd.getString("type");
            if(listType.equals("1")) // 从转诊点过来的
            {
                // 先清空frameview
                ((SelectHospitalPage) frameView).release();
                //更改actionbar
                ((SelectHospitalPage)frameView).bindTitleHandler(messageTarget);

            }
        }

    }

    /**
     * 从缓存中取出区域信息
     */
    private void restoreAreaFromCache() {
        // Reads AreaID, AreaLevel and Area_Name from AppState.tempMap, and an empty name is shown
        // as the select_position text. A null map leaves the region unchanged.
        if(AppState.tempMap == null)
            return;
        String str_areaID = (String)AppState.tempMap.get("AreaID");
        String str_areaLevel = (String)AppState.tempMap.get("AreaLevel");
        String str_areaName = (String)AppState.tempMap.get("Area_Name");

        if("".equals(str_areaName))
        {
            str_areaName = getActivity().getResources().getString(R.string.select_position);
        }

        //更新RegionView
        ((SelectHospitalPage) frameView).setRegion(str_areaID, str_areaLevel, str_areaName);

        // An "IsRefresh" value of "6" triggers one refresh. The key is removed first, so a later
        // restore does not refresh again.
        String refresh = (String)AppState.tempMap.get("IsRefresh");
        if(refresh != null && refresh.equals("6"))
        {
            AppState.tempMap.remove("IsRefresh");
            ((SelectHospitalPage) frameView).onRefresh();
        }
    }

    @Override
    protected void onLoadData(int nRspCode, JkxResponseBase obj) {
        // The re-login reply keeps its code 104; every other reply posts firstWhat and is cast
        // to JkxSelectHospitalResponses.
        Message msg = Message.obtain(messageTarget);
        msg.what = nRspCode == 104 ? 104 : firstWhat;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int nReqId, String strMessage) {
        // Errors always go out as secondWhat with the message string, which handler checks for an
        // expired session.
        Message msg = Message.obtain(messageTarget);
        msg.what = secondWhat;
        msg.obj = strMessage;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int nReqId) {

    }

    @Override
    protected void onLoadObject(int nRspCode, Object obj) {
        // The raw response code becomes the message code. Codes that handler does not list, such
        // as anything other than 279 or 104, fall through its switch and only dismiss the loading
        // indicator.
        Message msg = Message.obtain(messageTarget);
        msg.what = nRspCode;
        msg.obj = obj;
        msg.sendToTarget();
    }

    //注册监听网络状态的广播
    public void registerConnectivityReceiver() {
        IntentFilter itFilter = new IntentFilter();
        itFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(connectivityReceiver, itFilter);
    }

    //监听网络状态	的广播
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        // On each connectivity change, the page's loading state is set from
        // NetworkUtil.isNetworkAvailable.
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction()
                    .equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean isNetworkAviable = NetworkUtil.isNetworkAvailable(context);
                ((SelectHospitalPage)frameView).setLoading(isNetworkAviable);
            }
        }
    };

    /**
     * Copies id, name, level, picture, score, longitude and latitude from a list item into the
     * JkxSelectHospitalResponse form that is stored in AppState.cacheMap.
     */
    private static JkxSelectHospitalResponse toHospital(JkxSelectHospitalResponses.Hospital picked) {
        JkxSelectHospitalResponse hospital = new JkxSelectHospitalResponse();
        hospital.setmHospitalId(picked.getID());
        hospital.setmHospitalName(picked.getNAME());
        hospital.setmHospitalLevel(picked.getLEVEL());
        hospital.setmHospitalPic(picked.getPIC());
        hospital.setmHospitalScore(picked.getSCORE());
        hospital.setmHospitalLong(picked.getLONGITUDE());
        hospital.setmHospitalLat(picked.getLATITUDE());
        return hospital;
    }
}
