/*
 * Lists doctors available for signing in a SignDoctorFrame and lets the user open a doctor's
 * details, edit, go home or query a consultation. The frame sends query actions through
 * ActionHandler, and each becomes a NetManager request sent with this fragment's callback. Replies
 * return through onLoadData or onNetError as messages on messageTarget. Its callback fills the
 * list, sets the button mode and ends the refresh, or toasts the error. Team data from the
 * arguments and an agency id from the intent bundle reach the frame once the activity exists, and
 * the list reloads whenever the fragment is shown again.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxConsultativeRequest;
import com.talbevan.client.rqt.obj.JkxSignDoctorRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponse;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.SignDoctorFrame;

public class JkxSignDoctorListFragment extends FragmentParent {
    /**
     * Set in onAttach from "BASEAGENCY_ID" in the intent bundle; when the bundle or key is missing
     * it stays null and the frame gets no extra id.
     */
    private String baseAgencyId;

    public static final int ACTION_GO_BACK = 1;

    public static final int ACTION_QUERY_DOCTORS = 2;

    public static final int ACTION_QUERY_CONSULT = 3;

    public static final int ACTION_OPEN_DETAIL = 4;

    public static final int ACTION_OPEN_HOME = 5;

    public static final int ACTION_OPEN_EDIT_PAGE = 7;

    /**
     * Message codes used only between the network callbacks and handler, apart from
     * LoadingUtil.LOAD_DATA and 169.
     */
    private final int WHAT_RESPONSE = 1;

    private final int WHAT_ERROR = 2;

    HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {
        public void handleMessage(android.os.Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                case WHAT_RESPONSE:
                    // Every successful reply except 169 lands here, so the object is taken to be a
                    // doctor list. Button mode, list contents and end of refresh are applied in
                    // that order.
                    JkxSignDoctorResponseList doctorResponseList = (JkxSignDoctorResponseList) msg.obj;
                    ((SignDoctorFrame) frameView).setButtonMode(doctorResponseList.getSIGNED_STATUS());
                    ((SignDoctorFrame) frameView)
                            .updateDoctorList(doctorResponseList.getmList());
                    ((SignDoctorFrame) frameView).finishRefresh();
                    break;

                case WHAT_ERROR:
                    String obj = (String) msg.obj;
                    ToastUtil.show(obj);
                    break;

                case LoadingUtil.LOAD_DATA:
                    ((SignDoctorFrame) frameView).loadDoctors(true);
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Declared after handler so that field is already assigned when HandlerFactory wraps it with
     * this fragment.
     */
    HandlerFactory.WeakCallbackHandler messageTarget = HandlerFactory.createHandler(this, handler);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means this fragment only works inside a JkxContentActivity.
        JkxContentActivity activityMy = (JkxContentActivity) getActivity();
        Bundle bundleMy = activityMy.getIntentBundle();

        if (bundleMy == null)
            return;
        baseAgencyId = bundleMy.getString("BASEAGENCY_ID");


    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        frameView = ((JkxApp) getActivity().getApplication())
                .getJkxUiFrameManager().createFrame(
                        83, getActivity(),
                        new ActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((SignDoctorFrame) frameView).bindHandler(messageTarget);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both values may be null if their keys are absent; they are passed on as they are.
            String team_id = bundle.getString("TeamID");
            String ac_code = bundle.getString("AC_CODE");
            ((SignDoctorFrame) frameView).setTeamInfo(team_id, ac_code);
        }
        if (baseAgencyId != null) {
            ((SignDoctorFrame) frameView).setExtraId(baseAgencyId);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible triggers a reload; hiding does nothing extra.
        if (!hidden) {
            ((SignDoctorFrame) frameView).loadDoctors(false);
        }
    }

    @Override
    protected void onCancel2(int requestType) {
    }

    @Override
    protected void onLoadData(int requestType, JkxResponseBase result) {
        Message msg = Message.obtain(messageTarget);
        // The consultation reply (169) is not a doctor list and keeps its own code.
        msg.what = requestType == 169 ? 169 : WHAT_RESPONSE;
        // handler has no case for 169, so such a reply only dismisses the loading indicator.
        msg.obj = result;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int requestType, Object result) {

    }

    @Override
    protected void onNetError(int requestType, String errorMsg) {
        Message msg = Message.obtain(messageTarget);
        // Every failure uses WHAT_ERROR regardless of request type.
        msg.what = WHAT_ERROR;
        msg.obj = errorMsg;
        msg.sendToTarget();
    }

    class ActionHandler implements EventCallback {

        @Override
        public void onCallback(int actionType, Object obj) {
            switch (actionType) {
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_OPEN_EDIT_PAGE:
                    Bundle modifyBundle = (Bundle) obj;
                    ((JkxContentActivity) getActivity()).replaceFragment(88, modifyBundle);
                    break;
                case ACTION_QUERY_DOCTORS:
                    JkxSignDoctorRequest doctorRequest = (JkxSignDoctorRequest) obj;
                    NetRequest netRequest = NetManager.getInstance(getActivity())
                            .requestSignDoctorList(getCallback(), doctorRequest);
                    // The request's own isLoading() value is passed as sendRequest's flag, where
                    // the consultation query below always passes false.
                    sendRequest(netRequest, doctorRequest.isLoading());
                    break;
                case ACTION_QUERY_CONSULT:
                    JkxConsultativeRequest consultativeRequest = (JkxConsultativeRequest) obj;
                    NetRequest mNetRequest = NetManager.getInstance(getActivity())
                            .requestConsultative(getCallback(), consultativeRequest);
                    sendRequest(mNetRequest, false);
                    break;
                case ACTION_OPEN_HOME:
                    ((JkxContentActivity) getActivity())
                            .replaceFragment(82,
                                    null);
                    break;
                case ACTION_OPEN_DETAIL:
                    // The doctor is stored under "sign_doctor", the key
                    // JkxSignDoctorDetailsFragment reads from its arguments.
                    JkxSignDoctorResponse doctor = (JkxSignDoctorResponse) obj;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("sign_doctor", doctor);
                    ((JkxContentActivity) getActivity()).replaceFragment(84, bundle);
                    break;

            }
        }
    }
}
