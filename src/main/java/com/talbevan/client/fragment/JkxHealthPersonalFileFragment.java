/*
 * Shows health file data for the resident id held in the app's UserInfo. After the activity is
 * created, and again whenever reloadHealthFile is called, the page is asked to load its first page
 * for that resident id. The page then reports actions to HealthFileActionHandler, which sends
 * health file requests through NetManager or navigates. Responses and errors return through
 * onLoadData and onNetError and are posted to handler, so the page is updated in handleMessage.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxHealthFileRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectHealthResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HealthBrowserChildPage;

public class JkxHealthPersonalFileFragment extends FragmentParent {
    
    public static final int LIST_LOADED = 1 ;
    
    public static final int LOAD_FAILED = LIST_LOADED + 1 ;

    /**
     * Action codes continue from the message codes: BACK is 2 + 1 = 3, FETCH 4, REFRESH 5,
     * OPEN_HOME 6; onCallback also handles the literal codes 1 and 2.
     */
    public static final int ACTION_BACK = LOAD_FAILED + 1 ;
    
    public static final int ACTION_FETCH = ACTION_BACK + 1 ;
    
    public static final int ACTION_REFRESH = ACTION_FETCH + 1 ;
    
    public static final int ACTION_OPEN_HOME = ACTION_REFRESH + 1 ;
    
    private final int listWhat = 1;
    
    private final int errorWhat = 2;
    
    Handler handler = new Handler(){
    	
    	@Override
        public void handleMessage(Message msg) {
    		
    		LoadingUtil.dismiss() ;
			switch(msg.what) {
				case LIST_LOADED: {
					JkxSelectHealthResponseList response = (JkxSelectHealthResponseList)msg.obj ;
					
					// A null response returns before finishRefresh, so the page's refresh state is
					// left as it was; LoadingUtil.dismiss above has already run.
					if(response == null){
						return ;
					}
					
					((HealthBrowserChildPage)frameView).onDataLoaded(response.getmList());
					((HealthBrowserChildPage)frameView).finishRefresh();
					break ;
				}
				case LOAD_FAILED: {
	            	String message = (String)msg.obj ;
	                ToastUtil.show(message, Toast.LENGTH_SHORT);
	                ((HealthBrowserChildPage)frameView).finishRefresh();
	                break ;
				}
				default :
	                break ;
			}
    	}
    };
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView runs before this callback, so frameView exists here; getJkxUserInfo must
        // return a non-null UserInfo.
        UserInfo userInfo = ((JkxApp)getActivity().getApplication()).getJkxUserInfo() ;
        ((HealthBrowserChildPage)frameView).loadFirstPage(userInfo.residentId, 0, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	frameView = ((JkxApp)getActivity().getApplication()).getJkxUiFrameManager().createFrame(130, getActivity(), new HealthFileActionHandler()) ;
        return frameView.getJkxView() ;
    }
    
	/**
	 * Repeats the first-page load from onActivityCreated and needs the same state: an attached
	 * activity and a created frameView.
	 */
	public void reloadHealthFile() {
		UserInfo userInfo = ((JkxApp)getActivity().getApplication()).getJkxUserInfo() ;
		((HealthBrowserChildPage)frameView).loadFirstPage(userInfo.residentId, 0, false);
	}

    @Override
    protected void onCancel2(int requestAction) {
    }
    
    @Override
    protected void onLoadData(int action, JkxResponseBase response) {
        Message message =  Message.obtain(handler) ;
        message.what = LIST_LOADED ;
        message.obj = response ;
        message.arg1 = action;
        message.sendToTarget();
    }

    @Override
    protected void onLoadObject(int action, Object mObj) {
    }

    @Override
    protected void onNetError(int action, String message) {
        Message msg =  Message.obtain(handler) ;
        msg.what = LOAD_FAILED ;
        msg.obj = message ;
        msg.sendToTarget() ;
    }
    
    class HealthFileActionHandler implements EventCallback {
    	
		@Override
		public void onCallback(int action, Object param) {
			switch(action) {
				case ACTION_BACK : {
					((JkxContentActivity)getActivity()).goToPrePage() ;
					break ;
				}
				case ACTION_FETCH : {
					JkxHealthFileRequest request = (JkxHealthFileRequest)param;
					NetRequest netRequest = NetManager.getInstance(getActivity()).requestHealthFile(getCallback(), request);
					// Fetch and refresh build the same request and both pass true to sendRequest;
					// action 1 does the same with false.
					sendRequest(netRequest, true);
					break;
				}
				case ACTION_REFRESH : {
					JkxHealthFileRequest request = (JkxHealthFileRequest)param;
					NetRequest netRequest = NetManager.getInstance(getActivity()).requestHealthFile(getCallback(), request);
					sendRequest(netRequest, true);
					break;
				}
				case ACTION_OPEN_HOME : {
					((JkxContentActivity)getActivity()).replaceFragment(69, null);
					break;
				}
				case 1 : {
					JkxHealthFileRequest request = (JkxHealthFileRequest)param;
					NetRequest netRequest = NetManager.getInstance(getActivity()).requestHealthFile(getCallback(), request);
					sendRequest(netRequest, false);
					break;
				}
				case 2 : {
					// param must already be a Bundle; it is passed unchanged to fragment id 266,
					// which JkxHealthIndexHistoryFragment fills with title and url keys.
					Bundle triggerBundle = (Bundle)param;
					((JkxContentActivity)getActivity()).replaceFragment(266, triggerBundle);
					break;
				}
			}
		}
    }
}
