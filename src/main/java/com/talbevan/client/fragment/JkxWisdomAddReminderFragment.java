/*
 * Runs the screen for adding or changing a voice reminder. It builds frame 231 from the app's UI
 * frame manager and fills that frame from the arguments. It turns the frame's action codes into
 * navigation, loading-indicator calls, or add and update network requests. Network results come
 * through the FragmentParent callbacks, are posted to messenger, and are handled in handler. When
 * a save returns a status RESULT of "1", handler toasts success, goes back a page and notifies the
 * host activity through OkButtonListener, which onAttach requires the activity to implement.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxWisdomVoiceReminderRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxStatusResponse;
import com.talbevan.client.rsp.obj.JkxWisdomVoiceReminderResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.JkxWisdomAddReminderView;

/**
 * 添加智慧养老语音提醒
 */

public class JkxWisdomAddReminderFragment extends FragmentParent {
    public static final int ACTION_BACK = 0;
    public static final int ACTION_ADD = 1;
    public static final int ACTION_SHOW_LOADING = 2;
    public static final int ACTION_HIDE_LOADING = 3;
    public static final int ACTION_UPDATE = 4;
    private final int mode = 1;

    private OkButtonListener okListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casting here makes a wrong host fail when the fragment is attached, not later when a
            // save succeeds; the rethrown exception puts the activity's text form into the
            // message.
            okListener = (OkButtonListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onOkButtonPressed");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame is both the view and the source of actions. frameView is later cast to
        // JkxWisdomAddReminderView, so frame 231 must build that type.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(231,
                getActivity(), new ReminderActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle data = getArguments();
        if (null != data) {
            // A member_id argument fills the form with that member's id, name and sex. Without it,
            // the arguments must hold a serialized voice_reminder response, and the form is
            // prefilled from it. With no arguments at all, nothing is filled.
            String mId = data.getString("member_id");
            if (null != mId) {
                ((JkxWisdomAddReminderView) frameView).setMemberInfo(data.getString("member_id"),
                        data.getString("name"), data.getString("sex"));
            } else {
                JkxWisdomVoiceReminderResponse prestoreReminder =
                        (JkxWisdomVoiceReminderResponse) data.getSerializable("voice_reminder");
                ((JkxWisdomAddReminderView) frameView).fillFromResponse(prestoreReminder);
            }
        }
    }

    /**
     * Stops the view's playback when the fragment is destroyed, after the superclass teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((JkxWisdomAddReminderView) frameView).stopPlayback();
    }

    @Override
    protected void onLoadData(int mode_Post, JkxResponseBase obj) {
        // The network callbacks only post a message carrying the request mode and the parsed
        // result. All view work happens later in handler.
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
        // Errors always use code 1, which handler shows as a short toast with the error text.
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
     * This field must stay above messenger, because field initializers run in source order; moved
     * below, it would still be null when createHandler receives it.
     */
    HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Any arriving message closes the loading indicator, whether the request succeeded or
            // not.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 1: // 网络错误提示
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;
                // Both codes carry a JkxStatusResponse. Only a RESULT of "1" counts as saved; a
                // null response or any other value leaves the page open without a message.
                case 306:
                case 309:
                    JkxStatusResponse status = (JkxStatusResponse) msg.obj;
                    if (status != null && "1".equals(status.getRESULT())) {
                        ToastUtil.show(getActivity(), getActivity().getResources().
                                getString(R.string.save_success), Toast.LENGTH_SHORT);
                        ((JkxContentActivity) getActivity()).goToPrePage();
                        // The listener hears of the save only on success, after the page has been
                        // left, with a null payload.
                        okListener.onOKButtonPressed(null, "wisdom_reminder");
                    }
                    break;
            }
        }
    };

    /**
     * Every message posted by the callbacks above goes here and is passed on to handler.
     */
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(
            this, handler);

    class ReminderActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object params) {
            switch (action) {
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                // Add and update take the same path. params must be a
                // JkxWisdomVoiceReminderRequest, the view adds its own request parameters, the
                // reply is parsed as JkxStatusResponse, and the request goes out with false as the
                // second argument.
                case ACTION_ADD://new
                    NetRequest netRequest = NetManager.getInstance(getActivity()).
                            addVoiceReminder(getCallback(), (JkxWisdomVoiceReminderRequest) params, ((JkxWisdomAddReminderView) frameView).buildRequestParams());
                    ((JkxWisdomAddReminderFragment) JkxWisdomAddReminderFragment.this).setTargetClass(JkxStatusResponse.class);
                    ((JkxWisdomAddReminderFragment) JkxWisdomAddReminderFragment.this).sendRequest(netRequest, false);
                    break;
                case ACTION_SHOW_LOADING:
                    LoadingUtil.show(getActivity());
                    break;
                case ACTION_HIDE_LOADING:
                    LoadingUtil.dismiss();
                    break;
                case ACTION_UPDATE:
                    NetRequest netRequest2 = NetManager.getInstance(getActivity()).
                            updateReminder(getCallback(), (JkxWisdomVoiceReminderRequest) params, ((JkxWisdomAddReminderView) frameView).buildRequestParams());
                    ((JkxWisdomAddReminderFragment) JkxWisdomAddReminderFragment.this).setTargetClass(JkxStatusResponse.class);
                    ((JkxWisdomAddReminderFragment) JkxWisdomAddReminderFragment.this).sendRequest(netRequest2, false);
                    break;
            }
        }
    }
}
