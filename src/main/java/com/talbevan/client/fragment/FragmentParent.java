/*
 * Base class for the app's fragments that turns network callbacks into four abstract hooks, sends
 * requests and keeps shared login and area state. A request made through sendRequest gets location
 * headers and can show a loading dialog that closes itself after 10 seconds. The request is then
 * started on mainHandler, and its reply comes back through the single ResponseCallback to
 * onLoadData, onNetError, onCancel2 or onLoadObject. loginHandler takes login and profile replies,
 * fills the shared UserInfo and writes the flag that isLoginRunning reads. Area and location data
 * are stored in the "provinceName" preferences file and read back with defaults.
 */
package com.talbevan.client.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.baidu.mobstat.StatService;
import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.activity.JkxLoginRegistActivity;
import com.talbevan.client.activity.JkxMainActivity;
import com.talbevan.client.bus.EventBusHelper;
import com.talbevan.client.bus.Subscriber;
import com.talbevan.client.easechat.EaseChatHelper;
import com.talbevan.client.event.LocationInfo;
import com.talbevan.client.event.LoginInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.net.NetCallback;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.net.NetTaskManager;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxBuriedPointRequest;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rsp.obj.JkxLoginAppResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxUserInfoResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.JkxBaseView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.tencent.android.tpush.XGPushConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 所有Fragment界面基类
 */
public abstract class FragmentParent extends Fragment {

