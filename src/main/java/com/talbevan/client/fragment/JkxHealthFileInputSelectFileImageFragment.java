/*
 * Shows the photos of one folder in frame 73, titled from the "folderName" value of the Bundle
 * given to setPendingArguments. A receiver for "data.broadcast.action", which the gallery page
 * sends on confirm, refreshes the grid. It is registered in onCreate and unregistered in
 * onDestroy, so it lives for the whole fragment, not only for its view. Frame actions go back,
 * clear the stack down to page 69 or 70, or open gallery page 71.
 */
package com.talbevan.client.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.uiframe.AllPhotoPage;
import com.talbevan.client.uiframe.EventCallback;

public class JkxHealthFileInputSelectFileImageFragment extends FragmentParent {
    public static final int ACTION_BACK = 1;
    public static final int ACTION_CLEAR_TO_HEALTH = 2;
    public static final int ACTION_FINISH_FOLDER = 3;
    public static final int ACTION_OPEN_GALLERY_VIEW = 4;
    /**
     * Must be set before onCreateView, which reads it without a null check.
     */
    private Bundle pendingArguments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerFolderReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //数据传递到这
        AllPhotoPage.title = this.pendingArguments.getString("folderName", "");
        // AllPhotoPage.title is static and is set before the frame is created, so it is shared by
        // every AllPhotoPage and holds the last folder name opened.
        frameView = ((JkxApp) this.getActivity().getApplication()).getJkxUiFrameManager().createFrame(73, this.getActivity(), new SelectFileImageActionHandler());
        return frameView.getJkxView();
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and can update the grid
     * directly.
     */
    BroadcastReceiver folderChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            ((AllPhotoPage) frameView).refreshGrid();
        }
    };

    private void registerFolderReceiver() {
        IntentFilter filter = new IntentFilter("data.broadcast.action");
        // Registered on the activity, so the activity must already be attached when onCreate runs.
        this.getActivity().registerReceiver(folderChangeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy to pair with the registration in onCreate.
        this.getActivity().unregisterReceiver(folderChangeReceiver);
    }

    public void setPendingArguments(Bundle pendingArguments) {
        this.pendingArguments = pendingArguments;

    }

    /**处理消息响应*/
    class SelectFileImageActionHandler implements EventCallback {

        @Override
        public void onCallback(int what, Object data) {
            switch (what) {
                case ACTION_BACK:
                    ((JkxContentActivity) JkxHealthFileInputSelectFileImageFragment.this.getActivity()).goToPrePage();
                    break;
                case ACTION_CLEAR_TO_HEALTH:
                    ((JkxContentActivity) JkxHealthFileInputSelectFileImageFragment.this.getActivity()).clearBackFragmentTopToAppoint(69);
                    break;
                case ACTION_OPEN_GALLERY_VIEW:
                    ((JkxContentActivity) JkxHealthFileInputSelectFileImageFragment.this.getActivity()).replaceFragment(71, null);

                    break;
                case ACTION_FINISH_FOLDER:
                    ((JkxContentActivity) JkxHealthFileInputSelectFileImageFragment.this.getActivity()).clearBackFragmentTopToAppoint(70);
                    ((JkxContentActivity) JkxHealthFileInputSelectFileImageFragment.this.getActivity()).goToPrePage();
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int requestTag, JkxResponseBase result) {

    }

    @Override
    protected void onCancel2(int requestTag) {

    }

    @Override
    protected void onNetError(int requestTag, String errorInfo) {

    }

    @Override
    protected void onLoadObject(int requestTag, Object result) {

    }
}
