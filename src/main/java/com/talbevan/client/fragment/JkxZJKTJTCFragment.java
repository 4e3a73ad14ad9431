/*
 * Screen fragment that lists check-up packages for a hospital and lets the user open, pick, map,
 * navigate to and follow them. The frame view raises numbered actions to FragmentActionListener,
 * which either switches pages through JkxContentActivity or builds a NetManager request and sends
 * it. Network results arrive through onLoadData, onLoadObject or onNetError. They are wrapped in
 * Messages and posted to messageHandler, and messageCallback then updates the frame view or shows
 * a toast on the handler's thread.
 */
package com.talbevan.client.fragment;

import android.content.SharedPreferences;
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
import com.talbevan.client.rqt.obj.JkxCillectRequest;
import com.talbevan.client.rqt.obj.JkxZJKTJTCListRequest;
import com.talbevan.client.rsp.obj.JkxCillectResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponses;
import com.talbevan.client.rsp.obj.JkxTJTCListResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HospitalDepartmentView;

import java.util.HashMap;

/**
 * Health Check View Fragment (检查套餐列表)
 */
public class JkxZJKTJTCFragment extends FragmentParent { 
    /**
     * Ids compared against the first argument of FragmentActionListener.onCallback to pick the
     * action.
     */
    public static final int ACTION_BACK = 1;      //返回上一个界面操作
    public static final int ACTION_QUERY_LIST = 2;	//查询体检套餐列表
    
    public static final int ACTION_OPEN_DETAIL = 3;  //打开详情
    public static final int ACTION_SELECT_PACTE = 4;  //选择体检套餐
    public static final int ACTION_SHOW_MAP = 5; //显示地图
    public static final int ACTION_OPEN_NAVIGATION = 6; //导航
    public static final int ACTION_COLLECT_LIST = 7; //查询收藏状态列表
    public static final int ACTION_FOCUS = 8; //保存收藏信息
    public static final int ACTION_CANCEL_FOCUS = 9; //取消关注
    public static final int ACTION_OPEN_SETTINGS = 10;
 
    private final int firstCode = 1;
    private final int secondCode = 2;

    /**
     * Instantiates a new jkx zjktjtc fragment.
     */
    public JkxZJKTJTCFragment(){
    	// Field initializers run before the constructor body, so messageCallback is already
    	// assigned here. The handler binds to the Looper of the thread constructing the fragment.
    	messageHandler = HandlerFactory.createHandler(this, messageCallback);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame manager builds the view and receives a FragmentActionListener, through which
        // every user action reaches this fragment.
        frameView =
                ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(290,
                        getActivity(), new FragmentActionListener());

        return frameView.getJkxView();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talbevan.client.fragment.FragmentParent#onActivityCreated(android.os.Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments nothing is loaded, and pageType keeps its default empty string.
        Bundle bd = this.getArguments();
        if (bd != null) {
        	JkxSelectHospitalResponses.Hospital hos = (JkxSelectHospitalResponses.Hospital) bd.getSerializable("hospital_detail");   //所属医院信息
        	// getString yields null when the key is absent, which replaces the empty default; the
        	// later "1".equals check still handles null.
        	pageType = bd.getString("type");  //可跨页面传递数据(页面类别)
            if (hos != null) {
            	((HospitalDepartmentView) frameView).showHospital(hos);
            }else {
            	// A missing fragmentId reads as 0, so fragmentId becomes "0".
            	hospitalId = bd.getString("hospitalID");
            	fragmentId = bd.getInt("fragmentId") + "";
            	((HospitalDepartmentView) frameView).loadDepartment(hospitalId);
			}
        }
    }

    /**
     * Handles the actions sent by the frame view.
     */
    class FragmentActionListener implements EventCallback {

