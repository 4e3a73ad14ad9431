/*
 * Lists self-help examination records for one member in frame 169 and routes that page's actions.
 * onActivityCreated passes the MEMBER_ID argument to the page and binds messageTarget as the title
 * handler. The page sends ACTION_QUERY with a request. The reply returns through onLoadData or
 * onLoadObject, both posting firstWhat, and handler then shows the records or a no-records toast.
 * Other actions open further fragments by id, using either the page's own Bundle or one built
 * here.
 */
package com.talbevan.client.fragment;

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
import com.talbevan.client.rqt.obj.JkxQueryBloodSugarRequest;
import com.talbevan.client.rsp.obj.JkxQueryBloodSugarResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelfHelpDetailResponselist;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.ExaminationRecordPage;

public class JkxSelfHelpExaminationListFragment extends FragmentParent {
    /**
     * Action codes the page sends to ListActionListener; each value selects one case there.
     */
    public static final int ACTION_BACK = 1;
    public static final int ACTION_QUERY = 2;
    public static final int ACTION_OPEN_RECORD = 3;
    public static final int ACTION_OPEN_DETAIL = 4;
    public static final int ACTION_OPEN_DETAIL_LIST = 5;

    /**
     * firstWhat carries a reply object and secondWhat an error string.
     */
    private final int firstWhat = 1;
    private final int secondWhat = 2;
    private String memberId = "";

    HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {

        @Override
        public void handleMessage(Message msg) {
            // Every message dismisses the loading indicator first, whatever its code.
            LoadingUtil.dismiss();

            switch(msg.what)
            {
                case firstWhat: //成功返回的消息
                    JkxSelfHelpDetailResponselist rsp = (JkxSelfHelpDetailResponselist)msg.obj;
                    // A null reply shows the no-records toast and returns before finishLoading, so
                    // finishLoading runs only after records are shown.
                    if(rsp != null)
                    {
                        ((ExaminationRecordPage)frameView).showRecords(rsp.getPAGE()); //填充UI框架的UI控件
                    }
                    else
                    {
                        ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.no_selfhelp_examination_record), Toast.LENGTH_SHORT);
                        return;
                    }

                    ((ExaminationRecordPage)frameView).finishLoading();
                    break;

                case secondWhat: //失败的错误消息，或者其他的操作消息
                    ToastUtil.show(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT);
                    break;

                // Restarts paging: requestFirstPage is called again rather than loading a next
                // page.
                case LoadingUtil.LOAD_DATA:
                    // 再请求一次数据
                    ((ExaminationRecordPage)frameView).requestFirstPage("",false);
                    break;
            }
        }
    };

    /**
     * Built from handler at construction. handler is declared above this line, so it is already
     * set when passed.
     */
    HandlerFactory.WeakCallbackHandler messageTarget = HandlerFactory.createHandler(this, handler);

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        frameView = JkxApp.getInstance()
                .getJkxUiFrameManager()
                .createFrame(169, getActivity(),
                        new ListActionListener());

        return  frameView.getJkxView();
    }

    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        Bundle b = getArguments();
        if(b != null)
        {
            // Without arguments, memberId stays empty and the page gets no member id. The title
            // handler is bound in both cases.
            memberId = b.getString("MEMBER_ID");
            ((ExaminationRecordPage) frameView).setMemberId(memberId);
        }

        //更改actionbar
        ((ExaminationRecordPage)frameView).bindTitleHandler(messageTarget);
    }

    class ListActionListener implements EventCallback
    {

        @Override
        public void onCallback(int action, Object param) {
            NetRequest req;
            switch(action)
            {
                case ACTION_BACK:
                {
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                }
                case ACTION_QUERY:
                {
                    // Setting JkxSelfHelpDetailResponselist as the target class before sending
                    // matches the cast in handler's firstWhat case.
                    JkxQueryBloodSugarRequest preq = (JkxQueryBloodSugarRequest) param;
                    req = NetManager.getInstance(getActivity()).querySelfHelpRecords(getCallback(), preq);
                    setTargetClass(JkxSelfHelpDetailResponselist.class);
                    sendRequest(req, false);
                    break;
                }
                case ACTION_OPEN_RECORD:
                {
                    Bundle bundle = (Bundle)param;
                    ((JkxContentActivity) getActivity()).replaceFragment(108, bundle);
                    break;
                }
                case ACTION_OPEN_DETAIL:
                {
                    // The selected blood-sugar record is wrapped as "BloodSugar" in a new Bundle
                    // for fragment 115. The record and detail-list actions pass the page's Bundle
                    // on unchanged.
                    JkxQueryBloodSugarResponse bltResp = (JkxQueryBloodSugarResponse) param;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BloodSugar", bltResp);
                    ((JkxContentActivity) getActivity()).replaceFragment(115, bundle);
                    break;
                }

                case ACTION_OPEN_DETAIL_LIST:
                {
                    Bundle bundle = (Bundle)param;
                    ((JkxContentActivity) getActivity()).replaceFragment(167, bundle);
                    break;
                }
            }
        }
    }

    @Override
    protected void onLoadData(int nRspCode, JkxResponseBase obj) {
        // Both onLoadData and onLoadObject post firstWhat whatever the response code, so handler
        // casts any reply to JkxSelfHelpDetailResponselist.
        Message msg = Message.obtain(messageTarget);
        msg.what = firstWhat;
        msg.obj = obj;
        msg.sendToTarget();

    }

    @Override
    protected void onNetError(int nReqId, String strMessage) {
        // Errors are only shown as a toast; nothing is retried.
        Message msg = Message.obtain(messageTarget);
        msg.what = secondWhat;
        msg.obj = strMessage;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int nReqId) {

    }

    @Override
    protected void onLoadObject(int nRspCode, Object obj) {
        Message msg = Message.obtain(messageTarget);
        msg.what = firstWhat;
        msg.obj = obj;
        msg.sendToTarget();
    }
}
