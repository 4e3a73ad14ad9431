/*
 * Main health page on frame 7, whose content visibility and user info follow the login state. That
 * state is read again when the activity is created, on every hidden-state change and on every
 * resume. Each frame action opens a page through JkxMainActivity.replaceFragment with 998 as its
 * first argument. A page that checks login opens directly when isLoginRunning() is true. Otherwise
 * page 2 opens, with the wanted page id stored under "Page" in its Bundle.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxMainActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HealthPage;

public class JkxHealthFragment extends FragmentParent {
    /**
     * Action codes that the frame passes as the what argument of HealthActionHandler.onCallback.
     */
    public static final int ACTION_OPEN_PAGE_11_TYPE1 = 1;
    public static final int ACTION_OPEN_PAGE_11_TYPE2 = 2;
    public static final int ACTION_OPEN_PAGE_13 = 3;
    public static final int ACTION_OPEN_PAGE = 4;
    public static final int ACTION_SHOW_TOAST = 5;
    public static final int ACTION_OPEN_PAGE_76 = 6;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = ((JkxApp) this.getActivity().getApplication()).getJkxUiFrameManager().createFrame(7, this.getActivity(), new HealthActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ((HealthPage) frameView).setContentVisible(isLoginRunning());
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The same visibility and user-info refresh runs in onResume, so the page catches up after
        // a login done elsewhere.
        UserInfo info = ((JkxApp) getActivity().getApplication()).getJkxUserInfo();
        ((HealthPage) frameView).setContentVisible(isLoginRunning());
        ((HealthPage) frameView).refreshUserInfo(info);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfo info = ((JkxApp) getActivity().getApplication()).getJkxUserInfo();
        ((HealthPage) frameView).setContentVisible(isLoginRunning());
        ((HealthPage) frameView).refreshUserInfo(info);
    }

    /**处理收到的消息*/
    class HealthActionHandler implements EventCallback {

        @Override
        public void onCallback(int what, Object data) {

            Bundle bundle;
            switch (what) {
                case ACTION_OPEN_PAGE_11_TYPE1:
                    bundle = new Bundle();
                    // Pages 11 with type 1 and type 2 share one route. When logged out, the same
                    // Bundle also gets "Page" 11, so page 2 receives both type and target.
                    bundle.putInt("type", 1);
                    if(isLoginRunning()){
                        ((JkxMainActivity) JkxHealthFragment.this.getActivity()).replaceFragment(998, 11, bundle);
                    }else{
                        bundle.putInt("Page", 11);
                        ((JkxMainActivity) JkxHealthFragment.this.getActivity()).replaceFragment(998, 2, bundle);
                    }
                    break;
                case ACTION_OPEN_PAGE_11_TYPE2:
                    bundle = new Bundle();
                    bundle.putInt("type", 2);
                   if(isLoginRunning()){
                       ((JkxMainActivity) JkxHealthFragment.this.getActivity()).replaceFragment(998, 11, bundle);
                   }else{
                       bundle.putInt("Page", 11);
                       ((JkxMainActivity) JkxHealthFragment.this.getActivity()).replaceFragment(998, 2, bundle);
                   }
                    break;
                case ACTION_OPEN_PAGE_13:
                    if(isLoginRunning()){
                        ((JkxMainActivity) JkxHealthFragment.this.getActivity()).replaceFragment(998, 13, null);
                    }else{
                        // Logged in, page 13 opens with no arguments. Logged out, page 2 gets a
                        // Bundle holding only "Page" 13.
                        bundle = new Bundle();
                        bundle.putInt("Page", 13);
                        ((JkxMainActivity) JkxHealthFragment.this.getActivity()).replaceFragment(998, 2, bundle);
                    }

                    break;
                case ACTION_OPEN_PAGE: //页面14直接打开，其他页面未登录时经页面2跳转
                    // data must be a non-null Integer, or unboxing throws. For example, 14 opens
                    // page 14 even when logged out, while 20 opens page 20 when logged in and
                    // otherwise page 2 with "Page" 20.
                    int pageId = (Integer) data;
                    if (14 == pageId) {

                        ((JkxMainActivity) JkxHealthFragment.this.getActivity()).replaceFragment(998, pageId, null);

                    } else if(isLoginRunning()){
                        ((JkxMainActivity) JkxHealthFragment.this.getActivity()).replaceFragment(998, pageId, null);
                    }else{
                        bundle = new Bundle();
                        bundle.putInt("Page", pageId);
                        ((JkxMainActivity) JkxHealthFragment.this.getActivity()).replaceFragment(998, 2, bundle);
                    }
                    break;
                case ACTION_SHOW_TOAST:
                    // data must be the String to display.
                    String text = (String) data;
                    Toast.makeText(JkxHealthFragment.this.getActivity(), text, Toast.LENGTH_SHORT).show();
                    break;
                case ACTION_OPEN_PAGE_76:
                    // The Bundle is always created but used only on the logged-out route. Logged
                    // in, page 76 opens with null arguments.
                    bundle = new Bundle();
                    if(isLoginRunning()){
                        ((JkxMainActivity) JkxHealthFragment.this.getActivity()).replaceFragment(998, 76, null);
                    }else{
                        bundle.putInt("Page", 76);
                        ((JkxMainActivity) JkxHealthFragment.this.getActivity()).replaceFragment(998, 2, bundle);
                    }
                    break;
            }
        }
    }

    /**
     * This page sends no requests, so the network callbacks have nothing to handle.
     */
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
