/*
 * Shows a member's sleep report in a SleepReportPage frame built in onCreateView, then asks the
 * page for the day report once the member id from the arguments is set. The page raises
 * ACTION_REQUEST_SLEEP through SleepActionListener, and the fragment turns it into a
 * sleep-statistic network request. Replies and errors come back through onLoadData, onLoadObject
 * and onNetError, which wrap them in Messages posted to messenger. uiHandler then switches on the
 * message code and pushes the data into the page.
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
import com.talbevan.client.rsp.obj.JkxHealthReportSleepStatisticResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.SleepReportPage;

public class JkxOPHealthReportSleepFragment extends FragmentParent {
    /**
     * Action codes arrive from the page through SleepActionListener, while MSG_ERROR is a message
     * code that only uiHandler reads.
     */
    public static final int ACTION_BACK = 1;

    public static final int MSG_ERROR = 2;

    public static final int ACTION_REFRESH = 3;
    public static final int ACTION_REQUEST_SLEEP = 4;

    public static final int ACTION_SWITCH_PAGE = 5;
    public static final int ACTION_HIDE = 6;
    /**
     * onNetError posts every failure under this code, whatever its request type, so all errors end
     * in the MSG_ERROR case.
     */
    private final int errorCode = MSG_ERROR;

    HandlerFactory.MessageCallback uiHandler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, so any reply or error hides the loading indicator. MSG_ERROR
            // shows the error text to the user.
            LoadingUtil.dismiss();
            switch (msg.what) {
                // A null blood-sugar body is skipped; otherwise the pie data, the before and after
                // line data, and then the whole response go to the page in that order.
                case 205:
                    JkxBloodSugarStatisticResponse bloodSugarStatisticResponse = (JkxBloodSugarStatisticResponse) msg.obj;
                    if (bloodSugarStatisticResponse != null) {
                        ((SleepReportPage) frameView).showPieData(bloodSugarStatisticResponse.getPIEList());
                        ((SleepReportPage) frameView).showLineData(bloodSugarStatisticResponse.getBEFOREList(), bloodSugarStatisticResponse.getAFTERList());
                        ((SleepReportPage) frameView).onBloodSugarLoaded(bloodSugarStatisticResponse);
                    }
                    break;
                case 315:
                    // Passed on without a null check, so showSleepStatistics receives whatever the
                    // request produced, null included.
                    JkxHealthReportSleepStatisticResponseList sleepStatisticResponses = (JkxHealthReportSleepStatisticResponseList) msg.obj;
                    ((SleepReportPage) frameView).showSleepStatistics(sleepStatisticResponses);
                    break;

                // LoadingUtil.LOAD_DATA must differ from 205, 315 and MSG_ERROR, or the switch
                // will not compile; receiving it makes the page request the day report again.
                case LoadingUtil.LOAD_DATA:
                    ((SleepReportPage) frameView).requestDayReport();
                    break;
                case MSG_ERROR:
                    // getActivity() returns null once the fragment is detached, so an error that
                    // arrives late shows no toast.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    /**
     * Every Message built in the callbacks below targets this handler, so uiHandler is the one
     * place where replies reach the page.
     */
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, uiHandler);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = (JkxApp) getActivity().getApplication();
        // Frame id 242 must yield a SleepReportPage, because every later access casts frameView to
        // that type.
        frameView = app.getJkxUiFrameManager().createFrame(242, getActivity(), new SleepActionListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            String member_id = bundle.getString("member_id");
            ((SleepReportPage) frameView).setMemberId(member_id);
        }
        ((SleepReportPage) frameView).requestDayReport();
    }

    class SleepActionListener implements EventCallback {
        @Override
        public void onCallback(int action, Object object) {
            switch (action) {
                case JkxOPHealthReportSleepFragment.ACTION_BACK:
                    ((JkxContentActivity) (getActivity())).goToPrePage();
                    break;
                case JkxOPHealthReportSleepFragment.ACTION_REQUEST_SLEEP:
                    JkxHealthReportSportRequest sportRequest = (JkxHealthReportSportRequest) object;
                    NetRequest netRequest1 = NetManager.getInstance(getActivity()).getSleepStatistic(getCallback(), sportRequest);
                    // The target class is set before sending, and uiHandler's 315 case casts
                    // msg.obj to this same type, so the two must stay in step.
                    setTargetClass(JkxHealthReportSleepStatisticResponseList.class);
                    sendRequest(netRequest1, false);
                    break;

                // ACTION_REFRESH, ACTION_SWITCH_PAGE and ACTION_HIDE have no case of their own, so
                // they land here and do nothing.
                default:
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int nType, JkxResponseBase rsp) {
        // nType becomes msg.what, so a reply typed 315 reaches showSleepStatistics and one typed
        // 205 reaches the blood-sugar case; Message.obtain takes a message from the shared pool.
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
