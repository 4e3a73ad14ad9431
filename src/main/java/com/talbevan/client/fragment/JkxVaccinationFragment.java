/*
 * Shows a child's vaccination plan together with related news, and opens the baby-info, query,
 * news and record pages. The view raises events through VaccinationCallback. Detail and news
 * events send network requests, and their results come back through onLoadData or onNetError and
 * are posted to messenger. For a vaccination response the handler fills babyInfo, gives the list
 * and child data to the view and asks the view for news. News responses fill the news list, and
 * LOAD_DATA requests the vaccination list again. Child data shared through AppState.tempMap is
 * read when the page is shown again and cleared in onStop.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxQueryNewsRequest;
import com.talbevan.client.rqt.obj.JkxVaccinationRequest;
import com.talbevan.client.rsp.obj.JkxBabyInfoResponse;
import com.talbevan.client.rsp.obj.JkxQueryNewInfoResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxVaccinationPageResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.VaccinationView;

	//免疫计划部分
public class JkxVaccinationFragment extends  FragmentParent {	
	public static final int STATE_MODE = 2;
	public static final int TYPE_BACK = 1;
	public static final int TYPE_BABY_INFO = 2;
	public static final int TYPE_DETAIL = 3;
	public static final int TYPE_QUERY = 4;
	public static final int TYPE_NEWS = 5;
	public static final int TYPE_AREA = 6;
	public static final int TYPE_LIST = 7;
	public static final int TYPE_RECORD = 8;
	public static final int TYPE_MAIN = 9;
	/**
	 * Created empty so that TYPE_BABY_INFO can pass it even before any response arrives;
	 * fillBabyInfo overwrites its fields in place.
	 */
	private JkxBabyInfoResponse babyInfo = new JkxBabyInfoResponse();
	
	
	 
	    @Override
	    public void onHiddenChanged(boolean hidden) {
	    	super.onHiddenChanged(hidden);
	    	if(!hidden){
	    		// When the page is shown again, the response stored under "CHILDRENINFO" sets the
	    		// view's member id, and the title handler is bound again on each reveal.
	    		if(AppState.tempMap != null ){
	    			final JkxVaccinationPageResponse response = (JkxVaccinationPageResponse)AppState.tempMap.get("CHILDRENINFO");
	    			((VaccinationView)frameView).setMemberId(response.getCHILD_ID());
	    		}
	    		((VaccinationView)frameView).bindTitleHandler(messenger);

	    	}
	    }
	    
		@Override
		public void onStop() {
			super.onStop();
			// Because the shared map is cleared here, a later onHiddenChanged only sees child data
			// that was stored after this stop.
			AppState.tempMap = null;
		}



		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Frame 144 must produce a VaccinationView, which every later cast of frameView
			// assumes.
			frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(144, getActivity(), new VaccinationCallback());
			return frameView.getJkxView();
		}
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			((VaccinationView)frameView).bindTitleHandler(messenger);
		}
		final HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {
			
			@Override
			public void handleMessage(Message msg) {
				LoadingUtil.dismiss();
				switch(msg.what){
				case 2:
					ToastUtil.show((String)msg.obj);
					break;
				case 214:
					JkxVaccinationPageResponse failed = (JkxVaccinationPageResponse)msg.obj;
					if (failed != null) {
						fillBabyInfo(failed);
						((VaccinationView)frameView).setVaccinations(failed.getmList());
						((VaccinationView)frameView).showChildInfo(failed);
					}
					((VaccinationView)frameView).requestNews();
					break;
				case 117:
					JkxQueryNewInfoResponseList news = (JkxQueryNewInfoResponseList)msg.obj;
						if (news != null) {
							((VaccinationView)frameView).setNews(news.getmList());
						}
					break;
				case LoadingUtil.LOAD_DATA:
					((VaccinationView)frameView).requestVaccinations();
					break;
				default:break;
				}
			}
		};
		final HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, handler);
		
		
		class VaccinationCallback implements EventCallback{
			@Override
			public void onCallback(int eventType, Object obj) {
				switch(eventType){
				case TYPE_BACK:
					((JkxContentActivity) getActivity()).goToPrePage();
					break;
				case TYPE_BABY_INFO:
					Bundle bl = new Bundle();
					// babyInfo goes to page 145 as a Serializable, so the page receives whatever
					// fillBabyInfo last wrote, or empty fields if no response has arrived yet.
					bl.putSerializable("vaccination_babay_info", babyInfo);
					((JkxContentActivity) getActivity()).replaceFragment(145, bl);
					break;
				case TYPE_DETAIL:
					JkxVaccinationRequest rqt = (JkxVaccinationRequest)obj;
					NetRequest request = NetManager.getInstance(getActivity()).requestVaccination(getCallback(), rqt);
					sendRequest(request,false);
					break;
				case TYPE_QUERY:
					Bundle bundle = (Bundle)obj;
					((JkxContentActivity) getActivity()).replaceFragment(146, bundle);
					break;
				case TYPE_NEWS:
					Bundle bl1 = new Bundle();
					bl1.putString("source", "yfjz");
					((JkxContentActivity) getActivity()).replaceFragment(9, bl1);
					break;
				case TYPE_AREA:
					JkxQueryNewsRequest arearqt = (JkxQueryNewsRequest)obj;
					// The area id and level from loadAreaInfo are written into the request just
					// before sending and replace any values the view set.
					JkxAreaBean area = loadAreaInfo();
					arearqt.setAREA_ID(area.getAREA_ID());
					arearqt.setAREA_LEVEL(area.getAREA_LEVEL());
					NetRequest arearequest = NetManager.getInstance(getActivity()).queryNews(getCallback(), arearqt);
					// This is the only request in this class sent with true as the second argument
					// of sendRequest.
					sendRequest(arearequest,true);
					break;
				case TYPE_LIST:
				// List and record events open the same page 266 and pass the view's Bundle
				// unchanged.
				case TYPE_RECORD:
					Bundle extra = (Bundle)obj;
					((JkxContentActivity) getActivity()).replaceFragment(266, extra);
					break;
				case TYPE_MAIN:
					((JkxContentActivity) getActivity()).replaceFragment(205, null);
					break;
				}
			}
			
		}
		
		private void fillBabyInfo(JkxVaccinationPageResponse failed) {
			// Each null field becomes an empty string; for example, CHILD_AGE null with CHILD_NAME
			// "A" gives age "" and name "A", and ID is taken from CHILD_ID.
			babyInfo.setCHILD_AGE(failed.getCHILD_AGE() == null ? "" : failed.getCHILD_AGE());
			babyInfo.setCHILD_BIRTHDAY(failed.getCHILD_BIRTHDAY()==null ? "" : failed.getCHILD_BIRTHDAY());
			babyInfo.setCHILD_GENDER(failed.getCHILD_GENDER()==null ? "" : failed.getCHILD_GENDER());
			babyInfo.setCHILD_IMG(failed.getCHILD_IMG()==null ? "" : failed.getCHILD_IMG());
			babyInfo.setCHILD_NAME(failed.getCHILD_NAME()==null ? "" : failed.getCHILD_NAME());
			babyInfo.setID(failed.getCHILD_ID()==null ? "" : failed.getCHILD_ID());
			
		}
		@Override
		protected void onLoadData(int requestCode, JkxResponseBase resp) {
			Message message = Message.obtain(messenger); // 构造message
			// what carries the request code, so vaccination responses (214) and news responses
			// (117) reach their matching handler cases.
			message.what = requestCode;
			message.obj = resp;
			message.sendToTarget(); // 发送消息
		}
		@Override
		protected void onNetError(int requestCode, String error) {
				Message message = Message.obtain(messenger); // 构造message
				message.what = 2;
				message.obj = error;
				message.sendToTarget(); // 发送消息
		}
		@Override
		protected void onCancel2(int requestCode) {
			
		}
		@Override
		protected void onLoadObject(int mode, Object obj) {
		}

}
