/*
 * Runs the feature's home screen. It builds frame 229 and forwards the fragment's hide, show,
 * resume, pause and destroy calls to the view's map. It turns each of its twenty-one action codes
 * into either a fragment switch in JkxContentActivity or a network request for the home page,
 * relocation, device settings, status or lists. Results are posted to messenger and handled in
 * handler, which updates the view or, for device settings, starts system app 24 with the SIM
 * number. skipRefresh links onTagEvent and onHiddenChanged, so a family list reload after an add
 * is not followed by a second refresh when the page shows again.
 */
package com.talbevan.client.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxDeviceManagementRequest;
import com.talbevan.client.rqt.obj.JkxOPHomePageRequest;
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rqt.obj.JkxRelocationRequest;
import com.talbevan.client.rsp.obj.JkxDeviceManagementResponse;
import com.talbevan.client.rsp.obj.JkxFamilyMemberListResponse;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxOPHomePageResponse;
import com.talbevan.client.rsp.obj.JkxRelocationResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxStatusResponse;
import com.talbevan.client.rsp.obj.JkxWisdomPensionResponseList;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.JkxWisdomPensionHomeView;

/**
 * 智慧养老首页
 */

public class JkxWisdomPensionHomeFragment extends FragmentParent {
    public static final int ACTION_BACK = 0;
    public static final int ACTION_LOAD_FAMILY = 1;
    public static final int ACTION_OPEN_MEMBER_PAGE = 2;
    public static final int ACTION_OPEN_HEALTH_DOC = 3;
    public static final int ACTION_OPEN_235 = 4;
    public static final int ACTION_LOAD_HOME_PAGE = 5;
    public static final int ACTION_OPEN_238 = 6;
    public static final int ACTION_OPEN_239 = 7;
    public static final int ACTION_RELOCATE = 8;
    public static final int ACTION_OPEN_240 = 9;
    public static final int ACTION_OPEN_236 = 10;
    public static final int ACTION_OPEN_227 = 11;
    public static final int ACTION_OPEN_230 = 12;
    public static final int ACTION_OPEN_232 = 13;
    public static final int ACTION_LOAD_DEVICES = 14;
    public static final int ACTION_LOAD_STATUS = 15;
    public static final int ACTION_QUERY_LIST = 16;
    public static final int ACTION_ADD_FAMILY = 17;  // 进入新增亲情账号页面
    public static final int ACTION_EDIT_FAMILY = 18; // 进入编辑亲情账号页面
    public static final int ACTION_OPEN_241 = 19;
    public static final int ACTION_OPEN_239_ALT = 20;

