/*
 * Shows the detail of one apply-purchase record (UI frame 207) and loads it on request.
 * onActivityCreated gives the page the record ID from the arguments and the IS_DRUG_CIRCULATION
 * flag from loadAreaInfo, then binds messenger as its title handler. The page asks for data with
 * ACTION_SUBMIT, which sends queryApplyPurchaseDetail. The reply (reqCode 269) and any network
 * error return through the FragmentParent callbacks and are posted to messenger, whose callback
 * binds the detail or shows a toast.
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
import com.talbevan.client.rqt.obj.JkxApplyPurchaseRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rsp.obj.JkxApplyPurchaseDetailResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.PurchaseDetailPage;

/**
 * 申领采购详情界面
 *
 */
public class JkxApplyPurchaseDetailFragment extends FragmentParent {

    /**
     * Action IDs the page sends to ApplyPurchaseActionListener; ACTION_SUBMIT expects a
     * JkxApplyPurchaseRequest as params.
     */
    final static public int ACTION_BACK         = 0;
    final static public int ACTION_SUBMIT       = 1;

    /**
     * The what value used only for network errors, with the error String as msg.obj.
     */
    private final int       defaultAction       = 1;

    /**
     * 工厂类的回调接口
     */
    HandlerFactory.MessageCallback handler      = new HandlerFactory.MessageCallback() {
                                                    @Override
                                                    public void handleMessage(Message msg) {
                                                        // Closed for every message before the switch,
                                                        // including reload requests.
                                                        LoadingUtil.dismiss();
                                                        switch (msg.what) {
                                                        case defaultAction:// 网络请求失败对话框消息处理
                                                            ToastUtil.show(getActivity(), (String) msg.obj,
                                                                    Toast.LENGTH_SHORT);
                                                            break;
                                                        // Reply to the detail query, posted by onLoadData or
                                                        // onLoadObject with the request code as what; a null
                                                        // reply leaves the page unchanged.
                                                        case 269:
                                                            JkxApplyPurchaseDetailResponse rsp = (JkxApplyPurchaseDetailResponse) msg.obj;
                                                            if (rsp == null)
                                                                return;

                                                            ((PurchaseDetailPage) frameView).bindDetail(rsp);
                                                            break;
                                                        // Asks the page to run its detail request again.
                                                        case LoadingUtil.LOAD_DATA:
                                                            ((PurchaseDetailPage) frameView).requestDetail();
                                                            break;
                                                        }
                                                    }
                                                };

    /**
     * 消息类的实例
     */
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, handler);

    /**
     * 事件回调类，实现接口接收view操作产生的事件
     */
    class ApplyPurchaseActionListener implements EventCallback {
        @Override
        public void onCallback(int actionID, Object params) {
            switch (actionID) {
            // 返回
            case ACTION_BACK:
                ((JkxContentActivity) getActivity()).goToPrePage();
                break;
            // 查询详情
            case ACTION_SUBMIT:
                JkxApplyPurchaseRequest rqt = (JkxApplyPurchaseRequest) params;
                NetRequest rqtObject = NetManager.getInstance(getActivity()).queryApplyPurchaseDetail(getCallback(), rqt);
                // The target class is registered before sending; case 269 in the handler casts
                // msg.obj to the same JkxApplyPurchaseDetailResponse type.
                setTargetClass(JkxApplyPurchaseDetailResponse.class);
                sendRequest(rqtObject, false);
                break;

            default:
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(
                207, getActivity(), new ApplyPurchaseActionListener());// 从UI框架获取详情页面
        return frameView.getJkxView();// 显示页面
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments no ID or area flag is set; the loadAreaInfo result is used without a
        // null check, so it must be non-null here. The title handler is bound in either case.
        if (getArguments() != null) {
            String ID = getArguments().getString("ID");
            JkxAreaBean userAreaBean = loadAreaInfo();
            ((PurchaseDetailPage) frameView).setParams(ID, userAreaBean.getIS_DRUG_CIRCULATION());
        }

        ((PurchaseDetailPage) frameView).setTitleHandler(messenger);
    }

    @Override
    protected void onLoadData(int reqCode, JkxResponseBase rsp) {
        Message msg = Message.obtain(messenger);
        msg.what = reqCode;
        msg.obj = rsp;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int reqCode) {

    }

    @Override
    protected void onNetError(int reqCode, String msg) {
        // Every failure becomes what = defaultAction (1), whatever the reqCode.
        Message msgobj = Message.obtain(messenger);
        msgobj.what = defaultAction;
        msgobj.obj = msg;
        msgobj.sendToTarget();
    }

    @Override
    protected void onLoadObject(int reqCode, Object rsp) {
        Message msg = Message.obtain(messenger);
        msg.what = reqCode;
        msg.obj = rsp;
        msg.sendToTarget();
    }

}
