/*
 * Shows a terms page (frame 10) whose content depends on pageType and the current area id, and
 * returns to the previous page on close for types 1 to 4. pageType comes from the "type" argument
 * through readArguments and stays 0 when none was read.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.RegistTermsPage;

public class JkxRegistTermsFragment extends FragmentParent {

    public static final int ACTION_CLOSE = 1;	//关闭页面
	private int pageType;
    private String pageName;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        frameView = JkxApp.getInstance().getJkxUiFrameManager()
                .createFrame(10,
                        getActivity(), new TermsActionHandler());
        
        return frameView.getJkxView();
    }
    
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // showContent needs frameView from onCreateView and pageType from readArguments, so
        // readArguments has to run before this or the type is still 0. The area comes from
        // loadAreaInfo and only its AREA_ID is passed.
        JkxAreaBean area = loadAreaInfo();
        ((RegistTermsPage) frameView).showContent(pageType,area.getAREA_ID());
    }
    
    public void readArguments(Bundle bundle) {
        // A null bundle leaves pageType at 0, and a missing "type" key also reads as 0 through
        // Bundle.getInt.
        if(bundle == null) {
            return;
        }
        
        pageType = bundle.getInt("type");
    }
    
    class TermsActionHandler implements EventCallback{

		@Override
		public void onCallback(int what, Object param) {
			switch(what){
			case ACTION_CLOSE: {
				// Types 1 to 4 close the page; type 0 (no type given) ignores close.
				switch (pageType) {
				case 1:
				case 2:
				case 3:
				case 4:
					((JkxContentActivity) getActivity()).goToPrePage();
					break;
				}
				break;
			}
			}
		}
    	
    }

	@Override
	protected void onLoadData(int what, JkxResponseBase response) {
	}

	@Override
	protected void onCancel2(int code) {
	}

	@Override
	protected void onLoadObject(int what, Object object) {
	}

	@Override
	protected void onNetError(int code, String message) {
	}
}
