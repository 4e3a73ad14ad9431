/*
 * Hosts an embedded browser built as frame 266 and loads a page given by title, url and type.
 * onAttach reads these from the activity's intent bundle. onActivityCreated replaces them from the
 * fragment arguments whenever an arguments bundle exists, then hands them to the view and clears
 * them. The LOAD_DATA branch of the handler callback loads from the same three fields and clears
 * them in the same way. ActionListener maps view events to going back or to replacing the page,
 * and posts the replacements to the UI thread.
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
import com.talbevan.client.uiframe.JkxX5WebView;

/**
 * 内嵌浏览器
 * 
 */
public class JkxX5WebViewFragment extends FragmentParent {

    public static final int ACTION_BACK = 1;
    public static final int ACTION_JUMP = 2;
    public static final int ACTION_CLOSE = 3;

    public JkxX5WebViewFragment() {
    }

    /**
     * These hold the page to load between onAttach and the moment they are handed to the view,
     * after which they are set back to null.
     */
    private String title;
    private String url;
    private String type;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read from the hosting activity's bundle; when there is none, the fields keep their
        // values and the arguments may still supply them.
        Bundle intent = ((JkxContentActivity) getActivity())
                .getIntentBundle();
        if (intent == null) {
            return;
        }
        title = intent.getString("title");
        url = intent.getString("url");
        type = intent.getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        frameView = JkxApp
                .getInstance()
                .getJkxUiFrameManager()
                .createFrame(
                        266,
                        getActivity(), new ActionListener());
        return frameView.getJkxView();
    }

    public void reload() {
        ((JkxX5WebView) frameView).goBack();
    }

    @Override
    protected void onLoadData(int requestId, JkxResponseBase rst) {

    }

    @Override
    protected void onLoadObject(int requestId, Object object) {

    }

    @Override
    protected void onNetError(int requestId, String errorMsg) {

    }

    @Override
    protected void onCancel2(int requestId) {

    }

    class ActionListener implements EventCallback {

        @Override
        public void onCallback(int eventFlag, final Object data) {
            switch (eventFlag) {
            case ACTION_BACK:
            	goBack();
                break;
            case ACTION_JUMP:
            	// The page replacement is wrapped in runOnUiThread, so it runs on the main thread
            	// whatever thread raised the event; the view's bundle is passed on together with
            	// the ids 997 and 82.
            	getActivity().runOnUiThread(new Runnable(){

					@Override
					public void run() {
						((JkxContentActivity) getActivity())
						.replaceFragment(
								997,
								82,
								(Bundle) data);
						
					}
            		
            	});
                break;
            // Closing replaces this page with page 191 and passes no arguments, again on the UI
            // thread.
            case ACTION_CLOSE:
            	getActivity().runOnUiThread(new Runnable(){

					@Override
					public void run() {
						((JkxContentActivity) getActivity())
								.replaceFragment(
										191,
										null);
						
					}
            		
            	});
            	
            	break;
            }
        }
    }

    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // An arguments bundle overrides all three fields, even with null values for keys it lacks.
        if (arguments != null) {
            title = arguments.getString("title");
            url = arguments.getString("url");
            type = arguments.getString("type");
        }
        // The page loads only when a url was found; type is set before setTitleAndLoad, and the
        // fields are then cleared so they are not reused.
        if (null != url) {
            ((JkxX5WebView) frameView).setType(type);
            ((JkxX5WebView) frameView).setTitleAndLoad(title, url);
            url = null;
            title = null;
            type = null;
        }
    }

    HandlerFactory.MessageCallback callback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            // Loads from whatever the fields hold when the message arrives, then clears them, in
            // the same order as onActivityCreated.
            case LoadingUtil.LOAD_DATA:
                ((JkxX5WebView) frameView).setType(type);
                ((JkxX5WebView) frameView).setTitleAndLoad(title, url);
                url = null;
                title = null;
                type = null;
                break;
            }
        }
    };
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, callback);

    @Override
    public void onDestroy() {
        // The web view is destroyed after the base class's onDestroy, so it lives no longer than
        // this fragment.
        super.onDestroy();
        ((JkxX5WebView)frameView).destroyWebView();
    }

    
}
