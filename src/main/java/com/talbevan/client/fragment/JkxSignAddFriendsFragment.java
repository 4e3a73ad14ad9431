/*
 * Runs the add-or-edit family member screen. The frame made in onCreateView is an
 * AddFamilyMemberPage, and its events arrive in ActionHandler, which either moves between pages
 * through the host JkxContentActivity or builds a NetRequest and hands it to sendRequest. Results
 * come back through onLoadData, onLoadObject and onNetError. Each of these only posts a Message to
 * messenger, and handleMessage then switches on the request code, or on 1 for any error, to update
 * the page, show a toast or go back. The page is also filled from outside: a contact number in
 * onStart, an existing member from the arguments, an area from AppState.tempMap when the fragment
 * is shown again, and a scanned code in onQrCodeResult.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAcContainerRequest;
import com.talbevan.client.rqt.obj.JkxEditFamilyInfoRequest;
import com.talbevan.client.rqt.obj.JkxHealthCardQRCodeRequest;
import com.talbevan.client.rqt.obj.JkxSignAddFriendsRequest;
import com.talbevan.client.rsp.obj.JkxAcContainerResList;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignAddFriendsResponse;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.AddFamilyMemberPage;
import com.talbevan.client.uiframe.EventCallback;

public class JkxSignAddFriendsFragment  extends FragmentParent {

    /**
     * Values the page passes as the action argument of ActionHandler.onCallback; each one selects
     * one case there, so they must match what the page sends.
     */
    public static final int ACTION_BACK = 0x1;
    public static final int ACTION_ADD_FRIEND = 0x2;
    public static final int ACTION_EDIT_FAMILY = 0x3;
    public static final int ACTION_ALTER_FAMILY = 0x4;
    public static final int ACTION_START_SYSTEM_APP = 0x5;
    public static final int ACTION_QUERY_CONTAINER = 0x6;
    public static final int ACTION_START_APP = 0x7;
    public static final int ACTION_REPLACE_FRAGMENT = 0x8;

    private final int requestType = 1;

    /**
     * The host activity, cast in onAttach; it is told "add_success" only after case 176 sees a
     * non-empty RESULT.
     */
    private OkButtonListener listener;

    /**
     * Runs on every start, so a number picked from contacts while the fragment was stopped is put
     * into the page when it comes back.
     */
    @Override
    public void onStart() {
        super.onStart();
        String phoneNum = ((JkxContentActivity) getActivity()).getTxlPhoneNumber();
        // A null number, or one of only spaces such as "   ", which trims to length 0, leaves the
        // page untouched.
        if(phoneNum == null || phoneNum.trim().length() < 1){
            return;
        }
        // strip separators and the country code from the picked contact number
        phoneNum = phoneNum.replace("-","").replace(" ","");
        // Dashes and spaces are gone, so cutting three characters removes "+86": "+86 138-0000-0000"
        // and "+8613800000000" both become "13800000000".
        if (phoneNum.contains("+86")){
            phoneNum = phoneNum.substring(3);
        }
        ((AddFamilyMemberPage) frameView).setContactValue(phoneNum);
        ((JkxContentActivity) getActivity()).mPhoneNumber = null;
    }

    /**
     * The host must implement OkButtonListener; otherwise attaching fails at once with a
     * ClassCastException carrying a readable message, instead of failing later on the first
     * successful add.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OkButtonListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onOkButtonPressed");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every later cast of frameView to AddFamilyMemberPage relies on this frame being that
        // type; the ActionHandler given here receives all page events.
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(90, getActivity(), new ActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the arguments carry a member under "familyinfo_edit", the form is filled with it;
        // with no bundle or no member, the form stays empty for a new entry.
        Bundle bundle=getArguments();
        if(bundle!=null){
            JkxFamilyMemberResponse familyMemberResponse= (JkxFamilyMemberResponse) bundle.getSerializable("familyinfo_edit");
            if (familyMemberResponse != null) {
                ((AddFamilyMemberPage) frameView).fillMemberInfo(familyMemberResponse);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // An area picked on another screen is left in the shared AppState.tempMap; it is copied
        // into the page and then set to null, so it is applied once.
        if (!hidden) {
            if(AppState.tempMap != null){
                ((AddFamilyMemberPage) frameView).setGongweiAddress((String) AppState.tempMap.get("AREA_NAME"), (String) AppState.tempMap.get("AREA_ID"));
                AppState.tempMap = null;
            }
        }
    }

    /**
     * A null Intent, such as a cancelled scan, sends nothing. Otherwise the request is built from
     * the current area id and the scanned string, and the reply type is set before sending.
     */
    public void onQrCodeResult(Intent data){
        if(data != null){
            String qrCode = data.getStringExtra("qr_code");
            JkxHealthCardQRCodeRequest request = new JkxHealthCardQRCodeRequest();
            request.setAC_ID(loadAreaInfo().getAREA_ID());
            request.setQR_CODE_STR(qrCode);
            NetRequest netRequest = NetManager.getInstance(getActivity()).requestHealthCardQRCode(getCallback(), request);
            setTargetClass(JkxSignAddFriendsResponse.class);
            sendRequest(netRequest, false);
        }
    }

    /**
     * Runs on the handler's Looper thread. The loading indicator is dismissed first for every
     * message, whether it reports success or an error.
     */
    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                // Error text posted by onNetError, whatever request failed.
                case 1:
                    ToastUtil.show((String)msg.obj);
                    break;
                case 176:
                    JkxSignResultResponse response = (JkxSignResultResponse) msg.obj;
                    // A null reply shows a failure toast, and a reply with an empty RESULT does
                    // nothing. RESULT holds the new member's ID (the 176 parser stores ID there),
                    // so a non-empty one means the member was added: go back, toast, and tell the
                    // host "add_success". A refused add comes back as an error code (case 1).
                    if (response == null){
                        ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.add_fail));
                    }
                    // A null response has already shown add_fail, and with result null it cannot
                    // also count as a success.
                    String result = response != null ? response.getRESULT() : null;
                    if(result != null && result.length() > 0){
                        ((JkxContentActivity) getActivity()).goToPrePage();
                        ToastUtil.show(getActivity().getResources().getString(R.string.add_success));
                        if (listener != null) {
                            listener.onOKButtonPressed(null, "add_success");
                        }
                    }
                    break;
                case 261:
                    JkxSignResultResponse deleteResponse = (JkxSignResultResponse) msg.obj;
                    // Only a RESULT of exactly "1" counts as deleted; null or any other value
                    // shows deleted_fail and stays on the page.
                    if(deleteResponse != null && "1".equals(deleteResponse.getRESULT())){
                        ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.deleted_success));
                        ((JkxContentActivity) getActivity()).goToPrePage();
                    }
                    else{
                        ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.deleted_fail));
                    }
                    break;
                case 204:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.alter_success));
                    break;
                case 337:
                    // The list goes to the page as it arrived; null is not checked here.
                    JkxAcContainerResList list=(JkxAcContainerResList) msg.obj;
                    ((AddFamilyMemberPage) frameView).showAcList(list);
                    break;
                case 343:
                    JkxSignAddFriendsResponse addFriendsResponse= (JkxSignAddFriendsResponse) msg.obj;
                    // A null reply is ignored, so the form keeps what it already holds.
                    if(addFriendsResponse!=null){
                        ((AddFamilyMemberPage) frameView).fillFromResponse(addFriendsResponse);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Message.obtain needs an android Handler, so the posts made by the three result callbacks all
     * end in handleMessage above.
     */
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, messageCallback);

    class ActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object data) {
            // data has a different type for each action. Each cast must match what the page
            // passes, or a ClassCastException is thrown.
            switch (action) {
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_ADD_FRIEND:
                    // Sent with false for sendRequest's flag, as are all requests in this fragment
                    // except the container query.
                    JkxSignAddFriendsRequest messageRerest = (JkxSignAddFriendsRequest) data;
                    NetRequest netRequest = NetManager.getInstance(getActivity()).signAddFriends(getCallback(), messageRerest);
                    sendRequest(netRequest, false);
                    break;
                case ACTION_EDIT_FAMILY:
                    JkxEditFamilyInfoRequest jkxEditFamilyInfoRequest = (JkxEditFamilyInfoRequest) data;
                    NetRequest netRequest2 = NetManager.getInstance(getActivity()).editFamilyInfo(getCallback(), jkxEditFamilyInfoRequest);
                    sendRequest(netRequest2, false);
                    break;
                case ACTION_ALTER_FAMILY:
                    JkxEditFamilyInfoRequest jkxAlterFamilyInfoRequest = (JkxEditFamilyInfoRequest) data;
                    NetRequest netRequest3 = NetManager.getInstance(getActivity()).alterFamilyInfo(getCallback(), jkxAlterFamilyInfoRequest);
                    // Unlike ACTION_EDIT_FAMILY, which uses the same request type, this sets the
                    // reply type before sending.
                    setTargetClass(JkxSignResultResponse.class);
                    sendRequest(netRequest3, false);
                    break;
                case ACTION_START_SYSTEM_APP:
                    ((JkxContentActivity) getActivity()).startSystemApp(1, null);
                    break;
                case ACTION_QUERY_CONTAINER:
                    JkxAcContainerRequest request = (JkxAcContainerRequest) data;
                    NetRequest containerRequest = NetManager.getInstance(getActivity()).queryAcContainer(getCallback(), request);
                    setTargetClass(JkxAcContainerResList.class);
                    // The only request in this fragment sent with true as sendRequest's second
                    // argument.
                    sendRequest(containerRequest, true);
                    break;
                case ACTION_START_APP:
                    Bundle bundle = (Bundle) data;
                    ((JkxContentActivity) getActivity()).startSystemApp(26, bundle);
                    break;
                case ACTION_REPLACE_FRAGMENT:
                    // The page's Bundle is passed on unchanged as the next fragment's arguments.
                    Bundle args = (Bundle)data;
                    ((JkxContentActivity) getActivity()).replaceFragment(105, args);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void onCancel2(int requestCode) {

    }


    @Override
    protected void onLoadData(int requestCode, JkxResponseBase response) {
        // Only posts the response, tagged with its request code, so all handling runs in
        // handleMessage on the handler's thread.
        Message msg = Message.obtain(messenger);
        msg.what = requestCode;
        msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int requestCode, String error) {
        Message msg = Message.obtain(messenger);
        // Every failure is posted as 1, so handleMessage cannot tell which request failed and only
        // shows the text.
        msg.what = 1;
        msg.obj = error;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int requestCode, Object value) {
        // Objects go down the same route as responses, keyed by request code.
        Message msg = Message.obtain(messenger);
        msg.what = requestCode;
        msg.obj = value;
        msg.sendToTarget();
    }

}
