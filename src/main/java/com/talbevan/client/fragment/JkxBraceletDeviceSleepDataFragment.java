/*
 * Shows the bracelet sleep-data page, frame 154, and acts only on its back action. Network replies
 * and errors are posted to a handler that dismisses the loading dialog and shows error text as a
 * toast. No other reply code has a case, so those replies only close the dialog.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;

public class JkxBraceletDeviceSleepDataFragment extends FragmentParent {

    /**
     * ACTION_BACK:返回上一界面
     */
    public static final int ACTION_BACK = 1;

    public static final int ACTION_SYNC = 2;

    private final int fragmentType = 2;


    HandlerFactory.MessageCallback callbackListener = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every posted message, so the loading dialog closes even for codes without a
            // case.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 2:
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, callbackListener);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager()
                .createFrame(154, getActivity(), new SleepDataActionListener());
        return frameView.getJkxView();
    }

    @Override
    protected void onLoadData(int handlerType, JkxResponseBase resp) {
        // A new Message is sent through messenger.sendMessage, which delivers it to
        // callbackListener; the reply's type code becomes what.
        Message m = new Message();
        m.what = handlerType;
        m.obj = resp;
        messenger.sendMessage(m);
    }

    @Override
    protected void onLoadObject(int handlerType, Object obj) {

    }

    @Override
    protected void onCancel2(int serverId) {

    }

    @Override
    protected void onNetError(int serverId, String errorMsg) {
        Message m = new Message();
        // What 2 is the only case the handler acts on: errorMsg is shown as a toast.
        m.what = 2;
        m.obj = errorMsg;
        messenger.sendMessage(m);
    }

    class SleepDataActionListener implements EventCallback {

        @Override
        public void onCallback(int action, Object data) {
            // Only ACTION_BACK is handled; any other action code, including ACTION_SYNC, falls
            // into default and does nothing.
            switch (action) {
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                default:
                    break;
            }
        }
    }
}
