/*
 * Shows the purchase-application form (UI frame 208), submits it, and reports the outcome back to
 * the screen that opened it. Form actions arrive in ApplyPurchaseListActions, which either
 * navigates or sends a NetManager request. Replies come back through onLoadData, onLoadObject or
 * onNetError as Messages handled by messageCallback. Other screens pass picked values back through
 * AppState.tempMap, and onHiddenChanged reads them when this fragment is shown again. After a
 * successful submit it writes a submit_type flag into the same map and goes back, and
 * JkxApplyPurchaseFragment.onHiddenChanged uses that flag to reset its list.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxApplyPurchaseListRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxSignDoctorRequest;
import com.talbevan.client.rsp.obj.JkxApplyPurchaseResultReponse;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxMySignDoctorResponseList;
import com.talbevan.client.rsp.obj.JkxPurchasePharmacyResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.PurchaseApplyPage;

import java.util.HashMap;

public class JkxApplyPurchaseListFragment extends FragmentParent {

    /**
     * Action codes the form passes to ApplyPurchaseListActions.onCallback.
     */
    public static final int actionGoBack = 0;
    public static final int actionSubmitApply = 1;
    public static final int actionOpenFragment129 = 2;
    public static final int actionOpenFragment209 = 3;
    public static final int actionSubmitSignDoctor = 4;


    HandlerFactory.WeakCallbackHandler messageHandler;
    HandlerFactory.MessageCallback messageCallback;
    private final int defaultWhat = 1;

    public JkxApplyPurchaseListFragment() {

        messageCallback = new HandlerFactory.MessageCallback() {
            @Override
            public void handleMessage(Message msg) {

                // Every message closes the loading indicator first, errors included.
                LoadingUtil.dismiss();

                switch (msg.what) {

                    // onNetError always posts under code 1, with the error text as obj.
                    case 1:
                        ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                        break;

                    case 270:

                        JkxApplyPurchaseResultReponse m = (JkxApplyPurchaseResultReponse) msg.obj;

                        // Only RESULT "1" counts as success; null or any other value shows the
                        // failure toast and stays on the form.
                        if ("1".equals(m.getRESULT())) {
                            ToastUtil.show(getActivity(),
                                    getActivity().getResources().getString(
                                            R.string.commit_medicine_apply_success), Toast.LENGTH_SHORT);

                            // 提交成功刷新 申请购药页面
                            AppState.tempMap = new HashMap<>();
                            // Written before goToPrePage, so the flag is already there when the
                            // previous fragment becomes visible and checks for "submit_type" equal
                            // to "1". The new map replaces any map already in AppState.tempMap.
                            AppState.tempMap.put("submit_type", "1");
                            ((JkxContentActivity) getActivity()).goToPrePage();

                        } else {
                            ToastUtil.show(getActivity(),
                                    getActivity().getResources().getString(
                                            R.string.commit_medicine_apply_fail), Toast.LENGTH_SHORT);
                        }

                        break;


                    // The picker opens only when the reply and its list are both non-null;
                    // otherwise the message is dropped without feedback.
                    case 182:

                        JkxMySignDoctorResponseList nm = (JkxMySignDoctorResponseList) msg.obj;
                        if (nm != null && nm.getmList() != null) {
                            ((PurchaseApplyPage) frameView).showDoctorPicker(nm.getmList());
                        }
                        break;

                }
            }
        };
        messageHandler = HandlerFactory.createHandler(this, messageCallback);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(208,
                getActivity(), new ApplyPurchaseListActions());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onCreateView has already set frameView, so fillArea receives the app's user info
        // together with the area data from loadAreaInfo.
        UserInfo ui = JkxApp.getInstance().getJkxUserInfo();
        JkxAreaBean model = loadAreaInfo();

        ((PurchaseApplyPage) frameView).fillArea(ui, model);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);

        if (!hidden && AppState.tempMap != null) {

            // Holding the map in a local lets the pharmacy check still run after the family-member
            // branch sets AppState.tempMap to null, so when both keys are present both are
            // applied.
            HashMap<String, Object> tempMap = AppState.tempMap;

            if (tempMap.get("family_member_info") != null) {
                JkxFamilyMemberResponse obj = (JkxFamilyMemberResponse) tempMap.get("family_member_info");
                ((PurchaseApplyPage) frameView).fillFamilyMember(obj);
                // Cleared after use so each value is applied once; a map holding neither key stays
                // in AppState.tempMap.
                AppState.tempMap = null;
            }
            if (tempMap.get("purchase_pharmacy") != null) {
                JkxPurchasePharmacyResponse obj = (JkxPurchasePharmacyResponse) tempMap.get("purchase_pharmacy");
                ((PurchaseApplyPage) frameView).fillPharmacy(obj);
                AppState.tempMap = null;
            }
        }
    }


    @Override
    protected void onLoadData(int what, JkxResponseBase jkxResponseBase) {

        // The code is forwarded unchanged; codes with no branch in the handler only close the
        // loading indicator.
        Message msg = Message.obtain(messageHandler);
        msg.what = what;
        msg.obj = jkxResponseBase;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int what, String errMsg) {

        Message msg = Message.obtain(messageHandler);
        // The incoming code is ignored, and every failure becomes a code 1 toast.
        msg.what = 1;
        msg.obj = errMsg;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int what, Object jsonObject) {

        Message msg = Message.obtain(messageHandler);
        msg.what = what;
        msg.obj = jsonObject;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int i) {

    }

    /**
     * Translates form actions; args must match the cast in each branch.
     */
    class ApplyPurchaseListActions implements EventCallback {

        @Override
        public void onCallback(int action, Object args) {

            NetRequest netRequest;
            switch (action) {
                case actionGoBack:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;

                case actionSubmitApply:

                    JkxApplyPurchaseListRequest applyRqt = (JkxApplyPurchaseListRequest) args;
                    // The handler's 270 branch casts to JkxApplyPurchaseResultReponse, the class
                    // set on the next line.
                    netRequest = NetManager.getInstance(getActivity()).requestCommitPurchase(getCallback(), applyRqt);
                    setTargetClass(JkxApplyPurchaseResultReponse.class);
                    sendRequest(netRequest, false);

                    break;

                // args becomes fragment 129's Bundle, while fragment 209 below is opened with
                // none.
                case actionOpenFragment129:

                    ((JkxContentActivity) getActivity()).replaceFragment(129, (Bundle) args);
                    break;

                case actionOpenFragment209:
                    ((JkxContentActivity) getActivity()).replaceFragment(209, null);
                    break;

                case actionSubmitSignDoctor:

                    // args must be a JkxSignDoctorRequest; the handler's 182 branch casts its
                    // reply to JkxMySignDoctorResponseList.
                    netRequest = NetManager.getInstance(getActivity()).getMySignDoctors(getCallback(), (JkxSignDoctorRequest) args);
                    sendRequest(netRequest, false);
                    break;

            }
        }
    }

}
