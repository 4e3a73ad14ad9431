/*
 * Shows a form for adding a blood sugar record for one member and submits it. The view is built
 * through the application's UI frame manager and gets the handler, the member id and the screen
 * width for its ruler. A submit clears the shared session id, writes a refresh flag to shared
 * preferences and sends the request. Replies are posted to the handler, which shows a toast and,
 * on success, returns to the previous page. No listener on the host is told of the result.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxSignBloodSugarPressureRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.BloodSugarRecordView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxSignAddBloodSugarPressureRecordFragment extends FragmentParent {

    private final int successWhat = 1;
    private final int errorWhat = 2;
    private int displayWidth;

    public static final int MSG_SUCCESS = 1;
    public static final int MSG_ERROR = 2;

    /**
     * Unlike the blood pressure form, no OkButtonListener is taken from the host, so the host is
     * never notified.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The width is read once for each view creation, then applied to the ruler in each
        // onResume.
        Display display = ((WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        displayWidth = display.getWidth();

        frameView = ((JkxApp)getActivity().getApplication()).getJkxUiFrameManager()
                .createFrame(108,getActivity(),
                        new BloodSugarRecordCallback());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BloodSugarRecordView) frameView).bindTitleHandler(handler);
        Bundle bundle = getArguments();
        if(bundle != null) {
            String memId = bundle.getString("MEMBER_ID");
            ((BloodSugarRecordView) frameView).setMemberId(memId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BloodSugarRecordView)frameView).layoutRuler(displayWidth);
    }

    class BloodSugarRecordCallback implements EventCallback {
        @Override
        public void onCallback(int action, Object obj) {
            switch (action) {
                //回退事件
                case 1:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                //提交记录
                case 2:
                    // The static NetManager.sessionId is cleared on every submit, before the request
                    // is built.
                    NetManager.sessionId = null;
                    JkxSignBloodSugarPressureRequest rq = (JkxSignBloodSugarPressureRequest) obj;
                    NetRequest nr = NetManager.getInstance(getActivity())
                            .addBloodSugarRecord(getCallback(), rq);
                    // The flag is written before the request is sent, so it is set even if the
                    // request later fails.
                    SharedPreferences sharePre = getActivity().getSharedPreferences("zhuanzhenHospital", getActivity().MODE_PRIVATE);
                    SharedPreferences.Editor ed = sharePre.edit();
                    //添加血糖记录后,设置缓存
                    ed.putString("IfBloodSugarListRefresh", "ADD");
                    // apply() writes the preferences in the background without blocking the UI
                    // thread.
                    ed.apply();
                    sendRequest(nr,false);
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int what, JkxResponseBase data) {
        // The response body is ignored; only the fact of success is posted.
        Message wrapper = Message.obtain(handler);
        wrapper.what = successWhat;
        wrapper.obj = "血糖记录添加成功";
        wrapper.sendToTarget();
    }

    @Override
    protected void onNetError(int what, String error) {
        Message wrapper = Message.obtain(handler);
        wrapper.what = errorWhat;
        wrapper.obj = error;
        wrapper.sendToTarget();
    }

    @Override
    protected void onLoadObject(int what,Object obj) {

    }

    @Override
    protected void onCancel2(int type) {

    }

    HandlerFactory.MessageCallback messageCallback= new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                case successWhat:
                    // Shows fixed text and does not read msg.obj, so the text posted by onLoadData
                    // is not used.
                    ToastUtil.show(getActivity(),"血糖记录添加成功!",Toast.LENGTH_SHORT);
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case errorWhat:
                    String errMsg = (String) msg.obj;
                    ToastUtil.show(getActivity(),errMsg,Toast.LENGTH_SHORT);
                    break;
            }
        }
    };

    /**
     * Declared after messageCallback, so the callback is already set when this initializer runs;
     * bindTitleHandler later hands this handler to the view.
     */
    HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this, messageCallback);


}
