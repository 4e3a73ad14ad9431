/*
 * Shows the find-doctor list and asks the server for doctors, using a UI frame that sends user
 * actions to ListActionListener. On start the stored area goes to the FindDoctorPage, and the page
 * gets either a search key from the arguments or this fragment's handler. The handler lets the
 * page post LoadingUtil.LOAD_DATA to ask for its first page. Server results come back through
 * onLoadData and onNetError as Messages to the same handler. Area choices handed over in
 * AppState.tempMap are saved to the "area" SharedPreferences when the fragment is destroyed.
 */
package com.talbevan.client.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxFindDoctorRequest;
import com.talbevan.client.rsp.obj.JkxFindDoctorResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FindDoctorPage;

import java.util.HashMap;

/**
 * 找大夫列表
 * */
public class JkxFindDoctorListFragment extends FragmentParent {
	
	
	/**
	 * 搜索页面动作：返回
	 * **/
	public static final int ACTION_GO_BACK =1; 
	/**
	 * 搜索页面动作：打开医生详情
	 * @see JkxFindDoctorDetailFragment
	 * */
	public static final int ACTION_OPEN_AREA_LIST = 3;
	/**
	 * 搜索页面动作：请求医生列表
	 * **/
	public static final int ACTION_REQUEST_DOCTOR_LIST=5;
	/**
	 * 搜索页面动作：跳转到页面105
	 * **/
	public static final int ACTION_OPEN_SEARCH = 8;
	/**
	 * 储存化需要用到的SharedPreferences对象。目前功能：储存区域信息。
	 * **/
	private SharedPreferences areaPrefs;
	
