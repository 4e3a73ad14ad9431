/*
 * Shows a member's health report home page and routes to its sub-pages. onActivityCreated asks the
 * HealthReportView to load the page for the member_id in the arguments. The view answers with
 * reportWhat and a JkxHealthReportHomePageRequest, which HealthReportActionCallback sends. The
 * response comes through onLoadData to messenger, and messageHandler passes it to showReport,
 * while errors from onNetError are toasted. The blood pressure, blood sugar, body fat and detail
 * commands each call replaceFragment with their own id and the page's Bundle.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxHealthReportHomePageRequest;
import com.talbevan.client.rsp.obj.JkxHealthReportHomePageResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HealthReportView;

/**
 * 健康报告fragment
 */

public class JkxOPHealthReportFragment extends FragmentParent {

    //http错误
    public static final int errorWhat20 = 1;
    //加载报告
    public static final int reportWhat = 3;
    //血压
    public static final int bpWhat = 4;
    //血糖
    public static final int sugarWhat = 5;
    //体脂
    public static final int fatWhat = 6;
    //详情
    public static final int detailWhat = 7;

    private final int initialWhat = 1;

    /*
     * 用来处理接口的返回数据
     * */
    HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            // LoadingUtil.dismiss() runs for every message. Responses keep their request's what,
            // so the report arrives under 313 and is passed to showReport unchanged.
            switch (msg.what) {
                // 报告首页
                case 313:

                    JkxHealthReportHomePageResponse response = (JkxHealthReportHomePageResponse) msg.obj;

                    ((HealthReportView) frameView).showReport(response);

                    break;

                // errorWhat20 is 1, the same value the page uses for back in
                // HealthReportActionCallback. The two switches are separate.
                case errorWhat20:
                    String error = (String) msg.obj;
                    ToastUtil.show(getActivity(), error, Toast.LENGTH_SHORT);
                    break;
            }
        }
    };

    /**
     * Target for all messages posted by the load and error callbacks. It is built from this
     * fragment and messageHandler.
     */
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, messageHandler);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = (JkxApp) getActivity().getApplication();
        frameView = app.getJkxUiFrameManager().createFrame(241, getActivity(), new HealthReportActionCallback());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        ((JkxApp) getActivity().getApplication()).getJkxUserInfo();

        // Without arguments no request is made, and the report stays unloaded.
        if (bundle != null) {
            String memberId = bundle.getString("member_id");
            ((HealthReportView) frameView).requestHomePage(memberId);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onLoadData(int what, JkxResponseBase obj) {
        Message msg = Message.obtain(messenger);
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int what, Object obj) {
        Message msg = Message.obtain(messenger);
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int what) {

    }

    @Override
    protected void onNetError(int what, String err) {
        Message msg = Message.obtain(messenger);
        // Every network error is re-tagged as errorWhat20, whichever request failed.
        msg.what = errorWhat20;
        msg.obj = err;
        msg.sendToTarget();
    }

    class HealthReportActionCallback implements EventCallback{
        @Override
        public void onCallback(int command, Object data) {
            switch (command) {

                case 1:
                    // 返回
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;

                // 血糖
                case sugarWhat:
                    // b is declared in this case, but switch scoping lets the bpWhat and fatWhat
                    // cases use it too. Each of those cases assigns b before using it.
                    Bundle b = (Bundle) data;
                    ((JkxContentActivity) getActivity()).replaceFragment(244, b);

                    break;

                case bpWhat:
                    b = (Bundle) data;

                    ((JkxContentActivity) getActivity()).replaceFragment(243, b);

                    break;
                // 加载报告
                case reportWhat:
                    JkxHealthReportHomePageRequest request = (JkxHealthReportHomePageRequest) data;
                    NetManager netManager = NetManager.getInstance(getActivity());
                    NetRequest netRequest = netManager.requestHealthReportHomePage(getCallback(), request);
                    // The target class matches the type the 313 case casts msg.obj to, and it is
                    // set before sendRequest.
                    setTargetClass(JkxHealthReportHomePageResponse.class);
                    sendRequest(netRequest, false);
                    break;
                // 体脂
                case fatWhat:
                    b = (Bundle) data;

                    ((JkxContentActivity) getActivity()).replaceFragment(242, b);

                    break;
                // 内容详情
                case detailWhat:
                    // The detail command forwards the page's Bundle as is to the fragment opened
                    // by replaceFragment.
                    Bundle bundle = (Bundle) data;
                    ((JkxContentActivity) getActivity()).replaceFragment(134, bundle);
                    break;
            }
        }
    }

}
