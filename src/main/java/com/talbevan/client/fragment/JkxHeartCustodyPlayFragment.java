/*
 * Plays back a single heart detection record on FetalHeartPlayPage (frame 173). onActivityCreated
 * hands the page the detail passed under heart_detect_detail, and onDestroy stops playback.
 * PlayActionDispatcher turns page actions into going back, a queryHealthBrowser request, or
 * replacing this fragment with fragment 170, 174 or 100. Loaded data returns through onLoadData as
 * message code 1, which the handler passes to the page as a JkxQueryBrChildResponse after
 * dismissing loading.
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
import com.talbevan.client.rsp.obj.JkxQueryHeartDetectResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FetalHeartPlayPage;

public class JkxHeartCustodyPlayFragment extends FragmentParent {

    public static final int ACTION_BACK = 1;
    public static final int ACTION_QUERY = 2;
    public static final int ACTION_OPEN_DETAIL = 3;
    public static final int ACTION_OPEN_HISTORY = 4;
    public static final int ACTION_OPEN_RECORDS = 5;

    private final int BACK_CODE = 1;
    private final int QUERY_CODE = 2;
    private final int OPEN_DETAIL_CODE = 3;
    private final int OPEN_HISTORY_CODE = 4;

    HandlerFactory.MessageCallback handlerCallback;
    HandlerFactory.WeakCallbackHandler handler;

    public JkxHeartCustodyPlayFragment() {

        handlerCallback = new HandlerFactory.MessageCallback() {

            @Override
            public void handleMessage(Message msg) {

                // Dismisses loading for every message, including code 2 from onNetError, which has
                // no case.
                LoadingUtil.dismiss();

                int code = msg.what;
                switch (code) {
                    case 1: {
                        JkxQueryBrChildResponse brChildResponse = (JkxQueryBrChildResponse)msg.obj;
                        ((FetalHeartPlayPage)frameView).showBrChildResult(brChildResponse);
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
            // A missing key yields null, which is passed to setDetectResponse unchecked; with no
            // arguments at all, the page is given no detail.
            JkxQueryHeartDetectResponse heartDetectDetail = (JkxQueryHeartDetectResponse)bundle.getSerializable("heart_detect_detail");
            ((FetalHeartPlayPage)frameView).setDetectResponse(heartDetectDetail);
        }
    }

    @Override
    public void onDestroy() {
        // onDestroy is the only method in this fragment that stops playback.
        super.onDestroy();
        ((FetalHeartPlayPage)frameView).stopPlayback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp bApplication = (JkxApp)getActivity().getApplication();
        frameView = bApplication.getJkxUiFrameManager().createFrame(173, getActivity(), new PlayActionDispatcher());
        return frameView.getJkxView();
    }

    class PlayActionDispatcher implements EventCallback {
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
                // Opens fragment 170 with no bundle, while the other navigation cases forward the
                // page's Bundle.
                case ACTION_OPEN_DETAIL: {
                    ((JkxContentActivity) getActivity())
                            .replaceFragment(170, null);
                    break;
                }
                case ACTION_OPEN_HISTORY: {
                    Bundle bundle = (Bundle)parameters;
                    ((JkxContentActivity) getActivity())
                            .replaceFragment(174, bundle);
                    break;
                }
                case ACTION_OPEN_RECORDS: {
                    Bundle bundle = (Bundle)parameters;
                    ((JkxContentActivity) getActivity())
                            .replaceFragment(100, bundle);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int prot, JkxResponseBase data) {
        // Any loaded response is posted as code 1 whatever prot is.
        Message msg = Message.obtain(handler);
        msg.what = 1;
        msg.obj = data;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int netState, String msg) {
        Message message = Message.obtain(handler);
        // Posted as code 2; handleMessage only dismisses loading for it.
        message.what = 2;
        message.obj = msg;
        message.sendToTarget();
    }

    @Override
    protected void onLoadObject(int prot, Object obj) {}

    @Override
    protected void onCancel2(int prot) {}
}
