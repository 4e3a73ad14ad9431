/*
 * Hosts the detail screen built by the UI frame manager as frame 282, feeds it six record fields
 * from the fragment arguments, and turns the view's actions into network requests or page changes.
 * Network results and errors arrive on background callbacks and are posted as Messages to a
 * handler built in the constructor, so every view update runs in handleMessage. There, result type
 * 383 fills the detail, 385 shows the returned signature URL, and what=1 toasts an error text.
 * Both signing actions attach the view's pending signature as a form field built by
 * buildSignParams.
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
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxPerformanceRecordDetailRequest;
import com.talbevan.client.rqt.obj.JkxPerformanceRecordSignatureRequest;
import com.talbevan.client.rsp.obj.JkxMenZhenDetailResponse;
import com.talbevan.client.rsp.obj.JkxPerformanceRecordSignatureResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.MenZhenDetailView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class JkxMenZhenFragment extends FragmentParent {
    /**
     * Action ids the view passes to MenZhenActionListener.onCallback; any id without a case, such
     * as 1, 2 or 8, reaches the default branch and does nothing.
     */
    public static final int ACTION_BACK = 0;
    public static final int ACTION_LOAD_DETAIL = 3;
    public static final int ACTION_SYSTEM_APP = 4;
    public static final int ACTION_SIGN = 5;
    public static final int ACTION_SYSTEM_APP_ALT = 6;
    public static final int ACTION_SIGN_ALT = 7;
    public static final int ACTION_UNUSED = 8;

    private final int initialCode = 1;

    /**
     * The callback is created before messenger, because createHandler receives it; both exist from
     * construction, before any lifecycle or network callback can post a message.
     */
    HandlerFactory.MessageCallback messageCallback;
    HandlerFactory.WeakCallbackHandler messenger;

    public JkxMenZhenFragment() {
        messageCallback = new HandlerFactory.MessageCallback() {

            @Override
            public void handleMessage(Message message) {
                // The loading indicator is dismissed for every message, whether it carries an
                // error, a detail or a signature result.
                LoadingUtil.dismiss();

                switch (message.what) {
                    // what=1 is posted only by onNetError, so obj is the error text.
                    case 1: {
                        String inst = (String) message.obj;
                        ToastUtil.show(getActivity(), inst, Toast.LENGTH_SHORT);
                        break;
                    }
                    // 383 and 385 are result types forwarded unchanged by onLoadData and
                    // onLoadObject; other types are dropped, and a null obj leaves the view as it
                    // was.
                    case 383: {
                        JkxMenZhenDetailResponse detailResponse = (JkxMenZhenDetailResponse) message.obj;
                        if (detailResponse != null) {
                            ((MenZhenDetailView) frameView).fillDetail(detailResponse);
                        }
                        break;
                    }
                    case 385: {
                        JkxPerformanceRecordSignatureResponse signResponse = (JkxPerformanceRecordSignatureResponse) message.obj;
                        if (signResponse != null) {
                            ((MenZhenDetailView) frameView).showSignature(signResponse.getSignatureUrl());
                        }
                        break;
                    }
                }
            }
        };

        messenger = HandlerFactory.createHandler(this, messageCallback);
    }

    /**
     * Produces a single pair named signatureImage, whose value is whatever the view currently
     * returns as its pending signature; both signing actions use it.
     */
    private RequestParams buildSignParams() {
        RequestParams rp = new RequestParams();
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("signatureImage", ((MenZhenDetailView) frameView).getPendingSignature()));

        rp.setParams(params);
        return rp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // frameView is assigned only here, so every later cast to MenZhenDetailView depends on
        // onCreateView having run first; the listener passed in is how the view reports its
        // actions.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager()
                .createFrame(282, getActivity(), new MenZhenActionListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be non-null here; a missing key makes getString return null, and
        // that null is passed to the view unchanged.
        Bundle arguments = getArguments();
        String memberId = arguments.getString("memberId");
        String id = arguments.getString("id");
        String operation = arguments.getString("operation");
        String doctor24h = arguments.getString("doctor24h");
        String resident24h = arguments.getString("resident24h");
        String orgName = arguments.getString("orgName");
        ((MenZhenDetailView) frameView).setRecordInfo(memberId, id, operation, doctor24h, resident24h, orgName);
        ((MenZhenDetailView) frameView).requestDetail();
    }

    /**
     * Lets code outside the fragment hand a signature file path to the view's requestSignature; it
     * needs frameView, so it only works after onCreateView.
     */
    public void setSignature(String path) {
        ((MenZhenDetailView) frameView).requestSignature(path);
    }

    @Override
    protected void onLoadData(int jkxObjectType, JkxResponseBase responseObj) {
        // Message.obtain(messenger) makes sendToTarget deliver to handleMessage; what carries the
        // result type, for example 383 for the detail, so the switch there picks the view update.
        Message message = Message.obtain(messenger);
        message.what = jkxObjectType;
        message.obj = responseObj;
        message.sendToTarget();
    }

    @Override
    protected void onNetError(int resultCode, String inst) {
        // Errors reuse what=1 so handleMessage shows the text as a toast; resultCode is not passed
        // on.
        Message message = Message.obtain(messenger);
        message.what = 1;
        message.obj = inst;
        message.sendToTarget();
    }

    @Override
    protected void onLoadObject(int jkxObjectType, Object responseObj) {
        // Uses the same routing as onLoadData, for results that arrive as plain objects rather
        // than JkxResponseBase.
        Message message = Message.obtain(messenger);
        message.what = jkxObjectType;
        message.obj = responseObj;
        message.sendToTarget();
    }

    @Override
    protected void onCancel2(int reqCode) {

    }

    class MenZhenActionListener implements EventCallback {
        @Override
        public void onCallback(int actionId, Object obj) {
            switch (actionId) {
                case ACTION_BACK: {
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                }
                // The target class is set on the fragment just before sending; each request here
                // sets its own class before sendRequest, always with the flag false.
                case ACTION_LOAD_DETAIL: {
                    JkxPerformanceRecordDetailRequest rqtObj = (JkxPerformanceRecordDetailRequest) obj;

                    NetManager nm = NetManager.getInstance(getActivity());
                    NetRequest request = nm.queryPerformanceRecordDetail(getCallback(), rqtObj);
                    setTargetClass(JkxMenZhenDetailResponse.class);

                    sendRequest(request, false);
                    break;
                }
                // ACTION_SYSTEM_APP and ACTION_SYSTEM_APP_ALT do the same thing: both open system
                // app 23 with no extra data.
                case ACTION_SYSTEM_APP: {
                    ((JkxContentActivity) getActivity()).startSystemApp(23, null);
                    break;
                }
                // ACTION_SIGN and ACTION_SIGN_ALT differ only in the NetManager method,
                // performanceSign or performanceSignSecond. Both send buildSignParams and expect a
                // JkxPerformanceRecordSignatureResponse.
                case ACTION_SIGN: {
                    JkxPerformanceRecordSignatureRequest rqtObj = (JkxPerformanceRecordSignatureRequest) obj;

                    NetManager nm = NetManager.getInstance(getActivity());
                    NetRequest request = nm.performanceSign(getCallback(), rqtObj, buildSignParams());
                    setTargetClass(JkxPerformanceRecordSignatureResponse.class);

                    sendRequest(request, false);
                    break;
                }
                case ACTION_SYSTEM_APP_ALT: {
                    ((JkxContentActivity) getActivity()).startSystemApp(23, null);
                    break;
                }
                case ACTION_SIGN_ALT: {
                    JkxPerformanceRecordSignatureRequest rqtObj = (JkxPerformanceRecordSignatureRequest) obj;

                    NetManager nm = NetManager.getInstance(getActivity());
                    NetRequest request = nm.performanceSignSecond(getCallback(), rqtObj, buildSignParams());
                    setTargetClass(JkxPerformanceRecordSignatureResponse.class);

                    sendRequest(request, false);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}
