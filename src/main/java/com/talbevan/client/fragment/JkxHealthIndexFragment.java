/*
 * Shows a list of health index results and turns the page's actions into requests or navigation.
 * The page built in onCreateView reports actions to HealthIndexActionHandler, which builds a
 * health index request through NetManager for the fetch, refresh and more actions. Results and
 * errors come back through onLoadData or onNetError, which only post a Message to handler, so the
 * list update and the error toast happen in handleMessage. Action 1 opens another fragment with a
 * single response in a Bundle.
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
import com.talbevan.client.rqt.obj.JkxHealthIndexRequest;
import com.talbevan.client.rsp.obj.JkxHealthIndexResponse;
import com.talbevan.client.rsp.obj.JkxHealthIndexResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.IndexPage;

public class JkxHealthIndexFragment extends FragmentParent {
    /**
     * Message codes posted to handler: LIST_LOADED is 1 and LOAD_FAILED is 1 + 1 = 2.
     */
    public static final int LIST_LOADED = 1 ;
    public static final int LOAD_FAILED = LIST_LOADED + 1 ;

    /**
     * Action codes the page passes to onCallback, each one more than the last: FETCH 3, REFRESH 4,
     * MORE 5, BACK 6.
     */
    public static final int ACTION_FETCH = 3 ;
    public static final int ACTION_REFRESH = ACTION_FETCH + 1 ;
    public static final int ACTION_MORE = ACTION_REFRESH + 1 ;
    public static final int ACTION_BACK = ACTION_MORE + 1 ;

    private final int listWhat = 1 ;
    private final int errorWhat = 2 ;
    
    Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            // Every message, LOAD_DATA included, closes the loading indicator first.
            LoadingUtil.dismiss() ;
            switch(msg.what)
            {
                case LIST_LOADED :
                {
                    // onLoadData posts whatever response it got, so another response type throws
                    // ClassCastException here and a null one fails on getmList.
                    JkxHealthIndexResponseList response = (JkxHealthIndexResponseList)msg.obj ;

                    ((IndexPage)frameView).updateList(response.getmList());
                    ((IndexPage)frameView).finishRefresh();
                    break ;
                }
                case LOAD_FAILED :
                {
                	((IndexPage)frameView).finishRefresh();
                	String message = (String)msg.obj ;
                    ToastUtil.show(getActivity(), message, Toast.LENGTH_SHORT);
                    break ;
                }
                case LoadingUtil.LOAD_DATA :{
                	((IndexPage)frameView).requestIndexPage();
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
        frameView = ((JkxApp)getActivity().getApplication()).getJkxUiFrameManager().createFrame(38, getActivity(), new HealthIndexActionHandler()) ;
        return frameView.getJkxView() ;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        ((IndexPage)frameView).setTitleHandler(handler);
    }

    @Override
    protected void onLoadData(int action, JkxResponseBase response)
    {
        // Posting through handler moves the UI work into handleMessage, on the looper the Handler
        // was bound to when the fragment was built.
        Message message =  Message.obtain(handler) ;
        message.what = LIST_LOADED ;
        message.obj = response ;
        message.sendToTarget();
    }

    @Override
    protected void onNetError(int action, String message)
    {
        Message msg =  Message.obtain(handler) ;
        msg.what = LOAD_FAILED ;
        msg.obj = message ;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int requestAction)
    {
    }

    @Override
    protected void onLoadObject(int action, Object mObj)
    {
    }
    
    class HealthIndexActionHandler implements EventCallback{
		@Override
		public void onCallback(int action,Object param) {
			JkxHealthIndexRequest request = null;
			NetRequest netRequest = null;
			
			switch(action){
				case ACTION_MORE :{
					request = (JkxHealthIndexRequest)(param);
					netRequest = NetManager.getInstance(getActivity()).requestHealthIndex(getCallback(), request);
					sendRequest(netRequest, false);
					break;
				}
				case ACTION_REFRESH :{
					request = (JkxHealthIndexRequest)(param);
					netRequest = NetManager.getInstance(getActivity()).requestHealthIndex(getCallback(), request);
					sendRequest(netRequest, false);
					break;
				}
				// Action 2 falls through to the fetch branch, the only branch in this switch that
				// passes true to sendRequest; refresh and more pass false.
				case 2 :
				case ACTION_FETCH :{
					request = (JkxHealthIndexRequest)(param);
					netRequest = NetManager.getInstance(getActivity()).requestHealthIndex(getCallback(), request);
					sendRequest(netRequest, true);
					break;
				}
				case ACTION_BACK :{
					((JkxContentActivity)getActivity()).goToPrePage();
					break;
				}
				// The response is stored under health_index, the key
				// JkxHealthIndexHistoryFragment.readArguments reads, and 41 is the id that
				// fragment passes to createFrame.
				case 1 :{
					Bundle triggerBundle = null;
					JkxHealthIndexResponse response = (JkxHealthIndexResponse)param;
					triggerBundle = new Bundle();
					triggerBundle.putSerializable("health_index", response);
					
					((JkxContentActivity)getActivity()).replaceFragment(
							41, triggerBundle);
					break;
				}
			}
		}
    }
}
