/*
 * Drives the MySpaceView frame (frame type 6): user actions arrive in ActionHandler, which either
 * switches pages through JkxMainActivity.replaceFragment or sends network requests. Results and
 * errors come back through onLoadData, onLoadObject and onNetError, which each post a Message to
 * handler, so messageCallback handles every outcome in one switch on msg.what. Two flags decide
 * what refreshMySpace does: dataStale, set by any TaggedData event, and pageVisible, set by
 * markVisible and onHiddenChanged. When both are true the frame reloads; otherwise only the
 * message badge is updated. A CodeHolder event with code 2, which LOGOUT posts itself, clears the
 * signed-in state across the activity, the view, the chat helper and, conditionally, IPTV.
 */
package com.talbevan.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxMainActivity;
import com.talbevan.client.activity.ShareMenuActivity;
import com.talbevan.client.bus.CodeHolder;
import com.talbevan.client.bus.EventBusHelper;
import com.talbevan.client.bus.Subscriber;
import com.talbevan.client.bus.TaggedData;
import com.talbevan.client.easechat.EaseChatHelper;
import com.talbevan.client.event.MessageInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.event.AppState;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxClassifiedMessageDetailRequest;
import com.talbevan.client.rqt.obj.JkxQueryBindRequest;
import com.talbevan.client.rqt.obj.JkxRequsetBase;
import com.talbevan.client.rsp.obj.JkxHomeTemplateResponse;
import com.talbevan.client.rsp.obj.JkxMessageResponse;
import com.talbevan.client.rsp.obj.JkxQueryBindResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSecondAccountResponse;
import com.talbevan.client.rsp.obj.JkxTwoDimenResponse;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.MySpaceView;
import com.lanrator.tool.IPTVUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Subscriber
public class JkxMySpaceFragment extends FragmentParent {

    /**
     * Action ids delivered by the MySpaceView frame to ActionHandler.onCallback. They share no
     * namespace with the msg.what codes that messageCallback switches on (1, 249, 277, 278, 327), even
     * where the numbers overlap, such as LOGOUT and the error code 1.
     */
    public static final int OPEN_PAGE_198 = 17;
    public static final int OPEN_PAGE_274 = 18;
    public static final int REQUEST_TWO_DIMEN = 19;
    public static final int REQUEST_SECOND_ACCOUNT = 20;
    public static final int OPEN_PAGE_269 = 21;
    public static final int REQUEST_MESSAGE_DETAIL = 22;
    public static final int OPEN_HOME = 23;
    public static final int OPEN_PAGE_256 = 24;
    public static final int OPEN_PAGE_280 = 25;
    public static final int OPEN_PAGE_285 = 26;
    public static final int OPEN_PAGE_266 = 27;
    public static final int OPEN_PAGE_292 = 28;
    public static final int LOGOUT = 1;
    public static final int OPEN_PAGE_33 = 2;
    public static final int OPEN_PAGE_34 = 3;
    public static final int OPEN_PAGE_45 = 4;
    public static final int OPEN_PAGE_267 = 5;
    public static final int OPEN_PAGE_254 = 6;
    public static final int OPEN_PAGE_36 = 7;
    public static final int SHARE_APP = 8;
    public static final int OPEN_PAGE_202 = 9;
    public static final int OPEN_PAGE_141 = 10;
    public static final int RESERVED_ACTION_11 = 11;
    public static final int OPEN_PAGE_246 = 12;
    public static final int OPEN_PAGE_188 = 13;
    public static final int OPEN_PAGE_221 = 14;
    public static final int OPEN_PAGE_155 = 15;
    public static final int QUERY_BIND = 16;

    /**
     * Constant page type kept on the fragment; the shown code never reads it.
     */
    private final int pageType = 1;

    /**
     * Set by any TaggedData event and cleared only after refreshMySpace has asked the frame to
     * reload, so a change that arrives while the page is hidden waits for the next visible
     * refresh.
     */
    private boolean dataStale;

