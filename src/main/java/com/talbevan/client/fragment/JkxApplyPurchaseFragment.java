/*
 * Shows the purchase-application screen (UI frame 206), routes its user actions to navigation or
 * network calls, and turns the network replies back into screen updates. The view reports actions
 * through ApplyPurchaseActions, which either switches fragments via JkxContentActivity or builds a
 * NetManager request, sets the expected response class and sends it. The FragmentParent callbacks
 * onLoadData, onLoadObject and onNetError wrap each reply in a Message for messageHandler, whose
 * callback closes the loading indicator and dispatches on the message code. The handler is
 * attached to the view in onActivityCreated, after onCreateView has built frameView.
 * AppState.tempMap is shared with JkxApplyPurchaseListFragment, which leaves a submit flag there
 * that onHiddenChanged consumes.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxApplyPurchaseRequest;
import com.talbevan.client.rsp.obj.JkxApplyPurchaseListResponse;
import com.talbevan.client.rsp.obj.JkxApplyPurchaseResultReponse;
import com.talbevan.client.rsp.obj.JkxIsSignResultResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.ApplyPurchaseView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxApplyPurchaseFragment extends FragmentParent {

    /**
     * Action codes the view passes to ApplyPurchaseActions.onCallback; each value selects one
     * branch of its switch.
     */
    public static final int actionGoBack = 0;
    public static final int actionCheckSign = 1;
    public static final int actionLoadList = 2;
    public static final int actionOpenFragment207 = 3;
    public static final int actionOpenFragment210 = 4;
    public static final int actionSubmitResult = 5;
    public static final int actionCancelResult = 6;


    /**
     * Built in the constructor from messageCallback; the network callbacks post to it, and the
     * view receives it in onActivityCreated.
     */
    HandlerFactory.WeakCallbackHandler messageHandler;
    HandlerFactory.MessageCallback messageCallback;

    private final int initialAction = 1;
    /**
     * True from onActivityCreated until the first list reply, so the "20" point is sent only once
     * per activity creation.
     */
    private boolean initialLoadPending;

    public JkxApplyPurchaseFragment() {
        messageCallback = new HandlerFactory.MessageCallback() {
            @Override
            public void handleMessage(Message msg) {

                // Runs for every message, so replies, errors and load triggers all close the
                // loading indicator.
                LoadingUtil.dismiss();
                switch (msg.what) {
                    // Code 1 is the code onNetError always uses, with the error text as obj.
                    case 1:
                        ToastUtil.show((String) msg.obj);
                        break;
                    case 268:

                        JkxApplyPurchaseListResponse model = (JkxApplyPurchaseListResponse) msg.obj;
                        // A null list leaves the current rows in place, but completeRefresh below
                        // still runs, so the refresh state ends either way.
                        if (model != null) {
                            ((ApplyPurchaseView) frameView).updateList(model.getPAGE());
                        }
                        ((ApplyPurchaseView) frameView).completeRefresh();
                        // Only the first list reply after onActivityCreated sends "20" and clears
                        // the flag; later refreshes skip this.
                        if (initialLoadPending) {
                            sendBuriedPoint("20");
                            initialLoadPending = false;
                        }
                        break;

                    case 274:
                        JkxApplyPurchaseResultReponse m = (JkxApplyPurchaseResultReponse) msg.obj;
                        // Calling equals on the constant means a null RESULT falls through to the
                        // failure toast instead of throwing; any value other than "1" counts as
                        // failure.
                        if ("1".equals(m.getRESULT())) {
                            ToastUtil.show(getActivity().getResources().getString(R.string.warn_doctor));
                        } else {
                            ToastUtil.show(getActivity().getResources().getString(R.string.net_link_fail));
                        }
                        break;
                    case 273:
                        JkxApplyPurchaseResultReponse response = (JkxApplyPurchaseResultReponse) msg.obj;
                        // Only RESULT "1" reloads the list through refreshKeepingPages; any other
                        // value, null included, just shows the failure toast.
                        if ("1".equals(response.getRESULT())) {
                            ToastUtil.show(getActivity().getResources().getString(R.string.cancel_medicine_apply_success));
                            ((ApplyPurchaseView) frameView).refreshKeepingPages();
                        } else {
                            ToastUtil.show(getActivity().getResources().getString(R.string.cancel_medicine_apply_fail));
                        }
                        break;
                    case 357:
                        JkxIsSignResultResponse response1 = (JkxIsSignResultResponse) msg.obj;
                        // STATUS "1" opens fragment 208; any other value, null included, keeps the
                        // user here with the not-signed toast.
                        if ("1".equals(response1.getSTATUS())) {
                            ((JkxContentActivity) getActivity()).replaceFragment(208, null);
                        } else {
                            ToastUtil.show(getActivity().getResources().getString(R.string.you_not_signed));
                        }
                        break;

                    // A load trigger asks the view for page 0.
                    case LoadingUtil.LOAD_DATA:
                        ((ApplyPurchaseView) frameView).requestPage(0);
                        break;
                }
            }
        };
        // Created after messageCallback because createHandler needs the callback it delivers to.
        messageHandler = HandlerFactory.createHandler(this, messageCallback);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // frameView is cast to ApplyPurchaseView throughout this class, so frame 206 must produce
        // that type.
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(206, getActivity(), new ApplyPurchaseActions());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((ApplyPurchaseView) frameView).attachHandler(messageHandler);
        initialLoadPending = true;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The map is only examined when the fragment becomes visible again; a null map means
        // nothing is pending.
        if (!hidden && AppState.tempMap != null) {

            Object submitType = AppState.tempMap.get("submit_type");

            // from 208
            if ("1".equals(submitType)) {

                ((ApplyPurchaseView) frameView).resetToAll();
                // Cleared only after a matching flag, so the reset happens once; a map with any
                // other submit_type is left in place.
                AppState.tempMap = null;
            }

        }

    }


    @Override
    protected void onNetError(int what, String errMsg) {

        // Every failure is posted under code 1, whichever request failed, so the handler shows its
        // text as a toast. Message.obtain(messageHandler) sets the target that sendToTarget
        // delivers to.
        Message msg = Message.obtain(messageHandler);
        msg.what = 1;
        msg.obj = errMsg;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int what, Object jsonObject) {

        // Passes the request's code through unchanged so the handler's switch can tell the replies
        // apart.
        Message msg = Message.obtain(messageHandler);
        msg.what = what;
        msg.obj = jsonObject;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadData(int what, JkxResponseBase jkxResponseBase) {

        // Forwards the same way as onLoadObject, so both paths end in the same switch.
        Message msg = Message.obtain(messageHandler);
        msg.what = what;
        msg.obj = jkxResponseBase;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int i) {

    }

    /**
     * Translates view actions into navigation or requests; args must match the type each branch
     * casts to, or a ClassCastException is thrown.
     */
    class ApplyPurchaseActions implements EventCallback {

        @Override
        public void onCallback(int action, Object args) {

            NetRequest netRequest;

            switch (action) {

                case actionGoBack:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;

                case actionCheckSign:

                    // Sent with no request body; the handler's 357 branch casts to
                    // JkxIsSignResultResponse, the class set on the next line.
                    netRequest = NetManager.getInstance(getActivity()).requestIsSign(getCallback(), null);
                    setTargetClass(JkxIsSignResultResponse.class);
                    sendRequest(netRequest, false);
                    break;

                case actionLoadList:

                    JkxApplyPurchaseRequest rqt = (JkxApplyPurchaseRequest) args;
                    netRequest = NetManager.getInstance(getActivity()).requestPurchaseList(getCallback(), rqt);
                    setTargetClass(JkxApplyPurchaseListResponse.class);
                    sendRequest(netRequest, false);

                    break;

                // args is passed on untouched as the target fragment's Bundle and may be null.
                case actionOpenFragment207:

                    ((JkxContentActivity) getActivity()).replaceFragment(207, (Bundle) args);
                    break;

                case actionOpenFragment210:

                    ((JkxContentActivity) getActivity()).replaceFragment(210, (Bundle) args);
                    break;

                case actionSubmitResult:

                    // Submit and cancel both expect JkxApplyPurchaseResultReponse, and the handler
                    // separates them only by message code, in its 274 and 273 branches.
                    JkxApplyPurchaseRequest purchaseRequest = (JkxApplyPurchaseRequest) args;
                    netRequest = NetManager.getInstance(getActivity()).requestPurchaseSubmit(getCallback(), purchaseRequest);
                    setTargetClass(JkxApplyPurchaseResultReponse.class);
                    sendRequest(netRequest, false);

                    break;

                case actionCancelResult:

                    JkxApplyPurchaseRequest purchaseRequest2 = (JkxApplyPurchaseRequest) args;
                    netRequest = NetManager.getInstance(getActivity()).requestPurchaseCancel(getCallback(), purchaseRequest2);
                    setTargetClass(JkxApplyPurchaseResultReponse.class);
                    sendRequest(netRequest, false);

                    break;
            }
        }
    }

}
