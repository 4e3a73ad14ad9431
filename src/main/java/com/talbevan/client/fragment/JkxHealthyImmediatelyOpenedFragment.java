/*
 * Drives a form for opening a health card right away. onCreateView builds frame 226 with an
 * ActionDispatcher. onActivityCreated fills the frame with a nation list and with either a signed
 * friend's details or the current user's details. A submit action sends the view's request and
 * params over the network. Results and errors come back through onLoadData, onLoadObject and
 * onNetError, which post them to a handler whose callback dismisses loading and then shows a toast
 * or navigates. The fields source, memberId, isSelf and sfCode are captured during setup and later
 * decide where a successful submit leads.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.bean.Interval;
import com.talbevan.client.bus.EventBusHelper;
import com.talbevan.client.bus.TaggedObject;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxHealthyImmediatelyOpenedRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.rsp.obj.JkxStatusResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.JkxHealthyImmediatelyOpenedView;

import java.util.ArrayList;

public class JkxHealthyImmediatelyOpenedFragment extends FragmentParent {

    /**
     * Action codes the frame passes to ActionDispatcher.onCallback; any other code falls through
     * its switch with no effect.
     */
    public static final int ACTION_BACK = 1;
    public static final int ACTION_OPEN_PAGE = 2;
    public static final int ACTION_SUBMIT = 5;
    public static final int ACTION_OPEN_DETAIL = 6;
    private final int defaultAction = ACTION_BACK;

    HandlerFactory.MessageCallback handlerCallback;
    HandlerFactory.WeakCallbackHandler handler;

    private String source;
    private String memberId;
    private String isSelf;
    private String sfCode;

    public JkxHealthyImmediatelyOpenedFragment() {

        // The callback and handler are built in the constructor, so the handler is ready before
        // ActionDispatcher sends the first request.
        handlerCallback = new HandlerFactory.MessageCallback() {

            @Override
            public void handleMessage(Message msg) {

                // Runs for every message, even codes with no case below, so the loading indicator
                // always closes.
                LoadingUtil.dismiss();

                int code = msg.what;
                switch (code) {
                    // Code 1 is what onNetError posts, with the error text as obj.
                    case 1: {
                        String errorMsg = (String) msg.obj;
                        ToastUtil.show(errorMsg);
                        break;
                    }
                    // Code 289 expects a JkxStatusResponse in obj; a null response skips the
                    // success toast and all navigation.
                    case 289: {
                        JkxStatusResponse rsp = (JkxStatusResponse) msg.obj;
                        if (rsp != null) {
                            ToastUtil.show(getActivity().getResources().getString(R.string.open_card_success));
                            if("register".equals(source)) { //注册页面调入
                                ((JkxContentActivity) getActivity())
                                        .replaceFragment(264, null);
                            } else if("list".equals(source) || "message".equals(source) || "home".equals(source)) {
                                // For the list, message and home sources, the four captured fields
                                // are forwarded to fragment 225; sfCode is only assigned for list
                                // and message, so from home it stays at its default of null.
                                Bundle bundle = new Bundle();
                                bundle.putString("source", source);
                                bundle.putString("member_id", memberId);
                                bundle.putString("is_self", isSelf);
                                bundle.putString("sfcode", sfCode);
                                ((JkxContentActivity) getActivity())
                                        .replaceFragment(225, bundle);
                            } else {
                                // Any other source, including null, posts an empty TaggedObject on
                                // the event bus before going back.
                                EventBusHelper.post(new TaggedObject<>());
                                goBack();
                            }
                        }
                        break;
                    }
                }
            }

        };

        handler = HandlerFactory.createHandler(this, handlerCallback);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Gives source an early value from the activity's intent bundle; onActivityCreated
        // overwrites it when fragment arguments exist, with null if they have no source key.
        Bundle bundle = ((JkxContentActivity) activity).getIntentBundle();
        if(bundle == null) {
            return;
        }
        source = bundle.getString("source");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
        JkxAreaBean areaBean = loadAreaInfo();
        // Built from the nation_array resource and handed to showTimePicker as code/name pairs.
        ArrayList<Interval> intervals = new ArrayList<Interval>();
        String[] nation = getResources().getStringArray(R.array.nation_array);

        // codes are the 1-based position, zero-padded below 10; the unidentified entry uses 97
        for(int i = 1; i <= nation.length; i++) {
            // For example, position 3 becomes "03" and position 12 becomes "12"; the 97 check only
            // runs from position 10 on, so that entry would be padded like any other if it sat
            // among the first nine.
            if(i < 10) {
                intervals.add(new Interval("0" + i, nation[i-1]));
                continue;
            }
            if("其他未识别的民族".equals(nation[i-1])) {
                intervals.add(new Interval("97", nation[i-1]));
                continue;
            }
            intervals.add(new Interval(i + "", nation[i-1]));
        }

        ((JkxHealthyImmediatelyOpenedView) frameView).showTimePicker(intervals);

        // Arguments decide which details are prefilled: a child_info entry fills the signed
        // friend's data, otherwise the logged-in user's data is used; with no arguments the view
        // gets empty member and self values.
        Bundle bundle = getArguments();
        if(bundle != null) {
            source = bundle.getString("source");
            memberId = bundle.getString("member_id");
            isSelf = bundle.getString("is_self");
            ((JkxHealthyImmediatelyOpenedView) frameView).setSourceInfo(source, memberId, isSelf);
            JkxSignFriendsResponse child = (JkxSignFriendsResponse) bundle.getSerializable("child_info");
            if(child != null) {
                if("list".equals(source) || "message".equals(source)) {
                    // sfCode is kept only for the list and message sources, and is forwarded to
                    // fragment 225 after a successful submit.
                    sfCode = child.getSFCODE();
                }
                ((JkxHealthyImmediatelyOpenedView) frameView).fillSignFriendsInfo(child, areaBean);
            } else {
                ((JkxHealthyImmediatelyOpenedView) frameView).fillPersonInfo(userInfo, areaBean);
            }
        } else {
            ((JkxHealthyImmediatelyOpenedView) frameView).setSourceInfo(source, "", "");
            ((JkxHealthyImmediatelyOpenedView) frameView).fillPersonInfo(userInfo, areaBean);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every later method casts frameView to JkxHealthyImmediatelyOpenedView, so frame 226 must
        // produce that type.
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(226, getActivity(), new ActionDispatcher());
        return frameView.getJkxView();
    }

    /**
     * obj must be a JkxAreaBean; its FACE_MFRS value is passed to the view as the parent name.
     */
    public void showArea(Object obj, String cityId) {
        JkxAreaBean areaBean = (JkxAreaBean)obj;
        String areaId = areaBean.getAREA_ID();
        String areaName = areaBean.getAREA_NAME();
        String parentName = areaBean.getFACE_MFRS();
        ((JkxHealthyImmediatelyOpenedView) frameView).setAreaInfo(areaId, areaName, parentName);
    }

    class ActionDispatcher implements EventCallback {
        @Override
        public void onCallback(int actionCode, Object parameters) {
            switch (actionCode) {
                case ACTION_BACK:
                    goBack();
                    break;

                case ACTION_OPEN_PAGE:
                    ((JkxContentActivity) getActivity())
                            .replaceFragment(106, (Bundle)parameters);
                    break;

                case ACTION_SUBMIT: {
                    // Sends the request object from the view together with the view's
                    // buildParams(); setTargetClass names JkxStatusResponse, which case 289 casts
                    // obj to, and the built-in loading display is suppressed.
                    NetRequest netRequest = NetManager.getInstance(getActivity())
                            .openHealthyCardImmediately(
                                    getCallback(),
                                    (JkxHealthyImmediatelyOpenedRequest) parameters,
                                    ((JkxHealthyImmediatelyOpenedView) frameView).buildParams());
                    setTargetClass(JkxStatusResponse.class);
                    setSuppressLoading(true);
                    sendRequest(netRequest, false);
                    break;
                }

                case ACTION_OPEN_DETAIL:
                    ((JkxContentActivity) getActivity())
                            .replaceFragment(249, (Bundle)parameters);
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int prot, JkxResponseBase data) {
        // Wraps the response with its protocol code as what, so handleMessage can switch on it.
        Message msg = new Message();
        msg.what = prot;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    @Override
    protected void onNetError(int netState, String msg) {
        Message message = new Message();
        // Always code 1, which handleMessage shows as a toast.
        message.what = 1;
        message.obj = msg;
        handler.sendMessage(message);
    }

    @Override
    protected void onLoadObject(int prot, Object obj) {
        // Posted the same way as onLoadData.
        Message msg = new Message();
        msg.what = prot;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    @Override
    protected void onCancel2(int prot) {}

}
