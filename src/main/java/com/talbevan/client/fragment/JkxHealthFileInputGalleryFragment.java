/*
 * Shows the gallery frame 71, opened at the position stored under the key "pasition" in the Bundle
 * given to setPendingArguments, or at 0 if there is none. When the frame confirms, it broadcasts
 * "data.broadcast.action" and goes back a page.
 */
package com.talbevan.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.uiframe.CameraGalleryView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxHealthFileInputGalleryFragment extends FragmentParent {
    public static final int ACTION_CONFIRM = 1;
    /**
     * Read in onActivityCreated, so it must be set before then. If it stays null, showPage is not
     * called.
     */
    private Bundle pendingArguments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = ((JkxApp) this.getActivity().getApplication()).getJkxUiFrameManager().createFrame(71, this.getActivity(), new GalleryActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (pendingArguments != null) {
            ((CameraGalleryView) frameView).showPage(pendingArguments.getInt("pasition", 0));
        }


    }

    public void setPendingArguments(Bundle pendingArguments) {
        // A null argument is ignored, so a later null call cannot wipe arguments that were set
        // earlier.
        if (pendingArguments != null) {
            this.pendingArguments = pendingArguments;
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

    /**
     * 處理收到的消息响应
     */
    class GalleryActionHandler implements EventCallback {
        @Override
        public void onCallback(int what, Object data) {
            switch (what) {
                case ACTION_CONFIRM:
                    //更新父fragment
                    Intent intent = new Intent("data.broadcast.action");
                    getActivity().sendBroadcast(intent);
                    ((JkxContentActivity) JkxHealthFileInputGalleryFragment.this.getActivity()).goToPrePage();
                    break;
            }
        }
    }
}
