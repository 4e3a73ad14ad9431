/*
 * Shows the details of a health record. When the activity is created, it opens a record cached
 * under "healthBr" in AppState.tempMap, if there is one. When the view fires ACTION_LOAD_BROWSER,
 * the handler sends a browser query. Replies are posted to resultHandler under successWhat and
 * handed to the view, and the back action returns to the previous page.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxHealthBrowserRequest;
import com.talbevan.client.rsp.obj.JkxQueryBrChildResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HealthDetailsView;

public class JkxHealthDetailsFragment extends FragmentParent {

    public static final int ACTION_GO_BACK = 1;

    public static final int ACTION_LOAD_BROWSER = 2;

    /**
     * onLoadData sends every reply under this code whatever its action, so resultHandler casts
     * each one to JkxQueryBrChildResponse.
     */
    private final int successWhat = 1;

    /**
     * resultHandler has no case for this code, so a network error only dismisses the loading
     * indicator.
     */
    private final int errorWhat = 2;

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the fragment.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();

            switch (msg.what) {
                case 1:
                    JkxQueryBrChildResponse response = (JkxQueryBrChildResponse) msg.obj;
                    ((HealthDetailsView) frameView).showDetails(response);
                    break;
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A null map and a missing or null entry both skip openArchive; a stored value of another
        // type makes the cast throw.
        if (AppState.tempMap != null) {
            JkxQueryBrChildResponse bean = (JkxQueryBrChildResponse) AppState.tempMap.get("healthBr");
            if (bean != null) {
                ((HealthDetailsView) frameView).openArchive(bean);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = (JkxApp) getActivity().getApplication();
        // 123 selects the health details frame.
        frameView = app.getJkxUiFrameManager().createFrame(123, getActivity(), new HealthDetailsActionHandler());
        return frameView.getJkxView();
    }

    @Override
    protected void onLoadData(int action, JkxResponseBase jobj) {
        Message msg = Message.obtain(resultHandler);
        msg.what = successWhat;
        msg.obj = jobj;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int requestCode) {

    }

    @Override
    protected void onNetError(int action, String msg) {
        Message message = Message.obtain(resultHandler);
        message.what = errorWhat;
        message.obj = msg;
        message.sendToTarget();
    }

    @Override
    protected void onLoadObject(int code, Object obj) {

    }

    class HealthDetailsActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object data) {
            switch (action) {
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_LOAD_BROWSER:
                    JkxHealthBrowserRequest rqtBean = (JkxHealthBrowserRequest) data;
                    NetRequest netRequest = NetManager.getInstance(getActivity()).queryHealthBrowser(getCallback(), rqtBean);
                    sendRequest(netRequest, false);
                    break;
            }
        }
    }
}