    private final int mode = 1;
    /**
     * One-shot flag: onTagEvent sets it on add_success, and the next time the fragment becomes
     * visible, onHiddenChanged reads it and clears it.
     */
    private boolean skipRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // frameView is later cast to JkxWisdomPensionHomeView, so frame 229 must build that type.
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(229,
                getActivity(), new PensionHomeActionHandler());
        return frameView.getJkxView();
    }

    /**
     * Worked case: after add_success sets skipRefresh and queries the family list, the next show
     * calls showMap, resets the flag to false and skips refreshCurrent; the show after that
     * refreshes again. Hiding only hides the map.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            ((JkxWisdomPensionHomeView) frameView).hideMap();
        } else {
            ((JkxWisdomPensionHomeView) frameView).showMap();
            if (skipRefresh) {
                skipRefresh = false;
            } else {
                ((JkxWisdomPensionHomeView) frameView).refreshCurrent();
            }
        }
    }

    /**
     * The view's map resume, pause and destroy each run right after the matching superclass call.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((JkxWisdomPensionHomeView) frameView).resumeMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((JkxWisdomPensionHomeView) frameView).destroyMap();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((JkxWisdomPensionHomeView) frameView).pauseMap();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Each time this screen is created, the activity's clearFragmentNoCur runs first, then
        // messenger becomes the view's title handler. This happens whether or not there are
        // arguments.
        super.onActivityCreated(savedInstanceState);
        ((JkxContentActivity) getActivity()).clearFragmentNoCur();
        ((JkxWisdomPensionHomeView) frameView).bindTitleHandler(this.messenger);
    }

    /**
     * Only add_success is handled. The flag is set along with the reload, so the reload stands in
     * for the refresh that the next show would otherwise do.
     */
    public void onTagEvent(Object data, String tag) {
        if ("add_success".equals(tag)) {
            skipRefresh = true;
            ((JkxWisdomPensionHomeView) frameView).queryFamilyList();

        }
    }

    @Override
    protected void onLoadData(int mode_Post, JkxResponseBase obj) {
        Message msg = Message.obtain(messenger);
        msg.what = mode_Post;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int req_Mode) {

    }

    @Override
    protected void onNetError(int req_Mode, String des) {
        Message msg = Message.obtain(messenger);
        // Errors always use code 1, which handler shows through the one-argument ToastUtil.show.
        msg.what = 1;
        msg.obj = des;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int req_Object_Mode, Object object) {
        Message msg = Message.obtain(messenger);
        msg.what = req_Object_Mode;
        msg.obj = object;
        msg.sendToTarget();
    }

    /**
     * Declared before messenger so that it is already set when the initializer below passes it to
     * createHandler.
     */
    HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Every message closes the loading indicator first; LOAD_DATA then makes the view
            // query the family list again.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case LoadingUtil.LOAD_DATA:
                    ((JkxWisdomPensionHomeView) frameView).queryFamilyList();
                    break;
                case 1: // 网络错误提示
                    ToastUtil.show((String) msg.obj);
                    break;
                // Home page (299) and relocation (300) results go to the view as received.
                case 299:
                    JkxOPHomePageResponse homePageData = (JkxOPHomePageResponse) msg.obj;
                    ((JkxWisdomPensionHomeView) frameView).updateHomePage(homePageData);
                    break;
                case 300:
                    JkxRelocationResponse rLocationData = (JkxRelocationResponse) msg.obj;
                    ((JkxWisdomPensionHomeView) frameView).showRelocation(rLocationData);
                    break;
                case 310:
                    JkxStatusResponse sData = (JkxStatusResponse) msg.obj;
                    if (sData != null) {
                        if ("1".equals(sData.getRESULT())) {
                        }
                    }
                    break;
                case 195:
                    JkxFamilyMemberListResponse members =
                            (JkxFamilyMemberListResponse) msg.obj;
                    ((JkxWisdomPensionHomeView) frameView).setFamilyMembers(members.getmList());
                    break;
                // TextUtils.isEmpty treats a null SIM_PHONE like an empty one. In that case a
                // toast asks the user to enter the SIM number on the device information page under
                // device management. Otherwise the number goes under phoneNum to system app 24. A
                // null response does nothing.
                case 304:
                    JkxDeviceManagementResponse deviceSettingData =
                            (JkxDeviceManagementResponse) msg.obj;
                    if (deviceSettingData != null) {
                        if (TextUtils.isEmpty(deviceSettingData.getSIM_PHONE())) {//无SIM卡号
                            ToastUtil.show("请到设备管理中的设备信息界面填写设备SIM卡号！");
                        } else {
                            Bundle data = new Bundle();
                            data.putString("phoneNum", deviceSettingData.getSIM_PHONE());
                            ((JkxContentActivity) getActivity()).startSystemApp(24, data);
                        }
                    }
                    break;
            }
        }
    };

    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(
            this, handler);

    /**
     * Receives the view's action codes. Cases that open a page go through
     * JkxContentActivity.replaceFragment. Cases that load data build a request through NetManager
     * with getCallback(), so their results return through the callbacks above.
     */
    class PensionHomeActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object params) {
            switch (action) {
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                // Each ACTION_OPEN_n case opens frame n with params as its arguments.
                // ACTION_OPEN_239_ALT also opens 239, and ACTION_OPEN_MEMBER_PAGE opens 95.
                case ACTION_OPEN_236:
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            236,
                            (Bundle) params);
                    break;
                case ACTION_OPEN_235:
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            235,
                            (Bundle) params);
                    break;
                case ACTION_OPEN_238:
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            238,
                            (Bundle) params);
                    break;
                case ACTION_OPEN_239:
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            239,
                            (Bundle) params);
                    break;
                case ACTION_OPEN_241:
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            241,
                            (Bundle) params);
                    break;
                case ACTION_OPEN_240:
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            240,
                            (Bundle) params);
                    break;
                case ACTION_OPEN_227://智慧养老
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            227,
                            (Bundle) params);
                    break;
                case ACTION_OPEN_230:
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            230,
                            (Bundle) params);
                    break;
                case ACTION_OPEN_232:
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            232,
                            (Bundle) params);
                    break;
                case ACTION_OPEN_MEMBER_PAGE:
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            95,
                            (Bundle) params);
                    break;
                case ACTION_OPEN_HEALTH_DOC://跳转到健康档案界面，未填写服务地时先去填写
                    // params must be a non-null Bundle, because DistrictID is written into it
                    // before the check. Only an empty gwAcCode takes the first branch: it stores
                    // IfHealthDoc as YES in the zhuanzhenHospital preferences, shows a long toast
                    // asking the user to fill in a public health service location, and opens frame
                    // 34 with no arguments. A null or non-empty code opens frame 68 with the
                    // bundle.
                    UserInfo mUser = ((JkxApp) getActivity().getApplication()).getJkxUserInfo();
                    Bundle bundle = (Bundle) params;
                    bundle.putString("DistrictID", mUser.gwAcCode);
                    if ("".equals(mUser.gwAcCode)) {
                        SharedPreferences prefer = JkxApp.getInstance().getSharedPreferences("zhuanzhenHospital", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefer.edit();
                        editor.putString("IfHealthDoc", "YES");
                        editor.apply();
                        ToastUtil.show(JkxApp.getInstance(), "请填写公共卫生服务地以获取健康档案记录", Toast.LENGTH_LONG);
                        ((JkxContentActivity) getActivity()).replaceFragment(
                                34,
                                null);
                    } else {
                        ((JkxContentActivity) getActivity()).replaceFragment(
                                68,
                                bundle);
                    }
                    break;
                // Uses the same queryPensionList call as the list screen, but with a null request,
                // and parses the reply as JkxWisdomPensionResponseList.
                case ACTION_LOAD_FAMILY:
                    NetRequest netRequest = NetManager.getInstance(getActivity()).
                            queryPensionList(getCallback(), null);
                    ((JkxWisdomPensionHomeFragment) JkxWisdomPensionHomeFragment.this).setTargetClass(JkxWisdomPensionResponseList.class);
                    ((JkxWisdomPensionHomeFragment) JkxWisdomPensionHomeFragment.this).sendRequest(netRequest, false);
                    break;
                // The home page, relocation, device and status requests each set their target
                // class before sending; of these, only the device query sends with true.
                case ACTION_LOAD_HOME_PAGE://获取首页内容
                    netRequest = NetManager.getInstance(getActivity()).
                            getOPHomePage(getCallback(), ((JkxOPHomePageRequest) params));
                    ((JkxWisdomPensionHomeFragment) JkxWisdomPensionHomeFragment.this).setTargetClass(JkxOPHomePageResponse.class);
                    ((JkxWisdomPensionHomeFragment) JkxWisdomPensionHomeFragment.this).sendRequest(netRequest, false);
                    break;
                case ACTION_RELOCATE:
                    netRequest = NetManager.getInstance(getActivity()).
                            relocate(getCallback(), ((JkxRelocationRequest) params));
                    ((JkxWisdomPensionHomeFragment) JkxWisdomPensionHomeFragment.this).setTargetClass(JkxRelocationResponse.class);
                    ((JkxWisdomPensionHomeFragment) JkxWisdomPensionHomeFragment.this).sendRequest(netRequest, false);
                    break;
                case ACTION_LOAD_DEVICES://设备信息
                    netRequest = NetManager.getInstance(getActivity()).
                            queryDeviceSetting(getCallback(), (JkxDeviceManagementRequest) params);
                    ((JkxWisdomPensionHomeFragment) JkxWisdomPensionHomeFragment.this).setTargetClass(JkxDeviceManagementResponse.class);
                    ((JkxWisdomPensionHomeFragment) JkxWisdomPensionHomeFragment.this).sendRequest(netRequest, true);
                    break;
                case ACTION_LOAD_STATUS:
                    netRequest = NetManager.getInstance(getActivity()).
                            requestOPHomeStatus(getCallback(), (JkxOPHomePageRequest) params);
                    ((JkxWisdomPensionHomeFragment) JkxWisdomPensionHomeFragment.this).setTargetClass(JkxStatusResponse.class);
                    ((JkxWisdomPensionHomeFragment) JkxWisdomPensionHomeFragment.this).sendRequest(netRequest, false);
                    break;
                // Unlike its neighbours, the list query sets no target class before sending.
                case ACTION_QUERY_LIST:
                    netRequest = NetManager.getInstance(getActivity()).
                            queryList(getCallback(), (JkxQueryListRequest) params);
                    ((JkxWisdomPensionHomeFragment) JkxWisdomPensionHomeFragment.this).sendRequest(netRequest, false);
                    break;
                // Adding and editing both open frame 90, and the argument key tells them apart:
                // friend_id set to 1 for a new account, or familyinfo_edit holding the chosen
                // member for an edit.
                case ACTION_ADD_FAMILY:
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("friend_id", 1);//去添加亲情账号
                    ((JkxContentActivity) getActivity()).replaceFragment(90, mBundle);
                    break;
                case ACTION_EDIT_FAMILY:
                    // params must be a JkxFamilyMemberResponse; any other non-null type fails the
                    // cast.
                    JkxFamilyMemberResponse item = (JkxFamilyMemberResponse) params;
                    Bundle args = new Bundle();
                    args.putSerializable("familyinfo_edit", item);//编辑亲情账号
                    ((JkxContentActivity) getActivity()).replaceFragment(90, args);
                    break;
                case ACTION_OPEN_239_ALT:
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            239,
                            (Bundle) params);
                    break;
            }
        }
    }

}
