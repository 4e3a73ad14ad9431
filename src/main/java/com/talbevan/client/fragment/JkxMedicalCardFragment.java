/*
 * Lists a user's medical cards in frame 181 and returns the one the user picks. Query values from
 * the arguments are handed to MedicalCardPage, which also receives this fragment's handler. The
 * page asks for cards with command 3, which sends a network request; the 242 response fills the
 * page, and a LoadingUtil.LOAD_DATA message makes it refresh. Choosing a card puts its map into
 * the shared AppState.tempMap and goes back one page.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxMedicalCardRequest;
import com.talbevan.client.rsp.obj.JkxMedicalCardResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.MedicalCardPage;

import java.util.HashMap;

public class JkxMedicalCardFragment extends FragmentParent {

    /**
     * MSG_ERROR and MSG_GO_BACK are both 1, but one is a handler message code and the other a
     * listener command, so they never meet in the same switch.
     */
    public static final int MSG_ERROR = 1;
    public static final int MSG_SELECT_CARD = 2;
    public static final int MSG_REQUEST_CARDS = 3;
    private final int MSG_GO_BACK = 1;

    HandlerFactory.MessageCallback callback = new HandlerFactory.MessageCallback() {

        @Override
        public void handleMessage(Message msg) {
            // Every message, matched or not, first dismisses the loading indicator.
            LoadingUtil.dismiss();
            switch (msg.what) {

                case MSG_ERROR:
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;
                case 242:
                    JkxMedicalCardResponseList responseList = (JkxMedicalCardResponseList) msg.obj;
                    // A null list leaves the cards already on the page.
                    if (responseList != null) {
                        ((MedicalCardPage) frameView).setCards(responseList.getPAGE());
                    }
                    break;
                // Switch labels must be distinct, so LoadingUtil.LOAD_DATA is neither 1 nor 242;
                // this message only triggers a refresh.
                case LoadingUtil.LOAD_DATA:
                    ((MedicalCardPage) frameView).onRefresh();
                    break;
                default:
                    break;
            }

        }
    };
    HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this, callback);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = (JkxApp) getActivity().getApplication();
        frameView = app.getJkxUiFrameManager().createFrame(181, getActivity(),
                new MedicalCardActionListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Missing keys give null for that value. The three values are passed to setQueryParams in
        // the order SFCODE, HOSID, RESIDENT_NAME.
        Bundle data = getArguments();
        if (data != null) {
            String mSFCode = data.getString("SFCODE");
            String mHOSID = data.getString("HOSID");
            String mIdType = data.getString("RESIDENT_NAME");
            ((MedicalCardPage) frameView).setQueryParams(mSFCode, mHOSID, mIdType);
        }
        ((MedicalCardPage) frameView).bindBackHandler(handler);
    }

    @Override
    protected void onLoadData(int requestWhat, JkxResponseBase resp) {
        // The request code is kept as what, so the card list response reaches case 242.
        Message msg = Message.obtain(handler);
        msg.what = requestWhat;
        msg.obj = resp;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int requestWhat, String errorMessage) {
        Message msg = Message.obtain(handler);
        // Any failed request ends up as a toast through MSG_ERROR.
        msg.what = MSG_ERROR;
        msg.obj = errorMessage;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int what, Object object) {
        Message msg = Message.obtain(handler);
        msg.what = what;
        msg.obj = object;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int requestWhat) {

    }

    class MedicalCardActionListener implements EventCallback {

        @Override
        public void onCallback(int command, Object param) {
            switch (command) {
                //后退事件
                case MSG_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case MSG_SELECT_CARD:
                    AppState.tempMap = null;
                    // The unchecked cast only checks for a HashMap, so a wrongly typed map fails
                    // later, when its values are read.
                    AppState.tempMap = (HashMap<String, String>) param;
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case MSG_REQUEST_CARDS:
                    JkxMedicalCardRequest rqt = (JkxMedicalCardRequest) param;
                    // The response class is set before sending, so the 242 result arrives as a
                    // JkxMedicalCardResponseList.
                    NetRequest trigger3 = NetManager.getInstance(getActivity()).requestMedicalCards(getCallback(), rqt);
                    setTargetClass(JkxMedicalCardResponseList.class);
                    sendRequest(trigger3, false);
                    break;
                default:
                    break;
            }

        }
    }
}
