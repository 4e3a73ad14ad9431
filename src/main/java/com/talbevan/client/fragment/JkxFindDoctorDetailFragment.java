/*
 * Shows one doctor's detail page and runs its network calls, built on a UI frame that reports user
 * actions to DetailActionListener. Each action either moves to another page through
 * JkxContentActivity or builds a NetRequest with NetManager and sends it. Results come back
 * through onLoadData, onNetError and onLoadObject. Those wrap them as Messages for the handler,
 * whose messageCallback updates the DoctorDetailView by msg.what. The doctor to show is handed
 * over in the shared static AppState.tempMap under "FindDoctorResponse", and is read and cleared
 * when the fragment is created or shown again.
 */
package com.talbevan.client.fragment;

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
import com.talbevan.client.rqt.obj.JkxCillectRequest;
import com.talbevan.client.rqt.obj.JkxGetDoctorDetailRequest;
import com.talbevan.client.rqt.obj.JkxHYPeriodRequest;
import com.talbevan.client.rqt.obj.JkxRecommandHYRequest;
import com.talbevan.client.rqt.obj.JkxUserEvaluationRequest;
import com.talbevan.client.rsp.obj.HYDataList;
import com.talbevan.client.rsp.obj.JkxCillectResponse;
import com.talbevan.client.rsp.obj.JkxFindDoctorResponse;
import com.talbevan.client.rsp.obj.JkxGetDoctorDetailResponse;
import com.talbevan.client.rsp.obj.JkxHYListResponseList;
import com.talbevan.client.rsp.obj.JkxHYPeriodResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxUserEvaluationDataResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.DoctorDetailView;
import com.talbevan.client.uiframe.EventCallback;

import java.util.HashMap;

/**
 * 找大夫详情页面。
 * */
public class JkxFindDoctorDetailFragment extends FragmentParent {

	
	/**页面动作-返回*/
	public static final int ACTION_GO_BACK = 1;
	/**页面动作-请求号源数据*/
	public static final int ACTION_REQUEST_PERIOD = 2;
	/**页面动作-打开带Bundle的页面，未登录时先跳转登录页，需要提供入参Bundle.*/
	public static final int ACTION_NAVIGATE_WITH_BUNDLE = 3;
	/**页面动作-打开带参数的页面.*/
	public static final int ACTION_OPEN_WITH_PARAMS = 4;
	/**页面动作-请求推荐科室列表.*/
	public static final int ACTION_REQUEST_RECOMMEND_LIST = 5;
	/**页面动作-请求医生详情*/
	public static final int ACTION_REQUEST_DOCTOR_DETAIL = 6;
	/**页面动作-收藏医生*/
	public static final int ACTION_REQUEST_COLLECT = 7;
	/**页面动作-取消关注*/
	public static final int ACTION_REQUEST_CANCEL_FOCUS = 8;
	/**页面动作-关注*/
	public static final int ACTION_REQUEST_FOCUS = 9;
	/**页面动作-请求用户评价*/
	public static final int ACTION_REQUEST_EVALUATION = 10;
	/**页面动作-打开评价列表.*/
	public static final int ACTION_OPEN_EVALUATION_PAGE = 11;
	/**
	 * 生成找大夫详情页
	 * */
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Frame 185 is built with a DetailActionListener, so every action on the frame comes back
		// through onCallback below; frameView is cast to DoctorDetailView throughout, so the frame
		// made here must have that type.
		frameView = ((JkxApp)getActivity().getApplication()).getJkxUiFrameManager().createFrame(185,getActivity(),new DetailActionListener());
		
