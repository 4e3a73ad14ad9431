/*
 * Shows a list of past heart detection records. onCreateView builds frame 172, whose user actions
 * reach HistoryListActionDispatcher. The dispatcher either sends a queryHeartDetect request or
 * swaps in another fragment with a bundle. Network results return through onLoadObject, onLoadData
 * and onNetError, each posting a Message to a shared handler whose callback dismisses loading and
 * updates HeartDetectHistoryPage. The same handler is given to the page in onActivityCreated and
 * again on each change of hidden state, so messages the page sends to it reach the same switch.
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
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxQueryHeartDetectRequest;
import com.talbevan.client.rsp.obj.JkxQueryBloodSugarResponse;
import com.talbevan.client.rsp.obj.JkxQueryHeartDetectResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HeartDetectHistoryPage;

public class JkxHeartCustodyHistoryListFragment extends FragmentParent {

    public static final int ACTION_BACK = 1;
    public static final int ACTION_QUERY = 2;
    public static final int ACTION_OPEN_RECORD = 3;
    public static final int ACTION_SHOW_BLOOD_SUGAR = 4;
    public static final int ACTION_OPEN_PLAY = 5;
    public static final int ACTION_OPEN_HOME = 6;

    /**
     * What codes used by onLoadData (1) and onNetError (2); QUERY_CODE matches the handler case
     * that toasts an error string.
     */
    private final int BACK_CODE = 1;
    private final int QUERY_CODE = 2;

    HandlerFactory.MessageCallback handlerCallback;
    HandlerFactory.WeakCallbackHandler handler;

    private String memberId = "";

    public JkxHeartCustodyHistoryListFragment() {

        handlerCallback = new HandlerFactory.MessageCallback() {

            @Override
            public void handleMessage(Message msg) {

                LoadingUtil.dismiss();

                int code = msg.what;
                switch (code) {
                    // Code 2 is posted by onNetError, with the error text as obj.
                    case 2:{
                        ToastUtil.show(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT);
                        break;
                    }
                    case 236: {

                        // Code 236 expects a JkxQueryHeartDetectResponseList; its PAGE is shown on
                        // the page, then the page's loading state ends.
                        JkxQueryHeartDetectResponseList heartDetecList = (JkxQueryHeartDetectResponseList)msg.obj;
                        // A null list shows the no-record toast, ends loading and returns.
                        if(heartDetecList == null) {
                            ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.no_selfhelp_examination_record), Toast.LENGTH_SHORT);
                            ((HeartDetectHistoryPage)frameView).finishLoading();
                            return;
                        }
                        ((HeartDetectHistoryPage)frameView).showRecords(heartDetecList.getPAGE());
                        ((HeartDetectHistoryPage)frameView).finishLoading();
                        break;
                    }

                    // A LOAD_DATA message, which can come from the page through the handler it was
                    // given, reloads history with an empty first argument and false.
                    case LoadingUtil.LOAD_DATA: {
                        ((HeartDetectHistoryPage)frameView).loadHistory("", false);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        };

        handler = HandlerFactory.createHandler(this, handlerCallback);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp bApplication = (JkxApp)getActivity().getApplication();
        frameView = bApplication.getJkxUiFrameManager().createFrame(172, getActivity(), new HistoryListActionDispatcher());
        return frameView.getJkxView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hands over the handler again on every visibility change, whether the fragment is being
        // hidden or shown.
        super.onHiddenChanged(hidden);
        ((HeartDetectHistoryPage)frameView).setTitleHandler(handler);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null) {
            // Only the uppercase MEMBER_ID key is read; if arguments exist without it, memberId
            // becomes null instead of the empty default, and the page receives that null.
            memberId = bundle.getString("MEMBER_ID");
            ((HeartDetectHistoryPage)frameView).setMemberId(memberId);
        }
        ((HeartDetectHistoryPage)frameView).setTitleHandler(handler);
    }

    class HistoryListActionDispatcher implements EventCallback {
        @Override
        public void onCallback(int actionCode, Object parameters) {
            switch (actionCode) {
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;

                case ACTION_QUERY: {
                    // The page builds the request; setTargetClass runs before sendRequest and
                    // names the list type that case 236 casts obj to.
                    JkxQueryHeartDetectRequest request = (JkxQueryHeartDetectRequest)parameters;
                    NetRequest netRequest = NetManager.getInstance(getActivity())
                            .queryHeartDetect(getCallback(), request);
                    setTargetClass(JkxQueryHeartDetectResponseList.class);
                    sendRequest(netRequest, false);
                    break;
                }
                case ACTION_OPEN_RECORD: {
                    Bundle bundle = (Bundle)parameters;
                    ((JkxContentActivity) getActivity())
                            .replaceFragment(108, bundle);
                    break;
                }
                case ACTION_SHOW_BLOOD_SUGAR: {
                    // Wraps the page's blood sugar response under the key BloodSugar for fragment
                    // 115.
                    JkxQueryBloodSugarResponse bloodsugarRsp = (JkxQueryBloodSugarResponse)parameters;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BloodSugar", bloodsugarRsp);
                    ((JkxContentActivity) getActivity())
                            .replaceFragment(115, bundle);
                    break;
                }
                case ACTION_OPEN_PLAY: {
                    Bundle bundle = (Bundle)parameters;
                    ((JkxContentActivity) getActivity())
                            .replaceFragment(173, bundle);
                    break;
                }
                case ACTION_OPEN_HOME: {
                    Bundle bundle = (Bundle)parameters;
                    ((JkxContentActivity) getActivity())
                            .replaceFragment(168, bundle);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int prot, JkxResponseBase data) {
        // Message.obtain(handler) takes a pooled message already targeted at handler, so
        // sendToTarget delivers it there; loaded data is tagged with BACK_CODE (1) rather than its
        // protocol code.
        Message message = Message.obtain(handler);
        message.what = BACK_CODE;
        message.obj = data;
        message.sendToTarget();
    }

    @Override
    protected void onNetError(int netState, String msg) {
        Message message = Message.obtain(handler);
        // Tagged QUERY_CODE (2), so handleMessage toasts the error text.
        message.what = QUERY_CODE;
        message.obj = msg;
        message.sendToTarget();
    }

    @Override
    protected void onLoadObject(int prot, Object obj) {
        Message message = Message.obtain(handler);
        // Keeps the protocol code as what, which is how a heart detection list reaches case 236.
        message.what = prot;
        message.obj = obj;
        message.sendToTarget();
    }

    @Override
    protected void onCancel2(int prot) {}

}
