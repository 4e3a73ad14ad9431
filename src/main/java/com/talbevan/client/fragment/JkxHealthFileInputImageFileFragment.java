/*
 * Hosts frame 72 and turns its two actions into navigation: going back clears the stack down to
 * page 69, and opening an image forwards the frame's Bundle to page 73. It makes no network
 * requests, so its load, cancel and error callbacks are empty.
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

public class JkxHealthFileInputImageFileFragment extends FragmentParent {
    /**
     * Action codes that the frame passes as the what argument of
     * ImageFileActionHandler.onCallback.
     */
    public static final int ACTION_BACK = 1;
    public static final int ACTION_OPEN_IMAGE = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = ((JkxApp) this.getActivity().getApplication()).getJkxUiFrameManager().createFrame(72, this.getActivity(), new ImageFileActionHandler());
        return frameView.getJkxView();
    }


    /**操作处理接口*/
    class ImageFileActionHandler implements EventCallback {

        @Override
        public void onCallback(int what, Object data) {
            switch (what) {
                case ACTION_BACK:
                    ((JkxContentActivity) JkxHealthFileInputImageFileFragment.this.getActivity()).clearBackFragmentTopToAppoint(69);
                    break;
                case ACTION_OPEN_IMAGE:
                    Bundle bundle = new Bundle();
                    // data must be a Bundle, or null. Any other type throws ClassCastException
                    // here.
                    bundle = (Bundle) data;
                    ((JkxContentActivity)JkxHealthFileInputImageFileFragment.this.getActivity()).replaceFragment(73, bundle);
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int i, JkxResponseBase result) {

    }

    @Override
    protected void onCancel2(int i) {

    }

    @Override
    protected void onNetError(int i, String s) {

    }

    @Override
    protected void onLoadObject(int requestTag, Object result) {

    }
}
