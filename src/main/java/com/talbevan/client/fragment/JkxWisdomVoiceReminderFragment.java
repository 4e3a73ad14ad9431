/*
 * Runs a voice-reminder screen. The view built by the frame manager reports user actions through
 * ActionListener, which sends load, update and delete requests or moves to another page. Replies
 * and errors arrive on network callbacks and are wrapped in Message objects tagged with a request
 * id. These are posted to messenger, whose callback dismisses the loading indicator and updates
 * the view. Member details from the fragment arguments reach the view in onActivityCreated, which
 * relies on onCreateView having already set frameView.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxWisdomVoiceReminderRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxStatusResponse;
import com.talbevan.client.rsp.obj.JkxWisdomVoiceReminderResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.JkxWisdomVoiceReminderView;

public class JkxWisdomVoiceReminderFragment extends FragmentParent {

    /**
     * ActionListener switches on these values, so they are the eventFlag values the view has to
     * pass for each action.
     */
    public static final int ACTION_BACK = 0;
    public static final int ACTION_LOAD = 1;
    public static final int ACTION_OPEN_DETAIL = 2;
    public static final int ACTION_UPDATE = 3;
    public static final int ACTION_DELETE = 4;
    public static final int ACTION_OPEN_EDIT = 5;

    public JkxWisdomVoiceReminderFragment() {
        // Field initializers run before this constructor body, so callback is already assigned
        // when the handler is built, and messenger exists before any network callback can post to
        // it.
        messenger = HandlerFactory.createHandler(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Frame id 230 selects the view the manager builds; every later use casts frameView to
        // JkxWisdomVoiceReminderView, so the frame built here has to be of that type.
        frameView = ((JkxApp) getActivity().getApplication())
                .getJkxUiFrameManager().createFrame(
                        230,
                        getActivity(), new ActionListener());
        return frameView.getJkxView();
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the view gets neither the member id, name and sex nor messenger as its
        // title handler.
        if (arguments != null) {
            ((JkxWisdomVoiceReminderView) frameView).setMemberInfo(arguments.getString("member_id"), 
                    arguments.getString("name"), arguments.getString("sex"));
            ((JkxWisdomVoiceReminderView) frameView).setTitleHandler(messenger);
        }
    }

    @Override
    protected void onLoadData(int requestId, final JkxResponseBase rst) {
        // The request id becomes msg.what, so handleMessage chooses its branch by request: 308 for
        // the reminder list, 306 for an update status, 307 for a delete status, as the casts there
        // show.
        Message msg = Message.obtain(messenger);
        msg.what = requestId;
        msg.obj = rst;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int requestId) {
    }

    @Override
    protected void onNetError(int requestId, String errorMsg) {
        Message msg = Message.obtain(messenger);
        // Every failure is tagged 1 whatever the request, so all errors end in the toast branch
        // and nothing is reloaded.
        msg.what = 1;
        msg.obj = errorMsg;
        msg.sendToTarget();
    }

    class ActionListener implements EventCallback {

        @Override
        public void onCallback(int eventFlag, Object data) {
            switch (eventFlag) {
            case ACTION_BACK:
                ((JkxContentActivity)getActivity()).goToPrePage();
                break;
            case ACTION_LOAD:
                // The target class set next is the type the 308 branch casts the result to; the
                // same pattern is used for update and delete with JkxStatusResponse.
                NetRequest requestSend = NetManager.getInstance(getActivity())
                    .loadReminders(getCallback(), (JkxWisdomVoiceReminderRequest)data);
                setTargetClass(JkxWisdomVoiceReminderResponseList.class);
                sendRequest(requestSend, false);
                break;
            case ACTION_UPDATE:
                // The update sends the reminder request from the view together with the object the
                // view builds in createAmrRequest; its status reply is handled under 306.
                NetRequest updateRequest = NetManager.getInstance(getActivity())
                    .updateReminder(getCallback(), (JkxWisdomVoiceReminderRequest)data,
                            ((JkxWisdomVoiceReminderView) frameView).createAmrRequest());
                setTargetClass(JkxStatusResponse.class);
                sendRequest(updateRequest, true);
                break;
            case ACTION_DELETE:
                NetRequest deleteRequest = NetManager.getInstance(getActivity())
                    .deleteReminder(getCallback(), (JkxWisdomVoiceReminderRequest)data);
                setTargetClass(JkxStatusResponse.class);
                sendRequest(deleteRequest, true);
                break;
            // Both open actions lead to the same page 231 and pass on the bundle the view
            // supplied.
            case ACTION_OPEN_DETAIL:
            case ACTION_OPEN_EDIT:
                ((JkxContentActivity) getActivity()).replaceFragment(
                        231, (Bundle) data);
                break;
            }
        }
    }
    
    private final int type = 1;
    HandlerFactory.MessageCallback callback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Dismissed before the switch, so the loading indicator closes for every message,
            // including errors and LOAD_DATA.
            LoadingUtil.dismiss();
            switch (msg.what) {
            case 1:
                String errorMsg = (String) msg.obj;
                ToastUtil.show(getActivity(), errorMsg, Toast.LENGTH_SHORT);
                break;
            case 308:
                JkxWisdomVoiceReminderResponseList replaceList = (JkxWisdomVoiceReminderResponseList) msg.obj;
                // A null list leaves the reminders already shown in the view untouched.
                if (replaceList != null) {
                    ((JkxWisdomVoiceReminderView) frameView).setReminders(replaceList.getPAGE());
                }
                break;
            case 306:
                JkxStatusResponse updateStatus = (JkxStatusResponse)msg.obj;
                if (updateStatus != null && updateStatus != null) {
                    // Only failure is acted on: a RESULT other than "1", including null, shows a
                    // toast and asks the view to request the reminders again; a result of "1"
                    // changes nothing here.
                    if (!"1".equals(updateStatus.getRESULT())) {
                        ToastUtil.show(getActivity(), "提醒状态变更失败", Toast.LENGTH_SHORT);
                        ((JkxWisdomVoiceReminderView) frameView).requestReminders();
                    }
                }
                break;
            case 307:
                JkxStatusResponse deleteStatus = (JkxStatusResponse)msg.obj;
                if (deleteStatus != null && deleteStatus != null) {
                    // The selected reminder leaves the view only when RESULT is "1"; any other
                    // result keeps the list as it is and shows no message.
                    if ("1".equals(deleteStatus.getRESULT())) {
                        ((JkxWisdomVoiceReminderView) frameView).removeSelectedReminder();
                    }
                }
                break;
            // A LOAD_DATA message makes the view request the reminder list afresh.
            case LoadingUtil.LOAD_DATA:
                ((JkxWisdomVoiceReminderView) frameView).requestReminders();
                break;
            }
        }
    };
    HandlerFactory.WeakCallbackHandler messenger;
    
    /**
     * Only events whose source string is "wisdom_reminder" reload the list; other sources are
     * ignored.
     */
    public void onReminderEvent(Object o, String from) {
        if ("wisdom_reminder".equals(from)) {
            ((JkxWisdomVoiceReminderView) frameView).requestReminders();
        }
    }
    
    @Override
    protected void onLoadObject(int requestId, Object object) {
        // Forwards non-JkxResponseBase results the same way as onLoadData, keyed by request id.
        Message msg = Message.obtain(messenger);
        msg.what = requestId;
        msg.obj = object;
        msg.sendToTarget();
    }

    @Override
    public void onDestroy() {
        // stopPlayer runs after the base class's onDestroy, so whatever the view is playing stops
        // together with the fragment.
        super.onDestroy();
        ((JkxWisdomVoiceReminderView) frameView).stopPlayer();
    }
}
