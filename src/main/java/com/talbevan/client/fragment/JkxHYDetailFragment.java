/*
 * Shows the detail frame for one entry and runs its requests. It binds data handed over through
 * AppState.tempMap, sends period and recommendation queries when the view asks, and routes their
 * results back to the view. Network callbacks arrive in onLoadData, onLoadObject and onNetError;
 * each wraps its result in a Message and posts it to sender, so handleMessage, not the callback,
 * touches the view. Navigation goes through the host JkxContentActivity.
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
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxHYPeriodRequest;
import com.talbevan.client.rqt.obj.JkxRecommandHYRequest;
import com.talbevan.client.rsp.obj.HYDataList;
import com.talbevan.client.rsp.obj.JkxHYListResponse;
import com.talbevan.client.rsp.obj.JkxHYListResponseList;
import com.talbevan.client.rsp.obj.JkxHYPeriodResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.DoctorDetailView2;
import com.talbevan.client.uiframe.EventCallback;

import java.util.HashMap;

public class JkxHYDetailFragment extends FragmentParent {
	
	public static final int ACTION_BACK = 1;
	public static final int ACTION_QUERY_PERIOD = 2;
    public static final int ACTION_OPEN_PAGE = 3;
    public static final int ACTION_SET_DATA = 4;
    public static final int ACTION_QUERY_RECOMMEND = 5;
	/**
	 * Message code for every network error. It shares the value 1 with ACTION_BACK, so in
	 * handleMessage a what of 1 means an error string to toast, not a back action.
	 */
	private final int defaultWhat = ACTION_BACK;
	
	HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {

			// Runs for every message, unknown codes included, so the loading indicator ends on any
			// response or error.
			LoadingUtil.dismiss();
			switch (msg.what) {
				case 231:
					// recommendation list response
					JkxHYListResponseList daoq = (JkxHYListResponseList) msg.obj;
					// A null list hides the recommendations instead of binding them.
					if(daoq!=null){
						DoctorDetailView2 dta = (DoctorDetailView2) frameView;
						dta.bindRecommends(daoq.getPAGE());
					}else{
						DoctorDetailView2 di = (DoctorDetailView2) frameView;
						di.hideRecommends();
					}
					break;
				case 229:
					// period response
					JkxHYPeriodResponse dd = (JkxHYPeriodResponse) msg.obj;
					// A null period response shows nothing and raises no toast.
					if (dd != null) {
						DoctorDetailView2 dta = (DoctorDetailView2) frameView;
						dta.showPeriodPopup(dd);
					}
					break;
				case ACTION_BACK:
					ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
					break;
				default:
					break;
			}
		}
	};

	HandlerFactory.WeakCallbackHandler sender = HandlerFactory.createHandler(this, handler);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		JkxApp mgr = (JkxApp) getActivity().getApplication();
		frameView = mgr.getJkxUiFrameManager().createFrame(178, getActivity(),
                new DetailActionListener());
		return frameView.getJkxView();
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Nothing is bound when no map is pending. JkxHYListFragment fills this map in its
        // ACTION_SET_DATA case, under the keys "hyArray" and "hospital_dept".
        HashMap<String,Object> wb = AppState.tempMap;
        if(wb==null){
            return;
        }
        HYDataList hy = (HYDataList) wb.get("hyArray");
        JkxHYListResponse jkx = (JkxHYListResponse) wb.get("hospital_dept");
        DoctorDetailView2 dta = (DoctorDetailView2) frameView;
        dta.bindDoctor(hy,jkx);
        // Cleared after binding so each map is bound once; a later onHiddenChanged binds only a
        // map stored after this point.
        AppState.tempMap = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, a map stored in the meantime is
        // bound the same way as on creation.
        if(!hidden){
            HashMap<String,Object> wb = AppState.tempMap;
            if(wb==null){
                return;
            }
            HYDataList hy = (HYDataList) wb.get("hyArray");
            JkxHYListResponse jkx = (JkxHYListResponse) wb.get("hospital_dept");
            DoctorDetailView2 dta = (DoctorDetailView2) frameView;
            dta.bindDoctor(hy,jkx);
            AppState.tempMap = null;
        }
    }

    @Override
	protected void onLoadData(int type, JkxResponseBase data) {

		// The request type becomes msg.what and picks the case in handleMessage; a type of 229,
		// for example, lands in the period branch, which casts msg.obj to JkxHYPeriodResponse.
		Message msg = Message.obtain(sender);
		msg.what = type;
		msg.obj = data;
		msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int reason) {

	}

	@Override
	protected void onNetError(int type, String error) {

		// The request type is dropped here, so an error from either query ends in the same toast.
		Message msg = Message.obtain(sender);
		msg.what = defaultWhat;
		msg.obj = error;
		msg.sendToTarget();
	}
	
	@Override
	protected void onLoadObject(int type, Object data) {

		Message msg = Message.obtain(sender);
		msg.what = type;
		msg.obj = data;
		msg.sendToTarget();
	}

	class DetailActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object data) {

			switch (action) {
                case ACTION_QUERY_RECOMMEND:
                    JkxRecommandHYRequest dtae = (JkxRecommandHYRequest) data;
                    NetRequest request = NetManager.getInstance(getActivity()).getRecommandHYList(getCallback(), dtae);
                    // Set before sending, and it matches the JkxHYListResponseList cast in case
                    // 231.
                    setTargetClass(JkxHYListResponseList.class);
                    sendRequest(request, false);
                    break;
                case ACTION_SET_DATA:
                    AppState.tempMap = null;
                    HashMap<String,Object> ddae = (HashMap<String, Object>) data;
                    // This replaces any pending map. The data travels to page 182 through AppState
                    // rather than through a bundle, since null is passed as the bundle.
                    AppState.tempMap = ddae;
                    ((JkxContentActivity) getActivity()).replaceFragment(182, null);
                    break;
                case ACTION_OPEN_PAGE:
                    // When isLoginRunning returns true, page 166 opens with the view's bundle.
                    // Otherwise the same bundle is tagged "Page" = 166 and page 2 opens with it;
                    // data must be a non-null Bundle in that branch, since putInt is called on it.
                    boolean login = isLoginRunning();
                    if(login){
                        Bundle bm = (Bundle) data;
                        JkxContentActivity ma = (JkxContentActivity) getActivity();
                        ma.replaceFragment(166, bm);
                    }else{
                        Bundle bm = (Bundle) data;
                        bm.putInt("Page",166);
                        ((JkxContentActivity) getActivity()).replaceFragment(2,bm);
                    }
                    break;
				case ACTION_QUERY_PERIOD:
					JkxHYPeriodRequest doc = (JkxHYPeriodRequest) data;
					NetRequest re = NetManager.getInstance(getActivity()).queryHYPeriod(getCallback(), doc);
					// Matches the JkxHYPeriodResponse cast in case 229.
					setTargetClass(JkxHYPeriodResponse.class);
					sendRequest(re, false);
					break;
				case ACTION_BACK:
					((JkxContentActivity) getActivity()).goToPrePage();
					break;
				default:
					break;
			}
		}
	}
}
