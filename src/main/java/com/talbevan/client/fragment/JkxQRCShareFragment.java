/*
 * Shows frame 63 from the app's UI frame manager and reacts only to the back event from its view.
 * All four network callbacks are empty, so any result or error delivered to this fragment is
 * dropped.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.uiframe.EventCallback;

public class JkxQRCShareFragment extends FragmentParent {

    /**
     * The only event code handled; any other code passes through the switch with no effect.
     */
    public static final int ACTION_GO_BACK = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Frame id 63 selects the view, and QRCShareActions receives its events.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager()
                .createFrame(63, getActivity(), new QRCShareActions());
        return frameView.getJkxView();
    }

    @Override
    protected void onLoadData(int subCode, JkxResponseBase obj) {

    }

    @Override
    protected void onNetError(int errorCode, String str) {

    }

    @Override
    protected void onCancel2(int errorCode) {

    }

    @Override
    protected void onLoadObject(int code, Object obj) {

    }

    class QRCShareActions implements EventCallback {
        @Override
        public void onCallback(int eventCode, Object object) {
            switch (eventCode) {
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
            }
        }
    }

}
