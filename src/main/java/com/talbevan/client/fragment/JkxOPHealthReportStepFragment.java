/*
 * Shows a member's step report in a StepReportView frame built in onCreateView. The view raises
 * actions through StepActionListener. A step-statistics action becomes a network request, and a
 * share or detail action replaces the current fragment with a Bundle the view supplies. Replies
 * and errors come back through the onLoad and onNetError callbacks, are wrapped in Messages posted
 * to messenger, and uiHandler updates the view. The view also receives messenger in
 * onActivityCreated, so messages it posts go through the same switch.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxHealthReportSportRequest;
import com.talbevan.client.rsp.obj.JkxBloodSugarStatisticResponse;
import com.talbevan.client.rsp.obj.JkxHealthReportSportStatisticResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.StepReportView;

public class JkxOPHealthReportStepFragment extends FragmentParent {
    public static final int ACTION_BACK = 1;

    public static final int MSG_ERROR = 2;

    public static final int ACTION_REFRESH = 3;
    public static final int ACTION_REQUEST_STEP = 4;
    public static final int ACTION_OPEN_SHARE = 5;
    public static final int ACTION_OPEN_DETAIL = 6;

    /**
     * onNetError posts every failure under this code and drops the request type, so all errors
     * reach the MSG_ERROR case.
     */
    private final int errorCode = MSG_ERROR;

    HandlerFactory.MessageCallback uiHandler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Every message, including MSG_ERROR, dismisses the loading
            // indicator.
            LoadingUtil.dismiss();
            switch (msg.what) {
                // A null blood-sugar body is skipped; otherwise the pie data, the line data and
                // the full response go to the view in that order.
                case 205:
                    JkxBloodSugarStatisticResponse bloodSugarStatisticResponse = (JkxBloodSugarStatisticResponse) msg.obj;
                    if (bloodSugarStatisticResponse != null) {
                        ((StepReportView) frameView).showPieData(bloodSugarStatisticResponse.getPIEList());
                        ((StepReportView) frameView).showLineData(bloodSugarStatisticResponse.getBEFOREList(), bloodSugarStatisticResponse.getAFTERList());
                        ((StepReportView) frameView).onBloodSugarLoaded(bloodSugarStatisticResponse);
                    }
                    break;
                case 314:
                    // No null check: a missing body is passed straight to showStatistics.
                    JkxHealthReportSportStatisticResponseList sportStatisticResponseList = (JkxHealthReportSportStatisticResponseList) msg.obj;
                    ((StepReportView) frameView).showStatistics(sportStatisticResponseList);
                    break;

                // This case is the only place in this fragment that asks the view for the day
                // report; onActivityCreated does not request one.
                case LoadingUtil.LOAD_DATA:
                    ((StepReportView) frameView).requestDayReport();
                    break;

                case MSG_ERROR:
                    // A detached fragment has no activity, so the toast is skipped rather than
                    // built with a null context.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    /**
     * All callbacks below post to this handler, and the same instance is handed to the view in
     * onActivityCreated.
     */
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, uiHandler);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = (JkxApp) getActivity().getApplication();
        // Frame id 243 must yield a StepReportView, since every later access casts frameView to
        // it.
        frameView = app.getJkxUiFrameManager().createFrame(243, getActivity(), new StepActionListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            String memberId = arguments.getString("member_id");
            ((StepReportView) frameView).setMemberId(memberId);
        }
        ((StepReportView) frameView).bindBackHandler(messenger);
    }

    class StepActionListener implements EventCallback {
        @Override
        public void onCallback(int action, Object object) {
            switch (action) {
                case ACTION_BACK:
                    ((JkxContentActivity) (getActivity())).goToPrePage();
                    break;
                case ACTION_REQUEST_STEP:
                    JkxHealthReportSportRequest sportRequest = (JkxHealthReportSportRequest) object;
                    NetRequest netRequest = NetManager.getInstance(getActivity()).getSportStatistic(getCallback(), sportRequest);
                    // The class set here matches the cast in uiHandler's 314 case; changing one
                    // without the other breaks that cast.
                    setTargetClass(JkxHealthReportSportStatisticResponseList.class);
                    sendRequest(netRequest, false);
                    break;

                // The braces give this case its own scope, so ACTION_OPEN_DETAIL can declare
                // another local named bundle without a duplicate-variable compile error.
                case ACTION_OPEN_SHARE: {
                    Bundle bundle = (Bundle) object;
                    ((JkxContentActivity) getActivity()).replaceFragment(171, bundle);
                    break;
                }
                // Both open cases pass the view's Bundle on unchanged; only the fragment id given
                // to replaceFragment differs.
                case ACTION_OPEN_DETAIL:
                    Bundle bundle = (Bundle) object;
                    ((JkxContentActivity) getActivity()).replaceFragment(100, bundle);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int nType, JkxResponseBase rsp) {
        // nType becomes msg.what; for example, a reply typed 314 reaches the showStatistics case.
        Message msg = Message.obtain(messenger);
        msg.what = nType;
        msg.obj = rsp;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int nType, String strMsg) {
        Message msg = Message.obtain(messenger);
        msg.what = errorCode;
        msg.obj = strMsg;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int nType, Object object) {
        Message msg = Message.obtain(messenger);
        msg.what = nType;
        msg.obj = object;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int nType) {

    }
}
