/*
 * Shows the history of one health index passed in from the previous screen, and can open a detail
 * page for a result's meaning. readArguments stores the passed JkxHealthIndexResponse in
 * healthIndex; when LOAD_DATA later reaches handler, the fragment binds that index to the page,
 * asks the page to load its history by index code and clears the field. History requests go out
 * through HealthIndexHistoryActionHandler, and their results or errors return through onLoadData
 * and onNetError as Messages handled in handleMessage.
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
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxHealthIndexHistoryRequest;
import com.talbevan.client.rsp.obj.JkxHealthIndexResponse;
import com.talbevan.client.rsp.obj.JkxHealthIndexResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.IndexHistoryPage;

public class JkxHealthIndexHistoryFragment extends FragmentParent {
    
	/**
     * 传入参数：JkxHealthIndexResponse
     */
	
	private JkxHealthIndexResponse healthIndex;
	
    public static final int LIST_LOADED = 1 ;
    public static final int LOAD_FAILED = LIST_LOADED + 1 ;

    /**
     * Action code 3; back and history loading use the literal codes 1 and 2 in onCallback.
     */
    public static final int ACTION_OPEN_DETAIL = 3 ;
    
    private final int listWhat = 1 ;
    private final int errorWhat = 2 ;
    
    Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            LoadingUtil.dismiss() ;
            switch(msg.what)
            {
                case LIST_LOADED :
                {
                    // obj must be a JkxHealthIndexResponseList or this cast throws.
                    JkxHealthIndexResponseList response = (JkxHealthIndexResponseList)msg
                            .obj;

                    ((IndexHistoryPage) frameView).updateList(response
                            .getmList());
                    ((IndexHistoryPage) frameView).finishRefresh();
                    break ;
                }
                case LOAD_FAILED :
                {
                    ((IndexHistoryPage) frameView).finishRefresh();
                    String message = (String) msg.obj;
                    ToastUtil.show(getActivity(), message, Toast.LENGTH_SHORT);
                    break ;
                }
                case LoadingUtil.LOAD_DATA :{
                	((IndexHistoryPage) frameView).bindIndexInfo(healthIndex);
                	((IndexHistoryPage) frameView).loadIndexHistory(healthIndex.getmIndexCode());
                	// Clearing the field makes the passed index single-use; another LOAD_DATA
                	// needs readArguments to run again first.
                	healthIndex = null;
                	break;
                }
                default :
                    break ;
            }
        }
    }; 

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        frameView = ((JkxApp)getActivity().getApplication()).getJkxUiFrameManager().createFrame(41, getActivity(), new HealthIndexHistoryActionHandler()) ;
        return frameView.getJkxView() ;
    }
    
    public void readArguments(Bundle bundle) {
    	// A null bundle keeps whatever healthIndex already holds; a bundle without health_index
    	// sets it to null.
    	if(bundle == null){
    		return;
    	} else {
    		healthIndex = (JkxHealthIndexResponse)bundle.getSerializable("health_index");
    	}
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        
        ((IndexHistoryPage)frameView).setTitleHandler(handler);
    }
    
    @Override
    protected void onCancel2(int requestAction)
    {
    }
    
    @Override
    protected void onLoadData(int action, JkxResponseBase response)
    {
        Message message =  Message.obtain(handler) ;
        message.what = LIST_LOADED ;
        message.obj = response ;
        message.sendToTarget();
    }

    @Override
    protected void onLoadObject(int action, Object mObj)
    {
    }

    @Override
    protected void onNetError(int action, String message)
    {
        Message msg =  Message.obtain(handler) ;
        msg.what = LOAD_FAILED ;
        msg.obj = message ;
        msg.sendToTarget();
    }
    
    class HealthIndexHistoryActionHandler implements EventCallback{
    	@Override
	    public void onCallback(int action, Object param){
			
			switch(action){
				case 1 :{
					((JkxContentActivity)getActivity()).goToPrePage() ;
					break ;
				}
				case 2 :{
					// param must be a JkxHealthIndexHistoryRequest; it is sent with false as
					// sendRequest's second argument.
					JkxHealthIndexHistoryRequest rqt = (JkxHealthIndexHistoryRequest)param ;
	                NetRequest request = NetManager.getInstance(getActivity()).requestHealthIndexHistory(getCallback(), rqt) ;
	                sendRequest(request, false) ;
	                break ;
				}
				case ACTION_OPEN_DETAIL:{
					String meaning = (String)param ;
					
					// A null, empty or whitespace-only meaning shows a short toast and returns
					// before any navigation; for example "  " trims to length 0 and stops here.
					if(meaning == null || meaning.trim().length() < 1){
						ToastUtil.show(getActivity(), "临床意义不存在", Toast.LENGTH_SHORT) ;
                		return ;
					}
					
					Bundle triggerBundle = null;
					triggerBundle = new Bundle() ;
					triggerBundle.putString("title", "临床意义") ;
					// The meaning text goes under the url key, with a fixed title, to fragment id
					// 266.
					triggerBundle.putString("url", meaning) ;
					((JkxContentActivity)getActivity()).replaceFragment(266, triggerBundle) ;
					
					break;
				}
			}
		}
    }
}
