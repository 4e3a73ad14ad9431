/*
 * Shows a member's vaccination list whose frame sends user actions to VaccinationActionListener,
 * which goes back, opens another fragment or starts a network request. Network results and errors
 * do not touch the view directly: onLoadData and onNetError only post Messages to messenger, and
 * handler applies them to the view. handler dismisses the loading indicator for each message, then
 * fills the list, shows an error toast, or asks the view to request data. onActivityCreated hands
 * the view the optional memberId and messenger, and every cast assumes the frame is a
 * VaccinationListView.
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
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxVaccinationRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxVaccinationPageResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.VaccinationListView;

public class JkxVaccinationListFragment extends FragmentParent {

    // Message code used to show network error text
    private final int errorWhat33 = 2;

    public static final int ACTION_GO_BACK = 1;

    public static final int ACTION_REQUEST = 2;
    
    public static final int ACTION_REPLACE_FRAGMENT = 3;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every later cast to VaccinationListView depends on this frame id yielding that type.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(146, getActivity(), new VaccinationActionListener());

        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so frameView is already set; without arguments no member id is
        // given, but the title handler is still bound.
        Bundle data = getArguments();
        
        if (data != null) {
            String memberId = data.getString("memberId");
            ((VaccinationListView) frameView).setMemberId(memberId);
        }

        ((VaccinationListView) frameView).bindTitleHandler(messenger);
    }

    /**
     * Declared before messenger because field initializers run in textual order; placed below it,
     * createHandler would receive null.
     */
    HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {
        public void handleMessage(Message msg) {
            // Runs for every message, including LOAD_DATA and unknown codes, so any reply or error
            // ends the loading indicator.
            LoadingUtil.dismiss();
            switch (msg.what) {
            case 2:
                ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
                
            // Reached when onLoadData gets action id 214; a null response leaves the list and its
            // load-complete state untouched.
            case 214: {
                JkxVaccinationPageResponse rsp = (JkxVaccinationPageResponse)msg.obj;
                if (rsp != null) {
                    ((VaccinationListView) frameView).setVaccinations(rsp.getmList());
                    ((VaccinationListView) frameView).onLoadComplete();
                }
                break;
            }
            
            // LOAD_DATA cannot equal 2 or 214, since duplicate case labels would not compile.
            case LoadingUtil.LOAD_DATA: {
                ((VaccinationListView) frameView).requestVaccinations();
                break;
            }
            }
        }
    };

    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, handler);

    class VaccinationActionListener implements EventCallback {

        @Override
        public void onCallback(int what, Object res) {
            switch (what) {
            case ACTION_GO_BACK:
                ((JkxContentActivity) getActivity()).goToPrePage();
                break;
            case ACTION_REQUEST:
            {
                // res must be a JkxVaccinationRequest here, or the cast throws ClassCastException.
                JkxVaccinationRequest rqt = (JkxVaccinationRequest) res;

                NetRequest request = NetManager.getInstance(getActivity()).requestVaccination(getCallback(), rqt);

                sendRequest(request, false);
                break;
            }
            case ACTION_REPLACE_FRAGMENT:
            {
                Bundle args = (Bundle) res;
                ((JkxContentActivity) getActivity()).replaceFragment(266, args);
                break;
            }
            }
        }

    }

    @Override
    protected void onLoadData(int actionID, JkxResponseBase res) {
        // Message.obtain(messenger) sets the target, so sendToTarget delivers to handler with the
        // action id as what; for example id 214 with a page response refreshes the list.
        Message msg = Message.obtain(messenger);

        msg.what = actionID;
        msg.obj = res;

        msg.sendToTarget();
    }
    
    @Override
    protected void onLoadObject(int actionID, Object res) {
    }

    @Override
    protected void onNetError(int actionID, String msg) {
        Message Msg = Message.obtain(messenger);

        Msg.what = errorWhat33;
        Msg.obj = msg;

        Msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int actionID) {
    }

}
