/*
 * Hosts the health browser frame and passes data into it: a serialized family member from the
 * arguments, showData's object through updateFromSignFriends, and back handling through refresh.
 * It sends no requests of its own, so its network callbacks do nothing. The listener only opens
 * page 109 or returns to the previous page.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HealthBrowserView;

public class JkxHealthBrowserFragment extends FragmentParent {
	
	public static final int ACTION_BACK = 1;
    public static final int ACTION_OPEN_PAGE = 2;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null){
            // getSerializable yields null when "family_info" is absent, and the view then receives
            // null.
            JkxFamilyMemberResponse object = (JkxFamilyMemberResponse) bundle.getSerializable("family_info");
            HealthBrowserView dta = (HealthBrowserView) frameView;
            dta.updateFromFamilyMember(object);
        }
        // Sent on every activity creation, with or without arguments.
        sendBuriedPoint("6");
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		JkxApp mgr = JkxApp.getInstance();
		frameView = mgr.getJkxUiFrameManager().createFrame(68, getActivity(),
                new BrowserActionListener());
		return frameView.getJkxView();
	}
	
	public void showData(Object obj,String str){
        HealthBrowserView dte = (HealthBrowserView) frameView;
        dte.updateFromSignFriends(obj);
    }

    /**
     * Calls handleBack on the view; nothing is reloaded.
     */
    public void refresh(){
        HealthBrowserView dte = (HealthBrowserView) frameView;
        dte.handleBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HealthBrowserView dte = (HealthBrowserView) frameView;
        // Relies on frameView from onCreateView, so the view removes its fragments when this
        // fragment is destroyed.
        dte.removeFragments();
    }

    @Override
	protected void onLoadData(int type, JkxResponseBase data) {

	}
	
	@Override
	protected void onCancel2(int reason) {

	}


	@Override
	protected void onNetError(int type, String error) {

	}
	
	@Override
	protected void onLoadObject(int type, Object data) {

	}
	
	class BrowserActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object data) {

			switch (action) {
                case ACTION_OPEN_PAGE:
                    JkxContentActivity ma = (JkxContentActivity) getActivity();
                    Bundle bdnd = (Bundle) data;
                    // Page 109 is also what JkxHealthArchiveFragment opens; the bundle passes
                    // through as is.
                    ma.replaceFragment(109, bdnd);
                    break;
				case ACTION_BACK:
					((JkxContentActivity) getActivity()).goToPrePage();
					break;
				default:
					break;
			}
		}
		
	}
	
}
