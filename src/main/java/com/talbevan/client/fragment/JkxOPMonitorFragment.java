/*
 * Lists and plays sound recordings for a member through a SoundListView frame. The view raises
 * ACTION_PLAY_LIST or ACTION_CURRENT_PLAY with a JkxOPPlayRequest, and each becomes a network
 * request. The reply class set for each request matches what the handler later casts to. Replies
 * and errors are posted as Messages to handler, which fills the list from a 311 reply, plays the
 * URL from a 312 reply, or shows an error toast. The view is given the same handler in
 * onActivityCreated.
 */
package com.talbevan.client.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxOPPlayRequest;
import com.talbevan.client.rsp.obj.JkxGetCurrentPlayResponse;
import com.talbevan.client.rsp.obj.JkxOPPlayResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.SoundListView;

public class JkxOPMonitorFragment extends FragmentParent {
    public static final int ACTION_BACK = 1;
    public static final int ACTION_PLAY_LIST = 3;
    public static final int ACTION_CURRENT_PLAY = 4;
    /**
     * The literal 2 is also used directly: onNetError posts 2 and the handler's error case is
     * labelled 2, so all three must agree.
     */
    private final int errorCode = 2;
    /**
     * Built without a Looper argument, so it handles messages on the Looper of the thread that
     * constructs this fragment.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            // Runs before the switch, so every message, errors included, hides the loading
            // indicator.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 2:
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;
                case 311:
                    JkxOPPlayResponseList rspList = (JkxOPPlayResponseList) msg.obj;
                    ((SoundListView) frameView).setSoundList(rspList.getPAGE());
                    break;

                case 312:
                    JkxGetCurrentPlayResponse response = (JkxGetCurrentPlayResponse) msg.obj;
                    ((SoundListView) frameView).playSound(Uri.parse(response.getURL()));
                    break;

                case LoadingUtil.LOAD_DATA:
                    ((SoundListView) frameView).requestSounds();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = (JkxApp) getActivity().getApplication();
        frameView = app.getJkxUiFrameManager().createFrame(239, getActivity(), new MonitorActionListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String member_id = bundle.getString("member_id");
            String member_name = bundle.getString("member_name");
            ((SoundListView) frameView).setMemberInfo(member_id, member_name);
            ((SoundListView) frameView).registerHandler(handler);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    class MonitorActionListener implements EventCallback {
        @Override
        public void onCallback(int action, Object object) {
            switch (action) {
                case ACTION_BACK:
                    ((JkxContentActivity) (getActivity())).goToPrePage();
                    break;
                case ACTION_PLAY_LIST:
                    JkxOPPlayRequest playRequest = (JkxOPPlayRequest) object;
                    NetRequest netRequest = NetManager.getInstance(getActivity()).getPlayList(getCallback(), playRequest);
                    // Matches the cast in the handler's 311 case.
                    setTargetClass(JkxOPPlayResponseList.class);
                    sendRequest(netRequest, false);
                    break;

                case ACTION_CURRENT_PLAY:
                    JkxOPPlayRequest currentRequest = (JkxOPPlayRequest) object;
                    NetRequest netCurRequest = NetManager.getInstance(getActivity()).getCurrentPlay(getCallback(), currentRequest);
                    // Matches the cast in the handler's 312 case, which reads getURL from it.
                    setTargetClass(JkxGetCurrentPlayResponse.class);
                    sendRequest(netCurRequest, false);
                    break;


                default:
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int i, JkxResponseBase jkxResponseBase) {
        // i becomes msg.what; for example, 311 routes the reply to setSoundList and 312 routes it
        // to playSound.
        Message msg = Message.obtain(handler);
        msg.what = i;
        msg.obj = jkxResponseBase;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int i, String s) {
        Message msg = Message.obtain(handler);
        // Every failure is posted as 2 whatever its request type, so all of them reach the toast
        // case.
        msg.what = 2;
        msg.obj = s;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int i, Object o) {
        Message msg = Message.obtain(handler);
        msg.what = i;
        msg.obj = o;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int i) {

    }
}
