/*
 * Hosts the health certificate pager. The view built from frame 258 reports back and open-next
 * actions to CertificateActionHandler, which navigates through JkxContentActivity. The fragment
 * sends no network requests, so its load, cancel and error callbacks do nothing.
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
import com.talbevan.client.uiframe.HealthCertificatePagerView;

public class JkxHealthCertificateFragment extends FragmentParent {

    public static final int ACTION_GO_BACK = 1;

    public static final int ACTION_OPEN_NEXT_PAGE = 2;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        JkxApp.getInstance().getJkxUserInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = (JkxApp) getActivity().getApplication();
        frameView = app.getJkxUiFrameManager().createFrame(258, getActivity(), new CertificateActionHandler());
        return frameView.getJkxView();
    }

    /**
     * Hands jobj to the pager view unchanged.
     */
    public void refreshData(Object jobj, String action) {
        ((HealthCertificatePagerView) frameView).setSignFriend(jobj);
    }

    @Override
    public void onDestroy() {
        // Calls super first, then has the pager drop its child fragments, so frameView must still
        // be set at this point.
        super.onDestroy();

        ((HealthCertificatePagerView) frameView).removeFragments();
    }

    @Override
    protected void onLoadData(int action, JkxResponseBase jobj) {

    }

    @Override
    protected void onCancel2(int requestCode) {

    }

    @Override
    protected void onNetError(int action, String msg) {

    }

    @Override
    protected void onLoadObject(int action, Object obj) {

    }

    class CertificateActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object data) {
            switch (action) {
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_OPEN_NEXT_PAGE:
                    ((JkxContentActivity) getActivity()).replaceFragment(109, (Bundle) data);
                    break;
            }
        }
    }
}
