/*
 * Shows one web page in a WebPageView2 frame; its title and url come from the host activity's
 * intent bundle at attach time, from storeArguments, or from fragment arguments, which override
 * both when present. If a url is pending, onActivityCreated gives the view messenger, and the
 * view's LOAD_DATA message makes handler call showPage and clear the pending values. The only user
 * action handled is going back to the previous page.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.WebPageView2;

public class JkxWebViewFragment extends FragmentParent {

    public static final int ACTION_GO_BACK = 1;

    /**
     * Null means nothing to show; a null url when onActivityCreated runs means the view gets no
     * handler.
     */
    private String pendingUrl;
    private String pendingTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Bundle b = ((JkxContentActivity) getActivity()).getIntentBundle();
        if (b == null) {
            return;
        }

        pendingTitle = b.getString("title");
        pendingUrl = b.getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(23, getActivity(), new WebViewActionListener());

        return frameView.getJkxView();
    }

    class WebViewActionListener implements EventCallback {

        @Override
        public void onCallback(int what, Object res) {
            switch (what) {
            case ACTION_GO_BACK:
                ((JkxContentActivity) getActivity()).goToPrePage();
                break;
            }
        }

    }

    @Override
    protected void onCancel2(int actionID) {

    }

    @Override
    protected void onLoadData(int actionID, JkxResponseBase res) {

    }

    @Override
    protected void onLoadObject(int actionID, Object res) {

    }

    @Override
    protected void onNetError(int actionID, String msg) {

    }

    /**
     * A null bundle keeps the earlier values; stored values are shown only if LOAD_DATA has yet to
     * arrive.
     */
    public void storeArguments(Bundle data) {
        if (data == null) {
            return;
        }

        pendingTitle = data.getString("title");
        pendingUrl = data.getString("url");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle data = getArguments();
        
        // Bundle.getString returns null for a missing key, so arguments without "url" replace a
        // url from the intent bundle with null.
        if (data != null) {
            pendingTitle = data.getString("title");
            pendingUrl = data.getString("url");
        }
        
        if (pendingUrl != null) {
            ((WebPageView2) frameView).attachHandler(messenger);
        }
    }

    /**
     * Must precede messenger, since field initializers run in textual order and createHandler
     * would otherwise receive null.
     */
    HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case LoadingUtil.LOAD_DATA: {
                ((WebPageView2) frameView).showPage(pendingTitle, pendingUrl);

                // Cleared after the page is shown, so the values are used only once.
                pendingUrl = null;
                pendingTitle = null;
                break;
            }
            }
        }
    };

    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, handler);

}
