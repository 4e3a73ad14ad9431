/*
 * Shows the baby-binding screen (UI frame 145), fills it from a JkxBabyInfoResponse passed in the
 * arguments, and sends the bind request. View actions reach BabyInfoBindActions, where code 1 goes
 * back and code 2 sends the bind request. Replies and errors are posted to messageHandler, whose
 * callback closes the loading indicator and handles two codes. A 215 reply with a body saves the
 * child's name and age in the "BabyInfoBind" preferences, shows a toast and returns to the
 * previous page.
 */
package com.talbevan.client.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxBabyBindRequest;
import com.talbevan.client.rsp.obj.JkxBabyBindResponse;
import com.talbevan.client.rsp.obj.JkxBabyInfoResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.BabyBindView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxBabyInfoBindFragment extends FragmentParent {

    /**
     * Created in the constructor from messageCallback; onLoadData and onNetError post to it.
     */
    HandlerFactory.WeakCallbackHandler messageHandler;
    HandlerFactory.MessageCallback messageCallback;
    /**
     * actionGoBack is an action code and whatToast is a message code, and each is used in a
     * different switch.
     */
    public static final int actionGoBack = 1;
    public static final int whatToast = 2;

    private final int defaultWhat = whatToast;

    public JkxBabyInfoBindFragment() {

        messageCallback = new HandlerFactory.MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                LoadingUtil.dismiss();
                switch (msg.what) {

                    case whatToast:
                        Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                        break;

                    case 215:
                        JkxBabyBindResponse model = (JkxBabyBindResponse) msg.obj;

                        // A null body is ignored, and the user stays on this screen with no
                        // feedback.
                        if (model != null) {

                            Context context = getActivity().getApplicationContext();
                            // MODE_PRIVATE limits the file to this app; the keys "name" and "age"
                            // hold the values from the reply.
                            SharedPreferences preference = context.getSharedPreferences("BabyInfoBind",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preference.edit();
                            editor.putString("name", model.getCHILD_NAME());
                            editor.putString("age", model.getCHILD_AGE());
                            // commit writes synchronously on the handler's thread before the
                            // screen navigates away.
                            editor.commit();

                            Toast.makeText(getActivity(), "绑定成功", Toast.LENGTH_SHORT).show();
                            ((JkxContentActivity) getActivity()).goToPrePage();
                        }
                        break;
                }
            }
        };
        messageHandler = HandlerFactory.createHandler(this, messageCallback);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onActivityCreated runs after onCreateView, so frameView is already set before the cast
        // below.
        super.onActivityCreated(savedInstanceState);

        Bundle bundle;
        bundle = getArguments();

        // Without arguments the view gets nothing; with arguments but no "vaccination_babay_info"
        // entry, getSerializable returns null and fillBabyInfo receives that null.
        if (bundle != null) {
            JkxBabyInfoResponse infoResponse =
                    (JkxBabyInfoResponse) bundle.getSerializable("vaccination_babay_info");
            ((BabyBindView) frameView).fillBabyInfo(infoResponse);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(145,
                getActivity(), new BabyInfoBindActions());
        return frameView.getJkxView();
    }


    @Override
    protected void onLoadData(int what, JkxResponseBase jkxResponseBase) {

        // The code is forwarded unchanged; only 215 has a branch, and other codes just close the
        // loading indicator.
        Message msg = new Message();
        msg.what = what;
        msg.obj = jkxResponseBase;
        messageHandler.sendMessage(msg);
    }

    @Override
    protected void onNetError(int what, String errMsg) {

        Message msg = new Message();
        // Every failure is shown as a toast under whatToast, whatever its original code.
        msg.what = whatToast;
        msg.obj = errMsg;
        messageHandler.sendMessage(msg);
    }


    @Override
    protected void onCancel2(int i) {

    }

    @Override
    protected void onLoadObject(int what, Object jsonObject ) {

    }

    /**
     * Translates view actions; code 2 is a literal, and its args must be a JkxBabyBindRequest.
     */
    class BabyInfoBindActions implements EventCallback {

        @Override
        public void onCallback(int action, Object args) {

            NetRequest netRequest;

            switch (action) {

                case actionGoBack:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;

                case 2:

                    JkxBabyBindRequest babyBindRequest = (JkxBabyBindRequest) args;
                    netRequest = NetManager.getInstance(getActivity()).requestBabyBind(getCallback(), babyBindRequest);

                    // No target class is set here; the handler's 215 branch casts the reply to
                    // JkxBabyBindResponse.
                    sendRequest(netRequest, false);
                    break;

            }
        }
    }

}