    /**
     * True once the page has been shown, through markVisible or onHiddenChanged(false). Only
     * onHiddenChanged clears it; onPause and onResume leave it unchanged.
     */
    private boolean pageVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame must exist before onActivityCreated and every later callback, because all of
        // them cast frameView to MySpaceView without a null check.
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(6, getActivity(), new ActionHandler());
        return frameView.getJkxView();
    }

    /**
     * Any TaggedData post marks the data stale, whatever it carries; the actual reload is deferred
     * to refreshMySpace.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaggedData bean) {
        dataStale = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeHolder bean) {
        // Code 2 is the signed-out signal, and the LOGOUT action posts it right after queuing the
        // logout request. Other codes are ignored here.
        if (bean.getCode() == 2) {
            ((JkxMainActivity) getActivity()).ExitAppAndSaveDatas();
            ((MySpaceView) frameView).updateUserInfo(false, null);
            ((MySpaceView) frameView).setExitLoginVisible(false);
            EaseChatHelper.getInstance().logout(false, null);
            // TextUtils.equals returns false when iptvLogin is null, so the IPTV unlogin runs only
            // when the flag is exactly "1".
            if (TextUtils.equals("1", JkxApp.getInstance().getJkxUserInfo().iptvLogin)) {
                IPTVUtils.getInstance().unlogin();
            }

        }
    }

    /**
     * Shows or hides the frame's message alert dot directly, without touching the stored
     * MessageInfo.
     */
    public void showBadge(boolean show) {
        ((MySpaceView) frameView).setMessageAlertVisible(show);
    }

    /**
     * Lets the host activity mark the page as shown without going through onHiddenChanged, so that
     * the next refreshMySpace can reload stale data.
     */
    public void markVisible() {
        this.pageVisible = true;
    }

    //刷新我的空间

    public void refreshMySpace() {

        // Example: a TaggedData event arrives while the tab is hidden, so dataStale is true and
        // pageVisible is false, and onResume takes the else branch and only syncs the badge. When
        // onHiddenChanged(false) later sets pageVisible, this branch fires event 22 and clears
        // dataStale, so the reload happens once per staleness.
        if (dataStale && pageVisible) {
            ((MySpaceView) frameView).fireEvent22();

            // Clearing the flag here stops repeated resumes from reloading again until another
            // TaggedData event arrives.
            dataStale = false;
        } else {
            // With no pending reload, the badge mirrors the activity's current new-message state,
            // so it stays consistent with the other tabs.
            boolean currentNewMessage = ((JkxMainActivity) getActivity()).getCurrentNewMessage();
            ((MySpaceView) frameView).setMessageAlertVisible(currentNewMessage);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dynamic modules are built only when arguments exist. If the bundle lacks
        // "home_template", getSerializable returns null and null is passed to buildDynamicModules.
        Bundle bundle = getArguments();
        if (bundle != null) {
            JkxHomeTemplateResponse homeTemplate = (JkxHomeTemplateResponse) bundle.getSerializable("home_template");
            ((MySpaceView) frameView).buildDynamicModules(homeTemplate);
        }

    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs before the user section is redrawn, so a reload triggered here sees the view before
        // this method updates its user fields.
        refreshMySpace();

        // When signed in, the user's id card, name, phone and photo go to the view under the keys
        // it reads. When signed out, the user fields are cleared and the exit-login control is
        // hidden.
        if (isLoginRunning()) {
            UserInfo user = JkxApp.getInstance().getJkxUserInfo();
            Bundle bundle = new Bundle();
            bundle.putString("SFCODE", user.idCard);
            bundle.putString("NAME", user.name);
            bundle.putString("MOBILE", user.phoneNumber);
            bundle.putString("PHOTO", user.photo);
            ((MySpaceView) frameView).updateUserInfo(true, bundle);
            ((MySpaceView) frameView).setExitLoginVisible(true);
        } else {
            ((MySpaceView) frameView).updateUserInfo(false, null);
            ((MySpaceView) frameView).setExitLoginVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reset first so that hiding always leaves pageVisible false; only the shown branch sets
        // it back to true.
        pageVisible = false;
        if (!hidden) {
            pageVisible = true;
            //刷新我的空间
            refreshMySpace();
            // Fully qualified because the imported AppState is the storage entry type from the
            // event package. The pending flag makes buried point "5" be sent once and then
            // cleared.
            if (com.talbevan.client.AppState.pendingFlag) {
                sendBuriedPoint("5");
                com.talbevan.client.AppState.pendingFlag = false;
            }
            ((MySpaceView) frameView).updateLoginVisibility();
        }
    }

    @Override
    protected void onLoadData(int what, JkxResponseBase data) {

        // The response is forwarded to the handler with the request's what code, so all result
        // handling happens in messageCallback.
        Message msg = Message.obtain(handler);
        // Example: a response for a request with what 277 reaches messageCallback as msg.what 277
        // with the response object in msg.obj.
        msg.what = what;
        msg.obj = data;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int what) {

    }

    /**
     * This ignores the request's what and always posts code 1, so every network failure ends in
     * the error toast in messageCallback, whichever request failed.
     */
    @Override
    protected void onNetError(int what, String data) {
        Message msg = Message.obtain(handler);
        msg.what = 1;
        msg.obj = data;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int what, Object obj) {
        // Same forwarding as onLoadData for results that are not JkxResponseBase, so both paths
        // end in the same switch.
        Message msg = Message.obtain(handler);
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    class ActionHandler implements EventCallback {
        @Override
        public void onCallback(int actionId, Object extra) {
            // Ids with no case here, such as 11, fall to default and do nothing. Most page cases
            // follow one pattern: when signed in, open the page itself; otherwise open page 2 with
            // the wanted page id under "Page".
            switch (actionId) {
                case LOGOUT: {// 退出登录
                    NetRequest request = NetManager.getInstance(getActivity()).requestLogout(
                            getCallback(), null);
                    // The CodeHolder(2) post follows the request call in the same step, so local
                    // sign-out handling in onEvent(CodeHolder) does not wait for the logout
                    // response.
                    sendRequest(request, true);
                    EventBusHelper.post(new CodeHolder(2));
                }
                break;
                case OPEN_PAGE_33: {
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                33, null);
                    } else {
                        // Example: when signed out, OPEN_PAGE_33 opens page 2 with Page=33 instead
                        // of page 33.
                        Bundle pageArgs = new Bundle();
                        pageArgs.putInt("Page", 33);
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                2, pageArgs);
                    }
                }
                break;
                case OPEN_PAGE_34: {
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                34, null);
                    } else {
                        Bundle pageArgs = new Bundle();
                        pageArgs.putInt("Page", 34);
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                2, pageArgs);
                    }
                }
                break;
                case OPEN_PAGE_45: {
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                45, null);
                    } else {
                        Bundle pageArgs = new Bundle();
                        pageArgs.putInt("Page", 45);
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                2, pageArgs);
                    }
                }
                break;
                case OPEN_PAGE_267: {
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                267, null);
                    } else {
                        Bundle pageArgs = new Bundle();
                        pageArgs.putInt("Page", 267);
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                2, pageArgs);
                    }
                }
                break;
                case OPEN_PAGE_254: {
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                254, null);
                    } else {
                        Bundle pageArgs = new Bundle();
                        pageArgs.putInt("Page", 254);
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                2, pageArgs);
                    }
                }
                break;
                // Pages 36, 198 and 266, sharing and OPEN_HOME open with no sign-in check.
                case OPEN_PAGE_36: {
                    ((JkxMainActivity) getActivity()).replaceFragment(998,
                            36, null);
                }
                break;
                case SHARE_APP: {
                    Intent intent = new Intent(getActivity(), ShareMenuActivity.class);
                    startActivity(intent);
                }
                break;
                case OPEN_PAGE_202: {
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                202, null);
                    } else {
                        Bundle pageArgs = new Bundle();
                        pageArgs.putInt("Page", 202);
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                2, pageArgs);
                    }
                }
                break;
                case OPEN_PAGE_141: {
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                141, null);
                    } else {
                        Bundle pageArgs = new Bundle();
                        pageArgs.putInt("Page", 141);
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                2, pageArgs);
                    }
                }
                break;
                case OPEN_PAGE_246: {
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                246, null);
                    } else {
                        Bundle pageArgs = new Bundle();
                        pageArgs.putInt("Page", 246);
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                2, pageArgs);
                    }
                }
                break;
                case OPEN_PAGE_188: {
                    // The bundle is built before the branch but is filled and used only on the
                    // signed-out path.
                    Bundle b = new Bundle();

                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                188, null);
                    } else {
                        b.putInt("Page", 188);
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                2, b);
                    }
                }
                break;
                case OPEN_PAGE_221: {
                    // Unlike most gated cases, the signed-out path passes no "Page" argument.
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                221, null);
                    } else {
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                2, null);
                    }
                }
                break;
                case OPEN_PAGE_155: {
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                155, null);
                    } else {
                        Bundle pageArgs = new Bundle();
                        pageArgs.putInt("Page", 155);
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                2, pageArgs);
                    }
                }
                break;
                case QUERY_BIND: {
                    if (isLoginRunning()) {
                        // extra must be a JkxQueryBindRequest, or the cast throws. The result
                        // comes back through onLoadData and is handled as a
                        // JkxQueryBindResponseList under msg.what 249.
                        JkxQueryBindRequest bindRequest = (JkxQueryBindRequest) extra;
                        NetRequest request = NetManager.getInstance(
                                getActivity()).queryBind(
                                getCallback(), bindRequest);
                        sendRequest(request, false);
                    } else {
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                2, null);
                    }
                }
                break;
                case OPEN_PAGE_198: {
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 198, null);
                }
                break;
                case OPEN_PAGE_274: {

                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                274, null);
                    } else {
                        Bundle pageArgs = new Bundle();
                        pageArgs.putInt("Page", 274);
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                2, pageArgs);
                    }
                }
                break;
                case REQUEST_TWO_DIMEN: {
                    if (isLoginRunning()) {
                        ((MySpaceView) frameView).runPopupCountdown();
                        // extra must be a JkxRequsetBase. setTargetClass names the response type
                        // before sendRequest, as the other typed requests here do.
                        JkxRequsetBase bean = (JkxRequsetBase) extra;
                        NetRequest request = NetManager.getInstance(
                                getActivity()).requestTwoDimenCode(
                                getCallback(), bean);
                        setTargetClass(JkxTwoDimenResponse.class);
                        sendRequest(request, false);
                    } else {
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                2, null);
                    }
                }
                break;
                case REQUEST_SECOND_ACCOUNT: {
                    if (isLoginRunning()) {
                        NetRequest request = NetManager.getInstance(
                                getActivity()).requestSecondAccount(
                                getCallback(), null);
                        setTargetClass(JkxSecondAccountResponse.class);
                        sendRequest(request, false);
                    } else {
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                2, null);
                    }
                }
                break;
                case OPEN_PAGE_269: {
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 269, null);
                    } else {
                        Bundle pageArgs = new Bundle();
                        pageArgs.putInt("Page", 269);
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, pageArgs);
                    }
                }
                break;
                case REQUEST_MESSAGE_DETAIL: {
                    // This request runs without a sign-in check. Its JkxMessageResponse is handled
                    // in messageCallback under msg.what 327.
                    NetRequest request = NetManager.getInstance(getActivity()).requestMessageCount(
                            getCallback(), new JkxClassifiedMessageDetailRequest());
                    setTargetClass(JkxMessageResponse.class);
                    sendRequest(request, true);
                }
                break;
                case OPEN_HOME: {
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 2, null);

                }
                break;
                case OPEN_PAGE_256: {
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 256, null);
                    } else {
                        Bundle pageArgs = new Bundle();
                        pageArgs.putInt("Page", 256);
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, pageArgs);

                    }
                }
                break;
                case OPEN_PAGE_280: {
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 280, null);
                    } else {
                        Bundle pageArgs = new Bundle();
                        pageArgs.putInt("Page", 280);
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, pageArgs);
                    }
                }
                break;
                case OPEN_PAGE_285: {
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 285, null);
                    } else {
                        Bundle pageArgs = new Bundle();
                        pageArgs.putInt("Page", 285);
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, pageArgs);
                    }
                }
                break;
                case OPEN_PAGE_266: {
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 266, (Bundle) extra);
                }
                break;
                case OPEN_PAGE_292: {
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 292, null);
                    } else {
                        Bundle pageArgs = new Bundle();
                        pageArgs.putInt("Page", 292);
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, pageArgs);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Any pending loading indicator is dismissed for every message, including error code 1
            // and codes the switch ignores.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 1: {
                    // onNetError posts code 1 with the error text, so this toast shows that text
                    // unchanged.
                    String error = (String) msg.obj;
                    ToastUtil.show(getActivity(), error, Toast.LENGTH_SHORT);
                }
                break;
                case 249: {
                    JkxQueryBindResponseList qBindBase = (JkxQueryBindResponseList) msg.obj;

                    // Example: a count of "2" opens page 192 and a count of "0" opens page 196.
                    // Either way buried point "5" is sent afterwards.
                    if (Integer.parseInt(qBindBase.getmCount()) > 0) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 192, null);
                    } else {
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 196, null);
                    }
                    sendBuriedPoint("5");
                }
                break;
                case 277: {

                    JkxTwoDimenResponse bean = (JkxTwoDimenResponse) msg.obj;
                    if (bean != null) {
                        // Name and address come from the locally stored user, not from the
                        // response, before the popup shows it.
                        UserInfo user = JkxApp.getInstance().getJkxUserInfo();
                        bean.setNAME(user.name);
                        bean.setADDRESS(user.address);
                        ((MySpaceView) frameView).showTwoDimenPopup(bean);
                    }
                }
                break;
                case 278: {
                    JkxSecondAccountResponse response = (JkxSecondAccountResponse) msg.obj;
                    if (response != null) {
                        Bundle bundle = new Bundle();
                        // The page-213 arguments pair a title from the second_account string
                        // resource with the URL taken from the response.
                        bundle.putString("title", getActivity().getResources().getString(R.string.second_account));
                        bundle.putString("url", response.getURL());

                        ((JkxMainActivity) getActivity()).replaceFragment(
                                998, 213, bundle);
                    }
                }
                break;
              
                case 327: {
                    JkxMessageResponse response = (JkxMessageResponse) msg.obj;
                    if (response != null) {
                        //更新首页、我的空间的消息提示红点
                        MessageInfo messageInfo = (MessageInfo) PreferenceStore.getInstance().loadItem("key_message");
                        AppState storeEntry = new AppState();
                        storeEntry.setStringValue("key_message");
                        // Example: COUNT "3" sets newMessage true and size 3; COUNT "0" sets
                        // newMessage false and size 0.
                        if (StringUtils.toInt(response.getCOUNT()) > 0) {
                            messageInfo.setNewMessage(true);
                            messageInfo.setSize(Integer.parseInt(response.getCOUNT()));
                        } else {
                            messageInfo.setNewMessage(false);
                            messageInfo.setSize(0);
                        }
                        ((JkxMainActivity) getActivity()).onHiddenChangePoint(messageInfo.isNewMessage());
                        ((MySpaceView) frameView).setMessageAlertVisible(messageInfo.isNewMessage());
                        storeEntry.setObjectValue(messageInfo);
                        PreferenceStore.getInstance(getActivity().getApplicationContext()).saveItem(storeEntry);
                    }
                }
                break;
                default:
                    break;
            }
        }
    };
    /**
     * This must stay declared after messageCallback. Field initializers run in textual order, so moving
     * it above would pass a null callback to createHandler.
     */
    HandlerFactory.WeakCallbackHandler handler = HandlerFactory
            .createHandler(this, messageCallback);
}