    /**
     * Subclasses assign frameView in onCreateView, as JkxAddFriendFragment does with a frame from
     * the UI frame manager.
     */
    protected JkxBaseView frameView;
    /**
     * Created on first use by getCallback, so every request of one fragment reports to the same
     * object and callers tell replies apart only by their flag.
     */
    protected ResponseCallback mCallback;
    protected String pageSize = "20";
    /**
     * One-shot setting: when true, the next dialog that sendRequest shows gets no 10-second
     * auto-dismiss, and sendRequest then sets it back to false.
     */
    private boolean suppressLoading;
    /**
     * Holds the name passed to onPageStart, so onPause ends exactly that name even though
     * AppState.tabIndex has changed since.
     */
    private String statPageName;
    /**
     * Handed to the task manager for the next request only; the started task clears it.
     */
    private Class<?> targetClass = null;
    protected final int intervalMs = 500;
    /**
     * Built without a Looper argument, so it runs on the looper of the thread that constructs the
     * fragment; it shows toasts and starts queued requests.
     */
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // showError and showMessage post their text here so it is shown on the main thread.
            if (msg.what == errorWhat || msg.what == noticeWhat) {
                ToastUtil.show((String) msg.obj);
            }
        }
    };
    /**
     * Both codes lead to the same toast; they differ only as message codes.
     */
    private final int errorWhat = 100;
    private final int noticeWhat = 200;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class clazz = this.getClass();
        // The check is made on the runtime subclass, and onDestroy repeats it, so only annotated
        // subclasses are registered and each registration is paired with an unregistration.
        if (clazz.isAnnotationPresent(Subscriber.class)) {
            EventBusHelper.register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Class clazz = this.getClass();
        if (clazz.isAnnotationPresent(Subscriber.class)) {
            EventBusHelper.unregister(this);
        }
    }


    /**
     * Returns the same ResponseCallback for every call, creating it on the first one.
     */
    public ResponseCallback getCallback(){
        if (mCallback == null) {
            mCallback = new ResponseCallback();
        }
        return mCallback;
    }

    /**
     * Adapter that forwards each NetCallback event to the enclosing fragment's abstract hook with
     * the request flag unchanged.
     */
    public class ResponseCallback implements NetCallback{

        ResponseCallback() {
        }

        @Override
        public void cancel(int flag) {
            FragmentParent.this.onCancel2(flag);
        }

        @Override
        public void loadData(int flag, JkxResponseBase data) {
            FragmentParent.this.onLoadData(flag, data);
        }

        @Override
        public void netError(int flag, String error) {
            // Only these two exact error texts, meaning the session expired or became invalid,
            // skip onNetError and switch the host's page; any other text reaches onNetError.
            if (error.equals("session已过期") || error.equals("session已失效")) {
                // This runs on the request thread, so the page change is posted to the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                // The host is matched by simple class name; for any other activity the posted run
                // does nothing.
                if ("JkxMainActivity".equals(getActivity().getClass().getSimpleName())) {
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 2, null);
                }else if ("JkxContentActivity".equals(getActivity().getClass().getSimpleName()) ){
                    ((JkxContentActivity) getActivity()).replaceFragment(2, null);
                }
                    }
                });

            } else {
                FragmentParent.this.onNetError(flag, error);
            }
        }

        @Override
        public void loadData(int flag, Object objData) {
            FragmentParent.this.onLoadObject(flag, objData);
        }

    }

    /**
     * Ends an earlier chat session before logging in; on success conversations and groups are
     * loaded before EaseChatHelper is told, and on error the text goes through showMessage so it
     * is shown via mainHandler.
     */
    private void loginChat(String jid,String pwd){

        if(EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(false,null);
        }

        EMClient.getInstance().login(jid,pwd,new EMCallBack() {//回调
            @Override
            public void onSuccess() {

                EMClient.getInstance().chatManager().loadAllConversations();
                EMClient.getInstance().groupManager().loadAllGroups();

                EaseChatHelper.getInstance().onLoginSuccess();

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                showMessage(message);
            }
        });


    }

    /**
     * The password is hashed with TimeUtils.md5 and the push token is used as device ID; the
     * request is sent with no loading dialog and its reply reaches onLoadData through getCallback.
     */
    private void loginApp(String account, String password){
        String passwordMd5 = TimeUtils.md5(password);
        JkxLoginAppRequest jkxLoginAppRequest = new JkxLoginAppRequest();
        jkxLoginAppRequest.setmAccount(account);
        jkxLoginAppRequest.setmPasswordMD5(passwordMd5);
        jkxLoginAppRequest.setmDevcieType("1");
        jkxLoginAppRequest.setmDevcieID(XGPushConfig.getToken(JkxApp.getInstance()));
        NetRequest request = NetManager.getInstance(JkxApp.getInstance()).loginApp(getCallback(),jkxLoginAppRequest);
        sendRequest(request,true);
    }



    /**
     * True only when UserInfo has a non-empty sessionId and the stored "isLoingRunning" flag is
     * true; loginHandler sets that flag when a login reply arrives.
     */
    public boolean isLoginRunning(){
        boolean isLoginRunning = false;

        UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
        if(userInfo.sessionId!=null&&userInfo.sessionId.length()>0){
            SharedPreferences sp =  JkxApp.getInstance().getSharedPreferences("xmpp_login_config",Context.MODE_PRIVATE);
            if( sp != null )
            {
                isLoginRunning = sp.getBoolean("isLoingRunning", false);
            }
        }

        return isLoginRunning;
    }

    /**
     * The double coordinates are narrowed to float, so digits past about seven significant figures
     * are lost; loadLocation reads the same two keys.
     */
    public void saveLocation(JkxAreaRequest jkxAreaRequest){
        SharedPreferences sp = JkxApp.getInstance().getSharedPreferences("provinceName", Context.MODE_PRIVATE);
        sp.edit().putFloat("Longitude",(float) jkxAreaRequest.getmLongitude()).apply();
        sp.edit().putFloat("Latitude",(float) jkxAreaRequest.getmLatitude()).apply();

    }

    /**
     * Returns the versionCode of the installed package, or -1 when the package manager cannot find
     * it.
     */
    public int getVersionCode() {
        int versionCode;
        try {
            versionCode = JkxApp.getInstance().getPackageManager().getPackageInfo("com.talbevan.client", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = -1;
        }
        return versionCode;
    }

    /**
     * Missing keys read as 0, so a location that was never saved comes back as longitude 0 and
     * latitude 0.
     */
    public JkxAreaRequest loadLocation(){

        JkxAreaRequest jkxAreaRequest = new JkxAreaRequest();

        SharedPreferences sp = JkxApp.getInstance().getSharedPreferences("provinceName", Context.MODE_PRIVATE);
        if (sp!=null){
            jkxAreaRequest.setmLongitude(sp.getFloat("Longitude",0));
            jkxAreaRequest.setmLatitude(sp.getFloat("Latitude",0));

        }

        return jkxAreaRequest;
    }

    /**
     * Sends the function name as a tracking request with no loading dialog; its reply goes through
     * the shared callback like any other.
     */
    public void sendBuriedPoint(String function){
        JkxBuriedPointRequest jkxBuriedPointRequest= new JkxBuriedPointRequest();
        jkxBuriedPointRequest.setFUNCTION(function);
        NetRequest request = NetManager.getInstance(getActivity()).buriedPoint(getCallback(),jkxBuriedPointRequest);
        sendRequest(request,true);
    }

    /**
     * Each field goes under its own key in the same file as the location, and several keys differ
     * from the bean's field names, for example IS_REGISTRATION under "YYGH"; loadAreaInfo must use
     * the same keys.
     */
    public void saveAreaInfo(JkxAreaBean jkxAreaBean){
        SharedPreferences sp = JkxApp.getInstance().getSharedPreferences("provinceName", Context.MODE_PRIVATE);
        sp.edit().putString("area_id",jkxAreaBean.getAREA_ID()).apply();
        sp.edit().putString("area_code",jkxAreaBean.getAREA_CODE()).apply();
        sp.edit().putString("area_name",jkxAreaBean.getAREA_NAME()).apply();
        sp.edit().putString("area_level",jkxAreaBean.getAREA_LEVEL()).apply();
        sp.edit().putString("XNH",jkxAreaBean.getIS_XNH()).apply();
        sp.edit().putString("DRUG",jkxAreaBean.getIS_DRUG_CIRCULATION()).apply();
        sp.edit().putString("YYGH",jkxAreaBean.getIS_REGISTRATION()).apply();
        sp.edit().putString("SING_WITHNURSE",jkxAreaBean.getIS_USING_WITHNURSE()).apply();
        sp.edit().putString("USING_ZNDZ",jkxAreaBean.getIS_USING_ZNDZ()).apply();
        sp.edit().putString("RECORD",jkxAreaBean.getIS_RECORD()).apply();
        sp.edit().putString("isshow",jkxAreaBean.getIS_SHOW()).apply();
        sp.edit().putString("FACE_MFRS",jkxAreaBean.getFACE_MFRS()).apply();
        sp.edit().putString("IS_OPEN_DCWJ",jkxAreaBean.getIS_OPEN_DCWJ()).apply();

    }


    /**
     * Always returns a new bean; missing keys give "" except FACE_MFRS and IS_OPEN_DCWJ, which
     * default to "0".
     */
    public JkxAreaBean loadAreaInfo(){
        JkxAreaBean jkxAreaBean = new JkxAreaBean();
        SharedPreferences sp = JkxApp.getInstance().getSharedPreferences("provinceName", Context.MODE_PRIVATE);
        if (sp!=null){
            jkxAreaBean.setAREA_ID(sp.getString("area_id",""));
            jkxAreaBean.setAREA_CODE(sp.getString("area_code",""));
            jkxAreaBean.setAREA_NAME(sp.getString("area_name",""));
            jkxAreaBean.setAREA_LEVEL(sp.getString("area_level",""));
            jkxAreaBean.setIS_XNH(sp.getString("XNH",""));
            jkxAreaBean.setIS_USING_WITHNURSE(sp.getString("SING_WITHNURSE",""));
            jkxAreaBean.setIS_USING_ZNDZ(sp.getString("USING_ZNDZ",""));
            jkxAreaBean.setIS_DRUG_CIRCULATION(sp.getString("DRUG",""));
            jkxAreaBean.setIS_REGISTRATION(sp.getString("YYGH",""));
            jkxAreaBean.setIS_RECORD(sp.getString("RECORD",""));
            jkxAreaBean.setIS_SHOW(sp.getString("isshow",""));
            jkxAreaBean.setFACE_MFRS(sp.getString("FACE_MFRS","0"));
            jkxAreaBean.setIS_OPEN_DCWJ(sp.getString("IS_OPEN_DCWJ","0"));

        }
        return jkxAreaBean;
    }

    /**
     * Copies only the area id, level and name; each getter call runs loadAreaInfo again, which
     * re-reads every stored key.
     */
    public JkxAreaRequest buildAreaRequest(){
        JkxAreaRequest jkxAreaRequest = new JkxAreaRequest();
        jkxAreaRequest.setAREA_ID(loadAreaInfo().getAREA_ID());
        jkxAreaRequest.setAREA_LEVEL(loadAreaInfo().getAREA_LEVEL());
        jkxAreaRequest.setAREA_NAME(loadAreaInfo().getAREA_NAME());

        return jkxAreaRequest;
    }

    /** 用于百度统计*/
    @Override
    public void onPause() {
        super.onPause();
        // onResume saves the name it starts and onPause ends that saved name, so each start and
        // end pair uses the same name. Resuming at index 0 starts "details<Class>0" and moves
        // to 1. Pausing moves the index back and ends the saved name.
        AppState.tabIndex--;
        StatService.onPageEnd(JkxApp.getInstance(),statPageName);
    }

    /** 用于百度统计*/
    @Override
    public void onResume() {
        super.onResume();
        // The name includes the current tab index, so the same class resumed at index 0 and index
        // 1 is counted as two pages.
        statPageName = "details"+getClass().getSimpleName()+AppState.tabIndex;
        StatService.onPageStart(JkxApp.getInstance(),statPageName);
        AppState.tabIndex++;
    }


    /**
     * Builds the same request as loginApp from the credentials stored under "key_login", but
     * returns it instead of sending it.
     */
    public JkxLoginAppRequest buildLoginRequest(){
        LoginInfo loginInfo = (LoginInfo) PreferenceStore.getInstance(JkxApp.getInstance()).loadItem("key_login");
        String account = loginInfo.getUserName();
        String password = TimeUtils.md5(loginInfo.getPassword());
        JkxLoginAppRequest jkxLoginAppRequest = new JkxLoginAppRequest();
        jkxLoginAppRequest.setmAccount(account);
        jkxLoginAppRequest.setmPasswordMD5(password);
        jkxLoginAppRequest.setmDevcieType("1");
        String token   =  XGPushConfig.getToken(JkxApp.getInstance());
        jkxLoginAppRequest.setmDevcieID(token);

        return jkxLoginAppRequest;
    }

    /**
     * Asks for the user's profile through getUserInfo with no body and no loading dialog;
     * loginHandler calls this after it stores a login reply.
     */
    public void requestLoginInfo(){
        NetRequest request = NetManager.getInstance(getActivity()).getUserInfo(getCallback(),null);
        sendRequest(request,true);
    }

    /**
     * Sends registerIm with no body and no loading dialog; loginHandler calls it when the stored
     * registerIm value is "0".
     */
    public void requestUserInfo(){
        NetRequest request = NetManager.getInstance(getActivity()).registerIm(getCallback(),null);
        sendRequest(request,true);
    }

    /**
     * A null reply only shows the init-failed toast; otherwise the profile fields are copied into
     * the app-wide UserInfo and the age is derived from the ID number.
     */
    public void applyUserInfo(JkxUserInfoResponse response){

        if (response == null){
            ToastUtil.show(getActivity().getResources().getString(R.string.init_userdata_failed));

        }else {
            UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
            userInfo.photo = response.getmUserPhoto();
            userInfo.name = response.getmUserName();
            userInfo.sex = response.getmUserSex();
            userInfo.idCard = response.getmUserSfcard();
            userInfo.phoneNumber = response.getmUserPhoneNumber();
            userInfo.marriage = response.getmUserMarriage();//婚姻状况
            userInfo.education = response.getmUserEducation(); //  文化程度
            userInfo.profession = response.getmUserProfession(); // 职业
            userInfo.mail = response.getmUserMail();   //  邮箱
            userInfo.medicalCard = response.getmUserMedicalCard(); //  电子健康卡卡号
            userInfo.city = response.getmUserCity(); // 户籍所在地-市
            userInfo.province = response.getmUserProvince();
            userInfo.gwAcCode = response.getGW_AC_CODE();
            userInfo.gwAcName = response.getGW_AC_NAME();
            userInfo.weight = response.getWEIGHT();
            userInfo.height = response.getHEIGHT();
            userInfo.address = response.getmUserAddress(); //  常住地址
            userInfo.resType = response.getRES_TYPE();  // 常住类型
            userInfo.cardholderName = response.getCARDHOLDER_NAME();//绑定卡人姓名
            userInfo.cardholderSfcode = response.getCARDHOLDER_SFCODE();//绑定卡人身份证
            userInfo.healthRecordId = response.getHEALTH_RECORD_ID();
            computeAge(userInfo);
        }
    }

    /**
     * Age is the current year minus the birth year in the ID number, using years only. A
     * 15-character number whose indices 6–7 read "85" gives birth year 1985. An 18-character
     * number uses indices 6–9. Any other length leaves age unchanged.
     */
    private void computeAge(UserInfo userInfo){
        SimpleDateFormat  sdf4=new SimpleDateFormat("yyyy");
        int tempTime;
        String dateTimeStr = sdf4.format(new Date());
        if(userInfo.idCard.length()==15) {
            tempTime = Integer.parseInt("19" + userInfo.idCard.substring(6, 8));
            userInfo.age = ""+ (Integer.parseInt(dateTimeStr) - tempTime);}
        else if (userInfo.idCard.length()==18){
            tempTime = Integer.parseInt(userInfo.idCard.substring(6, 10));
            userInfo.age = ""+ (Integer.parseInt(dateTimeStr) - tempTime);
        }
    }


    /**
     * ResponseCallback calls these on the thread that delivers the network result;
     * JkxAddFriendFragment posts to a handler before it touches the UI.
     */
    abstract protected void onLoadData(int flag,JkxResponseBase data);
    abstract protected void onCancel2(int flag);
    abstract protected void onNetError(int flag,String error);
    abstract protected void onLoadObject(int flag, Object data);

    /**
     * The text must be a String because handleMessage casts msg.obj; the toast is shown on
     * mainHandler's looper.
     */
    protected void showError(String errorMsg){
        Message msg = Message.obtain(mainHandler);
        msg.what = errorWhat;
        msg.obj = errorMsg;
        msg.sendToTarget();
    }

    protected void showMessage(String noticeMsg){
        Message msg = Message.obtain(mainHandler);
        msg.what = noticeWhat;
        msg.obj = noticeMsg;
        msg.sendToTarget();
    }

    /**
     * Every message first dismisses the loading dialog. Code 2 carries an error text, 100 starts
     * the chat login, 104 carries a login reply and 116 carries a profile reply.
     */
    HandlerFactory.MessageCallback loginHandler = new HandlerFactory.MessageCallback(){
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 2:
                    String errorMessage =(String)msg.obj;
                    ToastUtil.show(errorMessage);
                    break;
                case 100:
                    UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
                    // Uses the stored residentId as the chat account.
                    loginChat(userInfo.residentId,"IM_PASSWORD");
                    break;
                case 104:
                    JkxLoginAppResponse jkxLoginAppResponse = (JkxLoginAppResponse) msg.obj;
                    UserInfo item = JkxApp.getInstance().getJkxUserInfo();
                    item.sessionId = (jkxLoginAppResponse.getmSessionId());
                    item.residentId = (jkxLoginAppResponse.getResidentId());
                    item.name = (jkxLoginAppResponse.getmName());
                    item.idCard = (jkxLoginAppResponse.getmIDCard());
                    item.setList(jkxLoginAppResponse.getmList());
                    item.registerIm = ((jkxLoginAppResponse.getIS_REGISTERIM()));
                    // The session is also written into the static NetManager.sessionId, alongside
                    // UserInfo.
                    NetManager.sessionId = jkxLoginAppResponse.getmSessionId();
                    // This is the flag isLoginRunning reads, and it is written only after the
                    // session id is stored.
                    JkxApp.getInstance().getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE).edit().putBoolean("isLoingRunning", true).apply();
                    requestLoginInfo();
                    break;
                case 116:
                    // registerIm is sent only when the value stored from the login reply is
                    // exactly "0"; the profile is applied either way.
                    if ("0".equals(JkxApp.getInstance().getJkxUserInfo().registerIm)) {
                        requestUserInfo();
                    }

                    // applyUserInfo itself reports a missing reply.
                    applyUserInfo((JkxUserInfoResponse)msg.obj);
                    break;
            }
        }
    };

    /**
     * Created after loginHandler because fields initialise in order of declaration, so the
     * callback already exists when it is passed in.
     */
    HandlerFactory.WeakCallbackHandler loginMessenger = HandlerFactory.createHandler(this,loginHandler);

    /**
     * Default title and ready hook for subclasses to override.
     */
    public String getPageTitle(){
        return "";
    }

    public void onReady(){
    }

    /** 设定请求附带的目标类*/
    public void setTargetClass(Class<?> targetClass){
        this.targetClass = targetClass;
    }

    /** 下次显示加载框时不自动延时关闭*/
    public void setSuppressLoading(boolean suppressLoading){
        this.suppressLoading = suppressLoading;
    }

    /** 发送请求*/
    public void sendRequest(final NetRequest request,boolean suppressLoading){

        LocationInfo locationInfo   = (LocationInfo)PreferenceStore.getInstance(JkxApp.getInstance()).loadItem("key_location");
        request.headers.put("LONGITUDE",locationInfo.getLongitude());
        request.headers.put("LATITUDE",locationInfo.getLatitude());

        if (!suppressLoading){
            if (LoadingUtil.canShow(getActivity())) {
                LoadingUtil.show(getActivity());
                if (!this.suppressLoading) {
                    Runnable delayTask = new Runnable() {
                        public void run() {
                            // The empty message makes dialogHandler dismiss the dialog after 10000
                            // ms even if no reply has arrived.
                            delayedMessenger.sendEmptyMessage(0);
                        }
                    };

                    delayedMessenger.postDelayed(delayTask,10000);
                }else {
                    this.suppressLoading = false;
                }
            }
        }

        Runnable task = new Runnable() {
            public void run() {
                NetTaskManager taskManager = NetTaskManager.getInstance(JkxApp.getInstance());
                taskManager.setTaskClass(targetClass);
                taskManager.addTask(request);
                taskManager.startTask(request);
                // targetClass is read when the task runs, not when sendRequest is called, and is
                // then cleared so it applies to one request.
                targetClass = null;
            }
        };

        // The request is started later on mainHandler's looper, not within this call.
        mainHandler.post(task);
    }

    /**
     * Cancels every task in the shared NetTaskManager, not only the ones this fragment started.
     */
    public void cancelRequests(){
        NetTaskManager taskManager = NetTaskManager.getInstance(JkxApp.getInstance());
        taskManager.cancelAll();
    }

    HandlerFactory.MessageCallback dialogHandler = new HandlerFactory.MessageCallback(){
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
        }
    };

    /**
     * Declared after dialogHandler for the same order-of-initialisation reason as loginMessenger.
     */
    HandlerFactory.WeakCallbackHandler delayedMessenger = HandlerFactory.createHandler(this,dialogHandler);

    /** 返回上一级Fragment*/
    public void goBack(){

        // Only these two host activity types can go back; for any other host nothing happens.
        if (getActivity() instanceof JkxLoginRegistActivity){
            ((JkxLoginRegistActivity) getActivity()).goToPrePage();
        }else if (getActivity() instanceof JkxContentActivity){
            ((JkxContentActivity) getActivity()).goToPrePage();
        }
    }
 }
