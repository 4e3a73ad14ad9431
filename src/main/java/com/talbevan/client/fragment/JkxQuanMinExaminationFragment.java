/*
 * Lists examination records for a member in frame 175. onActivityCreated passes the "MEMBER_ID"
 * and "SFCODE" arguments to setQueryParams and binds messenger to the view. ACTION_QUERY sends
 * queryQuanMinExamination. Its reply reaches messenger, whose handler shows the page and ends the
 * refresh. The handler also toasts errors and empty replies, and reloads the first page on
 * LoadingUtil.LOAD_DATA. The other actions open fragments 108, 115 or 176, built from the event
 * object.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxQuanMinExaminationRequest;
import com.talbevan.client.rsp.obj.JkxQuanMinExaminationResponseList;
import com.talbevan.client.rsp.obj.JkxQueryBloodSugarResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.ExaminationRecordView;

public class JkxQuanMinExaminationFragment extends FragmentParent {

    /**
     * Event codes the view passes to onCallback, numbered 1 to 5.
     */
    public static final int ACTION_GO_BACK = 1;
    public static final int ACTION_QUERY = 2;
    public static final int ACTION_OPEN_PAGE = 3;
    public static final int ACTION_SHOW_BLOOD_SUGAR = 4;
    public static final int ACTION_SHOW_PAGE = 5;

    /**
     * Every reply is posted as successWhat and every error as errorWhat.
     */
    private final int successWhat = 1;
    private final int errorWhat = 2;
    HandlerFactory.MessageCallback handler;
    HandlerFactory.WeakCallbackHandler messenger;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager()
                .createFrame(175, getActivity(), new QuanMinExaminationActions());
        return frameView.getJkxView();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments memberId stays "" and setQueryParams is skipped, but bindTitleHandler
        // still runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            memberId = bundle.getString("MEMBER_ID");
            String code = bundle.getString("SFCODE");
            ((ExaminationRecordView) frameView).setQueryParams(memberId, code);
        }
        ((ExaminationRecordView) frameView).bindTitleHandler(messenger);
    }

    /**
     * Although declared after the methods above, the initializer runs at construction, before
     * onActivityCreated can overwrite it.
     */
    private String memberId = "";

    public JkxQuanMinExaminationFragment() {
        handler = new HandlerFactory.MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                // Dismisses the loading indicator before every case, including the reload case.
                LoadingUtil.dismiss();
                switch (msg.what) {
                    // Reloads the first page, passing "" and false to the view.
                    case LoadingUtil.LOAD_DATA:
                        ((ExaminationRecordView) frameView).loadFirstPage("", false);
                        break;
                    case errorWhat:
                        String error = (String) msg.obj;
                        ToastUtil.show(getActivity(), error, Toast.LENGTH_SHORT);
                        break;
                    case successWhat:
                        JkxQuanMinExaminationResponseList response = (JkxQuanMinExaminationResponseList) msg.obj;
                        // A null reply shows R.string.no_selfhelp_examination_record and returns,
                        // so completeRefresh is not called.
                        if (response == null) {
                            String noRecord = getActivity().getResources().getString(R.string.no_selfhelp_examination_record);
                            ToastUtil.show(getActivity(), noRecord, Toast.LENGTH_SHORT);
                            return;
                        }

                        ((ExaminationRecordView) frameView).showRecords(response.getPAGE());
                        ((ExaminationRecordView) frameView).completeRefresh();
                        break;
                }
            }
        };

        // Created in the constructor, so it exists before onActivityCreated hands it to the view.
        messenger = HandlerFactory.createHandler(this, handler);
    }


    //响应返回数据；
    @Override
    protected void onLoadData(int subCode, JkxResponseBase obj) {
        // subCode is ignored; the handler assumes the reply is a
        // JkxQuanMinExaminationResponseList.
        Message msg = Message.obtain(messenger);
        msg.what = successWhat;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int errorCode, String str) {

        Message msg = Message.obtain(messenger);
        msg.what = errorWhat;
        msg.obj = str;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int errorCode) {

    }

    @Override
    protected void onLoadObject(int code, Object obj) {
        Message msg = Message.obtain(messenger);
        msg.what = successWhat;
        msg.obj = obj;
        msg.sendToTarget();
    }

    class QuanMinExaminationActions implements EventCallback {

        @Override
        public void onCallback(int eventCode, Object object) {
            switch (eventCode) {
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_QUERY: {
                    // object must be a JkxQuanMinExaminationRequest, and the reply is typed as
                    // JkxQuanMinExaminationResponseList.
                    JkxQuanMinExaminationRequest rqt = (JkxQuanMinExaminationRequest) object;
                    NetRequest request = NetManager.getInstance(getActivity())
                            .queryQuanMinExamination(getCallback(), rqt);
                    setTargetClass(JkxQuanMinExaminationResponseList.class);
                    sendRequest(request, false);
                    break;
                }
                case ACTION_OPEN_PAGE: {
                    Bundle bundle1 = (Bundle) object;
                    ((JkxContentActivity) getActivity()).replaceFragment(108, bundle1);
                    break;
                }
                case ACTION_SHOW_BLOOD_SUGAR: {
                    // The blood sugar reply is wrapped as Serializable under "BloodSugar" and
                    // handed to fragment 115.
                    JkxQueryBloodSugarResponse response = (JkxQueryBloodSugarResponse) object;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BloodSugar", response);
                    ((JkxContentActivity) getActivity()).replaceFragment(115, bundle);
                    break;
                }
                case ACTION_SHOW_PAGE: {
                    Bundle bundle1 = (Bundle) object;
                    ((JkxContentActivity) getActivity()).replaceFragment(176, bundle1);
                    break;
                }
            }
        }
    }
}
