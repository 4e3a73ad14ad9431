/*
 * Shows a list of check-test records in a UI frame and turns the frame's events into navigation or
 * network requests. The frame reports user actions through CheckTestListCallback, whose request
 * branch sends the list request with sendRequest. The parent's onLoadData, onLoadObject and
 * onNetError then post each reply or error as a Message to messenger, and the handler callback
 * updates the CheckTestListView. frameView must exist from onCreateView onward, since every branch
 * casts it to CheckTestListView.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxZJKCheckTestListRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.rsp.obj.JkxZJKCheckTestListResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.CheckTestListView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxZJKCheckTestListFragment
        extends FragmentParent
{
    private final int initialAction;
    public static final int ACTION_REFRESH = 1;
    public static final int ACTION_REQUEST = 2;
    public static final int ACTION_OPEN_REPORT = 3;
    public static final int ACTION_OPEN_DETAIL = 4;
    HandlerFactory.MessageCallback handler;
    HandlerFactory.WeakCallbackHandler messenger;

    public JkxZJKCheckTestListFragment() {
        initialAction = 1;
        handler = new HandlerFactory.MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                LoadingUtil.dismiss();
                switch (msg.what) {
                    case 1:
                        ToastUtil.show((String) msg.obj);
                        ((CheckTestListView) frameView).finishLoading();
                        break;
                    case 401:
                        JkxZJKCheckTestListResponseList response = (JkxZJKCheckTestListResponseList) msg.obj;
                        // A null reply skips showList but still reaches finishLoading, so the view
                        // leaves its loading state either way.
                        if (response != null)
                            ((CheckTestListView) frameView).showList(response.getPAGE());
                        ((CheckTestListView) frameView).finishLoading();
                        break;
                    case LoadingUtil.LOAD_DATA:
                        ((CheckTestListView) frameView).requestList();
                        break;
                    default:
                        break;
                }
            }
        };
        // Built from handler, which is why handler is assigned first; all three result methods
        // below post their messages to this object.
        this.messenger = HandlerFactory.createHandler(this, this.handler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStatus) {
        this.frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(302, getActivity(), new CheckTestListCallback());
        return this.frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((CheckTestListView) this.frameView).bindTitleHandler(this.messenger);
    }

    public void showSignFriends(Object response, String action) {
        ((CheckTestListView) this.frameView).onSignFriendsLoaded((JkxSignFriendsResponse) response, action);
    }

    @Override
    protected void onLoadData(int request, JkxResponseBase response) {
        Message message = Message.obtain(this.messenger);
        // The request code becomes msg.what, so handleMessage dispatches each reply by the code it
        // was requested with.
        message.what = request;
        message.obj = response;
        message.sendToTarget();
    }

    @Override
    protected void onLoadObject(int request, Object response) {
        Message message = Message.obtain(this.messenger);
        message.what = request;
        message.obj = response;
        message.sendToTarget();
    }

    @Override
    protected void onNetError(int errorCode, String msg) {
        Message message = Message.obtain(this.messenger);
        // Always code 1, the toast branch; errorCode is dropped.
        message.what = 1;
        message.obj = msg;
        message.sendToTarget();
    }

    @Override
    protected void onCancel2(int sequence) {
    }

    class CheckTestListCallback implements EventCallback {
        CheckTestListCallback() {
        }

        @Override
        public void onCallback(int action, Object object) {
            // Action 1 goes back. Actions 4 and 3 open other fragments with the Bundle the view
            // supplies, and 297 is also the frame id the full-report fragment creates. Action 2
            // sends the view's request object.
            switch (action) {
                case 1:
                    goBack();
                    break;
                case ACTION_OPEN_DETAIL:
                    ((JkxContentActivity) getActivity()).replaceFragment(109, (Bundle) object);
                    break;
                case ACTION_OPEN_REPORT:
                    ((JkxContentActivity) getActivity()).replaceFragment(297, (Bundle) object);
                    break;
                case ACTION_REQUEST:
                    JkxZJKCheckTestListRequest request = (JkxZJKCheckTestListRequest) object;
                    NetRequest request1 = NetManager.getInstance(JkxZJKCheckTestListFragment.this.getActivity()).requestCheckTestList(getCallback(), request);
                    // Set right before sending; it names the same type the 401 branch casts the
                    // reply to.
                    setTargetClass(JkxZJKCheckTestListResponseList.class);
                    sendRequest(request1, false);
                    break;
            }
        }
    }
}
