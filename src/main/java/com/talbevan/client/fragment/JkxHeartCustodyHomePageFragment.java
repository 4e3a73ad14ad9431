/*
 * Hosts the Bluetooth search page (frame 168) and ties its lifecycle to the fragment's: onResume
 * registers the page's connect callback, onPause pauses the page, and onDestroy pauses and then
 * destroys it. User actions reach HomePageActionDispatcher, which can go back, send a
 * queryHealthBrowser request or open fragment 170. Loaded data comes back through onLoadData as
 * message code 1 and is handed to the page as a JkxQueryBrChildResponse.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxHealthBrowserRequest;
import com.talbevan.client.rsp.obj.JkxQueryBrChildResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.BluetoothSearchPage;
import com.talbevan.client.uiframe.EventCallback;

public class JkxHeartCustodyHomePageFragment extends FragmentParent {

    public static final int ACTION_BACK = 1;
    public static final int ACTION_QUERY = 2;
    public static final int ACTION_OPEN_PAGE = 3;

    private final int BACK_CODE = 1;
    private final int QUERY_CODE = 2;
    private final int OPEN_PLAY_CODE = 3;
    private final int OPEN_DETAIL_CODE = 4;

    HandlerFactory.MessageCallback handlerCallback;
    HandlerFactory.WeakCallbackHandler handler;

    public JkxHeartCustodyHomePageFragment() {

        handlerCallback = new HandlerFactory.MessageCallback() {

            @Override
            public void handleMessage(Message msg) {

                // Runs for every message, so a network error (code 2, which has no case below)
                // still dismisses the loading indicator.
                LoadingUtil.dismiss();

                int code = msg.what;
                switch (code) {
                    case 1: {
                        // The response is passed to handleNullResponse without a null check here.
                        JkxQueryBrChildResponse brChildResponse = (JkxQueryBrChildResponse)msg.obj;
                        ((BluetoothSearchPage)frameView).handleNullResponse(brChildResponse);
                        break;
                    }
                }
            }
        };

        handler = HandlerFactory.createHandler(this, handlerCallback);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null) {
            // Reads the lowercase member_id key; a missing key gives null, which is still passed
            // to the page.
            String memberId = bundle.getString("member_id");
            ((BluetoothSearchPage)frameView).setMemberId(memberId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((BluetoothSearchPage)frameView).onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BluetoothSearchPage)frameView).registerConnectCallback();
    }

    @Override
    public void onDestroy() {
        // The page's onPause is called before its onDestroy, so teardown runs the pause step even
        // if onPause already ran it.
        super.onDestroy();
        ((BluetoothSearchPage)frameView).onPause();
        ((BluetoothSearchPage)frameView).onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp bApplication = (JkxApp)getActivity().getApplication();
        frameView = bApplication.getJkxUiFrameManager().createFrame(168, getActivity(), new HomePageActionDispatcher());
        return frameView.getJkxView();
    }

    class HomePageActionDispatcher implements EventCallback {
        @Override
        public void onCallback(int actionCode, Object parameters) {
            switch (actionCode) {
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;

                case ACTION_QUERY: {
                    JkxHealthBrowserRequest request = (JkxHealthBrowserRequest)parameters;
                    NetRequest netRequest = NetManager.getInstance(getActivity())
                            .queryHealthBrowser(getCallback(), request);
                    sendRequest(netRequest, false);
                    break;
                }
                case ACTION_OPEN_PAGE: {
                    Bundle bundle = (Bundle)parameters;
                    ((JkxContentActivity) getActivity())
                            .replaceFragment(170, bundle);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int prot, JkxResponseBase data) {
        // Every loaded response is posted as code 1 whatever prot is, so handleMessage always
        // casts it to JkxQueryBrChildResponse.
        Message msg = Message.obtain(handler);
        msg.what = 1;
        msg.obj = data;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int netState, String msg) {
        Message message = Message.obtain(handler);
        // Code 2 has no case in handleMessage, so the error text is not shown.
        message.what = 2;
        message.obj = msg;
        message.sendToTarget();
    }

    /**
     * Objects loaded this way are dropped.
     */
    @Override
    protected void onLoadObject(int prot, Object obj) {}

    @Override
    protected void onCancel2(int prot) {}
}
