/*
 * Shows a user's health browse records in a list page and keeps it in step with the network. Page
 * actions reach EmrActionListener, which builds browse requests through NetManager and sends them
 * with sendRequest. Results and errors come back through onLoadData and onNetError, which post
 * Messages to messenger so that handleMessage updates the page. frameView is created in
 * onCreateView and cast to JkxHealthBrowserPage, so loadRecords and every handler branch need
 * onCreateView to have run first.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxHealthBrowserRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectHealthResponseList;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.JkxHealthBrowserPage;

import java.util.List;

public class JkxHealthEMRFragment extends FragmentParent {
    public static final int ACTION_QUERY = 1;
    public static final int ACTION_OPEN_PAGE = 2;
    public static final int ACTION_GO_BACK = 3;
    public static final int ACTION_REFRESH = 4;
    public static final int ACTION_RELOAD = 5;
    private final int defaultWhat = ACTION_QUERY;
    private final int defaultArg = 2;
	
	
    private String userId;
	
	

	HandlerFactory.MessageCallback  handler=new   HandlerFactory.MessageCallback(){

		@Override
		public void handleMessage(Message msg) {
			// Every message dismisses the loading indicator first, so each outcome ends the
			// spinner, including the empty-record and ignored cases.
			LoadingUtil.dismiss();
			switch(msg.what){
			case ACTION_QUERY:
				JkxSelectHealthResponseList response=(JkxSelectHealthResponseList)msg.obj;
				// A null response breaks before completeRefresh, which leaves the page's refresh
				// state as it was.
				if(response==null)
					break;

				((JkxHealthBrowserPage)frameView).updateList(response.getmList());
				((JkxHealthBrowserPage)frameView).completeRefresh();
				break;
			// The value 2 is the what that onNetError sets; here it is not ACTION_OPEN_PAGE, which
			// only the listener reads.
			case 2:
				String errorMsg=(String)msg.obj;
				// A match with the no_health_browser_information string means there are no
				// records, so a null list is shown and no toast appears.
				if(getActivity().getResources().getString(R.string.no_health_browser_information).equals(errorMsg)){
					// no records: show the empty list instead of an error toast
					((JkxHealthBrowserPage)frameView).updateList((List) null);	
					((JkxHealthBrowserPage)frameView).completeRefresh();
					break;
				}
				((JkxHealthBrowserPage)frameView).completeRefresh();
				ToastUtil.show(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT);
				break;
			// Java switch labels must be distinct constants, so LoadingUtil.LOAD_DATA differs from
			// 1 and 2; such messages only get the dismiss above.
			case LoadingUtil.LOAD_DATA:
				break;
		
			}
		
		}
	
	};
	
	HandlerFactory.WeakCallbackHandler messenger=HandlerFactory.createHandler(this, handler);

    class EmrActionListener implements EventCallback {

        @Override
        public void onCallback(int action, Object data) {
            // QUERY, REFRESH and RELOAD each build the same browse request from the page's
            // JkxHealthBrowserRequest and differ only in the flag given to sendRequest: false for
            // QUERY and true for the other two.
            switch (action) {
                case ACTION_QUERY:
                	JkxHealthBrowserRequest q=(JkxHealthBrowserRequest)data;
                	NetRequest requestq=NetManager.getInstance(getActivity()).healthBrowserRequest(getCallback(), q);
                	sendRequest(requestq , false);
                    break;
                case ACTION_OPEN_PAGE:
                    ((JkxContentActivity) getActivity()).replaceFragment(266, (Bundle) data);
                    break;
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_REFRESH:
                	JkxHealthBrowserRequest refresh=(JkxHealthBrowserRequest)data;
                	NetRequest requestRefresh=NetManager.getInstance(getActivity()).healthBrowserRequest(getCallback(), refresh);
                	sendRequest(requestRefresh , true);
                	break;
                case ACTION_RELOAD:
                	JkxHealthBrowserRequest reload=(JkxHealthBrowserRequest)data;
                	NetRequest requestReload=NetManager.getInstance(getActivity()).healthBrowserRequest(getCallback(), reload);
                	sendRequest(requestReload , true);
                	break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.getArguments();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame must be a JkxHealthBrowserPage, because handleMessage and loadRecords cast
        // frameView to that type.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(143, getActivity(), new EmrActionListener());
        return frameView.getJkxView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

	@Override
	protected void onLoadData(int actionId, JkxResponseBase response) {
        // Every successful load is posted as ACTION_QUERY. actionId goes only into arg1, which
        // handleMessage does not read, so query, refresh and reload results are all handled alike.
        Message msg= Message.obtain(messenger);		
		msg.what=ACTION_QUERY;
		msg.obj=response;
        msg.arg1 = actionId;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int actionId, Object obj) {

	}

	@Override
	protected void onNetError(int actionId, String err) {
		Message msg=Message.obtain(messenger);
		msg.what=2;
		msg.obj=err;
		msg.sendToTarget();
		
	}

	@Override
	protected void onCancel2(int requestCode) {

	}
	
	
	/**
	 * Falls back to the signed-in user's residentId when userId is null or empty, so
	 * loadRecords("") browses the user's own records. The area id from loadAreaInfo, a 0 and false
	 * then go to requestBrowse, and the reply arrives later through onLoadData or onNetError.
	 */
	public void loadRecords(String userId){
    	
    	if(userId==null||"".equals(userId))
    		this.userId=((JkxApp)getActivity().getApplication()).getJkxUserInfo().residentId;
    	else
    		this.userId=userId;

    	JkxAreaBean userinfo=loadAreaInfo();
    	((JkxHealthBrowserPage)frameView).requestBrowse(this.userId, userinfo.getAREA_ID(), 0, false);
    }

	}
