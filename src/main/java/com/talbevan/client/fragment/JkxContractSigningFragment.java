/*
 * Shows the contract-signing list, page by page. The frame asks for data through CODE_LOAD with a
 * request object it builds, and the fragment sends it with JkxContractSigningResponseList as the
 * target class. Replies come back through onLoadObject or onLoadData and errors through
 * onNetError. All of them are posted to messenger so uiHandler can update the list and end the
 * refresh or load-more state. reload lets other code restart the list from its first page.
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
import com.talbevan.client.rqt.obj.JkxRequsetBase;
import com.talbevan.client.rsp.obj.JkxContractSigningResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.ContractSigningView;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.UiFrameManager;

public class JkxContractSigningFragment extends FragmentParent {

    public static final int CODE_BACK = 1;
    public static final int CODE_LOAD = 2;
    /**
     * Private copies of CODE_BACK and CODE_LOAD. Being final with constant values, they can serve
     * as case labels in the listener.
     */
    private final int backCode = 1;
    private final int loadCode = 2;
    /**
     * Every message first closes the loading indicator; only what values 2 and 322 do more.
     */
    HandlerFactory.MessageCallback uiHandler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                // 2 is the what that onNetError uses. The refresh or load is ended first, and then
                // the error toast is shown.
                case 2: {
                    ((ContractSigningView) frameView).finishRefreshOrLoad();
                    // 错误了
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;
                }
                // 322 arrives as the what from onLoadObject. The refresh or load is finished even
                // when the reply is null.
                case 322: {
                    JkxContractSigningResponseList rsp = (JkxContractSigningResponseList) msg.obj;
                    if (rsp != null) {
                        ((ContractSigningView) frameView).showContracts(rsp.getPAGE());
                    }
                    ((ContractSigningView) frameView).finishRefreshOrLoad();
                }
                break;
            }
        }
    };
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, uiHandler);

    public JkxContractSigningFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UiFrameManager manager = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager();
        frameView = manager.createFrame(248, getActivity(), new ContractActionListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Restarts the list from its first page through the view.
     */
    public void reload() {
        ((ContractSigningView) frameView).requestFirstPage();
    }

    class ContractActionListener implements EventCallback {
        @Override
        public void onCallback(int userActionCode, Object data) {
            switch (userActionCode) {
                case backCode: {
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                }
                // The request object comes from the frame and is passed to getContractSigningList
                // unchanged.
                case loadCode: {
                    JkxRequsetBase rqt = (JkxRequsetBase) data;
                    NetRequest req = NetManager.getInstance(getActivity()).getContractSigningList(getCallback(), rqt);
                    setTargetClass(JkxContractSigningResponseList.class);
                    sendRequest(req, false);
                }
                break;
            }
        }
    }

    /**
     * Posts with what 1 and the data code in arg1. uiHandler has no case for 1, so these messages
     * only close the loading indicator.
     */
    @Override
    protected void onLoadData(int dataCode, JkxResponseBase data) {
        Message mess = Message.obtain(messenger);
        mess.what = 1;
        mess.obj = data;
        mess.arg1 = dataCode;
        mess.sendToTarget();
    }

    /**
     * Every error uses what 2, which matches the error case in uiHandler.
     */
    @Override
    protected void onNetError(int dataCode, String errorString) {
        Message mess = Message.obtain(messenger);
        mess.what = 2;
        mess.obj = errorString;
        mess.sendToTarget();
    }

    @Override
    protected void onCancel2(int dataCode) {
    }

    /**
     * The data code is used both as what and as arg1, so a reply with data code 322 reaches the
     * list case.
     */
    @Override
    protected void onLoadObject(int dataCode, Object obj) {
        Message mess = Message.obtain(messenger);
        mess.what = dataCode;
        mess.obj = obj;
        mess.arg1 = dataCode;
        mess.sendToTarget();
    }

}
