/*
 * Hosts the guide frame and carries one boolean, "Flag", into its GuideView. The flag can come
 * from a saved bundle through restoreFlag or from the host activity's intent bundle in onAttach.
 * onActivityCreated hands it to the view once the activity exists. The nested listener turns the
 * view's two actions into navigation calls on the host activity.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.activity.JkxInitNavActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.GuideView;

public class JkxGuideFragment extends FragmentParent {
    public static final int ACTION_GO_PRE = 2;
    public static final int ACTION_GO_MAIN = 1;

    /**
     * Starts false and is set only by restoreFlag or onAttach; once it is true, onAttach leaves it
     * alone.
     */
    private boolean flag;

    /**
     * A null bundle leaves the flag as it is, and a bundle without "Flag" sets it to false. To
     * take priority over the intent bundle, this has to run before onAttach and yield true.
     */
    public void restoreFlag(Bundle bundle){
        if(bundle==null){
            return;
        }
        flag = bundle.getBoolean("Flag",false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A flag that is already true skips the intent bundle, so an intent "Flag" of false cannot
        // clear it.
        if(flag){
            return;
        }
        JkxContentActivity ma = (JkxContentActivity) getActivity();
        Bundle mb = ma.getIntentBundle();
        if(mb==null){
            return;
        }
        flag = mb.getBoolean("Flag",false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp mg = (JkxApp) getActivity().getApplication();
        frameView = mg.getJkxUiFrameManager().createFrame(43, getActivity(),
                new NavActionListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((GuideView) frameView).setFlag(flag);
    }

    @Override
    protected void onCancel2(int reason) {

    }

    @Override
    protected void onLoadData(int type, JkxResponseBase data) {

    }

    @Override
    protected void onNetError(int type, String error) {

    }

    @Override
    protected void onLoadObject(int type, Object data) {

    }

    class NavActionListener implements EventCallback {

        @Override
        public void onCallback(int action, Object data) {
            switch (action){
                // Each case casts the host differently: GO_MAIN needs a JkxInitNavActivity and
                // GO_PRE a JkxContentActivity, so the host must be the matching type for the
                // action the view sends.
                case ACTION_GO_MAIN:
                    ((JkxInitNavActivity) getActivity()).goToMainPage();
                    break;
                case ACTION_GO_PRE:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                default:
                    break;
            }
        }

    }

}