		return frameView.getJkxView();
	}

	
	/**
	 * 从tempMap中获取入参。
	 * **/
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// A null map means no doctor was handed over, so the view is left empty.
		if(AppState.tempMap == null){
			return;
		}
		JkxFindDoctorResponse doctor = (JkxFindDoctorResponse)AppState.tempMap.get("FindDoctorResponse");		
		((DoctorDetailView)frameView).loadDoctor(doctor);	
		// Clearing the shared map after loading keeps the same doctor from being loaded again when
		// the page is next shown.
		AppState.tempMap = null;
	}
	
	/**
	 * 该方法在执行show hide 方法时调用。
	 * **/
	@Override 
	public void onHiddenChanged(boolean hidden){
		super.onHiddenChanged(hidden);
		//当show时
		if(!hidden){	
			// Shown again with nothing handed over: the loaded doctor stays, and the favorite flag
			// is reset to "0" only when isLoginRunning() is false.
			if(AppState.tempMap == null){
				if(!isLoginRunning()){
					((DoctorDetailView)frameView).setFavoriteState("0");
				}
				return;
			}
			// A fresh handover replaces the doctor on display, and the map is then cleared as in
			// onActivityCreated.
			JkxFindDoctorResponse doctor = (JkxFindDoctorResponse)AppState.tempMap.get("FindDoctorResponse");		
			((DoctorDetailView)frameView).loadDoctor(doctor);	
			AppState.tempMap = null;
		}
	}
	
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	};
	


	//以下是网络访问。
	private final int firstPage = 1;
	
	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback(){
		@Override
		public void handleMessage(Message msg) {
			// Every message first dismisses the loading indicator; 1 carries an error text from
			// onNetError, and the other values are response codes or steps passed on by onLoadData
			// and onLoadObject.
			LoadingUtil.dismiss();
			switch(msg.what){
			case 1:
				ToastUtil.show((String)msg.obj);
				break;
			case 153:
				JkxUserEvaluationDataResponse evaluationResponses = (JkxUserEvaluationDataResponse)msg.obj;
				if(evaluationResponses != null){
					((DoctorDetailView)frameView).showEvaluations(evaluationResponses);
				}
				break;
			// requestEvaluations() runs whether or not cards arrived, so a failed card load still
			// goes on to the evaluation request.
			case 231:
				JkxHYListResponseList cards = (JkxHYListResponseList)msg.obj;
				//如果成功取得科室对象
				if(cards != null){
					((DoctorDetailView)frameView).showRecommendCards(cards.getPAGE());
				}
				else{
					((DoctorDetailView)frameView).hideRecommendCards();
				}
				((DoctorDetailView)frameView).requestEvaluations();
				break;

			case 229:
				JkxHYPeriodResponse period = (JkxHYPeriodResponse)msg.obj;
				if(period != null){
					((DoctorDetailView)frameView).showPeriodPopup(period);
				}
				break;
			case 226:
				ToastUtil.show(JkxFindDoctorDetailFragment.this.getActivity(),getActivity().getResources().getString(R.string.focus_on_success), Toast.LENGTH_SHORT);
				((DoctorDetailView)frameView).setFavoriteState("1");
				break;
			case 227:
				ToastUtil.show(JkxFindDoctorDetailFragment.this.getActivity(),getActivity().getResources().getString(R.string.cancel_focus_on_success), Toast.LENGTH_SHORT);
				((DoctorDetailView)frameView).setFavoriteState("0");
				break;
			case 245:
				JkxGetDoctorDetailResponse rsp = (JkxGetDoctorDetailResponse)msg.obj;
				// The DAYNUM field is parsed by the view into an HYDataList first, and
				// showDoctorDetail gets both the parsed list and the raw response.
				HYDataList hyDataList = ((DoctorDetailView)frameView).parseHYData(rsp.getDAYNUM());
				((DoctorDetailView)frameView).showDoctorDetail(hyDataList,rsp);
				break;
			// COUNT from the collect response becomes the favorite state, and, as in case 231, the
			// evaluation request follows.
			case 225:				
				JkxCillectResponse obj= (JkxCillectResponse)msg.obj;
				((DoctorDetailView)frameView).setFavoriteState(obj.getCOUNT());
				((DoctorDetailView)frameView).requestEvaluations();
				break;
			}
		}
	};
	/**
	 * messageCallback is declared above because field initializers run in textual order; declared
	 * below this line, it would still be null when passed here.
	 */
	HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this, messageCallback);	

	class DetailActionListener implements EventCallback{
		@Override
		public void onCallback(int action, Object obj) {
			// Each request case builds its NetRequest with getCallback(), so its result returns
			// through onLoadData or onNetError below.
			NetRequest rqt;
			switch(action){
			case ACTION_GO_BACK:				
				((JkxContentActivity)JkxFindDoctorDetailFragment.this.getActivity()).goToPrePage();
				break;
			case ACTION_REQUEST_PERIOD:
				JkxHYPeriodRequest qryHY = (JkxHYPeriodRequest)obj;
				rqt = NetManager.getInstance(getActivity()).queryHYPeriod(getCallback(), qryHY);
				// setTargetClass runs before sendRequest so the response class is already set when
				// the request goes out.
				setTargetClass(JkxHYPeriodResponse.class);
				sendRequest(rqt, false);			
				break;
			case ACTION_REQUEST_RECOMMEND_LIST:

				JkxRecommandHYRequest recommendRqt = (JkxRecommandHYRequest)obj;
				rqt = NetManager.getInstance(getActivity()).getRecommandHYList(getCallback(), recommendRqt);
				setTargetClass(JkxHYListResponseList.class);
				sendRequest(rqt, false);	
				break;
			case ACTION_REQUEST_DOCTOR_DETAIL:

				JkxGetDoctorDetailRequest detailRqt = (JkxGetDoctorDetailRequest)obj;
				rqt = NetManager.getInstance(getActivity()).getDoctorDetail(getCallback(), detailRqt);					                         
				setTargetClass(JkxGetDoctorDetailResponse.class);
				sendRequest(rqt, false);
				break;
			case ACTION_NAVIGATE_WITH_BUNDLE:	
				// When isLoginRunning() is true the bundle goes straight to page 166; otherwise
				// the same bundle gets "Page" = 166 and page 2 opens instead, so the target id
				// travels along with it.
				if(isLoginRunning()){

					Bundle hyPeriodBundle =  (Bundle)obj;
					((JkxContentActivity)getActivity()).replaceFragment(166, hyPeriodBundle);
					return;
				}
				Bundle params = (Bundle)obj;
				params.putInt("Page", 166);
				((JkxContentActivity)JkxFindDoctorDetailFragment.this.getActivity()).replaceFragment(2, params);
				break;
			case ACTION_OPEN_WITH_PARAMS:
				// The caller's map replaces tempMap whole, handing its values to the next page
				// through shared static state instead of a Bundle.
				AppState.tempMap = null;
				AppState.tempMap =(HashMap<String, Object> )obj ;
				((JkxContentActivity)JkxFindDoctorDetailFragment.this.getActivity()).replaceFragment(187, null);
				break;
			case ACTION_REQUEST_COLLECT:
				JkxCillectRequest focusRine = (JkxCillectRequest)obj;
				rqt = NetManager.getInstance(getActivity()).queryCollectCount(getCallback(), focusRine);
				setTargetClass(JkxCillectResponse.class);
				sendRequest(rqt, false);
				break;
			case ACTION_REQUEST_CANCEL_FOCUS:

				// Focus and unfocus send a request only when isLoginRunning() is true; otherwise
				// page 2 opens with no arguments and no request is made.
				if(isLoginRunning()){
					JkxCillectRequest cancelRinq = (JkxCillectRequest)obj;
					rqt = NetManager.getInstance(getActivity()).cancelCollect(getCallback(), cancelRinq);
					sendRequest(rqt,false);
					break;
				}
				((JkxContentActivity)JkxFindDoctorDetailFragment.this.getActivity()).replaceFragment(2, null);

				break;
			case ACTION_REQUEST_FOCUS:

				if(isLoginRunning()){
					JkxCillectRequest focusRinq = (JkxCillectRequest)obj;
					rqt = NetManager.getInstance(getActivity()).collect(getCallback(), focusRinq);
					sendRequest(rqt,false);
					break;
				}
				((JkxContentActivity)JkxFindDoctorDetailFragment.this.getActivity()).replaceFragment(2, null);
				
				break;
			case ACTION_REQUEST_EVALUATION:
				JkxUserEvaluationRequest evaluation = (JkxUserEvaluationRequest)obj;
				rqt = NetManager.getInstance(getActivity()).getUserEvaluation(getCallback(), evaluation);
				sendRequest(rqt, false);
				break;
			case ACTION_OPEN_EVALUATION_PAGE:
				Bundle params1  = (Bundle)obj;
				((JkxContentActivity)JkxFindDoctorDetailFragment.this.getActivity()).replaceFragment(186, params1);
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
		// Every network error uses code 1, which handleMessage shows as a toast of errMsg; errCode
		// is not passed on.
		msg.what = 1;
		msg.obj = errMsg;
		msg.sendToTarget();
	}
	


	@Override
	protected void onLoadObject(int curStep, Object obj) {
		Message msg = Message.obtain(handler);
		// curStep becomes msg.what, so steps share the switch in handleMessage with response
		// codes.
		msg.what = curStep;
		msg.obj = obj;
		msg.sendToTarget();
		
	}

	@Override
	protected void onCancel2(int doContinue) {
	}
	
}
