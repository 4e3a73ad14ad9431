/*
 * Shows a record list in UI frame 112 and fetches it with a B020011 request. View actions go to
 * B020011Actions, where code 1 goes back, code 2 shows args as a toast and code 3 sends the
 * request. Only a reply with code 192 reaches uiHandler, as whatResponse, and its records are
 * handed to the view; errors go to showError instead. The view holds uiHandler from
 * onActivityCreated on, and a LOAD_DATA message on it makes the view submit its request.
 */
package com.talbevan.client.fragment;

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
import com.talbevan.client.rqt.obj.JkxB020011Request;
import com.talbevan.client.rsp.obj.JkxB020011ResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.PrepayBillFragment;

public class JkxB020011Fragment extends FragmentParent {

    Handler uiHandler;
    String titleText;
    String subtitleText;

    /**
     * Message codes for uiHandler; of these, this class itself only sends whatResponse.
     */
    public static final int whatResponse = 1;
    public static final int whatToast = 2;
    public static final int whatRequest = 3;

    private final int initialWhat = whatResponse;
    private final int fallbackWhat = whatRequest;

    public JkxB020011Fragment() {

        // The no-argument Handler constructor binds to the looper of the thread that builds the
        // fragment, so messages are handled on that thread.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                LoadingUtil.dismiss();
                switch (msg.what) {

                    case whatResponse:
                        // The reply posted by onLoadData is cast back here, and its list goes to
                        // showRecords.
                        JkxB020011ResponseList mList = (JkxB020011ResponseList) msg.obj;

                        ((PrepayBillFragment) frameView).showRecords(mList.getmList());
                        ((PrepayBillFragment) frameView).noOp();
                        break;

                    // A load trigger makes the view submit its request.
                    case LoadingUtil.LOAD_DATA:
                        ((PrepayBillFragment) frameView).submitRequest();
                        break;
                }
            }
        };

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(112, getActivity(), new B020011Actions());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments are optional; without them only the handler is bound to the view.
        Bundle bundle = getArguments();

        if (bundle != null) {
            ((PrepayBillFragment) frameView).readArguments(bundle);
        }
        ((PrepayBillFragment) frameView).bindHandler(uiHandler);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCancel2(int i) {

    }

    @Override
    protected void onNetError(int what, String errMsg) {
        // Failures go straight to showError and do not pass through uiHandler.
        showError(errMsg);
    }

    @Override
    protected void onLoadObject(int what, Object jsonObject) {

    }

    @Override
    protected void onLoadData(int what, JkxResponseBase jkxResponseBase) {

        // Replies with any other code are dropped.
        if (what == 192) {

            Message msg = new Message();
            msg.what = whatResponse;
            msg.obj = jkxResponseBase;
            uiHandler.sendMessage(msg);
        }
    }


    class B020011Actions implements EventCallback {

        @Override
        public void onCallback(int action, Object args) {

            NetRequest netRequest;

            switch (action) {

                // These action codes are literals and are separate from the what constants, even
                // though the values overlap.
                case 1:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;

                case 2:
                    ToastUtil.show(getActivity(), (String) args, Toast.LENGTH_SHORT);
                    break;

                case 3:

                    // args must be a JkxB020011Request; no target class is set before this request
                    // is sent.
                    JkxB020011Request rqt = (JkxB020011Request) args;
                    netRequest = NetManager.getInstance(getActivity()).requestB020011(getCallback(), rqt);
                    sendRequest(netRequest, false);
                    break;
            }
        }
    }


}