	/**
	 * 生成找大夫界面。
	 * */
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		//通过app获取UI frame manager，通过编号获得UI frame.
		frameView = ((JkxApp)getActivity().getApplication()).getJkxUiFrameManager().createFrame(184,getActivity(),new ListActionListener());
		//UI frame 返回内容视图。
		return frameView.getJkxView();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
	/**
	 * 读取区域信息和搜索关键字。
	 * **/
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// loadAreaInfo supplies the area id, level and name that are set on the page before any
		// search key is applied.
		JkxAreaBean area = loadAreaInfo();
		//为用户确定的位置引用设定显示字符串。
		((FindDoctorPage)frameView).setAreaAndLevel(area.getAREA_ID(), area.getAREA_LEVEL(), area.getAREA_NAME());
		//通过bundle获取参数
		Bundle bundle = this.getArguments();
		String searchKey = null;
		// With arguments, only SearchKey is passed on, and it is null if that key is absent; the
		// handler is bound to the page only in the branch without arguments.
		if(bundle!=null){
			  searchKey = bundle.getString("SearchKey");
			//通知帧设置搜索关键字
			((FindDoctorPage)frameView).setSearchText(searchKey);
		}else{
			((FindDoctorPage)frameView).bindHandler(handler);
		}
		
	}
	
	@Override 
	public void onHiddenChanged(boolean hidden){
		super.onHiddenChanged(hidden);
	}
	/**
	 * 在fragment销毁时把选中的区域信息存入SharedPreferences。
	 * */
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Area choices reach this fragment through AppState.tempMap; with no map nothing is
		// written and the stored area stays as it was.
		if(AppState.tempMap == null){
			return;
		}

		// Each value below is written with its own edit().commit(), a synchronous write per key; a
		// key missing from the map gives null, and putString with null removes that preference.
		areaPrefs = getActivity().getSharedPreferences("area",Context.MODE_PRIVATE); 

		
		String areaId = (String)AppState.tempMap.get("AreaID");
		areaPrefs.edit().putString("AreaID", areaId).commit();

		
		String areaLevel = (String)AppState.tempMap.get("AreaLevel");
		areaPrefs.edit().putString("AreaLevel", areaLevel).commit();

		String areaName = (String)AppState.tempMap.get("Area_Name");
		areaPrefs.edit().putString("Area_Name",areaName ).commit();
	
		// Clearing the map after saving stops the same values from being written again on a later
		// destroy.
		AppState.tempMap = null;
	};
	/**
	 * 利用tempMap设定选中的区域信息。
	 * **/
	private void applySavedArea(){
		if(AppState.tempMap == null){
			return;
		}
		String areaId = (String)AppState.tempMap.get("AreaID");
		String areaLevel = (String)AppState.tempMap.get("AreaLevel");
		String areaName = (String)AppState.tempMap.get("Area_Name");
		if("".equals(areaName)){
			areaName = getActivity().getResources().getString(R.string.select_position);
		}
		((FindDoctorPage)frameView).setAreaAndLevel(areaId, areaLevel,areaName);
		String isRefresh =  (String)AppState.tempMap.get("IsRefresh");
		
		if(isRefresh != null && isRefresh.equals("6")){
			//用完即释放
			AppState.tempMap.remove("IsRefresh");
			((FindDoctorPage)frameView).onRefresh();
		}

	}
	//以下事网络访问。
	private final int firstPage = 1;

	
	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback(){
		@Override
		public void handleMessage(Message msg) {
			// The loading indicator is dismissed for every message; 1 is error text, 244 the
			// doctor list response, and LOAD_DATA a request from the page for its first page.
			LoadingUtil.dismiss();
			switch(msg.what){
			case 1:
				ToastUtil.show(JkxFindDoctorListFragment.this.getActivity(), (String)msg.obj, Toast.LENGTH_SHORT);
				break;
			case 244:		
				// A null list leaves the shown doctors and refresh state unchanged and only shows
				// a failure toast; on success the PAGE list is shown and the refresh is ended.
				JkxFindDoctorResponseList doctors = (JkxFindDoctorResponseList)msg.obj;
				//如果成功取得医生列表
				if(doctors != null){
					((FindDoctorPage)frameView).showDoctors(doctors.getPAGE());
					((FindDoctorPage)frameView).finishRefresh();
				}
				else{
					ToastUtil.show(JkxFindDoctorListFragment.this.getActivity(), getActivity().getResources().getString(R.string.obtain_doctor_list_failed), Toast.LENGTH_SHORT);
				}
				break;
			case LoadingUtil.LOAD_DATA:
				((FindDoctorPage)frameView).requestFirstPage();
				break;
			}
		}
	};
	
	
	/**
	 * messageCallback must stay declared above, because field initializers run in textual order
	 * and a later declaration would pass null here.
	 */
	HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this, messageCallback);	
	
	
	
	class ListActionListener implements EventCallback{
		@Override
		public void onCallback(int action, Object obj) {
			NetRequest rqt;
			switch(action){
			case ACTION_GO_BACK:
				((JkxContentActivity)JkxFindDoctorListFragment.this.getActivity()).goToPrePage();
				break;

			case ACTION_REQUEST_DOCTOR_LIST:
				
				JkxFindDoctorRequest doctorsRequest = (JkxFindDoctorRequest)obj;
				
				// The request object comes from the page; setTargetClass runs before sendRequest
				// so the list response class is set when the request goes out.
				rqt=NetManager.getInstance(JkxFindDoctorListFragment.this.getActivity()).findDoctors(getCallback(), doctorsRequest);
				setTargetClass(JkxFindDoctorResponseList.class);
				sendRequest(rqt,false);
	
				break;
			case ACTION_OPEN_AREA_LIST:
				// tempMap is replaced by the page's map before page 185 opens, so the values are
				// handed on through shared static state.
				AppState.tempMap=null;
				AppState.tempMap=(HashMap<String, Object>)obj;		
				((JkxContentActivity)JkxFindDoctorListFragment.this.getActivity()).replaceFragment(185, null);
				break;
			case ACTION_OPEN_SEARCH:				
				((JkxContentActivity)JkxFindDoctorListFragment.this.getActivity()).replaceFragment(105, null);
				break;
			}
		}
	};
	
	@Override
	protected void onLoadData(int responseCode, JkxResponseBase data) {
		//通过obtain从消息池获取消息。
		Message msg = Message.obtain(handler);
		msg.what = responseCode;
		msg.obj = data;
		msg.sendToTarget();
	}
	@Override
	protected void onNetError(int errCode, String errMsg) {

		// Every network error is sent as code 1 with errMsg as the toast text; errCode is dropped.
		Message msg = Message.obtain(handler);
		msg.what = 1;
		msg.obj = errMsg;
		msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int continueCurrent) {
		
	}
	@Override
	protected void onLoadObject(int curStep, Object obj) {
		// curStep becomes msg.what, so a step number lands in the same switch as response codes.
		Message msg = Message.obtain(handler);
		msg.what = curStep;
		msg.obj = obj;
		msg.sendToTarget();
		
	}


}
