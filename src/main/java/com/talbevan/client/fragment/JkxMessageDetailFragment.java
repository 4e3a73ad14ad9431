/*
 * Shows one classified message, a serializable JkxClassifiedMessageDetailResponse stored under
 * "system_message_detail", in frame 157. The message comes from the fragment arguments when they
 * exist; otherwise it comes from the host activity's intent bundle, captured in onAttach. Network
 * errors are posted to the handler and shown as toasts, and the close action goes back to the
 * previous page.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxClassifiedMessageDetailResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.MessageDetailView;

public class JkxMessageDetailFragment extends FragmentParent {
    public static final int ACTION_CLOSE = 1;

    /**
     * Captured in onAttach so onActivityCreated can fall back to it when the fragment has no
     * arguments.
     */
    private Bundle intentBundle;

    private final int initialState = 1;

    HandlerFactory.MessageCallback messageCallback;
    HandlerFactory.WeakCallbackHandler messenger;

    public JkxMessageDetailFragment() {
        messageCallback = new HandlerFactory.MessageCallback() {

            @Override
            public void handleMessage(Message message) {
                // The loading indicator is dismissed before the switch, so it also closes for
                // message types the switch ignores.
                LoadingUtil.dismiss();

                switch (message.what) {

                    case 1: {
                        String inst = (String) message.obj;
                        Toast.makeText(getActivity(), inst, Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }
        };

        messenger = HandlerFactory.createHandler(this, messageCallback);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        intentBundle = ((JkxContentActivity) getActivity()).getIntentBundle();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments take priority over the intent bundle. If arguments exist but lack the key,
        // bindMessage gets null and the intent bundle is never checked.
        if (arguments != null) {
            JkxClassifiedMessageDetailResponse resp = (JkxClassifiedMessageDetailResponse) arguments.getSerializable("system_message_detail");
            ((MessageDetailView) frameView).bindMessage(resp);
        } else if (intentBundle != null) {
            JkxClassifiedMessageDetailResponse resp = (JkxClassifiedMessageDetailResponse) intentBundle.getSerializable("system_message_detail");
            ((MessageDetailView) frameView).bindMessage(resp);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager()
                .createFrame(157, getActivity(), new MessageDetailActionListener());
        return frameView.getJkxView();
    }

    /**
     * This fragment sends no requests of its own, so loaded data is ignored.
     */
    @Override
    protected void onLoadData(int jkxObjectType, JkxResponseBase responseObj) {

    }

    @Override
    protected void onNetError(int resultCode, String inst) {
        // what=1 is the only case handleMessage acts on; it shows inst as a toast.
        Message message = new Message();
        message.what = 1;
        message.obj = inst;
        messenger.sendMessage(message);
    }

    @Override
    protected void onLoadObject(int jkxObjectType, Object responseObj) {

    }

    class MessageDetailActionListener implements EventCallback {
        @Override
        public void onCallback(int actionId, Object obj) {
            switch (actionId) {
                case ACTION_CLOSE: {
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    @Override
    protected void onCancel2(int reqCode) {

    }
}
