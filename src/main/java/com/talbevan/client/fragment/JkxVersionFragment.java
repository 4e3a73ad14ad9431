/*
 * Shows a screen built from UI frame 36 whose only handled action is returning to the previous
 * page through the host JkxContentActivity. Its network callbacks are empty, so no load, cancel or
 * error changes this screen.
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

public class JkxVersionFragment extends FragmentParent {

    public static final int ACTION_GO_BACK = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(36, getActivity(), new VersionActionListener());

        return frameView.getJkxView();
    }

    /**
     * Any action code other than ACTION_GO_BACK is ignored, and the cast assumes the host activity
     * is a JkxContentActivity.
     */
    class VersionActionListener implements EventCallback {

        @Override
        public void onCallback(int what, Object res) {
            switch (what) {
            case ACTION_GO_BACK:
                ((JkxContentActivity) getActivity()).goToPrePage();
                break;
            }
        }

    }

    /**
     * Cancel, load and error callbacks all do nothing here.
     */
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

}
