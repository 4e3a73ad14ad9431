/*
 * Drives frame type 198 inside JkxContentActivity. ActionHandler maps each action id from the
 * frame to a step back, a page switch or the share screen. No request is sent, so the network
 * callbacks are empty.
 */
package com.talbevan.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.activity.ShareMenuActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.uiframe.EventCallback;

public class JkxMySpaceSetHelpFragment extends FragmentParent {
    public static final int GO_BACK = 1;
    public static final int OPEN_PAGE_43 = 2;
    public static final int OPEN_PAGE_10_TYPE = 3;
    public static final int OPEN_PAGE_29 = 4;
    public static final int OPEN_PAGE_204 = 5;
    public static final int SHARE_APP = 6;
    public static final int OPEN_PAGE_10_WITH_ARGS = 8;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager()
                .createFrame(198, getActivity(), new ActionHandler());
        return frameView.getJkxView();
    }

    @Override
    protected void onCancel2(int what) {

    }

    @Override
    protected void onLoadData(int what, JkxResponseBase data) {

    }

    @Override
    protected void onLoadObject(int what, Object obj) {

    }

    @Override
    protected void onNetError(int what, String data) {

    }

    class ActionHandler implements EventCallback {
        @Override
        public void onCallback(int actionId, Object extra) {
            // Ids with no case here, such as 7, fall to default and do nothing.
            switch (actionId) {
                case GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case OPEN_PAGE_43:
                    // Page 43 opens with Flag=false, and page 10 opens with type=1.
                    Bundle b43 = new Bundle();
                    b43.putBoolean("Flag", false);
                    ((JkxContentActivity) getActivity()).replaceFragment(43, b43);
                    break;
                case OPEN_PAGE_10_TYPE:
                    Bundle b10 = new Bundle();
                    b10.putInt("type", 1);
                    ((JkxContentActivity) getActivity()).replaceFragment(10, b10);
                    break;
                case OPEN_PAGE_29:
                    // Page 29 is the only sign-in gated action here. When signed out, page 2 opens
                    // with Page=29.
                    if (isLoginRunning()) {
                        ((JkxContentActivity) getActivity()).replaceFragment(29, null);
                    } else {
                        Bundle b29 = new Bundle();
                        b29.putInt("Page", 29);
                        ((JkxContentActivity) getActivity()).replaceFragment(2, b29);
                    }
                    break;
                case OPEN_PAGE_204:
                    ((JkxContentActivity) getActivity()).replaceFragment(204, null);
                    break;
                case SHARE_APP://分享应用
                    Intent intent = new Intent(getActivity(), ShareMenuActivity.class);
                    startActivity(intent);
                    break;
                case OPEN_PAGE_10_WITH_ARGS:
                    ((JkxContentActivity) getActivity()).replaceFragment(10, (Bundle) extra);
                    break;
                default:
                    break;
            }
        }
    }
}
