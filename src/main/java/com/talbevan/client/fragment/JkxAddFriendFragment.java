/*
 * Fragment that shows a form to add or edit a friend or family member and sends the changes. Its
 * arguments choose the view mode. Commands from the view reach FriendActionListener, which keeps
 * the entered data in AppState.tempMap and sends an add or update request. Replies and errors come
 * through the base class hooks, and are posted to friendHandler, which closes the loading dialog,
 * shows toasts and goes back. The host activity must implement OkButtonListener and be a
 * JkxContentActivity for closing to work.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.rqt.obj.JkxAddFriendInfo;
import com.talbevan.client.rsp.obj.JkxAddFriendResponse;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxFriendsInfoResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.JkxAddFriendView;
import com.talbevan.client.net.NetRequest;

import java.util.HashMap;

public class JkxAddFriendFragment extends FragmentParent{
    /**
     * Argument keys read in onActivityCreated when no "far_info" member is given.
     */
    public static final String FRIEND_ID_KEY = "friend_id";
    public static final String FRIEND_DATA_KEY = "friend_data";
    /**
     * The same codes serve as view commands to FriendActionListener and as message codes to
     * friendHandler; ACTION_CLOSE means going back as a command but a network error as a message.
     */
    public static final int ACTION_ADD = 1;
    public static final int ACTION_UPDATE = 2;
    public static final int ACTION_CLOSE = 3;
    public static final int ACTION_TOAST = 4;
    private OkButtonListener okListener;
    /**
     * Passed to setMode as its first argument, the same place where member arguments put 2 or 3;
     * it stays 0 when there are no arguments.
     */
    private int friendId;
    private JkxFriendsInfoResponse friendData;

    public JkxAddFriendFragment() {
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);

        // Attaching fails with a ClassCastException when the host does not implement
        // OkButtonListener, so friendHandler can call it after an add.
        try {
            okListener = (OkButtonListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onOkButtonPressed");
        }
    }

    @Override
    public View  onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view's commands come back through FriendActionListener.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(19,getActivity(),new FriendActionListener());

        return frameView.getJkxView();
    }

     @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle=getArguments();//取出

        // A "far_info" member takes precedence: MEMBER_TYPE "1" selects mode 2, anything else mode
        // 3, and the early return skips the friend id and data. With no bundle, setMode receives 0
        // and null.
        if (bundle != null){
            JkxFamilyMemberResponse jfmr = (JkxFamilyMemberResponse)bundle.getSerializable("far_info");
            if (jfmr!=null){
                if ("1".equals(jfmr.getMEMBER_TYPE())){
                    ((JkxAddFriendView)frameView).setMode(2,convertMemberToFriend(jfmr));
                }else {
                    ((JkxAddFriendView)frameView).setMode(3,convertMemberToFriend(jfmr));
                }
                return;
            }else {
                friendId = bundle.getInt(FRIEND_ID_KEY);
                friendData = (JkxFriendsInfoResponse)bundle.getSerializable(FRIEND_DATA_KEY);
            }
        }

        ((JkxAddFriendView)frameView).setMode(friendId,friendData);

        // Cleared once it has been handed to the view.
        friendData = null;
    }

    /**
     * MEMBER_TYPE "1" sets IS_ADULT to "1", any other value to "0"; the member's mobile number
     * fills both the friend and guardian mobile fields.
     */
    private JkxFriendsInfoResponse convertMemberToFriend(JkxFamilyMemberResponse jfmr){

        JkxFriendsInfoResponse jfir = new JkxFriendsInfoResponse();

        if ("1".equals(jfmr.getMEMBER_TYPE())){
            jfir.setIS_ADULT("1");
        }else {
            jfir.setIS_ADULT("0");
        }

        jfir.setmFriendAddr(jfmr.getADDRESS());
        jfir.setmFriendAge(jfmr.getAGE());
        jfir.setmFriendBirthDay(jfmr.getBIRTHDAY());
        jfir.setmFriendGender(jfmr.getSEX());
        jfir.setmFriendSfCode(jfmr.getSFCODE());
        jfir.setmFriendMobile(jfmr.getMOBILE());
        jfir.setmFriendName(jfmr.getMEMBER_NAME());
        jfir.setmGuardianMobile(jfmr.getMOBILE());
        jfir.setmGuardianSfCode(jfmr.getM_SFCODE());
        jfir.setSOUCE("1");
        return jfir;
    }

    @Override
    protected void onLoadData(int flag, JkxResponseBase data) {

        // Flag 126 is forwarded as ACTION_ADD and 127 as ACTION_UPDATE so the handler does the UI
        // work; other flags are ignored.
        switch (flag) {

            case 126:
                Message msg1 = Message.obtain(friendMessenger);
                msg1.what = ACTION_ADD;
                msg1.obj = data;
                msg1.sendToTarget();
                break;
            case 127:
                Message msg2 = Message.obtain(friendMessenger);
                msg2.what = ACTION_UPDATE;
                msg2.obj = data;
                msg2.sendToTarget();
                break;
        }
    }

    @Override
    protected void onCancel2(int flag) {
    }

    @Override
    protected void onNetError(int flag, String error) {
        // Every error, whatever its flag, is forwarded as ACTION_CLOSE with its text.
        Message msg = Message.obtain(friendMessenger);
        msg.what = ACTION_CLOSE;
        msg.obj = error;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int flag, Object data) {

    }

    class FriendActionListener implements EventCallback{

        @Override
        public void onCallback(int command, Object data) {
            NetRequest request;
            switch (command) {
                case ACTION_ADD:
                    JkxAddFriendInfo jafi = (JkxAddFriendInfo)data;
                    // Each add or update keeps its data and kind in the shared AppState.tempMap,
                    // creating the map if needed, so the add reply can write the new id into the
                    // same object.
                    if (AppState.tempMap == null){
                        AppState.tempMap = new HashMap<String, Object>();
                    }
                    AppState.tempMap.put("data",jafi);
                    AppState.tempMap.put("add",true);
                    request = NetManager.getInstance(getActivity()).addFriend(getCallback(),jafi);
                    // false shows the loading dialog, which friendHandler dismisses when the reply
                    // arrives.
                    sendRequest(request,false);
                    break;
                case ACTION_UPDATE:
                    JkxAddFriendInfo jafi2 = (JkxAddFriendInfo)data;
                    if (AppState.tempMap == null){
                        AppState.tempMap = new HashMap<String, Object>();
                    }
                    AppState.tempMap.put("data",jafi2);
                    AppState.tempMap.put("add",false);
                    request = NetManager.getInstance(getActivity()).updateFriend(getCallback(),jafi2);
                    sendRequest(request,false);
                    break;
                case ACTION_CLOSE:
                    ((JkxContentActivity)getActivity()).goToPrePage();
                    break;
                case ACTION_TOAST:
                    ToastUtil.show(getActivity(), (String) data, Toast.LENGTH_SHORT);
                    break;
            }
        }
    }

    HandlerFactory.MessageCallback friendHandler = new HandlerFactory.MessageCallback(){
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            JkxAddFriendResponse jafr;
            switch (msg.what){
                // Writes the returned FRIEND_ID into the data kept in tempMap, goes back, then
                // tells the host listener with "add"; this needs tempMap to still hold the entry
                // from the add command.
                case ACTION_ADD:
                    jafr = (JkxAddFriendResponse)msg.obj;
                    String friendId = jafr.getFRIEND_ID();
                    JkxAddFriendInfo jafi = (JkxAddFriendInfo)AppState.tempMap.get("data");
                    jafi.setmFriendId(friendId);
                    ((JkxContentActivity)getActivity()).goToPrePage();
                    okListener.onOKButtonPressed(null,"add");
                    break;
                case ACTION_CLOSE:
                    // An error clears the kept data, shows the text and leaves the form open.
                    AppState.tempMap = null;
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;
                case ACTION_UPDATE:
                    // An update shows the success string and goes back; the kept data stays in
                    // tempMap.
                    ToastUtil.show(getActivity(),getActivity().getResources().getString(R.string.update_friends_info_success),Toast.LENGTH_SHORT);
                    ((JkxContentActivity)getActivity()).goToPrePage();
                    break;
            }
        }
    };

    /**
     * Declared after friendHandler so the callback is already initialised when it is passed in.
     */
    HandlerFactory.WeakCallbackHandler friendMessenger = HandlerFactory.createHandler(this,friendHandler);
}
