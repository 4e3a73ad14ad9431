/*
 * Lists the pharmacies where medicine was recently bought. onActivityCreated gives the page its
 * area and location and hands it messageSender. The page then issues queries through
 * ActionCallback, whose results return via onLoadData or onNetError and are posted to
 * messageHandler keyed by request code. Code 271 shows a page of pharmacies, errors arrive as what
 * 1, and LOAD_DATA asks the page to query again.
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
import com.talbevan.client.rqt.obj.JkxPurchasePharmacyRequest;
import com.talbevan.client.rsp.obj.JkxPurchasePharmacyListResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.PurchasePharmacyView;

/**
 * 最近购药药店
 */

public class JkxPurchasePharmacyFragment extends FragmentParent {

    public static final int ACTION_GO_BACK = 0; //返回上页
    public static final int ACTION_QUERY_PHARMACIES = 1;    //查询药店

    private final int pageSize2 = 1;

    //请求结果处理
    HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {

        @Override
        public void handleMessage(Message msg) {
            // Any pending loading indicator is closed first, whichever case follows.
            LoadingUtil.dismiss();
            switch (msg.what) {
                //药店列表
                case 271:

                    JkxPurchasePharmacyListResponse listResponse = (JkxPurchasePharmacyListResponse) msg.obj;
                    // finishLoading sits outside the null check, so a null response still closes
                    // the refresh header and load footer.
                    if (listResponse != null) {
                        ((PurchasePharmacyView) frameView).showPharmacies(listResponse.getPAGE());
                    }

                    //及时关闭刷新头部 加载底部
                    ((PurchasePharmacyView) frameView).finishLoading();
                    break;

                //请求失败
                case 1:
                    // onNetError always posts what 1, so every error ends here as a toast
                    // regardless of its request code.
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;

                case LoadingUtil.LOAD_DATA:
                    ((PurchasePharmacyView) frameView).requestPharmacies();
                    break;
            }
        }
    };

    HandlerFactory.WeakCallbackHandler messageSender = HandlerFactory.createHandler(this, messageHandler);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Frame id 209 gives the PurchasePharmacyView that every cast in this class relies on.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(209,
                getActivity(), new ActionCallback());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The area and location from loadAreaInfo and loadLocation are set first; the page is then
        // handed messageSender, so the messages it posts reach messageHandler.
        super.onActivityCreated(savedInstanceState);
        ((PurchasePharmacyView) frameView).setArea(loadAreaInfo(), loadLocation());
        ((PurchasePharmacyView) frameView).bindTitle(messageSender);
    }

    class ActionCallback implements EventCallback {

        @Override
        public void onCallback(int key, Object value) {
            switch (key) {
                case ACTION_GO_BACK://返回上页
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_QUERY_PHARMACIES:
                    JkxPurchasePharmacyRequest request = (JkxPurchasePharmacyRequest) value;
                    NetRequest netRequest = NetManager.getInstance(getActivity()).queryPurchasePharmacies(getCallback(), request);
                    // Case 271 in messageHandler casts the result to the class set here.
                    setTargetClass(JkxPurchasePharmacyListResponse.class);
                    sendRequest(netRequest, false);
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int requestCode, JkxResponseBase obj) {
        Message msg = Message.obtain(messageSender);
        // The request code becomes what; codes other than 271, 1 and LOAD_DATA match no case and
        // are dropped.
        msg.what = requestCode;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int requestCode, Object value) {
        Message msg = Message.obtain(messageSender);
        msg.what = requestCode;
        msg.obj = value;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int requestCode, String error) {
        Message msg = Message.obtain(messageSender);
        msg.what = 1;
        msg.obj = error;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int requestCode) {

    }
}
