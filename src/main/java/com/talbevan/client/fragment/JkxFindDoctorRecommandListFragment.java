/*
 * Shows recommended departments that lead on to doctor details, built on a UI frame that sends
 * user actions to RecommandActionListener. A JkxRecommandHYRequest handed over in AppState.tempMap
 * under "recommand_request" is passed to the RecommendDoctorPage when the fragment is created or
 * shown again, and the map is then cleared. The list request itself goes out through
 * NetManager.getRecommandHYList. The response, code 231, or an error, code 1, comes back as a
 * Message to the handler. Both of those paths end the page's refresh state.
 */
package com.talbevan.client.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxRecommandHYRequest;
import com.talbevan.client.rsp.obj.JkxHYListResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.RecommendDoctorPage;

import java.util.HashMap;

/**
 * 推荐列表页面，由此页面进入具体医生详情。
 * @see JkxFindDoctorDetailFragment 大夫详情页面。
 * */
public class JkxFindDoctorRecommandListFragment extends FragmentParent {
	/**
	 * 找大夫列表页面动作：返回
	 * **/
	public static final int ACTION_GO_BACK =1; 
	/**
	 * 找大夫列表页面动作：打开大夫详情
	 * @see JkxFindDoctorDetailFragment
	 * */
	public static final int ACTION_OPEN_AREA_LIST = 3;
	/**
	 * 找大夫列表页面动作：请求推荐科室列表。
	 * **/
	public static final int ACTION_REQUEST_RECOMMEND_LIST = 7;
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
		frameView = ((JkxApp)getActivity().getApplication()).getJkxUiFrameManager().createFrame(187,getActivity(),new RecommandActionListener());
		//UI frame 返回内容视图。
		return frameView.getJkxView();
	}
	
	/**
	 * 从tempMap中获取推荐请求。
	 * **/
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		
		// With no handover map nothing is requested; a map without "recommand_request" passes null
		// to requestRecommend.
		if(AppState.tempMap == null){
			return;
		}
		JkxRecommandHYRequest qryRecommand = (JkxRecommandHYRequest)AppState.tempMap.get("recommand_request");
		
		((RecommendDoctorPage)frameView).requestRecommend(qryRecommand);
	
		// Clearing the map keeps a later show from repeating the same request.
		AppState.tempMap = null;
		
	}
	@Override 
	public void onHiddenChanged(boolean hidden){
		super.onHiddenChanged(hidden);
		// Showing the page again repeats the same handover, so a new request put in tempMap before
		// returning here reloads the list.
		if(!hidden){
			if(AppState.tempMap == null){
				return;
			}
			JkxRecommandHYRequest qryRecommand = (JkxRecommandHYRequest)AppState.tempMap.get("recommand_request");
			
			((RecommendDoctorPage)frameView).requestRecommend(qryRecommand);
		
			AppState.tempMap = null;
		}
	}
	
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
		// Falls back to a fixed label when areaName is empty.
		if("".equals(areaName)){
			areaName = "选择位置";
		}
		((RecommendDoctorPage)frameView).setAreaAndLevel(areaId, areaLevel,areaName);
		String isRefresh =  (String)AppState.tempMap.get("IsRefresh");
		
		if(isRefresh != null && isRefresh.equals("6")){
			//用完即释放
			AppState.tempMap.remove("IsRefresh");
			((RecommendDoctorPage)frameView).onRefresh();
		}

	}
	//以下事网络访问。
	private final int firstPage = 1;

	
	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback(){
		@Override
		public void handleMessage(Message msg) {
			// Both the error text (1) and the list response (231) call finishRefresh, so the
			// page's refresh state ends whether or not the list arrived.
			LoadingUtil.dismiss();
			switch(msg.what){
			case 1:
				ToastUtil.show(JkxFindDoctorRecommandListFragment.this.getActivity(), (String)msg.obj, Toast.LENGTH_SHORT);
				((RecommendDoctorPage)frameView).finishRefresh();
				break;
			case 231:
				JkxHYListResponseList cards = (JkxHYListResponseList)msg.obj;
				//如果成功取得科室对象
				if(cards != null){
					((RecommendDoctorPage)frameView).showRecommends(cards.getPAGE());
					((RecommendDoctorPage)frameView).finishRefresh();
				}
				else{
					ToastUtil.show(JkxFindDoctorRecommandListFragment.this.getActivity(), "获取科室列表失败", Toast.LENGTH_SHORT);
					((RecommendDoctorPage)frameView).finishRefresh();
				}
				break;
			}
		}
	};
	
	
	/**
	 * messageCallback is declared above this line because field initializers run in textual order;
	 * otherwise null would be passed here.
	 */
	HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this, messageCallback);	
	
	
	
	class RecommandActionListener implements EventCallback{
		@Override
		public void onCallback(int action, Object obj) {
			NetRequest rqt;
			switch(action){
			case ACTION_GO_BACK:
				((JkxContentActivity)JkxFindDoctorRecommandListFragment.this.getActivity()).goToPrePage();
				break;

				
			case ACTION_REQUEST_RECOMMEND_LIST:

				JkxRecommandHYRequest recommendRqt = (JkxRecommandHYRequest)obj;
				// setTargetClass follows the request build and comes before sendRequest, so the
				// list response class is set when the request is sent.
				rqt = NetManager.getInstance(JkxFindDoctorRecommandListFragment.this.getActivity()).getRecommandHYList(getCallback(), recommendRqt);
				setTargetClass(JkxHYListResponseList.class);
				sendRequest(rqt, false);
				
			
				break;
			case ACTION_OPEN_AREA_LIST:
				// The page's map replaces tempMap before page 185 opens, passing its values on
				// through shared static state.
				AppState.tempMap=null;
				AppState.tempMap=(HashMap<String, Object>)obj;		
				((JkxContentActivity)JkxFindDoctorRecommandListFragment.this.getActivity()).replaceFragment(185, null);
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

		Message msg = Message.obtain(handler);
		// Network errors always use code 1 so they reach the toast branch; errCode is not
		// forwarded.
		msg.what = 1;
		msg.obj = errMsg;
		msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int continueCurrent) {
		
	}
	@Override
	protected void onLoadObject(int curStep, Object obj) {
		// Steps reuse msg.what, so a step number equal to 1 or 231 would take those branches.
		Message msg = Message.obtain(handler);
		msg.what = curStep;
		msg.obj = obj;
		msg.sendToTarget();
		
	}


}
