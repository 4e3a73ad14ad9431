/*
 * Drives the list frame. It takes a hospital and department from the fragment arguments or the
 * host's intent bundle, sends list, period and update requests when the view asks, and feeds each
 * result back to the view. Responses and errors from the network callbacks become Messages posted
 * to sender, and handleMessage picks the view call by msg.what; every error arrives as what =
 * ACTION_BACK carrying the error text. Picking an entry stores its data in AppState.tempMap, the
 * map JkxHYDetailFragment reads and clears, and opens page 178.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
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
import com.talbevan.client.rqt.obj.JkxHYListRequest;
import com.talbevan.client.rqt.obj.JkxHYPeriodRequest;
import com.talbevan.client.rqt.obj.JkxUpdateHYRequest;
import com.talbevan.client.rsp.obj.JkxHYListResponseList;
import com.talbevan.client.rsp.obj.JkxHYPeriodResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxUpdateResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.DoctorListPage;
import com.talbevan.client.uiframe.EventCallback;

import java.util.HashMap;

public class JkxHYListFragment extends FragmentParent {
	
	public static final int ACTION_BACK = 1;
	public static final int ACTION_QUERY_PERIOD = 2;
    public static final int ACTION_OPEN_DEPT = 3;
    public static final int ACTION_QUERY_LIST = 5;
    public static final int ACTION_OPEN_PAGE = 4;
    public static final int ACTION_SET_DATA = 6;
    public static final int ACTION_QUERY_RECOMMEND = 7;
    public static final int ACTION_UPDATE = 8;
    /**
     * Set only from the host's intent bundle in onAttach; when it is non-null, it overrides the
     * arguments in onActivityCreated.
     */
    private String pcateId = null;
    /**
     * Read under the key "pacteNAME", the same spelling used for the arguments.
     */
    private String pcateName = null;
	private final int defaultWhat = ACTION_BACK;
	
	HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {

			LoadingUtil.dismiss();
			switch (msg.what) {
                case 228:
                    // hospital or department list response
                    JkxHYListResponseList resd = (JkxHYListResponseList) msg.obj;
                    // A null list shows a failure toast and leaves the list as it was, without
                    // calling finishLoading.
                    if(resd!=null){
                        DoctorListPage list = (DoctorListPage) frameView;
                        list.updateDoctorList(resd.getPAGE());
                        list.finishLoading();
                    }else{
                        ToastUtil.show(getActivity(),
                                getActivity().getResources().getString(R.string.obtain_department_failed),
                                Toast.LENGTH_SHORT);
                    }
                    break;
				case 229:
					// period response
					JkxHYPeriodResponse dd = (JkxHYPeriodResponse) msg.obj;
					if (dd != null) {
						DoctorListPage list = (DoctorListPage) frameView;
						list.showPeriodPopup(dd);
					}
					break;
                case 230:
                    // update response
                    JkxUpdateResponse dae = (JkxUpdateResponse) msg.obj;
                    // A non-null update response makes the view reload its list; a null one
                    // changes nothing.
                    if(dae!=null){
                        DoctorListPage list = (DoctorListPage) frameView;
                        list.reloadDoctorList();
                    }
                    break;
				// Reached through onNetError for any request type, because it posts defaultWhat.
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
		frameView = mgr.getJkxUiFrameManager().createFrame(165, getActivity(), new ListActionListener());
		return frameView.getJkxView();
	}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        JkxContentActivity ma = (JkxContentActivity) getActivity();
        // The intent bundle may be null; both fields then stay null and the arguments are the only
        // source.
        Bundle bundle = ma.getIntentBundle();
        if(bundle==null){
            return;
        }
        pcateId = bundle.getString("pcateID");
        pcateName = bundle.getString("pacteNAME");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DoctorListPage list = (DoctorListPage) frameView;
        Bundle bundle = getArguments();
        // The arguments supply all three values: hospital ID, department ID and department name.
        if(bundle!=null){
            String hid = bundle.getString("hospitalID");
            String did = bundle.getString("pcateID");
            String deptName = bundle.getString("pacteNAME");
            list.setHospitalDept(hid, did, deptName);
        }
        // Runs after the arguments, so an intent pcateID wins. For an intent with pcateID "7" and
        // arguments with hospitalID "3", the view ends with hospital "" and department "7".
        if (pcateId != null) {
            list.setHospitalDept("",pcateId,pcateName);
        }
    }

    @Override
	protected void onLoadData(int type, JkxResponseBase data) {

		// The request type becomes msg.what, so a type of 228 lands in the list branch and 230 in
		// the update branch.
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

	class ListActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object data) {

			switch (action) {
                case ACTION_UPDATE:
                    JkxUpdateHYRequest date = (JkxUpdateHYRequest) data;
                    NetRequest eb = NetManager.getInstance(getActivity()).updateHY(getCallback(), date);
                    // Matches the JkxUpdateResponse cast in case 230.
                    setTargetClass(JkxUpdateResponse.class);
                    sendRequest(eb, false);
                    break;
				case ACTION_QUERY_RECOMMEND:
					// ACTION_QUERY_RECOMMEND and ACTION_QUERY_LIST send the same queryHYList
					// request with the same target class; only the action code differs.
					JkxHYListRequest daot = (JkxHYListRequest) data;
					NetRequest request = NetManager.getInstance(getActivity()).queryHYList(getCallback(), daot);
					setTargetClass(JkxHYListResponseList.class);
					sendRequest(request, false);
					break;
				case ACTION_SET_DATA:
					// Replaces any pending map; JkxHYDetailFragment binds "hyArray" and
					// "hospital_dept" from it and then sets it back to null.
					AppState.tempMap = null;
					HashMap<String,Object> des = (HashMap<String,Object>) data;
					AppState.tempMap = des;
					((JkxContentActivity) getActivity()).replaceFragment(178, null);
					break;
				case ACTION_QUERY_LIST:
					JkxHYListRequest resdq = (JkxHYListRequest) data;
					NetRequest resrq = NetManager.getInstance(getActivity()).queryHYList(getCallback(), resdq);
					setTargetClass(JkxHYListResponseList.class);
					sendRequest(resrq, false);
					break;
                case ACTION_OPEN_PAGE:
                    // When isLoginRunning returns true, page 166 opens with the view's bundle.
                    // Otherwise the bundle is tagged "Page" = 166 and page 2 opens with it; data
                    // must then be a non-null Bundle, since putInt is called on it.
                    boolean login = isLoginRunning();
                    if(login){
                        Bundle bm = (Bundle) data;
                        JkxContentActivity ma1 = (JkxContentActivity) getActivity();
                        ma1.replaceFragment(166, bm);
                    }else{
                        Bundle bm = (Bundle) data;
                        bm.putInt("Page",166);
                        ((JkxContentActivity) getActivity()).replaceFragment(2, bm);
                    }
                    break;
                // Opens page 22 with no bundle; data is not read.
                case ACTION_OPEN_DEPT:
                    ((JkxContentActivity) getActivity()).replaceFragment(22,null);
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