        /*
         * (non-Javadoc)
         * 
         * @see com.talbevan.client.uiframe.EventCallback#onCallback(int, java.lang.Object)
         */
        @Override
        public void onCallback(int id, Object param) {
            // Stays null for actions that only navigate; only the request-sending branches assign
            // it.
            NetRequest req = null;
            switch (id) {
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                
                case ACTION_QUERY_LIST:
                    JkxZJKTJTCListRequest lrq = (JkxZJKTJTCListRequest) param;
                    // The request is built with this fragment's callback, then the response class
                    // is set, and only then is the request sent.
                    req = NetManager.getInstance(getActivity()).queryTjtcList(getCallback(),lrq);
                    setTargetClass(JkxTJTCListResponse.class);
                    sendRequest(req, false);
                    break;

                case ACTION_OPEN_DETAIL:
                    Bundle b = (Bundle) param;
                    ((JkxContentActivity) getActivity()).replaceFragment(183, b);
                    break;
                    
                case ACTION_SELECT_PACTE:
            		Bundle _b = (Bundle) param;
            		
	            	// With page type "1" the chosen package is saved and the previous page
	            	// resumes. Any other type, including null or empty, opens page 165 with the
	            	// same bundle.
	            	if("1".equals(pageType)){//判断页面类型
	            		// 记录点击的套餐信息
	            		SharedPreferences mSharedPreferences = getActivity().getSharedPreferences("zhuanzhenHospital", getActivity().MODE_PRIVATE);
	        	    	SharedPreferences.Editor mEditor = mSharedPreferences.edit();
	            		mEditor.putString("mentName", _b.getString("pacteNAME"));
	    	    		mEditor.putString("mentID", _b.getString("pcateID"));
	    	    		// commit writes synchronously, so both values are stored before the page
	    	    		// changes.
	    	    		mEditor.commit(); 
	    	    		((JkxContentActivity) getActivity()).goToPrePage();  //回退到上个页面
	            	}else{
	            		((JkxContentActivity) getActivity()).replaceFragment(165, _b);  //其它体检时候
	            	}
                	break;

                case ACTION_SHOW_MAP:
                    // Unchecked cast, so param must be a HashMap<String,String>. HashMap is
                    // Serializable, so it can go into the Bundle under Shop_LatLng.
                    HashMap<String,String> map = (HashMap<String,String>) param;
    				Bundle bmap = new Bundle();
    				bmap.putSerializable("Shop_LatLng", map);
    				((JkxContentActivity) getActivity()).startSystemApp(4, bmap);
    				break;
    				
                case ACTION_OPEN_NAVIGATION:
                	Bundle bnv = (Bundle) param;
            		((JkxContentActivity) getActivity()).startSystemApp(24, bnv);
                	break;
                case ACTION_COLLECT_LIST:
                	JkxCillectRequest crq = (JkxCillectRequest) param;
                    req = NetManager.getInstance(getActivity()).queryCollectCount(getCallback(),crq);
                    setTargetClass(JkxCillectResponse.class);
                    sendRequest(req, false);
                	break;
                case ACTION_FOCUS:
                    // When isLoginRunning is false, page 2 opens with no arguments and no request
                    // is sent.
                    if (isLoginRunning()) {
                        JkxCillectRequest request1 = (JkxCillectRequest) param;
                        req = NetManager.getInstance(getActivity()).collect(getCallback(), request1);
                        sendRequest(req, false);
                    } else {
                        ((JkxContentActivity) getActivity()).replaceFragment(2, null);
                    }
                    break;
                case ACTION_CANCEL_FOCUS:
                    if (isLoginRunning()) {
                        JkxCillectRequest request2 = (JkxCillectRequest) param;
                        req = NetManager.getInstance(getActivity()).cancelCollect(getCallback(), request2);
                        sendRequest(req, false);
                    } else {
                        ((JkxContentActivity) getActivity()).replaceFragment(2, null);
                    }
                    break;
                case ACTION_OPEN_SETTINGS:
                    ((JkxContentActivity) getActivity()).replaceFragment(291, (Bundle) param);
                    break;
                 
            }
        }
    }
    
    HandlerFactory.WeakCallbackHandler messageHandler;
    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
		
		@Override
		public void handleMessage(Message msg) {
			// Every message first dismisses the loading indicator, including error and unknown
			// ids.
			LoadingUtil.dismiss();
			switch (msg.what) {
			
			
			// Request id 397 carries the package list response; a null response shows the failure
			// toast instead.
			case 397:
				JkxTJTCListResponse zrsp = (JkxTJTCListResponse) msg.obj;
				if (zrsp != null) {
		        	((HospitalDepartmentView)frameView).showCombos(zrsp.getPAGE());	
				}else {
					ToastUtil.show(getActivity(),getActivity().getResources().getString(R.string.tj_information_fail), Toast.LENGTH_SHORT);
				}
				break;
			// Request id 225 carries the count passed to the view's updateCollectState.
			case 225:
				JkxCillectResponse crsp = (JkxCillectResponse) msg.obj;
		        ((HospitalDepartmentView)frameView).updateCollectState(crsp.getCOUNT());
				break;
			case 226:      //关注成功
				ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.focus_on_success), Toast.LENGTH_SHORT);
				((HospitalDepartmentView)frameView).collect();
				break;
			case 227:     //取消关注成功
				ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.cancel_focus_on_success), Toast.LENGTH_SHORT);
				((HospitalDepartmentView)frameView).collect();
				break;
			case 1:
				break;
			// onNetError always sets what to 2, so obj holds the error text here.
			case 2:
				ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
				break;
			default:
				break;
			}
		
		}
	};
    
    private String hospitalId;
    private String fragmentId;
    private String pageType = "";  //页面类别，主要用于：跨页面 选择数据

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talbevan.client.fragment.FragmentParent#onLoadData(int,
	 * com.talbevan.client.rsp.obj.JkxResponseBase)
	 */
	@Override
    protected void onLoadData(int requestId, JkxResponseBase response) {
    	
    	// Posting to messageHandler lets messageCallback handle the response on the handler's
    	// thread rather than the calling thread. The request id becomes the message's what, which
    	// selects the case there.
    	Message msg = Message.obtain(messageHandler);
    	msg.what = requestId;

    	msg.obj = response;
    	
 
    	msg.arg1 = requestId;

    	msg.sendToTarget();

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talbevan.client.fragment.FragmentParent#onCancel2(int)
     */
    @Override
    protected void onCancel2(int requestId) {

    }

    /**
     * Every network error uses what 2 regardless of requestId, so any failure ends in the error
     * toast in messageCallback.
     */
    @Override
    protected void onNetError(int requestId, String errMsg) {
    	Message msg = Message.obtain(messageHandler);
    	msg.what = 2;
   	
    	msg.obj = errMsg;
    	
    	msg.sendToTarget();
    }
	/**
	 * Same routing as onLoadData, except that arg1 stays unset; the requestId alone selects the
	 * case in messageCallback.
	 */
	@Override
	protected void onLoadObject(int requestId, Object loadObj) {
		Message msg = Message.obtain(messageHandler);
    	msg.what = requestId;

    	msg.obj = loadObj;

    	msg.sendToTarget();
	}



}
