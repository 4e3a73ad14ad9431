/*
 * Hosts a file-choosing web view that loads one page, with its title and url taken from the host
 * activity's intent bundle, from storeArguments or from fragment arguments. pendingTitle and
 * pendingUrl hold those values until the view posts LOAD_DATA to loadHandler, which shows the page
 * and clears them. Going back and the two system-app actions are passed to JkxContentActivity, and
 * the activity forwards file-chooser results to the view through openIntent and forwardString.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FileChooserWebView;

public class JkxWebChromeFragment extends FragmentParent {

    public static final int ACTION_GO_BACK = 1;
    public static final int ACTION_START_SYSTEM_APP_8 = 2;
    public static final int ACTION_START_SYSTEM_APP_9 = 3;

    /**
     * Set by onAttach, storeArguments or onActivityCreated, and used once by loadHandler; a null
     * url means no page is waiting.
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

        // The cast requires the host to be a JkxContentActivity; with no bundle, the pending
        // values keep whatever they held before.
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
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(213, getActivity(), new WebChromeActionListener());

        return frameView.getJkxView();
    }

    class WebChromeActionListener implements EventCallback {

        @Override
        public void onCallback(int what, Object res) {
            switch (what) {
            case ACTION_GO_BACK:
                ((JkxContentActivity) getActivity()).goToPrePage();
                break;
            case ACTION_START_SYSTEM_APP_8:
                ((JkxContentActivity) getActivity()).startSystemApp(8, null);
                break;
            case ACTION_START_SYSTEM_APP_9:
                ((JkxContentActivity) getActivity()).startSystemApp(9, null);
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
     * Both forwarders cast frameView, so they work only after onCreateView has built it.
     */
    public void openIntent(Intent intent) {
        ((FileChooserWebView) frameView).handleFileResult(intent);
    }

    public void forwardString(String s) {
        ((FileChooserWebView) frameView).handleFilePath(s);
    }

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

        // Fragment arguments override the intent bundle; Bundle.getString returns null for a
        // missing key, so arguments without "url" clear a url set earlier.
        Bundle data = getArguments();
        
        if (data != null) {
            pendingTitle = data.getString("title");
            pendingUrl = data.getString("url");
        }
        
        // With no pending url, the view is given no handler.
        if (pendingUrl != null) {
            ((FileChooserWebView) frameView).attachHandler(loadHandler);
        }
    }
    
    Handler loadHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case LoadingUtil.LOAD_DATA: {
                ((FileChooserWebView) frameView).showPage(pendingTitle, pendingUrl);

                // Cleared after use, so a later page needs new values from storeArguments or
                // arguments.
                pendingUrl = null;
                pendingTitle = null;
                break;
            }
            }
        }
    };

}
