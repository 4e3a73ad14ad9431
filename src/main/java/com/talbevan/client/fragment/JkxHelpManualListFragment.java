/*
 * Lists help manuals as UI frame 204 and reacts to two view actions: going back, or opening a
 * manual by passing the view's bundle to frame 266. It sends no requests, so its network hooks are
 * left empty. On destroy it asks the view to clear its items.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HelpManualView;

/**
 * 用户手册
 * ClassName: JkxHelpManualListFragment <br/>
 */
public class JkxHelpManualListFragment extends FragmentParent {

    /**
     * 返回
     */
    public static final int ACTION_BACK = 0;
    /**
     * 打开手册
     */
    public static final int ACTION_OPEN_MANUAL = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager()
                .createFrame(204, getActivity(), new HelpManualActionListener());
        return frameView.getJkxView();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onLoadData(int what, JkxResponseBase responseBase) {

    }

    @Override
    protected void onLoadObject(int what, Object obj) {

    }

    @Override
    protected void onNetError(int what, String msg) {

    }

    @Override
    protected void onCancel2(int what) {

    }

    /**
     * Any action other than back or open manual is ignored. The bundle is forwarded as it is, so
     * the view decides what the manual page receives.
     */
    class HelpManualActionListener implements EventCallback{

        @Override
        public void onCallback(int action, Object object) {
            switch (action){
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_OPEN_MANUAL:
                    Bundle bundle = (Bundle)object;
                    ((JkxContentActivity) getActivity()).replaceFragment(266, bundle);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Items are cleared after the superclass teardown, while frameView is still referenced
        // here.
        super.onDestroy();
        ((HelpManualView)frameView).clearItems();
    }
}
